/*
 * Binds a bank card: the user enters a card number, real name, trade password and SMS code, picks
 * a bank from an OptionsPickerView built from R.array.array_bank_card, and the screen submits it
 * all through TaskUser.bindMoneyNo. Replies come back to the Handler from initHandler, which hides
 * the loading indicator and branches on msg.what. A code reply starts a 60-step countdown on
 * bt_bind_card_get_code, and a bind reply saves the returned User, sends local broadcasts and
 * closes the screen after a tip dialog. The picker writes houseRoom, which check() and the submit
 * both read.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import torvotor.xgh.com.selector.OptionsPickerView;
import torvotor.xgh.com.selector.model.CitySelectModel;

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

import java.util.ArrayList;
import java.util.List;

public class BindBankCardActivity extends BaseActivity {

    @Bind(R.id.et_bind_ali_account)
    EditText et_bind_ali_account;
    @Bind(R.id.et_bind_ali_true_name)
    EditText et_bind_ali_true_name;
    @Bind(R.id.et_bind_ali_password)
    EditText et_bind_ali_password;
    @Bind(R.id.et_bind_ali_code)
    EditText et_bind_ali_code;
    @Bind(R.id.et_bind_bank_name)
    EditText et_bind_bank_name;

    @Bind(R.id.bt_bind_card_get_code)
    Button bt_bind_card_get_code;

    @Bind(R.id.bt_bind_ali)
    Button bt_bind_ali;
    @Bind(R.id.bt_bind_cha_password)
    Button bt_bind_cha_password;
    @Bind(R.id.tv_bind_bank_name)
    TextView tv_bind_bank_name;


    /**
     * Name of the chosen bank; it stays null until the picker reports a choice, and check() treats
     * null as empty.
     */
    private String houseRoom;
    private OptionsPickerView pvHouseRoom;
    /**
     * Filled by initHouseRoom; its indices match picker positions, since onOptionsSelect looks
     * names up by options1.
     */
    private List<CitySelectModel> houseRoomList = new ArrayList<CitySelectModel>();

    public static void start(final Context context) {
        Intent intent = new Intent(context, BindBankCardActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_bind_bank_card;
    }

    @Override
    protected void initView() {
        widthTitle();
        mTextTitle.setText("绑定账号");
        bt_bind_ali.setOnClickListener(this);
        bt_bind_cha_password.setOnClickListener(this);
        tv_bind_bank_name.setOnClickListener(this);
        // The tag holds the seconds left; 60 marks an idle button, and the countdown both checks
        // for it and restores it.
        bt_bind_card_get_code.setTag(60);

        FiltersUtils.noInputSpaces(et_bind_ali_password);
        FiltersUtils.noInputSpaces(et_bind_ali_account);
        // This button has its own listener, so onClick never sees its id. The code goes to the
        // stored user's phone, not to anything entered here.
        bt_bind_card_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                TaskUser.smsCode(getThis(), WHAT_get_code, Contants.getUser(mContext).getPhone(), "3");
            }

        });
        
        // Must run only once: each call appends the whole bank array to houseRoomList again and
        // builds a new picker.
        initHouseRoom();
    }

    /**
     * Set once a code reply arrives and never cleared, so check() stops requiring a fresh request
     * after the first success.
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
                // Rejected fast clicks return before check(), so they raise no toast and no
                // request.
                if (!FastClick.isFastGoodClick()) {
                    return;
                }
                if (check()) {
                    showLoading();
                    // Sends "2" and the chosen bank name where BindAliActivity sends "1" and an
                    // empty string; the reply arrives as BIND_MONEY_NO.
                    TaskUser.bindMoneyNo(getThis(), BIND_MONEY_NO, Contants.getUser(mContext).getId(),
                            Contants.getRegId(mContext),
                            "2", et_bind_ali_account.getText().toString(),
                            et_bind_ali_password.getText().toString(), houseRoom
                            , et_bind_ali_true_name.getText().toString()
                            , et_bind_ali_code.getText().toString());
                }
                break;
            case R.id.tv_bind_bank_name:
                if(pvHouseRoom!=null){
                    pvHouseRoom.show();
                }
                break;
        }
    }

    private final int BIND_MONEY_NO = 3;

    /**
     * Trace: run 1 sees 60, disables the button, shows 59 and reposts after 1000 ms; run 60 shows
     * 0; run 61 sees 0, restores the text and clickability and resets the tag to 60. The chain
     * ends about 61 seconds after the code reply.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            int num = (int) bt_bind_card_get_code.getTag();
            if (num == 60) {
                bt_bind_card_get_code.setClickable(false);
            }
            if (num > 0) {
                num--;
                bt_bind_card_get_code.setTag(num);
                bt_bind_card_get_code.setText(getString(R.string.get_code_time, num));
                getHandler().postDelayed(runnable, 1000);
            } else {
                bt_bind_card_get_code.setText(R.string.get_code);
                bt_bind_card_get_code.setClickable(true);
                bt_bind_card_get_code.setTag(60);
            }
        }
    };

    @Override
    protected Handler initHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Every reply hides the loading indicator before branching, so a failed request
                // doesn't leave it up.
                hiddenLoading();
                super.handleMessage(msg);
                switch (msg.what) {
                    // A reply with what -2 only makes the code button clickable again.
                    case -2:
                        bt_bind_card_get_code.setClickable(true);
                        break;
                    case WHAT_get_code:
                        isGetCoede = true;
                        // The countdown starts one second later, and the button stays off until
                        // the countdown ends.
                        getHandler().postDelayed(runnable, 1000);
                        bt_bind_card_get_code.setClickable(false);
                        break;
                    case BIND_MONEY_NO:
                        // Expects a User in obj, which is stored before either broadcast is sent.
                        User user = (User) msg.obj;
                        Contants.saveUser(mContext, user);
                        BindBankCardActivity.this.setBroadcast("bind_money_no", "绑定成功");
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
        final Dialog dialogTip = DialogTip.widthTip(BindBankCardActivity.this, tip);
        // Clears everything queued on mHandler so the delayed dismiss-and-finish is the only
        // pending work there; any countdown step posted on it is dropped.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialogTip.dismiss();
                BindBankCardActivity.this.finish();
            }
        }, Contants.dialogTimeShort);

    }


    /**
     * Checks in a fixed order: card number, name, bank, password, then ZyjUts.checkPassWord,
     * requested code and entered code. Only the first problem is toasted, and the result is true
     * only if all pass. Example: if the picker was never used, it shows the bank prompt and
     * returns false. A false from checkPassWord returns false with no toast here.
     */
    private boolean check() {
        boolean flag = false;
        if (TextUtils.isEmpty(et_bind_ali_account.getText().toString())) {
            T.showShort(mContext, "请输入银行卡卡号");
        } else if (TextUtils.isEmpty(et_bind_ali_true_name.getText().toString())) {
            T.showShort(mContext, "请输入真实姓名");
        } else if (TextUtils.isEmpty(houseRoom)) {
            T.showShort(mContext, "请选择开户银行");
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


    /**
     * 初始化开户银行选择器
     */
    private void initHouseRoom() {
        // Each string in the array becomes one CitySelectModel with only its name set.
        String[] houseTypes = BindBankCardActivity.this.getResources().getStringArray(R.array.array_bank_card);
        for (String type : houseTypes) {
            CitySelectModel mHouseTypeModel1 = new CitySelectModel();
            mHouseTypeModel1.setName(type);
            houseRoomList.add(mHouseTypeModel1);
        }

        pvHouseRoom = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes houseRoomList because that is the only level handed to
                // setPicker; options2 and options3 are not read.
                houseRoom = houseRoomList.get(options1).getName();
                tv_bind_bank_name.setText(houseRoomList.get(options1).getName());
            }
        })
                .setSubCalSize(18)
                .setLineSpacingMultiplier(1.5f)
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setSelectOptions(0, 0, 0)
                .isDialog(true)
                .build();
        pvHouseRoom.setPicker(houseRoomList, null, null);
    }


}
