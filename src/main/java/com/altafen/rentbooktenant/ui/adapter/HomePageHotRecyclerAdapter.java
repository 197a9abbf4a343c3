/*
 * Builds each room card in the home-page list from a RoomDetailsModel. It first loads the first
 * room photo, then composes the specification, price, address and publish-time texts, and finally
 * applies the edit-mode selection icon. The isEdit flag comes from the constructor and later from
 * setIsEdit, which rebinds every row. An empty rent and missing address parts fall back to fixed
 * text, so the card does not keep those values from a recycled holder.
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
import com.altafen.rentbooktenant.model.RoomDetailsModel;
import com.altafen.rentbooktenant.ui.utils.DateUtils;
import com.altafen.rentbooktenant.ui.utils.GlideUtil;
import com.altafen.rentbooktenant.ui.utils.TextViewSetTextUtils;

public class HomePageHotRecyclerAdapter extends BaseQuickAdapter<RoomDetailsModel, HomePageHotRecyclerAdapter.ViewHolder> {

    private boolean isEdit;

    public HomePageHotRecyclerAdapter(boolean isEdit) {
        super(R.layout.item_recycler_home_page_recommend, null);
        this.isEdit = isEdit;
    }

    @Override
    protected void convert(ViewHolder helper, RoomDetailsModel item) {
        // Only the first room image is loaded. With a null or empty list the row shows the
        // no-picture image, not the one it showed before.
        if (item.getRoomImgs() != null && item.getRoomImgs().size() > 0) {
            GlideUtil.loadUrlWithImageView(helper.img_home_page_recommend_big, item.getRoomImgs().get(0).getImg());
        } else {
            GlideUtil.loadUrlWithImageView(helper.img_home_page_recommend_big, null);
        }
        TextViewSetTextUtils.setText(helper.tv_home_page_recommend_title, item.getRoomName());

        // The area is appended after two spaces only when present, and the unit 平米 is appended
        // either way. For example, "R" with area "80" gives "R  80平米", while "R" with no area
        // gives "R平米".
        String Specifications = item.getRoomHallToilet();
        if (!TextUtils.isEmpty(item.getRoomArea())) {
            Specifications += "  " + item.getRoomArea();
        }
        Specifications += "平米";
        helper.tv_home_page_recommend_specifications.setText(Specifications);

        // A null or empty rent shows as 0, so the text reads "0元/月". A rent of "1500" gives
        // "1500元/月".
        String price = "";
        if (!TextUtils.isEmpty(item.getRent())) {
            price += item.getRent();
        } else {
            price += "0";
        }
        helper.tv_home_page_recommend_price.setText(price + "元/月");

        // The dash is always inserted. District "A" with street "B" gives "A-B", district "A"
        // alone gives "A-", and with both missing the text is just "-".
        String address = "";
        if (!TextUtils.isEmpty(item.getDistriceName())) {
            address += item.getDistriceName();
        }
        address += "-";
        if (!TextUtils.isEmpty(item.getStreetAddress())) {

            address += item.getStreetAddress();
        }
        helper.tv_home_page_recommend_addres.setText(address);

        // createDate is parsed with the pattern yyyy-MM-dd HH:mm:ss and formatted through
        // TimeUtil.getTimeShowString, then passed to the text helper together with 发布.
        TextViewSetTextUtils.setText(helper.tv_home_page_recommend_date, TimeUtil.getTimeShowString(DateUtils.getStringToDate(item.getCreateDate(), "yyyy-MM-dd HH:mm:ss"), true), "发布");
        // Only the selection icon depends on edit mode. Browse mode must hide it here, because
        // reused holders may have shown it for a previous item.
        if (isEdit) {
            helper.img_house_select.setVisibility(View.VISIBLE);
            if (item.isSelect()) {
                helper.img_house_select.setImageResource(R.mipmap.icon_b);
            } else {
                helper.img_house_select.setImageResource(R.mipmap.icon_a);
            }
        } else {
            helper.img_house_select.setVisibility(View.GONE);
        }
    }

    /**
     * Rebinds all visible rows so the selection icons appear or disappear together.
     */
    public void setIsEdit(boolean is_edit) {
        this.isEdit = is_edit;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends BaseViewHolder {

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
            ButterKnife.bind(this, itemView);
        }
    }
}
