/*
 * Shows the user's bound payout account as one summary row, with an edit action in the title bar.
 * initView sets the title, reveals the right title text as "修改" and fills the row from
 * Contants.getUser according to bind type. Tapping the row opens BindAccountDetailsActivity;
 * tapping the title action opens BindAccountTwoActivity. A "bind_money_no" broadcast re-runs
 * initView, so the row is read again from Contants.getUser.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.ui.baes.BaseActivity;
import com.altafen.rentbooktenant.ui.utils.FastClick;
import com.altafen.rentbooktenant.ui.utils.TextViewSetTextUtils;

/**
 * 功能：绑定银行卡列表
 */
public class BindAccountListActivity extends BaseActivity{

    @Bind(R.id.tv_bind_account)
    TextView tv_bind_account;
    @Bind(R.id.tv_bind_account_name)
    TextView tv_bind_account_name;


    public static void start(Context mContext) {
        if(FastClick.isFastClick()) {
            Intent mIntent = new Intent(mContext, BindAccountListActivity.class);
            mContext.startActivity(mIntent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_bind_account_list;
    }

    @Override
    protected void initView() {
        widthTitle();
        mTextTitle.setText("绑定账号");
        mTextTitleRight.setVisibility(View.VISIBLE);
        mTextTitleRight.setText("修改");
        // The title-bar action reaches onClick through this listener; the row's click is wired
        // separately by the binder.
        mViewTitleRight.setOnClickListener(this);
        // Only the name text differs between types; both show getMoneyNo. If the type is neither
        // "1" nor "2", the TextViews keep whatever they last held.
        if("1".equals(Contants.getUser(mContext).getBindType())) {
            TextViewSetTextUtils.setText(tv_bind_account_name,"支付宝");
            TextViewSetTextUtils.setText(tv_bind_account,Contants.getUser(mContext).getMoneyNo());
        }else if("2".equals(Contants.getUser(mContext).getBindType())) {
            TextViewSetTextUtils.setText(tv_bind_account_name,"银行卡");
            TextViewSetTextUtils.setText(tv_bind_account,Contants.getUser(mContext).getMoneyNo());
        }
    }


    @OnClick({R.id.ll_bind_account_list})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Editing opens the chooser (Alipay or bank card), the only way to the Alipay form.
            case R.id.viewTitleRight:
                BindAccountTwoActivity.start(mContext);
                break;
            // ll_bind_account_list is the summary row, which opens the read-only details.
            case R.id.ll_bind_account_list:
                BindAccountDetailsActivity.start(mContext);
                break;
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
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) {
                    case "bind_money_no":
                        // initView only sets values, so calling it again overwrites the title,
                        // listener and row text rather than adding to them.
                        initView();
                        break;
                }
            }
        };

    }

    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("bind_money_no");
        return intentFilter;
    }
}
