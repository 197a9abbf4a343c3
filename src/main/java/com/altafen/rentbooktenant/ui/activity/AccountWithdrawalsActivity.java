/*
 * Shows a withdrawal form where the user enters an amount and a withdrawal password, checks both
 * locally, then sends a request through TaskUser.fetch. The layout's views are injected into the
 * annotated fields. initView() wires the button and the amount filter, and onClick() runs check()
 * before sending the request. The reply arrives on the Handler built by initHandler(). When what
 * is 1, that handler notifies other screens with a local broadcast, shows a tip dialog and closes
 * the activity after a short delay.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alderia.zyjlib.utils.T;
import com.alderia.zyjlib.utils.ZyjUts;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.data.TaskUser;
import com.altafen.rentbooktenant.ui.baes.BaseActivity;
import com.altafen.rentbooktenant.ui.utils.CashierInputFilter;
import com.altafen.rentbooktenant.ui.utils.DialogTip;
import com.altafen.rentbooktenant.ui.utils.FastClick;

public class AccountWithdrawalsActivity extends BaseActivity {

    @Bind(R.id.ll_account_type)
    LinearLayout ll_account_type;
    @Bind(R.id.tv_account_type)
    TextView tv_account_type;
    @Bind(R.id.img_account_type)
    ImageView img_account_type;
    @Bind(R.id.et_account_money)
    EditText et_account_money;
    @Bind(R.id.bt_account_next)
    Button bt_account_next;
    @Bind(R.id.et_account_password)
    EditText et_account_password;

    /**
     * Launches the screen only when FastClick.isFastClick() returns true; a call it rejects starts
     * nothing.
     */
    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, AccountWithdrawalsActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_account_recharge;
    }

    @Override
    protected void initView() {
        widthTitle();
        mTextTitle.setText("提现");
        bt_account_next.setOnClickListener(this);

        // setFilters replaces the field's whole filter array, so CashierInputFilter becomes the
        // only input filter on the amount field.
        InputFilter[] filters = {new CashierInputFilter()};
        et_account_money.setFilters(filters);
        // GONE also removes the account-type row from the layout, so it takes up no space.
        ll_account_type.setVisibility(View.GONE);
    }

    @Override
    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_account_next:
                if (FastClick.isFastClick()) {
                    if (check()) {
                        // The user id and reg id are read from Contants at click time. The int 1
                        // passed here equals the only what value the handler below acts on.
                        TaskUser.fetch(getThis(), 1, Contants.getUser(mContext).getId(), Contants.getRegId(mContext), et_account_money.getText().toString(), et_account_password.getText().toString());
                    }
                }
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure: empty amount, then an amount not above
     * zero (for example "0" or "0.00" parse to 0 and are rejected), then empty password, then
     * ZyjUts.checkPassWord. The result is true only when all four pass.
     */
    private boolean check() {
        boolean result = false;
        if (TextUtils.isEmpty(et_account_money.getText().toString())) {
            T.showShort(mContext, "请输入要提现的金额");
        } else if (Double.parseDouble(et_account_money.getText().toString()) <= 0) {
            T.showShort(mContext, "要提现的金额必须大于0");
        } else if (TextUtils.isEmpty(et_account_password.getText().toString())) {
            T.showShort(mContext, "请输入提现密码");
        } else {
            if (ZyjUts.checkPassWord(et_account_password.getText().toString(), mContext)) {
                result = true;
            }
        }
        return result;
    }

    @Override
    protected Handler initHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // hiddenLoading() runs for every message, before the switch, whatever its what
                // value is.
                hiddenLoading();
                switch (msg.what) {
                    case 1:
                        // Other screens listening locally for "upload_my_account" are told to
                        // refresh after a successful withdrawal request.
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("upload_my_account"));
                        final Dialog dialogTip = DialogTip.widthTip(AccountWithdrawalsActivity.this, "提现申请成功，等待审核！");
                        // Clearing mHandler's queue first means that only this dismiss-and-finish
                        // runnable is pending when the delay of Contants.dialogTimeShort ends.
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.postDelayed(new Runnable() {
                            public void run() {
                                dialogTip.dismiss();
                                finish();
                            }
                        }, Contants.dialogTimeShort);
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
