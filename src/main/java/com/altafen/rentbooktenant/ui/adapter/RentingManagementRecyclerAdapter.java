/*
 * Fills each row of the tenant's renting management list from a RepairServiceModel and its room
 * model, and sends button taps back to the owning fragment. convert picks the status icon, the
 * button labels and which of the two buttons are shown from the status code and the tenant-comment
 * flag. It then writes the room name, rent, date range, cover image, property and room labels, the
 * room-spec line and the landlord name. Both click listeners are set again on each bind. When
 * tapped, they check the same two codes and call addEvaluate, delect or clickButtom on the
 * fragment with the row's layout position.
 */
package com.altafen.rentbooktenant.ui.adapter;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.model.HousePropertyOneModel;
import com.altafen.rentbooktenant.model.RepairServiceModel;
import com.altafen.rentbooktenant.ui.fragment.RentingManagementFragment;
import com.altafen.rentbooktenant.ui.utils.GlideUtil;
import com.altafen.rentbooktenant.ui.utils.TextViewSetTextUtils;

/**
 * 租赁管理
 */
public class RentingManagementRecyclerAdapter extends BaseQuickAdapter<RepairServiceModel,RentingManagementRecyclerAdapter.ViewHolder> {

    /**
     * Fragment that receives button taps; calls are made only when it is a
     * RentingManagementFragment, so with any other fragment the buttons do nothing.
     */
    private Fragment fragment;

    public RentingManagementRecyclerAdapter(Fragment fragment) {
        // Starts with no data; BaseQuickAdapter keeps an empty list when given null, so rows
        // appear only once data is set on the adapter.
        super(R.layout.item_recycler_renting_management,null);
        this.fragment = fragment;
    }

    @Override
    protected void convert(final ViewHolder helper, final RepairServiceModel item) {
        final HousePropertyOneModel mHousePropertyOneModel = item.getRoomModel();
        // Listeners are set again on every bind because row holders are reused for other items;
        // each listener keeps the item of this bind and reads its codes at tap time. The orange
        // button acts only for status "2" with comment flag "0", the one case where it is shown.
        helper.tv_renting_orange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("2".equals(item.getStatus()) && "0".equals(item.getTenantComment())){//已完成，没评论即去评价
                    if(fragment instanceof RentingManagementFragment){
                        ((RentingManagementFragment)fragment).addEvaluate(helper.getLayoutPosition());
                    }
                }
            }
        });
        // Status "2" with flag "1" or "0" deletes the row, and status "1" starts move-out through
        // clickButtom. Status "0" shows this button as "退租中", but a tap falls through every branch
        // and does nothing. helper.getLayoutPosition() is read at tap time, so the fragment gets
        // the row's current position.
        helper.tv_renting_buttom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("2".equals(item.getStatus()) && "1".equals(item.getTenantComment())){//已完成，已评论即删除
                    if(fragment instanceof RentingManagementFragment){
                        ((RentingManagementFragment)fragment).delect(helper.getLayoutPosition());
                    }
                }else if("2".equals(item.getStatus()) && "0".equals(item.getTenantComment())){//已完成，没评论即删除
                    if(fragment instanceof RentingManagementFragment){
                        ((RentingManagementFragment)fragment).delect(helper.getLayoutPosition());
                    }
                }else if("1".equals(item.getStatus())){//入驻中即退租
                    if(fragment instanceof RentingManagementFragment){
                        ((RentingManagementFragment)fragment).clickButtom(helper.getLayoutPosition());
                    }
                }
            }
        });

        // Each branch sets the icon and the visibility of both buttons, so a reused holder keeps
        // none of that from its last item. Status "2" with a flag other than "0" or "1", and any
        // unknown status, reach the final branch.
        if("1".equals(item.getStatus())){//入驻中
            helper.img_renting_static.setImageResource(R.mipmap.icon_in_rent);
            helper.tv_renting_buttom.setText("退租");
            helper.tv_renting_buttom.setVisibility(View.VISIBLE);
            helper.tv_renting_orange.setVisibility(View.GONE);
        }else if("0".equals(item.getStatus())){//退租中
            helper.img_renting_static.setImageResource(R.mipmap.icon_rent_back);
            helper.tv_renting_buttom.setText("退租中");
            helper.tv_renting_buttom.setVisibility(View.VISIBLE);
            helper.tv_renting_orange.setVisibility(View.GONE);
        }else if("2".equals(item.getStatus()) && "0".equals(item.getTenantComment())){//已完成，去评价
            helper.img_renting_static.setImageResource(R.mipmap.icon_tzf);
            helper.tv_renting_buttom.setVisibility(View.VISIBLE);
            helper.tv_renting_orange.setVisibility(View.VISIBLE);
            helper.tv_renting_orange.setText("去评价");
            helper.tv_renting_buttom.setText("删除");
        }else if("2".equals(item.getStatus()) && "1".equals(item.getTenantComment())){//已完成，已评价
            helper.img_renting_static.setImageResource(R.mipmap.icon_ywc);
            helper.tv_renting_orange.setVisibility(View.GONE);
            helper.tv_renting_buttom.setVisibility(View.VISIBLE);
            helper.tv_renting_buttom.setText("删除");
        }else{//其他状态：无图标、无按钮
            helper.img_renting_static.setImageDrawable(null);
            helper.tv_renting_orange.setVisibility(View.GONE);
            helper.tv_renting_buttom.setVisibility(View.GONE);
        }
        helper.tv_renting_house_room_name.setText(mHousePropertyOneModel.getHouseRoom());
        TextViewSetTextUtils.setText(helper.tv_renting_rent,item.getRent(),"元");
        // The begin and end dates are joined with "~" as given, with no formatting.
        helper.tv_renting_date.setText(item.getBeginRental()+"~"+item.getEndRental());

        // Only the first room image is loaded. With no images, the row shows the no-picture image.
        if(mHousePropertyOneModel.getRoomImgs()!=null && mHousePropertyOneModel.getRoomImgs().size()>0){
            GlideUtil.loadUrlWithImageView(helper.img_home_page_recommend_big,mHousePropertyOneModel.getRoomImgs().get(0).getImg());
        }else{
            GlideUtil.loadUrlWithImageView(helper.img_home_page_recommend_big,null);
        }
        TextViewSetTextUtils.setText(helper.tv_home_page_recommend_title1, "房产:"+mHousePropertyOneModel.getHouseName());
        TextViewSetTextUtils.setText(helper.tv_home_page_recommend_title,"房号:"+mHousePropertyOneModel.getRoomNo());
        // Builds a line such as "2室1厅 | 80 | 3/6层" from hall/toilet "2室1厅", area "80", tier "3"
        // and total tier "6". An empty area, tier or total is left out along with its separator,
        // so tier "3" with no total gives "3层".
        // The hall/toilet part and its " | " are always added.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(mHousePropertyOneModel.getRoomHallToilet() +" | ");
        if(!TextUtils.isEmpty(mHousePropertyOneModel.getRoomArea())){
            stringBuffer.append(mHousePropertyOneModel.getRoomArea()+" | ");
        }
        if(!TextUtils.isEmpty(mHousePropertyOneModel.getTier())){
            stringBuffer.append(mHousePropertyOneModel.getTier()+(TextUtils.isEmpty(mHousePropertyOneModel.getTotalTier())?"层":"/"));
        }
        // With tier empty but total "6", the line is "2室1厅 | 80 | 6层". With both empty, it ends in
        // "80 | ".
        if(!TextUtils.isEmpty(mHousePropertyOneModel.getTotalTier())){
            stringBuffer.append(mHousePropertyOneModel.getTotalTier()+"层");
        }
        helper.tv_home_page_recommend_specifications.setText(stringBuffer.toString());

        TextViewSetTextUtils.setText(helper.tv_renting_rent_owner,"房东：",item.getHostName());
    }

    public static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.img_renting_static)
        ImageView img_renting_static;
        @Bind(R.id.img_home_page_recommend_big)
        ImageView img_home_page_recommend_big;
        @Bind(R.id.tv_renting_house_room_name)
        TextView tv_renting_house_room_name;
        @Bind(R.id.tv_home_page_recommend_title)
        TextView tv_home_page_recommend_title;
        @Bind(R.id.tv_home_page_recommend_title1)
        TextView tv_home_page_recommend_title1;
        @Bind(R.id.tv_home_page_recommend_specifications)
        TextView tv_home_page_recommend_specifications;
        @Bind(R.id.tv_renting_rent)
        TextView tv_renting_rent;
        @Bind(R.id.tv_renting_rent_type)
        TextView tv_renting_rent_type;
        @Bind(R.id.tv_renting_rent_owner)
        TextView tv_renting_rent_owner;
        @Bind(R.id.tv_renting_date)
        TextView tv_renting_date;
        @Bind(R.id.tv_renting_tip)
        TextView tv_renting_tip;

        @Bind(R.id.tv_renting_buttom)
        TextView tv_renting_buttom;
        @Bind(R.id.tv_renting_orange)
        TextView tv_renting_orange;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
