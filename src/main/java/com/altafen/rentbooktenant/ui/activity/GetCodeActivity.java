/*
 * Shared form for phone, SMS code, password and password confirmation. Tapping the code button
 * checks the phone and requests a code. When the reply arrives as code 2, the handler records the
 * phone and starts a countdown on the button. Tapping submit runs checkInput and, if it passes,
 * calls success, which subclasses override to send their own request. The button's tag holds the
 * seconds left and is shared by initView, the countdown runnable and the handler.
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
import android.widget.TextView;

import butterknife.OnClick;

import com.alderia.zyjlib.utils.L;
import com.alderia.zyjlib.utils.T;
import com.alderia.zyjlib.utils.ZyjUts;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.data.TaskUser;
import com.altafen.rentbooktenant.ui.baes.BaseActivity;
import com.altafen.rentbooktenant.ui.utils.FastClick;
import com.altafen.rentbooktenant.ui.utils.FiltersUtils;

public class GetCodeActivity extends BaseActivity {

    EditText phone;
    EditText editCode;
    EditText et_forget_password;
    EditText et_forget_password_cp;
    Button btn_get_code;
    /**
     * Sent with each SMS code request as its type.
     */
    protected String typeGetCode = "2";
    Button bt_register_go;
    /**
     * Stays empty until a code request succeeds, and checkInput blocks submission while it is
     * empty or differs from the current phone.
     */
    protected String oldPhone = ""; //获取验证码时的电话号
    //获取验证码。
    protected final int WHAT_get_code = 2;
    protected final int REG = 3;
    TextView tv_register_tip;

    /**
     * Unlike the subclasses' start methods, this one has no FastClick check, and it passes the
     * given type under the "type" extra.
     */
    public static void start(Context context,int type) {
        Intent intent = new Intent(context, GetCodeActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_register;
    }


    @Override
    protected void initView() {
        phone = (EditText) findViewById(R.id.et_register_phone);
        editCode = (EditText) findViewById(R.id.et_register_code);
        et_forget_password = (EditText) findViewById(R.id.et_register_password);
        et_forget_password_cp = (EditText) findViewById(R.id.et_register_password_cp);
        btn_get_code = (Button) findViewById(R.id.btn_get_code);
        bt_register_go = (Button) findViewById(R.id.bt_register_go);
        tv_register_tip = (TextView) findViewById(R.id.tv_register_tip);
        bt_register_go.setOnClickListener(this);
        btn_get_code.setOnClickListener(this);
        FiltersUtils.noInputSpaces(phone);
        FiltersUtils.noInputSpaces(editCode);
        FiltersUtils.noInputSpaces(et_forget_password);
        FiltersUtils.noInputSpaces(et_forget_password_cp);
        // Tag 60 is the resting value the countdown looks for to disable the button on its first
        // tick.
        btn_get_code.setTag(60);
    }

    @Override
    @OnClick({})
    public void onClick(View view) {
        L.i("父类" + view.getId());
        switch (view.getId()) {
            case R.id.btn_get_code:
                if (phone != null) {
                    // An 11-character length is the only format check made on the phone here.
                    if (TextUtils.isEmpty(phone.getText())) {
                        T.showShort(mContext, getString(R.string.notice_inpute_phone));
                    } else if (phone.getText().length() != 11) {
                        T.showShort(mContext, getString(R.string.notice_input_phone_eorr));
                    } else {
                        showLoading();
                        TaskUser.smsCode(getThis(), WHAT_get_code, phone.getText().toString(), typeGetCode);
                    }
                }
                break;
            case R.id.bt_register_go:
                // Submit proceeds only when FastClick.isFastClick() returns true.
                if (FastClick.isFastClick()) {
                    // checkInput returns true when a check fails, so success runs only on false.
                    if (!checkInput()) {//检查输入框。
                        success();
                    }
                }
                break;
        }
    }

    /**
     * Empty by default; subclasses put their request here.
     */
    protected void success() {
    }

    @Override
    protected void loadData() {
    }

    /**
     * Runs once a second. With tag 60 the first run disables the button and stores 59, and each
     * later run stores one less and shows it. The run that finds 0 restores the button text, makes
     * it clickable and resets the tag to 60, so the countdown takes 61 runs.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            int time = (int) btn_get_code.getTag();
            if (time == 60) {
                btn_get_code.setClickable(false);
            }
            if (time > 0) {
                time--;
                btn_get_code.setTag(time);
                btn_get_code.setText(getString(R.string.get_code_time, time));
                getHandler().postDelayed(runnable, 1000);
            } else {
                btn_get_code.setText(R.string.get_code);
                btn_get_code.setClickable(true);
                btn_get_code.setTag(60);
            }
        }
    };

    @Override
    protected Handler initHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hiddenLoading();
                super.handleMessage(msg);
                switch (msg.what) {
                    // Code -2 only makes the code button clickable again.
                    case -2:
                        btn_get_code.setClickable(true);
                        break;
                    case WHAT_get_code:
                        // Starts the countdown and records the phone the code was sent to;
                        // checkInput later requires the same number. The button stays off until
                        // the countdown ends, so no second code is asked for.
                        getHandler().postDelayed(runnable, 1000);
                        if (phone != null) {
                            oldPhone = phone.getText().toString();
                        }
                        btn_get_code.setClickable(false);
                        break;
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not touch the button after the activity is gone.
        getHandler().removeCallbacks(runnable);
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    /**
     * 检查输入框
     */
    public boolean checkInput() {
        // The first failing check shows its message and returns true, and later checks are not
        // reached. The order is: phone present, 11 characters, a code requested, phone unchanged
        // since, code entered, password entered, password accepted by ZyjUts.checkPassWord, then
        // confirmation entered and equal.
        boolean result = true;
        if (TextUtils.isEmpty(phone.getText())) {
            T.showShort(mContext, getString(R.string.notice_inpute_phone));
        } else if (phone.getText().toString().length() != 11) {
            T.showShort(mContext, getString(R.string.notice_input_phone_eorr));
        } else if (TextUtils.isEmpty(oldPhone)) {
            T.showShort(mContext, "请先获取验证码");
        } else if (!phone.getText().toString().equals(oldPhone)) {
            T.showShort(mContext, getString(R.string.notice_input_phone_change));
        } else if (TextUtils.isEmpty(editCode.getText())) {
            T.showShort(mContext, getString(R.string.notice_input_code));
        } else if (TextUtils.isEmpty(et_forget_password.getText().toString())) {
            T.showShort(mContext, getString(R.string.notice_input_psw));
        } else if (ZyjUts.checkPassWord(et_forget_password.getText().toString(), mContext)) {
            if (TextUtils.isEmpty(et_forget_password_cp.getText().toString())) {
                T.showShort(mContext, getString(R.string.notice_input_psw_cp));
            } else if (!et_forget_password.getText().toString().equals(et_forget_password_cp.getText().toString())) {
                T.showShort(mContext, getString(R.string.notice_input_psw_does_not_match));
            } else {
                result = false;
            }
        }
        return result;
    }
}
