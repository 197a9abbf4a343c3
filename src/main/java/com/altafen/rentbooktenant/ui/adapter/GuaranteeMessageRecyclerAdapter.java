/*
 * Shows guarantee messages as rows with the message title and the house/room text. Each row
 * switches between an edit look and a browse look. The mode lives in isEdit, which is set at
 * construction and changed through setIsEdit. That method redraws all rows so that convert applies
 * the new mode. In edit mode a row shows a selection icon that matches the item's select flag and
 * hides the arrow. In browse mode the reverse holds.
 */
package com.altafen.rentbooktenant.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.model.GuaranteeMessageModel;
import com.altafen.rentbooktenant.ui.utils.TextViewSetTextUtils;

public class GuaranteeMessageRecyclerAdapter extends BaseQuickAdapter<GuaranteeMessageModel, GuaranteeMessageRecyclerAdapter.ViewHolder> {

    private boolean isEdit;

    public GuaranteeMessageRecyclerAdapter(boolean isEdit) {
        super(R.layout.item_list_many_message, null);
        this.isEdit = isEdit;
    }

    @Override
    protected void convert(final ViewHolder helper, GuaranteeMessageModel item) {
        TextViewSetTextUtils.setText(helper.tv_message_title, item.getTitle());
        TextViewSetTextUtils.setText(helper.tv_message_content, item.getShowHouseRoom());
        // Both branches set the visibility of both icons, because a reused holder may still carry
        // the other mode's state.
        if (isEdit) {
            helper.img_house_select.setVisibility(View.VISIBLE);
            helper.img_house_right.setVisibility(View.GONE);
            // The icon_b and icon_a images mark selected and unselected items, and they are chosen
            // anew on every bind.
            if (item.isSelect()) {
                helper.img_house_select.setImageResource(R.mipmap.icon_b);
            } else {
                helper.img_house_select.setImageResource(R.mipmap.icon_a);
            }
        } else {
            helper.img_house_select.setVisibility(View.GONE);
            helper.img_house_right.setVisibility(View.VISIBLE);
        }
    }

    /**
     * notifyDataSetChanged makes convert run again for the rows on screen. Without it, visible
     * rows would keep the old mode until they are rebound.
     */
    public void setIsEdit(boolean is_edit) {
        this.isEdit = is_edit;
        this.notifyDataSetChanged();
    }

    public static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.img_message_un_read)
        ImageView img_message_un_read;
        @Bind(R.id.tv_message_title)
        TextView tv_message_title;
        @Bind(R.id.tv_message_content)
        TextView tv_message_content;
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
