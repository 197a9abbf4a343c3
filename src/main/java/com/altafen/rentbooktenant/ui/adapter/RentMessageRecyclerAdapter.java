/*
 * Lists PaymentSlipModel items as message rows, using the item_list_many_message layout. convert
 * writes the room text and rent end date, and shows the unread marker only when isRead is exactly
 * "0". setIsEdit stores the edit flag and redraws the whole list.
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
import com.altafen.rentbooktenant.model.PaymentSlipModel;
import com.altafen.rentbooktenant.ui.utils.TextViewSetTextUtils;

public class RentMessageRecyclerAdapter extends BaseQuickAdapter<PaymentSlipModel, RentMessageRecyclerAdapter.ViewHolder> {
    public RentMessageRecyclerAdapter(boolean isEdit) {
        super(R.layout.item_list_many_message, null);
        this.isEdit = isEdit;
    }

    /**
     * Set by the constructor and by setIsEdit; convert as shown does not read it.
     */
    private boolean isEdit;

    public static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.img_message_un_read)
        ImageView img_message_un_read;
        @Bind(R.id.tv_message_title)
        TextView tv_message_title;
        @Bind(R.id.tv_message_content)
        TextView tv_message_content;
        @Bind(R.id.tv_message_date)
        TextView tv_message_date;
        @Bind(R.id.img_house_select)
        ImageView img_house_select;
        @Bind(R.id.img_house_right)
        ImageView img_house_right;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected void convert(ViewHolder helper, PaymentSlipModel item) {
        TextViewSetTextUtils.setText(helper.tv_message_content, item.getHouseRoom());
        TextViewSetTextUtils.setText(helper.tv_message_date, item.getRentEndDate());
        // The marker is hidden for null, "", "1" or any other value, and is shown only for "0".
        if (TextUtils.isEmpty(item.getIsRead()) || !"0".equals(item.getIsRead())) {
            helper.img_message_un_read.setVisibility(View.GONE);
        } else {
            helper.img_message_un_read.setVisibility(View.VISIBLE);
        }
    }

    /**
     * notifyDataSetChanged makes the list bind every visible row again after the flag changes.
     */
    public void setIsEdit(boolean is) {
        this.isEdit = is;
        notifyDataSetChanged();
    }
}
