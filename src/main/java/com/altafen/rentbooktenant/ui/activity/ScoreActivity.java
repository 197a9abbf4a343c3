/*
 * Shows two ScoreFragment pages in tabs: ratings the user gave and ratings the user received. The
 * base pager activity builds the pages from initFragments and labels them by position from
 * initFragmentsTitle. It opens on the page returned by fistCurPage.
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
import com.altafen.rentbooktenant.ui.fragment.ScoreFragment;
import com.altafen.rentbooktenant.ui.utils.FastClick;

import java.util.ArrayList;
import java.util.List;

/* 评分星级 */
public class ScoreActivity extends BasePagesFragmentActivity {

    /**
     * Opens the screen only when FastClick.isFastClick() returns true; otherwise nothing happens.
     */
    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, ScoreActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected void initView() {
        // The display type is set before super.initView(), so the base setup already sees type 2.
        setItemShowType(2);
        super.initView();
        widthTitle();
        mTextTitle.setText("评分星级");
        v_line.setVisibility(View.VISIBLE);
        v_line2.setVisibility(View.VISIBLE);
        // An indicator height of 0 hides the tab underline, while the two line views above stay
        // visible.
        tabLayout.setSelectedTabIndicatorHeight(0);
    }

    @Override
    protected List<Fragment> initFragments() {
        List<Fragment> list = new ArrayList<>();
        // The indexes 0 and 1 tell the two pages apart, and each page gets an empty
        // FragmentDataModel.
        list.add(ScoreFragment.newInstance(0, new FragmentDataModel()));
        list.add(ScoreFragment.newInstance(1, new FragmentDataModel()));
        //添加哪些页面
        return list;
    }

    @Override
    protected List<String> initFragmentsTitle() {
        // Titles must stay in the same order as initFragments, because they are paired by
        // position.
        List<String> list = new ArrayList<>();
        list.add("我评价别人");
        list.add("别人评价我");
        //添加哪些页面的标题
        return list;
    }

    @Override
    protected int fistCurPage() {
        // Returning 0 opens the first tab, the ratings the user gave.
        return 0;
    }

    @Override
    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected Handler initHandler() {
        // Every message only hides loading; message 1 triggers no further action.
        return new Handler() {
            @SuppressWarnings("unchecked")
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                hiddenLoading();
                switch (msg.what) {
                    case 1:
                        break;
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
