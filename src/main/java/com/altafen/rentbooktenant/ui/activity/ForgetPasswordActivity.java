/*
 * Password-reset screen reusing GetCodeActivity's form, where the parent handles the code button,
 * the countdown and the input checks. Once checkInput passes, the parent calls success, which here
 * sends the reset with code 4. The handler passes each message to the parent's handler first. It
 * then handles code 4 by clearing a saved password for the same phone and closing after a short
 * tip.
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
import android.view.View;

import butterknife.OnClick;

import com.alderia.zyjlib.utils.SPUtils;
import com.altafen.rentbooktenant.common.CommonParams;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.data.TaskUser;
import com.altafen.rentbooktenant.ui.utils.DialogTip;
import com.altafen.rentbooktenant.ui.utils.FastClick;

public class ForgetPasswordActivity extends GetCodeActivity {
    /**
     * Kept apart from the parent's codes 2 and 3 so the two switch statements never act on the
     * same message.
     */
    private final int FORGET_PASSWORD = 4;

    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, ForgetPasswordActivity.class);
            context.startActivity(intent);
        }
    }


    @Override
    protected void initView() {
        // The parent's initView looks up the form views, so it must run first or tv_register_tip
        // and bt_register_go below would still be null.
        super.initView();
        mTextTitle.setText("忘记密码");
        widthTitle();
        tv_register_tip.setVisibility(View.GONE);
        bt_register_go.setText("提交");
    }

    @Override
    @OnClick({})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {

        }
    }

    @Override
    protected void success() {
        showLoading();
        // The arguments are the phone, the new password and the SMS code, in that order.
        TaskUser.resetPassword(getThis(), FORGET_PASSWORD, phone.getText().toString(), et_forget_password.getText().toString(), editCode.getText().toString());
    }

    @Override
    protected Handler initHandler() {
        final Handler handler = super.initHandler();
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Calling the parent handler directly keeps its cases working in this screen, such
                // as starting the countdown on code 2.
                handler.handleMessage(msg);
                hiddenLoading();
                switch (msg.what) {
                    case FORGET_PASSWORD:
                        String ph = (String) SPUtils.get(mContext, CommonParams.SP_phone, "");
                        // The stored password is blanked and the local "regisier_success"
                        // broadcast sent only when the stored phone equals the one just reset;
                        // another number leaves saved login data as it is.
                        if (ph.equals(phone.getText().toString())) {
                            SPUtils.put(mContext, CommonParams.SP_psw, "");
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("regisier_success"));
                        }
                        final Dialog dialogTip = DialogTip.widthTip(ForgetPasswordActivity.this, "修改密码成功，请使用新密码登录！");
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.postDelayed(new Runnable() {
                            @Override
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
