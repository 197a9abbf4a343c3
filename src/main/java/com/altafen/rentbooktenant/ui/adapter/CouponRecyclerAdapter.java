/*
 * Supplies coupon-list rows inflated from the coupon row layout, one per HousePropertyOneModel
 * item; the holder binds no fields.
 */
package com.altafen.rentbooktenant.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.model.HousePropertyOneModel;

/**
 * 功   能: 优惠券列表
 */

public class CouponRecyclerAdapter  extends BaseQuickAdapter<HousePropertyOneModel,CouponRecyclerAdapter.ViewHolder>{

    public CouponRecyclerAdapter() {
        // No initial list is passed; items are set on the adapter later.
        super(R.layout.item_recycler_coupon,null);
    }

    @Override
    protected void convert(ViewHolder helper, HousePropertyOneModel item) {

    }

    public static class ViewHolder  extends BaseViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
