/*
 * Read-only details for the user's bound payout account: initView reads the bind type from
 * Contants.getUser and fills a ListView, through CityListAdapter, with one labeled line per
 * account attribute. CitySelectModel serves only as a row holder whose name carries the text. Bind
 * type "1" gives two rows under an Alipay title; "2" gives three under a bank card title. The
 * click switch is empty and no receiver or filter is supplied.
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

import torvotor.xgh.com.selector.model.CitySelectModel;

import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.ui.adapter.CityListAdapter;
import com.altafen.rentbooktenant.ui.baes.BaseActivity;
import com.altafen.rentbooktenant.ui.utils.FastClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：详情
 */
public class BindAccountDetailsActivity extends BaseActivity{

    @Bind(R.id.lv_bind_account_details)
    ListView lv_bind_account_details;

    /**
     * Rows shown in the list, rebuilt each time initView runs.
     */
    private List<CitySelectModel> list = new ArrayList<>();
    private CityListAdapter mCityListAdapter;


    public static void start(Context mContext) {
        if(FastClick.isFastClick()) {
            Intent mIntent = new Intent(mContext, BindAccountDetailsActivity.class);
            mContext.startActivity(mIntent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_bind_account_details;
    }

    @Override
    protected void initView() {
        widthTitle();
        // Clearing first keeps rows from doubling if initView runs again on the same instance.
        list.clear();
        mCityListAdapter = new CityListAdapter(this);
        lv_bind_account_details.setAdapter(mCityListAdapter);
        // Comparing against the literal keeps a null bind type from throwing; any value other than
        // "1" or "2" leaves the list empty.
        if("1".equals(Contants.getUser(mContext).getBindType())) {
            mTextTitle.setText("绑定支付宝");
            // The loop index picks each row's label, so the order is fixed: index 0 is the account
            // number, 1 the real name.
            for (int i = 0; i < 2; i++) {
                CitySelectModel mCitySelectModel = new CitySelectModel();
                switch (i) {
                    case 0:
                        mCitySelectModel.setName("支付宝账号：" + Contants.getUser(mContext).getMoneyNo());
                        break;
                    case 1:
                        mCitySelectModel.setName("真实姓名：" + Contants.getUser(mContext).getTrueName());
                        break;
                }
                list.add(mCitySelectModel);
            }
            // Hands the list to the adapter only after every row has been added.
            mCityListAdapter.refresh(list);
        }else if("2".equals(Contants.getUser(mContext).getBindType())) {
            mTextTitle.setText("绑定银行卡");
            // Same pattern with a third row at index 2 for the bank name; a card user sees card
            // number, real name, bank, in that order.
            for (int i = 0; i < 3; i++) {
                CitySelectModel mCitySelectModel = new CitySelectModel();
                switch (i) {
                    case 0:
                        mCitySelectModel.setName("银行卡账号：" + Contants.getUser(mContext).getMoneyNo());
                        break;
                    case 1:
                        mCitySelectModel.setName("真实姓名：" + Contants.getUser(mContext).getTrueName());
                        break;
                    case 2:
                        mCitySelectModel.setName("开户银行：" + Contants.getUser(mContext).getBankName());
                        break;
                }
                list.add(mCitySelectModel);
            }
            mCityListAdapter.refresh(list);

        }
    }

    @OnClick({})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    protected Handler initHandler() {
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
        // Returns null: this screen handles no broadcasts.
        return null;

    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }
}
