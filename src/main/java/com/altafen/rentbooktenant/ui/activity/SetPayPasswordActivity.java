/*
 * Screen where the logged-in user sets a payment password by typing it twice. The title bar's
 * right view acts as the save button: tapping it runs checkInput, and only when that passes does
 * it show loading and call TaskUser.saveTradePassword with the code SAVE_PAY_PASSWORD. When a
 * message with that code reaches the handler built in initHandler, the handler hides the loading
 * and stores the typed password on the cached user. It then shows a success tip and closes the
 * screen after Contants.dialogTimeShort. Neither field accepts spaces.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.alderia.zyjlib.utils.T;
import com.alderia.zyjlib.utils.ZyjUts;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.data.TaskUser;
import com.altafen.rentbooktenant.ui.baes.BaseActivity;
import com.altafen.rentbooktenant.ui.utils.DialogTip;
import com.altafen.rentbooktenant.ui.utils.FastClick;
import com.altafen.rentbooktenant.ui.utils.FiltersUtils;

/**
 * <设置支付密码界面>
 */
public class SetPayPasswordActivity extends BaseActivity {

    @Bind(R.id.et_pay_password)
    EditText et_pay_password;
    @Bind(R.id.et_pay_password_cp)
    EditText et_pay_password_cp;

    /**
     * Message code passed to the save task and matched in the handler switch, so both places must
     * use this same value.
     */
    private final int SAVE_PAY_PASSWORD = 2;//保存支付密码

    public static void start(Context context) {
        // The screen opens only when FastClick.isFastClick() returns true; otherwise the call does
        // nothing.
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, SetPayPasswordActivity.class);
            context.startActivity(intent);
        }
    }


    @Override
    protected int getContentLayout() {
        return R.layout.activity_set_pay_password;
    }

    @Override
    protected void initView() {
        mTextTitle.setText("支付密码");
        mTextTitleRight.setVisibility(View.VISIBLE);
        mTextTitleRight.setText("保存");
        widthTitle();

        // Routes the title's right view to onClick, where its id viewTitleRight is handled as
        // save.
        mViewTitleRight.setOnClickListener(this);
        FiltersUtils.noInputSpaces(et_pay_password);
        FiltersUtils.noInputSpaces(et_pay_password_cp);
    }

    @OnClick({})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewTitleRight://保存
                if (FastClick.isFastGoodClick()) {
                    // checkInput returns true when a check fails, so the negation submits only
                    // input that passed every check.
                    if (!checkInput()) {
                        showLoading();
                        TaskUser.saveTradePassword(getThis(), SAVE_PAY_PASSWORD, Contants.getUser(mContext).getId(), Contants.getRegId(mContext), et_pay_password.getText().toString());
                    }
                }
                break;
        }
    }

    /**
     *    检查输入
     */
    public boolean checkInput() {
        // Stays true unless every check passes. Checks run in order and stop at the first failure,
        // which shows its own toast, except for the format check, which shows none here. Example:
        // a valid first password with an empty confirm field gives the notice_input_psw_cp toast
        // and returns true.
        boolean flag = true;
        if (TextUtils.isEmpty(et_pay_password.getText().toString())) {
            T.showShort(mContext, getString(R.string.notice_input_psw));
        } else if (!ZyjUts.checkPassWord(et_pay_password.getText().toString(), mContext)) {
            // 密码格式不符合要求
        } else if (TextUtils.isEmpty(et_pay_password_cp.getText().toString())) {
            T.showShort(mContext, getString(R.string.notice_input_psw_cp));
        } else if (!et_pay_password.getText().toString().equals(et_pay_password_cp.getText().toString())) {
            T.showShort(mContext, getString(R.string.notice_input_psw_does_not_match));
        } else {
            flag = false;
        }
        return flag;
    }


    /**
     * 线程拦截器
     *
     * @return 返回一个Handler
     */
    @Override
    protected Handler initHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                hiddenLoading();
                switch (msg.what) {
                    case SAVE_PAY_PASSWORD:
                        // The password saved on the cached user comes from the input field, not
                        // from the message.
                        Contants.getUser(mContext).setPasswordPay(et_pay_password.getText().toString());
                        final Dialog dialogTip = DialogTip.widthTip(SetPayPasswordActivity.this, "设置支付密码成功！");
                        // Drops everything queued on mHandler so only the delayed close below
                        // stays pending.
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Dismisses the tip before finishing, so the dialog closes
                                // together with the screen.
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
        // This screen supplies no broadcast receiver and no intent filter.
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }
}
