/*
 * Lets the signed-in user change either the login password or the pay password, using an SMS code
 * sent to the stored user's phone. typeGetCode picks the mode: "2" is the login password and "3"
 * is the pay password, and it must hold its value before initView runs. The code button sends
 * TaskUser.smsCode. The title-right button runs checkInput, then success(), which sends the
 * request for that mode. Replies reach the handler by what code: a login change clears the saved
 * password and calls LogoutHelper.logout, and a pay change closes the screen.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alderia.zyjlib.utils.SPUtils;
import com.alderia.zyjlib.utils.T;
import com.alderia.zyjlib.utils.ZyjUts;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.common.CommonParams;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.data.TaskUser;
import com.altafen.rentbooktenant.model.User;
import com.altafen.rentbooktenant.ui.utils.DialogTip;
import com.altafen.rentbooktenant.ui.utils.FastClick;
import com.altafen.rentbooktenant.ui.utils.FiltersUtils;
import com.altafen.rentbooktenant.ui.utils.LogoutHelper;

/**
 * The input fields, typeGetCode, WHAT_get_code and the countdown runnable are not declared here,
 * so they come from GetCodeActivity.
 */
public class EditPasswordActivity extends GetCodeActivity {
    protected TextView tv_edit_tip;
    /**
     * These are the what codes that success() passes to TaskUser, so
     * handleMessage can tell which request replied.
     */
    private final int FORGET_PASSWORD = 4;//修改密码
    private final int EDIT_PAY_PASSWORD = 5;//修改支付密码

    //启动方法
    public static void start(Context context) {
        // The activity is only launched when FastClick.isFastClick() returns true, so a rejected
        // tap opens nothing.
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, EditPasswordActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected void initView() {
        widthTitle();
        mTextTitleRight.setVisibility(View.VISIBLE);
        mTextTitleRight.setText("提交");
        mViewTitleRight.setOnClickListener(this);
        tv_edit_tip = (TextView) findViewById(R.id.tv_edit_tip);
        // The inherited fields are pointed at this layout's views, so the parent's code works on
        // this screen's inputs.
        et_forget_password = (EditText) findViewById(R.id.et_edit_new_paw);
        et_forget_password_cp = (EditText) findViewById(R.id.et_edit_new_paw_cp);
        editCode = (EditText) findViewById(R.id.et_edit_code);
        btn_get_code = (Button) findViewById(R.id.bt_edit_code);
        FiltersUtils.noInputSpaces(et_forget_password);
        FiltersUtils.noInputSpaces(et_forget_password_cp);
        FiltersUtils.noInputSpaces(editCode);

        btn_get_code.setOnClickListener(this);
        // Only "2" and "3" change the title and the tip, and the tip shows the phone of the stored
        // user. Any other typeGetCode leaves the layout's own text.
        if ("2".equals(typeGetCode)) {//重置密码
            mTextTitle.setText("登录密码");
            tv_edit_tip.setText("您正在为" + Contants.getUser(mContext).getPhone() + "修改登录密码");
        } else if ("3".equals(typeGetCode)) {//重置支付密码
            mTextTitle.setText("支付密码");
            tv_edit_tip.setText("您正在为" + Contants.getUser(mContext).getPhone() + "修改支付密码");
            et_forget_password.setHint("请输入新支付密码");
            et_forget_password_cp.setHint("确认新支付密码");
        }
        btn_get_code.setTag(60);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_edit_code:
                // isFastGoodClick throttles the SMS request, which passes typeGetCode along with
                // the phone. Its reply comes back to the handler as WHAT_get_code.
                if (FastClick.isFastGoodClick()) {
                    showLoading();
                    TaskUser.smsCode(getThis(), WHAT_get_code, Contants.getUser(mContext).getPhone(), typeGetCode);
                }
                break;
            case R.id.viewTitleRight:
                if (FastClick.isFastClick()) {
                    // checkInput returns true when something is wrong, so success() only runs when
                    // it returns false, after every check has passed.
                    if (!checkInput()) {
                        success();
                    }
                }
                break;
        }

    }

    /**
     * 初始化handler
     */
    @Override
    protected android.os.Handler initHandler() {
        return new android.os.Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Loading is hidden for every message, including the timer's -2.
                hiddenLoading();
                switch (msg.what) {
                    case FORGET_PASSWORD://忘记密码
                        // Blanks the password saved under CommonParams.SP_psw and sends a local
                        // "regisier_success" broadcast before the tip dialog is shown.
                        SPUtils.put(mContext, CommonParams.SP_psw, "");
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("regisier_success"));
                        final Dialog dialogTip = DialogTip.widthTip(EditPasswordActivity.this,
                                "修改密码成功，请使用新密码登录！");
                        // removeCallbacksAndMessages(null) drops everything pending on mHandler,
                        // so only the delayed dismiss-and-logout remains. It runs after
                        // Contants.dialogTimeShort.
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialogTip.dismiss();
                                LogoutHelper.logout(EditPasswordActivity.this);
                            }
                        }, Contants.dialogTimeShort);
                        break;
                    case WHAT_get_code://获取code
                        // The code was sent, so the one-second tick starts and the button stays
                        // off until the countdown ends.
                        getHandler().postDelayed(runnable, 1000);
                        btn_get_code.setClickable(false);
                        break;
                    // A -2 message ends the countdown and makes the code button clickable again.
                    case -2: // 定时器结束时间
                        btn_get_code.setClickable(true);
                        break;
                    case EDIT_PAY_PASSWORD:// 修改支付密码
                        // The new pay password is set on the User returned by Contants.getUser.
                        // The tip then shows, and the screen finishes after
                        // Contants.dialogTimeShort.
                        User user = Contants.getUser(mContext);
                        user.setPasswordPay(et_forget_password.getText().toString());
                        final Dialog dialogTip2 = DialogTip.widthTip(EditPasswordActivity.this,
                                "修改支付密码成功！");
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialogTip2.dismiss();
                                finish();
                            }
                        }, Contants.dialogTimeShort);
                        break;
                }
            }
        };
    }

    @Override
    protected void success() {
        // The reply arrives in the handler under FORGET_PASSWORD or EDIT_PAY_PASSWORD. The login
        // reset is sent by phone, and the pay change by user id and reg id.
        showLoading();
        if ("2".equals(typeGetCode)) {
            TaskUser.resetPassword(getThis(), FORGET_PASSWORD, Contants.getUser(mContext).getPhone(), et_forget_password.getText().toString(),
                    editCode.getText().toString());
        } else if ("3".equals(typeGetCode)) {
            TaskUser.editTradePassword(getThis(), EDIT_PAY_PASSWORD, Contants.getUser(mContext).getId(),
                    Contants.getRegId(mContext),
                    et_forget_password.getText().toString(),
                    editCode.getText().toString());
        }

    }

    @Override
    public boolean checkInput() {
        // The checks run in order and stop at the first failure: code, new password, format,
        // confirmation, then match. Each failure except the format one shows its own toast here.
        // For example, code "1234", password "abc123" and confirmation "abc124" fail at the match,
        // if the format check passes, and the method returns true.
        if (TextUtils.isEmpty(editCode.getText())) {
            T.showShort(mContext, getString(R.string.notice_input_code));
        } else if (TextUtils.isEmpty(et_forget_password.getText().toString())) {
            T.showShort(mContext, getString(R.string.notice_input_psw));
        } else if (!ZyjUts.checkPassWord(et_forget_password.getText().toString(), mContext)) {
            // 密码格式不符合要求
        } else if (TextUtils.isEmpty(et_forget_password_cp.getText().toString())) {
            T.showShort(mContext, getString(R.string.notice_input_psw_cp));
        } else if (!et_forget_password.getText().toString().equals(et_forget_password_cp.getText().toString())) {
            T.showShort(mContext, getString(R.string.notice_input_psw_does_not_match));
        } else {
            // false means every check passed.
            return false;
        }
        return true;
    }

    @Override
    protected int getContentLayout() {
        // Both modes share the activity_edit_pay_password layout.
        return R.layout.activity_edit_pay_password;
    }
}
