/*
 * Shows payment slips in two tabs, unpaid and completed, each a PaymentSlipFragment created with
 * index 0 or 1 and an empty FragmentDataModel. Paging and tab setup come from
 * BasePagesFragmentActivity. initFragments and initFragmentsTitle return their lists in the same
 * order, so the fragment at index 0 pairs with the first title.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.OnClick;

import com.altafen.rentbooktenant.model.FragmentDataModel;
import com.altafen.rentbooktenant.ui.baes.extend.BasePagesFragmentActivity;
import com.altafen.rentbooktenant.ui.fragment.PaymentSlipFragment;
import com.altafen.rentbooktenant.ui.utils.FastClick;

import java.util.ArrayList;
import java.util.List;

public class PaymentSlipActivity extends BasePagesFragmentActivity {
    /**
     * Launches only when FastClick.isFastClick() returns true. Otherwise nothing happens.
     */
    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, PaymentSlipActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected void initView() {
        // Called before super.initView(), so the show type is already set when the base setup
        // runs. The title, lines and indicator are adjusted after it.
        setItemShowType(2);
        super.initView();
        widthTitle();
        mTextTitle.setText("缴费单");
        v_line.setVisibility(View.VISIBLE);
        v_line2.setVisibility(View.VISIBLE);
        // A height of 0 hides the selected-tab indicator. The two visible lines mark the tab area
        // instead.
        tabLayout.setSelectedTabIndicatorHeight(0);
    }

    @Override
    protected List<Fragment> initFragments() {
        List<Fragment> list = new ArrayList<>();
        list.add(PaymentSlipFragment.newInstance(0, new FragmentDataModel()));
        list.add(PaymentSlipFragment.newInstance(1, new FragmentDataModel()));
        return list;
    }

    @Override
    protected List<String> initFragmentsTitle() {
        List<String> list = new ArrayList<>();
        list.add("未支付");
        list.add("已完成");
        return list;
    }

    @Override
    protected int fistCurPage() {
        return 0;
    }

    @Override
    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    protected Handler initHandler() {
        // Any message hides the loading indicator, whatever its content.
        return new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                hiddenLoading();

            }
        };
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
