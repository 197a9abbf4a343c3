/*
 * Shows RoomDetailsModel items through BaseQuickAdapter as rows of the
 * item_list_text_10_row_spacing_right layout. Each row's tv_text holds the item's
 * getShowHouseRoom. There is no mode or other state, and convert sets the text on every bind, so a
 * row never keeps an earlier item's text.
 */
package com.altafen.rentbooktenant.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.model.RoomDetailsModel;
import com.altafen.rentbooktenant.ui.utils.TextViewSetTextUtils;

public class MakeRoomRecyclerAdapter extends BaseQuickAdapter<RoomDetailsModel, MakeRoomRecyclerAdapter.ViewHolder> {

    public MakeRoomRecyclerAdapter() {
        super(R.layout.item_list_text_10_row_spacing_right, null);
    }


    @Override
    protected void convert(ViewHolder helper, RoomDetailsModel item) {
        TextViewSetTextUtils.setText(helper.tv_text, item.getShowHouseRoom());
    }


    public static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_text)
        TextView tv_text;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
