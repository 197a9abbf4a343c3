/*
 * Rent-management screen that shows three RentingManagementFragment pages under tabs titled for
 * renting, pending review and moved out. initFragments and initFragmentsTitle return lists in the
 * same order, so pages 0, 1 and 2 pair with the first, second and third titles. fistCurPage
 * selects the first page. initView sets the item show type before the base setup, then sets the
 * title, shows two divider lines and hides the tab indicator.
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
import com.altafen.rentbooktenant.ui.fragment.RentingManagementFragment;
import com.altafen.rentbooktenant.ui.utils.FastClick;

import java.util.ArrayList;
import java.util.List;

public class RentingManagementActivity extends BasePagesFragmentActivity {

    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, RentingManagementActivity.class);
            context.startActivity(intent);
        }
    }


    @Override
    protected void initView() {
        // Set before super.initView() so the value is already in place when the base setup runs.
        setItemShowType(2);
        super.initView();
        widthTitle();
        mTextTitle.setText("我的房租管理");
        v_line.setVisibility(View.VISIBLE);
        v_line2.setVisibility(View.VISIBLE);
        // A zero-height indicator removes the underline under the selected tab.
        tabLayout.setSelectedTabIndicatorHeight(0);
    }

    @Override
    protected List<Fragment> initFragments() {
        List<Fragment> fragments = new ArrayList<>();
        // Each fragment gets its page index and a fresh, empty data model.
        fragments.add(RentingManagementFragment.newInstance(0,new FragmentDataModel()));
        fragments.add(RentingManagementFragment.newInstance(1,new FragmentDataModel()));
        fragments.add(RentingManagementFragment.newInstance(2,new FragmentDataModel()));
        return fragments;
    }

    @Override
    protected List<String> initFragmentsTitle() {
        List<String> fragmentsTitle = new ArrayList<>();
            fragmentsTitle.add("在租");
            fragmentsTitle.add("待评价");
            fragmentsTitle.add("已退租");
        return fragmentsTitle;
    }

    @Override
    protected int fistCurPage() {
        // Index 0 opens the screen on the first tab.
        return 0;
    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    protected Handler initHandler() {
        // Unlike the other screens, this handler does not wrap the parent's handler; it only hides
        // loading for every message.
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                hiddenLoading();
                switch (msg.what) {
                }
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
