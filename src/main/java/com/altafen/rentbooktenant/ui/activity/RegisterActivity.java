/*
 * Registration screen built on the verification-code screen: it retitles the page, sets the code
 * type to "1", shows an extra input row and colours part of the tip text. success() sends the
 * phone, code, user type, password and extra field to TaskUser.regist with message code 3. The
 * replacing handler first lets the parent handler process each message. On code 3 it saves phone
 * and password to shared preferences, broadcasts "regisier_success", shows a tip dialog and closes
 * the screen after a short delay.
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
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.OnClick;

import com.alderia.zyjlib.utils.SPUtils;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.common.CommonParams;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.data.TaskUser;
import com.altafen.rentbooktenant.ui.utils.DialogTip;
import com.altafen.rentbooktenant.ui.utils.FastClick;

public class RegisterActivity extends GetCodeActivity {

    LinearLayout ll_register_extension;
    private EditText et_register_extension;

    public static void start(Context context){
        if (FastClick.isFastClick()){
            Intent intent = new Intent(context, RegisterActivity.class);
            context.startActivity(intent);
        }
    }
    @Override
    protected void initView() {
        super.initView();
        mTextTitle.setText("注册账号");
        typeGetCode = "1";
        ll_register_extension = (LinearLayout) findViewById(R.id.ll_register_extension);
        et_register_extension = (EditText) findViewById(R.id.et_register_extension);
        // The row is made visible so this screen collects the extra field that success() sends as
        // its last argument.
        ll_register_extension.setVisibility(View.VISIBLE);
        widthTitle();
        /**设置高亮蓝色*/
        SpannableStringBuilder style = new SpannableStringBuilder(tv_register_tip.getText().toString());
        ForegroundColorSpan red = new ForegroundColorSpan(getResources().getColor(R.color.text_blue));
        // Colours the characters from index 20 to the end of the tip; the tip text must be at
        // least 20 characters long, otherwise setSpan throws.
        style.setSpan(red, 20, tv_register_tip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_register_tip.setText(style);
        // Taps on the tip reach onClick, which opens the registration protocol screen.
        tv_register_tip.setOnClickListener(this);
    }

    @Override
    protected void success() {
        showLoading();
        // The 3 is the message code this request reports back with, handled by case 3 in the
        // handler; the password is read from et_forget_password, a field from the parent screen.
        TaskUser.regist(getThis(),3,phone.getText().toString(),
                editCode.getText().toString(), Contants.userType,et_forget_password.getText().toString(),
                et_register_extension.getText().toString());
    }

    @Override
    @OnClick({})
    public void onClick(View view) {
        // The parent handles its own buttons first; only the tip tap is handled here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_register_tip:
                RegistrationProtocolActivity.start(mContext);
                break;
        }
    }

    @Override
    protected Handler initHandler() {
        // The parent handler is kept and called first for every message, so inherited message
        // handling still runs.
        Handler handler = super.initHandler();
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                handler.handleMessage(msg);
                // Loading is hidden for every message, whatever its code, since success() showed
                // it before sending the request.
                hiddenLoading();
                switch (msg.what) {
                    case 3:
                        // Phone and password are written to shared preferences under the
                        // CommonParams keys so later screens can read them back.
                        SPUtils.put(mContext, CommonParams.SP_phone,phone.getText().toString());
                        SPUtils.put(mContext,CommonParams.SP_psw,et_forget_password.getText().toString());
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("regisier_success"));
                        final Dialog dialogTip = DialogTip.widthTip(RegisterActivity.this,"注册成功");
                        //延迟和finish
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialogTip.dismiss();
                                RegisterActivity.this.finish();
                            }
                        },Contants.dialogTimeShort);
                        break;
                }
            }
        };
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        // No broadcast receiver or intent filter is supplied for this screen.
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }
}
