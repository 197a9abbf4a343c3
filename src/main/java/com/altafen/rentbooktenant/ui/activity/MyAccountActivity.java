/*
 * Shows the wallet balance from the stored user record and sends taps on four views to the
 * recharge, withdrawal, bound-account and account-detail screens. Withdrawal and binding first
 * pass through check(), which requires a pay password. A "upload_my_account" broadcast calls
 * uploadData, which requests fresh user info tagged GET_USER_DATA. The handler saves the returned
 * User and then calls setData, so the balance is redrawn from the newly stored record.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.data.TaskUser;
import com.altafen.rentbooktenant.model.User;
import com.altafen.rentbooktenant.ui.baes.BaseActivity;
import com.altafen.rentbooktenant.ui.utils.DialogTip;
import com.altafen.rentbooktenant.ui.utils.FastClick;

public class MyAccountActivity extends BaseActivity {

    @Bind(R.id.tv_my_account_money)
    TextView tv_my_account_money;
    @Bind(R.id.tv_my_account_recharge)
    TextView tv_my_account_recharge;
    @Bind(R.id.tv_my_account_reflect)
    TextView tv_my_account_reflect;
    @Bind(R.id.ll_my_account_bind)
    LinearLayout ll_my_account_bind;
    @Bind(R.id.ll_my_account_details)
    LinearLayout ll_my_account_details;
    /**
     * Tags the user-info request so that its reply reaches the matching case in the handler.
     */
    private final int GET_USER_DATA = 2;

    /**
     * Launches the screen only when FastClick.isFastClick() returns true; otherwise the call does
     * nothing.
     */
    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, MyAccountActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_account;
    }

    @Override
    protected void initView() {
        mTextTitle.setText("我的账户");
        widthTitle();
        ll_my_account_bind.setOnClickListener(this);
        ll_my_account_details.setOnClickListener(this);
        tv_my_account_recharge.setOnClickListener(this);
        tv_my_account_reflect.setOnClickListener(this);
        // Fills the balance from whatever user record is stored locally, before any refresh has
        // arrived.
        setData();
    }

    private void setData() {
        // Shows "0.00" when the stored amount is null or empty, so the view never stays blank.
        if (!TextUtils.isEmpty(Contants.getUser(mContext).getAmount())) {
            tv_my_account_money.setText(Contants.getUser(mContext).getAmount());
        } else {
            tv_my_account_money.setText("0.00");
        }
    }

    @Override
    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_my_account_recharge:
                AccountRechargeActivity.start(mContext);
                break;
            case R.id.tv_my_account_reflect:
                if (check()) {
                    AccountWithdrawalsActivity.start(mContext);
                }
                break;
            case R.id.ll_my_account_bind:
                if (check()) {
                    // A non-empty bind type sends the user to the list of bound accounts; with no
                    // bind type the user goes to the screen for binding one.
                    if (!TextUtils.isEmpty(Contants.getUser(mContext).getBindType())) {
                        BindAccountListActivity.start(mContext);
                    } else {
                        BindAccountActivity.start(mContext);
                    }
                }
                break;
            case R.id.ll_my_account_details:
                MyAccountListActivity.start(mContext);
                break;
        }
    }

    /**
     * Returns false and shows a prompt when the stored user has no pay password. Choosing "去设置"
     * opens SetPayPasswordActivity, but the original action is not resumed, so the user must tap
     * it again afterwards.
     */
    private boolean check() {
        if (TextUtils.isEmpty(Contants.getUser(mContext).getPasswordPay())) {
            DialogTip.customDialog(mContext, null, "您还没有设置支付密码！", "去设置", "取消", new DialogTip.TipCallback() {
                @Override
                public void tipCallback(boolean isOK) {
                    if (isOK) {
                        SetPayPasswordActivity.start(mContext);
                    }
                }
            });
            return false;
        }
        return true;
    }

    @Override
    protected Handler initHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Hides the loading indicator for every message, whatever its code.
                super.handleMessage(msg);
                hiddenLoading();
                switch (msg.what) {
                    case GET_USER_DATA:
                        // The User must be saved before setData runs, because setData reads the
                        // amount from the stored record rather than from msg.obj.
                        Contants.saveUser(mContext, (User) msg.obj);
                        setData();
                        break;
                }
            }
        };
    }

    private void uploadData() {
        // Sends the stored user id and registration id; the reply comes back to the handler under
        // GET_USER_DATA.
        TaskUser.getUserInfo(getThis(), GET_USER_DATA, Contants.getUser(mContext).getId(), Contants.getRegId(mContext));
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) {
                    case "upload_my_account":
                        uploadData();
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        // This action string must match the case label in the receiver, or the broadcast never
        // triggers uploadData.
        intentFilter.addAction("upload_my_account");
        return intentFilter;
    }

}
