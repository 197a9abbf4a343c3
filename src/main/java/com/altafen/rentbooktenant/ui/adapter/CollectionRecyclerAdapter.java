/*
 * Fills the rows of a list of saved rooms, one CollectionModel per row. BaseQuickAdapter calls
 * convert for each displayed row; convert builds the picture, title, specifications, price,
 * address and date from the item's room. It then sets the selection icon from the shared isEdit
 * flag. setIsEdit changes that flag and redraws every row, so edit mode switches for the whole
 * list at once.
 */
package com.altafen.rentbooktenant.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alderia.zyjlib.utils.sys.TimeUtil;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.model.CollectionModel;
import com.altafen.rentbooktenant.model.RoomDetailsModel;
import com.altafen.rentbooktenant.ui.utils.DateUtils;
import com.altafen.rentbooktenant.ui.utils.GlideUtil;
import com.altafen.rentbooktenant.ui.utils.TextViewSetTextUtils;

/**
 * 功   能: 收藏
 */

public class CollectionRecyclerAdapter  extends BaseQuickAdapter<CollectionModel,CollectionRecyclerAdapter.ViewHolder>{

    /**
     * Edit mode for all rows: when true each row shows its selection icon, when false the icon is
     * hidden.
     */
    private boolean isEdit;

    public CollectionRecyclerAdapter(boolean isEdit) {
        super(R.layout.item_recycler_home_page_recommend,null);
        this.isEdit = isEdit;
    }

    @Override
    protected void convert(ViewHolder helper, CollectionModel item) {
        // A row whose room is null shows the room fields empty.
        if (item.getRoom()!=null){
            RoomDetailsModel mRoomDetailsModel = item.getRoom();
            // Only the first image is loaded. A null or empty image list shows the no-picture image.
            if (mRoomDetailsModel.getRoomImgs()!=null && mRoomDetailsModel.getRoomImgs().size()>0){
                GlideUtil.loadUrlWithImageView(helper.img_home_page_recommend_big, mRoomDetailsModel.getRoomImgs().get(0).getImg());
            }else{
                GlideUtil.loadUrlWithImageView(helper.img_home_page_recommend_big, null);
            }
            TextViewSetTextUtils.setText(helper.tv_home_page_recommend_title, mRoomDetailsModel.getRoomName());
             // Built as this text, two spaces, the area, then the unit, e.g. "2室1厅" with area "80"
             // gives "2室1厅  80平米"; with no area the unit is appended directly to the first part.
             String Specifications = mRoomDetailsModel.getRoomHallToilet();
            if (!TextUtils.isEmpty(mRoomDetailsModel.getRoomArea())){
                Specifications += "  "+mRoomDetailsModel.getRoomArea();
            }
            Specifications+="平米";
            helper.tv_home_page_recommend_specifications.setText(Specifications);
        // A null or empty rent shows as 0, e.g. rent "1500" gives "1500元/月", and no rent gives
        // "0元/月".
        String price = "";
        if (!TextUtils.isEmpty(mRoomDetailsModel.getRent())){
            price+=mRoomDetailsModel.getRent();
        }else{
            price+="0";
        }
           helper.tv_home_page_recommend_price.setText(price+"元/月");
            // District and street are joined by a dash that is always written, so a room with
            // neither shows just "-".
            String address = "";
            if (!TextUtils.isEmpty(mRoomDetailsModel.getDistriceName())){
                address+=mRoomDetailsModel.getDistriceName();
            }
            address+="-";
            if (!TextUtils.isEmpty(mRoomDetailsModel.getStreetAddress())){
                address+=mRoomDetailsModel.getStreetAddress();
            }
            helper.tv_home_page_recommend_addres.setText(address);
            // createDate is parsed with the pattern yyyy-MM-dd HH:mm:ss, and the result is passed
            // to TimeUtil for the displayed time text.
            helper.tv_home_page_recommend_date.setText(TimeUtil.getTimeShowString(DateUtils.getStringToDate(mRoomDetailsModel.getCreateDate(),"yyyy-MM-dd HH:mm:ss"),true));
        }else{
            // Every field is written in this branch too, so a recycled holder keeps nothing from
            // the item it showed before.
            GlideUtil.loadUrlWithImageView(helper.img_home_page_recommend_big, null);
            helper.tv_home_page_recommend_title.setText("");
            helper.tv_home_page_recommend_specifications.setText("");
            helper.tv_home_page_recommend_price.setText("");
            helper.tv_home_page_recommend_addres.setText("");
            helper.tv_home_page_recommend_date.setText("");
        }
        // The icon image is chosen only in edit mode; outside it the icon is GONE and takes no
        // space.
        if (isEdit){
            helper.img_house_select.setVisibility(View.VISIBLE);
            if (item.isSelect()){
                helper.img_house_select.setImageResource(R.mipmap.icon_b);
            }else{
                helper.img_house_select.setImageResource(R.mipmap.icon_a);
            }
        }else{
            helper.img_house_select.setVisibility(View.GONE);
        }
    }

    /**
     * 修改编辑状态
     * @param isEdit
     */
    public void setIsEdit(boolean isEdit){
        this.isEdit = isEdit;
        // convert reads isEdit on every bind, so redrawing all rows is what makes the icons appear
        // or disappear.
        notifyDataSetChanged();
    }

    public static class ViewHolder  extends BaseViewHolder {

        @Bind(R.id.img_home_page_recommend_big)
        ImageView img_home_page_recommend_big;
        @Bind(R.id.tv_home_page_recommend_title)
        TextView tv_home_page_recommend_title;
        @Bind(R.id.tv_home_page_recommend_specifications)
        TextView tv_home_page_recommend_specifications;
        @Bind(R.id.tv_home_page_recommend_price)
        TextView tv_home_page_recommend_price;
        @Bind(R.id.tv_home_page_recommend_addres)
        TextView tv_home_page_recommend_addres;
        @Bind(R.id.tv_home_page_recommend_date)
        TextView tv_home_page_recommend_date;
        @Bind(R.id.img_house_select)
        ImageView img_house_select;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
