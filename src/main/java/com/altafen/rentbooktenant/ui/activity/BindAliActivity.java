/*
 * Lets the user enter an account, real name, trade password and SMS code, then submits them
 * through TaskUser.bindMoneyNo. Requests go out through TaskUser with a what code, and replies
 * come back to the Handler from initHandler. That handler branches on msg.what: a code reply
 * starts a 60-step countdown on the code button, and a bind reply saves the returned User, sends
 * local broadcasts and closes the screen after a tip dialog. isGetCoede and the code button's
 * Integer tag are the state shared by the click handlers, the countdown and check().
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
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.alderia.zyjlib.utils.T;
import com.alderia.zyjlib.utils.ZyjUts;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.data.TaskUser;
import com.altafen.rentbooktenant.model.User;
import com.altafen.rentbooktenant.ui.baes.BaseActivity;
import com.altafen.rentbooktenant.ui.utils.DialogTip;
import com.altafen.rentbooktenant.ui.utils.FastClick;
import com.altafen.rentbooktenant.ui.utils.FiltersUtils;

public class BindAliActivity extends BaseActivity {

    @Bind(R.id.et_bind_ali_account)
    EditText et_bind_ali_account;
    @Bind(R.id.et_bind_ali_true_name)
    EditText et_bind_ali_true_name;
    @Bind(R.id.et_bind_ali_password)
    EditText et_bind_ali_password;
    @Bind(R.id.et_bind_ali_code)
    EditText et_bind_ali_code;

    @Bind(R.id.bt_bind_ali_get_code)
    Button bt_bind_ali_get_code;

    @Bind(R.id.bt_bind_ali)
    Button bt_bind_ali;
    @Bind(R.id.bt_bind_cha_password)
    Button bt_bind_cha_password;


    public static void start(final Context context) {
        Intent intent = new Intent(context, BindAliActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_bind_ali;
    }

    @Override
    protected void initView() {
        widthTitle();
        mTextTitle.setText("绑定账号");
        bt_bind_ali.setOnClickListener(this);
        bt_bind_cha_password.setOnClickListener(this);
        // The tag holds the seconds left; 60 marks an idle button, and the countdown both checks
        // for it and restores it.
        bt_bind_ali_get_code.setTag(60);

        FiltersUtils.noInputSpaces(et_bind_ali_password);
        FiltersUtils.noInputSpaces(et_bind_ali_account);
        // This button has its own listener, so onClick below never sees its id. The code goes to
        // the phone of the stored user, not to anything typed on this screen.
        bt_bind_ali_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                TaskUser.smsCode(getThis(), WHAT_get_code, Contants.getUser(mContext).getPhone(), "3");
            }

        });
    }

    /**
     * Set once a code reply arrives and never reset, so after one successful request check() stops
     * asking for a code, even after the countdown ends.
     */
    private boolean isGetCoede = false;
    private final int WHAT_get_code = 2;

    @OnClick({})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_bind_cha_password:
                EditPayPasswordActivity.start(mContext);
                break;
            case R.id.bt_bind_ali:
                // A click that FastClick rejects is dropped before validation, so no toast or
                // request follows it.
                if (!FastClick.isFastGoodClick()) {
                    return;
                }
                if (check()) {
                    showLoading();
                    // The reply arrives as BIND_MONEY_NO. This screen passes "1" and an empty
                    // string in the slots where BindBankCardActivity passes "2" and a bank name.
                    TaskUser.bindMoneyNo(getThis(), BIND_MONEY_NO, Contants.getUser(mContext).getId(), Contants.getRegId(mContext),
                            "1", et_bind_ali_account.getText().toString(),
                            et_bind_ali_password.getText().toString(), ""
                            , et_bind_ali_true_name.getText().toString()
                            , et_bind_ali_code.getText().toString());
                }
                break;
        }
    }

    private final int BIND_MONEY_NO = 3;

    /**
     * Each run reads the tag, shows one less and reposts itself. Trace: run 1 sees 60, disables
     * the button and shows 59; run 60 shows 0; run 61 sees 0, restores the text and clickability
     * and sets the tag back to 60, ending the chain about 61 seconds after the code reply.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            int num = (int) bt_bind_ali_get_code.getTag();
            if (num == 60) {
                bt_bind_ali_get_code.setClickable(false);
            }
            if (num > 0) {
                num--;
                bt_bind_ali_get_code.setTag(num);
                bt_bind_ali_get_code.setText(getString(R.string.get_code_time, num));
                getHandler().postDelayed(runnable, 1000);
            } else {
                bt_bind_ali_get_code.setText(R.string.get_code);
                bt_bind_ali_get_code.setClickable(true);
                bt_bind_ali_get_code.setTag(60);
            }
        }
    };

    @Override
    protected Handler initHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Every reply hides the loading indicator before branching, so a failed request
                // doesn't leave it showing.
                hiddenLoading();
                super.handleMessage(msg);
                switch (msg.what) {
                    // A reply with what -2 only makes the code button clickable again.
                    case -2:
                        bt_bind_ali_get_code.setClickable(true);
                        break;
                    case WHAT_get_code:
                        isGetCoede = true;
                        // The countdown starts one second later, and the button stays off until
                        // the countdown ends.
                        getHandler().postDelayed(runnable, 1000);
                        bt_bind_ali_get_code.setClickable(false);
                        break;
                    case BIND_MONEY_NO:
                        // The bind reply must carry a User in obj; it replaces the stored user
                        // before either broadcast is sent.
                        User user = (User) msg.obj;
                        Contants.saveUser(mContext, user);
                        BindAliActivity.this.setBroadcast("bind_money_no", "绑定成功");
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("upload_my_account"));
                        break;
                }
            }

            ;
        };
    }

    private void setBroadcast(String paramsString, String tip) {
        Intent intent = new Intent(paramsString);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        final Dialog dialogTip = DialogTip.widthTip(this, tip);
        // Clearing everything queued on mHandler leaves the delayed dismiss-and-finish as its only
        // pending work there; any countdown step posted on it is dropped too.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialogTip.dismiss();
                BindAliActivity.this.finish();
            }
        }, Contants.dialogTimeShort);

    }


    /**
     * Checks the fields in a fixed order and toasts only the first problem found, returning true
     * only when all pass. Example: with account and name filled but the password empty, it shows
     * the password prompt and returns false. A false from ZyjUts.checkPassWord returns false with
     * no toast from this method.
     */
    private boolean check() {
        boolean flag = false;
        if (TextUtils.isEmpty(et_bind_ali_account.getText().toString())) {
            T.showShort(mContext, "请输入支付宝账号");
        } else if (TextUtils.isEmpty(et_bind_ali_true_name.getText().toString())) {
            T.showShort(mContext, "请输入真实姓名");
        } else if (TextUtils.isEmpty(et_bind_ali_password.getText().toString())) {
            T.showShort(mContext, "请输入交易密码");
        } else if (ZyjUts.checkPassWord(et_bind_ali_password.getText().toString(), mContext)) {
            if (!isGetCoede) {
                T.showShort(mContext, "请先获取验证码");
            } else if (TextUtils.isEmpty(et_bind_ali_code.getText().toString())) {
                T.showShort(mContext, "请输入验证码");
            } else {
                flag = true;
            }
        }
        return flag;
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
