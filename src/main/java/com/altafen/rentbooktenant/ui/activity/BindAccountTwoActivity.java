/*
 * Lets the user choose between binding an Alipay account or a bank card, then opens the matching
 * form. Taps on the two rows call selectAli or selectBankCard, which record the choice in type and
 * swap the two indicator images; the next button reads type to pick BindAliActivity or
 * BindBankCardActivity. The screen finishes itself on a "bind_money_no" broadcast.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.ui.baes.BaseActivity;
import com.altafen.rentbooktenant.ui.utils.FastClick;

/**
 * 功能：首次绑定银行卡2
 */
public class BindAccountTwoActivity extends BaseActivity{

    @Bind(R.id.img_bind_ali_select)
    ImageView img_bind_ali_select;
    @Bind(R.id.img_bind_bank_card_select)
    ImageView img_bind_bank_card_select;

    /**
     * Current choice: 1 for Alipay, 2 for bank card. Starting at 1 means pressing next without
     * tapping a row opens the Alipay form.
     */
    private int type = 1;

    public static void start(Context mContext) {
        if(FastClick.isFastClick()) {
            Intent mIntent = new Intent(mContext, BindAccountTwoActivity.class);
            mContext.startActivity(mIntent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_bind_account_two;
    }

    @Override
    protected void initView() {
        widthTitle();
        mTextTitle.setText("绑定账号");
    }


    @OnClick({R.id.ll_bind_ali,R.id.ll_bind_bank_card,R.id.bt_bind_account_next})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bind_ali:
                selectAli();
                break;
            case R.id.ll_bind_bank_card:
                selectBankCard();
                break;
            case R.id.bt_bind_account_next:
                // Only 1 and 2 lead anywhere; after a tap on the bank card row, type is 2, so next
                // opens BindBankCardActivity.
                if(type == 1){
                    BindAliActivity.start(mContext);
                }else if (type == 2){
                    BindBankCardActivity.start(mContext);
                }
                break;
        }
    }

    /**
     * Keeps type and the images in step: the chosen row gets icon_b and the other icon_a;
     * selectBankCard mirrors this.
     */
    private void selectAli(){
        type = 1;
        img_bind_ali_select.setImageResource(R.mipmap.icon_b);
        img_bind_bank_card_select.setImageResource(R.mipmap.icon_a);
    }

    private void selectBankCard(){
        type = 2;
        img_bind_ali_select.setImageResource(R.mipmap.icon_a);
        img_bind_bank_card_select.setImageResource(R.mipmap.icon_b);
    }

    @Override
    protected Handler initHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                hiddenLoading();
                switch (msg.what) {

                }
            }
        };
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) {
                    // Finishing on this action takes the chooser off the back stack, as
                    // BindAccountActivity does.
                    case "bind_money_no":
                        finish();
                        break;
                }
            }
        };

    }

    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("bind_money_no");
        return intentFilter;
    }
}
