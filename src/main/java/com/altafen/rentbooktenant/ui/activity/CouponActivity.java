/*
 * Shows the coupon screen as a recycler list that never fetches coupons here. initView shows the
 * failure layout and hides the success one. Each loadData lets the base class run, then hides the
 * loading indicator and stops the failure layout's refresh. The adapter is created in getAdapter
 * and kept in a field for initView. No broadcasts are received.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.ui.adapter.CouponRecyclerAdapter;
import com.altafen.rentbooktenant.ui.baes.extend.BaseRecyclerActivity;
import com.altafen.rentbooktenant.ui.utils.FastClick;

public class CouponActivity extends BaseRecyclerActivity {

    private CouponRecyclerAdapter mCouponRecyclerAdapter;

    public static void start(Context context) {
        // Launches only when FastClick.isFastClick() returns true; otherwise the call does
        // nothing.
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, CouponActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initView() {
        super.initView();
        widthTitle();
        mTextTitle.setText("优惠券");
        if (mMsgLayout != null) {
            mMsgLayout.onLoaded();
        }
        srl_success.setVisibility(View.GONE);
        srl_fail.setVisibility(View.VISIBLE);
        // The field is assigned only in getAdapter, so getAdapter must have run before this line.
        mCouponRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @NonNull
    @Override
    protected BaseQuickAdapter getAdapter() {
        mCouponRecyclerAdapter = new CouponRecyclerAdapter();
        return mCouponRecyclerAdapter;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // No request is made, so the loading indicator and the refresh state are ended straight
        // away.
        hiddenLoading();
        srl_fail.setOnRefreshing(false);
    }

    @OnClick({})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }
}
