/*
 * Shows MyAccountListModel entries through BaseQuickAdapter, each with a description, an update
 * date and an amount. The item's type decides the sign shown before the amount. An adapter-wide
 * isEdit flag switches all rows between a selection mode with a select icon and a browse mode with
 * img_house_right. setIsEdit changes the flag and rebinds the list.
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
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.model.MyAccountListModel;
import com.altafen.rentbooktenant.ui.utils.TextViewSetTextUtils;

public class MyAccountListRecyclerAdapter extends BaseQuickAdapter<MyAccountListModel, MyAccountListRecyclerAdapter.ViewHolder> {

    /**
     * Shared by every row and read on each convert, so a change only shows once setIsEdit rebinds
     * the list.
     */
    private boolean isEdit;

    public MyAccountListRecyclerAdapter(boolean isEdit) {
        super(R.layout.item_list_my_account_list, null);
        this.isEdit = isEdit;
    }

    @Override
    protected void convert(ViewHolder helper, MyAccountListModel item) {
        TextViewSetTextUtils.setText(helper.tv_my_account_name, item.getDescribe());
        TextViewSetTextUtils.setText(helper.tv_my_account_date, item.getUpdateDate());
        // TextUtils.isEmpty covers both null and "", so either one, like any other type, shows the
        // amount with no sign.
        if (!TextUtils.isEmpty(item.getType())) {
            // Switching on a String compares with equals, so only exactly "-1" or "1" gets a sign.
            // For example, type "-1" passes "-" and the amount to TextViewSetTextUtils, while
            // "+1", " 1" or "0" falls to default with no sign.
            switch (item.getType()) {
                case "-1":
                    TextViewSetTextUtils.setText(helper.tv_my_account_money, "-", item.getAmount());
                    break;
                case "1":
                    TextViewSetTextUtils.setText(helper.tv_my_account_money, "+", item.getAmount());
                    break;
                default:
                    TextViewSetTextUtils.setText(helper.tv_my_account_money, item.getAmount());
                    break;
            }
        } else {
            TextViewSetTextUtils.setText(helper.tv_my_account_money, item.getAmount());
        }
        // Both images are set in each branch, so a row moved between modes never shows both.
        if (isEdit){
            helper.img_house_select.setVisibility(View.VISIBLE);
            helper.img_house_right.setVisibility(View.GONE);
            // The icon only mirrors item.isSelect(). The caller must update the model and refresh
            // for the row to change.
            if (item.isSelect()){
                helper.img_house_select.setImageResource(R.mipmap.icon_b);
            } else {
                helper.img_house_select.setImageResource(R.mipmap.icon_a);
            }
        }else {
            helper.img_house_select.setVisibility(View.GONE);
            helper.img_house_right.setVisibility(View.VISIBLE);
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, since the flag affects them all.
     */
    public void setIsEdit(boolean is) {
        this.isEdit = is;
        notifyDataSetChanged();
    }

    /**
     * ButterKnife.bind in the constructor fills these fields, so each id must exist in
     * item_list_my_account_list.
     */
    public static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_my_account_name)
        TextView tv_my_account_name;
        @Bind(R.id.tv_my_account_date)
        TextView tv_my_account_date;
        @Bind(R.id.tv_my_account_money)
        TextView tv_my_account_money;
        @Bind(R.id.img_house_select)
        ImageView img_house_select;
        @Bind(R.id.img_house_right)
        ImageView img_house_right;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
