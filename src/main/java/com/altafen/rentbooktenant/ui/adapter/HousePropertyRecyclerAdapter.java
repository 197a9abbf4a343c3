/*
 * Lists repair-service records, showing each record's house name in a single text view. The edit
 * flag is set in the constructor or through setIsEdit, and setIsEdit redraws every row.
 */
package com.altafen.rentbooktenant.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.model.RepairServiceModel;
import com.altafen.rentbooktenant.ui.utils.TextViewSetTextUtils;

public class HousePropertyRecyclerAdapter extends BaseQuickAdapter<RepairServiceModel, HousePropertyRecyclerAdapter.ViewHolder> {

    private boolean isEdit;

    public HousePropertyRecyclerAdapter(boolean isEdit) {
        super(R.layout.item_list, null);
        this.isEdit = isEdit;
    }

    @Override
    protected void convert(final ViewHolder helper, RepairServiceModel item) {
        // getHouseModel is dereferenced directly, so every item handed to this adapter must carry
        // a non-null house model.
        TextViewSetTextUtils.setText(helper.tv_list, item.getHouseModel().getHouseName());

    }

    /**
     * notifyDataSetChanged makes every visible row run convert again after the flag changes.
     */
    public void setIsEdit(boolean is_edit) {
        this.isEdit = is_edit;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_list)
        TextView tv_list;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
