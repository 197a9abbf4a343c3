/*
 * Lists rooms to choose from, one text row per RepairServiceModel showing the room number of its
 * room model. BaseQuickAdapter calls convert for each row, and the generic list row's right arrow
 * is hidden on every row.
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
import com.altafen.rentbooktenant.model.RepairServiceModel;
import com.altafen.rentbooktenant.ui.utils.TextViewSetTextUtils;

/**
 * 功   能: 报修提交 换房 列表选择
 */

public class ExchangeHousesRecyclerAdapter  extends BaseQuickAdapter<RepairServiceModel,ExchangeHousesRecyclerAdapter.ViewHolder>{


    public ExchangeHousesRecyclerAdapter() {
        super(R.layout.item_list, null);
    }

    @Override
    protected void convert(ViewHolder helper, RepairServiceModel item) {
        // The room number is read through getRoomModel(), so each item must carry a room model.
        TextViewSetTextUtils.setText(helper.tv_list,item.getRoomModel().getRoomNo());
        helper.img_list_right.setVisibility(View.GONE);
    }

    public static class ViewHolder extends BaseViewHolder {


        @Bind(R.id.tv_list)
        TextView tv_list;
        @Bind(R.id.img_list_right)
        ImageView img_list_right;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
