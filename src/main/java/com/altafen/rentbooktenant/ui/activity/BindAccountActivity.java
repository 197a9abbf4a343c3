/*
 * Entry screen for binding an account: it shows a titled page whose single button opens
 * BindBankCardActivity, and it closes itself when a "bind_money_no" broadcast arrives. initView
 * attaches this activity as the button's listener, and onClick picks the action by view id.
 * initBroadcastReceiver and initIntentFilter must agree on the action string, since the receiver
 * reacts only to that one action.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.ui.baes.BaseActivity;
import com.altafen.rentbooktenant.ui.utils.FastClick;

/**
 * 功能：首次绑定银行卡
 */
public class BindAccountActivity extends BaseActivity{

    @Bind(R.id.tv_bind_account)
    TextView tv_bind_account;
    @Bind(R.id.bt_bind_account)
    Button bt_bind_account;

    /**
     * Launches the screen only when FastClick.isFastClick() returns true; otherwise the call does
     * nothing.
     */
    public static void start(Context mContext) {
        if(FastClick.isFastClick()) {
            Intent mIntent = new Intent(mContext, BindAccountActivity.class);
            mContext.startActivity(mIntent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_bind_account;
    }

    @Override
    protected void initView() {
        widthTitle();
        mTextTitle.setText("绑定账号");
        // This is what routes the button's clicks to onClick below.
        bt_bind_account.setOnClickListener(this);
    }


    @OnClick({})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_bind_account:
                BindBankCardActivity.start(mContext);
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
                // Finishing on "bind_money_no" takes this screen off the back stack, so going back
                // does not return here.
                switch (intent.getAction()) {
                    case "bind_money_no":
                        finish();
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
