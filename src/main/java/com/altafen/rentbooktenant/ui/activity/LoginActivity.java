/*
 * Signs the user in with phone and password. initView pads the background below the status bar,
 * wires the click listeners and pre-fills saved credentials. The login button runs check, then
 * TaskUser.appLandLogin with message code 1. The handler's case 1 saves the returned User and the
 * typed credentials, then opens MainActivity and finishes. A regisier_success broadcast refills
 * the inputs from storage.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alderia.zyjlib.utils.SPUtils;
import com.alderia.zyjlib.utils.ScreenUtils;
import com.alderia.zyjlib.utils.T;
import com.alderia.zyjlib.utils.ZyjUts;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.common.CommonParams;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.data.TaskUser;
import com.altafen.rentbooktenant.model.User;
import com.altafen.rentbooktenant.ui.baes.BaseActivity;
import com.altafen.rentbooktenant.ui.utils.FastClick;
import com.altafen.rentbooktenant.ui.utils.FiltersUtils;

public class LoginActivity extends BaseActivity {

    @Bind(R.id.et_login_phone)
    EditText et_login_phone;//手机号
    @Bind(R.id.et_login_password)
    EditText et_login_password;//密码
    @Bind(R.id.tv_forget_password)
    TextView tv_forget_password;//忘记密码
    @Bind(R.id.bt_login_go)
    Button bt_login_go;//立即登录
    @Bind(R.id.bt_login_register)
    Button bt_login_register;//快速注册
    @Bind(R.id.ll_login_bg)
    LinearLayout ll_login_bg;

    /**
     * Launch is guarded by FastClick.startLogin rather than isFastClick, and nothing happens when
     * it returns false.
     */
    public static void start(Context mContext) {
        if (FastClick.startLogin()) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        setTranslucent(this);//设置透明状态栏
        //顶部留出状态栏高度
        ll_login_bg.post(new Runnable() {
            @Override
            public void run() {
                ll_login_bg.setPadding(0, ScreenUtils.getStatusHeight(mContext), 0, 0);
            }
        });
        //禁止滑动
        setSwipeBackEnable(false);
        //点击事件
        bt_login_go.setOnClickListener(this);
        bt_login_register.setOnClickListener(this);
        //忘记密码
        tv_forget_password.setOnClickListener(this);
        //更新账号密码
        updateInpute();
        //禁止输入空格
        FiltersUtils.noInputSpaces(et_login_password);
        FiltersUtils.noInputSpaces(et_login_phone);
    }

    @Override
    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_forget_password://忘记密码
                ForgetPasswordActivity.start(mContext);
                break;
            case R.id.bt_login_go://立即登录
                // A tap rejected by FastClick.isFastGoodClick is dropped before validation, so no
                // duplicate request is sent.
                if (!FastClick.isFastGoodClick()) return;
                if (check()) {
                    //登录请求
                    showLoading();
                    // Message code 1 here is the code the handler's case 1 waits for.
                    TaskUser.appLandLogin(getThis(), 1, Contants.getRegId(mContext), et_login_phone.getText().toString(), et_login_password.getText().toString());
                }
                break;
            case R.id.bt_login_register://快速注册
                RegisterActivity.start(mContext);
                break;
        }
    }

    /**
     * 检测合法性
     *
     * @return 输入是否合法
     */
    private boolean check() {
        if (TextUtils.isEmpty(et_login_phone.getText())) {
            T.showShort(mContext, getString(R.string.notice_inpute_phone));
        } else if (et_login_phone.getText().toString().length() != 11) {
            T.showShort(mContext, getString(R.string.notice_input_phone_eorr));
        } else if (TextUtils.isEmpty(et_login_password.getText().toString())) {
            T.showShort(mContext, getString(R.string.notice_input_psw));
        } else if (ZyjUts.checkPassWord(et_login_password.getText().toString(), mContext)) {
            return true;
        }
        return false;

    }

    @Override
    protected Handler initHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                hiddenLoading();
                switch (msg.what) {
                    // The stored phone and password are read from the inputs when the reply
                    // arrives, not from the request that was sent.
                    case 1:
                        //保存用户信息
                        Contants.saveUser(mContext, (User) msg.obj);
                        //保存登录信息
                        SPUtils.put(mContext, CommonParams.SP_phone, et_login_phone.getText().toString());
                        SPUtils.put(mContext, CommonParams.SP_psw, et_login_password.getText().toString());
                        //跳转主页
                        MainActivity.start(mContext);
                        finish();
                        break;
                }
            }
        };
    }

    /**
     * 更新账号密码
     */
    private void updateInpute() {

        String ph = (String) SPUtils.get(mContext, CommonParams.SP_phone, "");
        String ps = (String) SPUtils.get(mContext, CommonParams.SP_psw, "");
        // Fields are filled only when a phone is stored; the password is copied with it, even when
        // it is empty.
        if (!TextUtils.isEmpty(ph)) {
            et_login_phone.setText(ph);
            et_login_password.setText(ps);
        }
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) {
                    // The same action string must appear in initIntentFilter for this case to ever
                    // run.
                    case "regisier_success":
                        updateInpute();
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("regisier_success");
        return mIntentFilter;
    }
}
