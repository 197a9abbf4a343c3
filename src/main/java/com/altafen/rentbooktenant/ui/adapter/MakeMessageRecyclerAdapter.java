/*
 * Shows MakeMessageModel items through BaseQuickAdapter. Each row has a title from getName and
 * content from getShowHouseRoom. One adapter-wide isEdit flag switches every row at once between
 * two modes. In selection mode img_house_select shows icon_b or icon_a according to the item's
 * isSelect. In browse mode only img_house_right shows. setIsEdit changes the flag and rebinds all
 * rows.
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
import com.altafen.rentbooktenant.model.MakeMessageModel;
import com.altafen.rentbooktenant.ui.utils.TextViewSetTextUtils;

public class MakeMessageRecyclerAdapter extends BaseQuickAdapter<MakeMessageModel, MakeMessageRecyclerAdapter.ViewHolder> {

    /**
     * Read in convert for each row, so a change only shows once rows are bound again, which
     * setIsEdit triggers.
     */
    private boolean isEdit;

    public MakeMessageRecyclerAdapter(boolean isEdit) {
        super(R.layout.item_list_many_message, null);
        this.isEdit = isEdit;
    }

    @Override
    protected void convert(ViewHolder helper, MakeMessageModel item) {
        TextViewSetTextUtils.setText(helper.tv_message_title, item.getName());
        TextViewSetTextUtils.setText(helper.tv_message_content, item.getShowHouseRoom());
        // Both images are set in each branch, so only one of the two is ever visible on a bound
        // row.
        if (isEdit) {
            helper.img_house_select.setVisibility(View.VISIBLE);
            helper.img_house_right.setVisibility(View.GONE);
            // The icon only mirrors item.isSelect(). This adapter does not change that flag, so
            // toggling a row means updating the model and then refreshing.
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

    public void setIsEdit(boolean is) {
        this.isEdit = is;
        notifyDataSetChanged();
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
