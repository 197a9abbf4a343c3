/*
 * Lists a fixed set of life service entries. initView attaches a LifeServiceAdapter to the
 * ListView, and setData fills a list of four named models and hands it to the adapter. No network
 * request is made. The handler only hides the loading indicator, and no broadcasts are registered.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alderia.zyjlib.utils.L;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.model.LandlordLoanModel;
import com.altafen.rentbooktenant.ui.adapter.LifeServiceAdapter;
import com.altafen.rentbooktenant.ui.baes.BaseActivity;
import com.altafen.rentbooktenant.ui.utils.FastClick;

import java.util.ArrayList;
import java.util.List;

public class LifeServiceActivity extends BaseActivity {

    @Bind(R.id.lv_life_service)
    ListView lv_life_service;

    private LifeServiceAdapter mLifeServiceAdapter;
    /**
     * Backing rows for the adapter; setData refills it from scratch.
     */
    private List<LandlordLoanModel> list = new ArrayList<>();

    public static void start(Context mContext) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(mContext, LifeServiceActivity.class);
            mContext.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_life_server;
    }

    @Override
    protected void initView() {
        widthTitle();
        mTextTitle.setText("生活服务");

        // The adapter must be attached before setData, because setData pushes the list into
        // mLifeServiceAdapter.
        mLifeServiceAdapter = new LifeServiceAdapter(this);
        lv_life_service.setAdapter(mLifeServiceAdapter);
        setData();

    }

    private void setData() {
        // Clearing first keeps repeated calls at four rows instead of growing the list.
        list.clear();
        for (int i = 0; i < 4; i++) {
            LandlordLoanModel mLandlordLoanModel = new LandlordLoanModel();
            // Each loop index maps to one entry name; only the name is set on the model.
            switch (i) {
                case 0:
                    mLandlordLoanModel.setName("招聘");
                    break;
                case 1:
                    mLandlordLoanModel.setName("学历");
                    break;
                case 2:
                    mLandlordLoanModel.setName("外卖");
                    break;
                case 3:
                    mLandlordLoanModel.setName("家政");
                    break;
            }
            list.add(mLandlordLoanModel);
        }
        L.i("list = " + list.size());
        // The same list object is passed on each refresh, so the adapter receives the refilled
        // contents.
        mLifeServiceAdapter.refresh(list);
    }

    @Override
    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    protected Handler initHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                hiddenLoading();
                // No message codes are handled, so every message only hides the loading indicator.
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
