/*
 * Receives the WeChat payment result. onCreate and onNewIntent pass the incoming intent to
 * IWXAPI.handleIntent, which calls back onResp. For pay responses, errCode 0 shows a success tip,
 * then after Contants.dialogTimeShort sends the local broadcasts upload_my_account and
 * pay_success, dismisses the tip and finishes. Any other code shows a failure tip and finishes
 * after the same delay. isWeixin and isSucceed take their starting values from the intent extras
 * "data" and "is".
 */
package com.altafen.rentbooktenant.wxapi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Window;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.alderia.zyjlib.utils.L;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.ui.utils.DialogTip;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	
    private IWXAPI api;

	int isWeixin = 0;
	int isSucceed = -2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//取消标题
        setContentView(R.layout.pay_result);
        isWeixin = getIntent().getIntExtra("data",0);
        // isSucceed starts at -2, so on creation it takes the "is" extra, or -1 when that extra is
        // absent.
        if (isSucceed == -2) {
			isSucceed = getIntent().getIntExtra("is",-1);
		}
        api = WXAPIFactory.createWXAPI(this, Contants.APP_ID);

        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this newer intent rather than the one that
		// created the activity.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Responses of other types are ignored and leave the activity open.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			isSucceed = resp.errCode;
			L.i("微信支付：" + resp.errCode);
			if (isSucceed == 0){
                final Handler mHandler = new Handler();
                final Dialog dialogTip = DialogTip.widthTip(this,"支付成功");
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // LocalBroadcastManager delivers these only to receivers registered within
                        // this app's process.
                        LocalBroadcastManager.getInstance(WXPayEntryActivity.this).sendBroadcast(new Intent("upload_my_account"));
                        LocalBroadcastManager.getInstance(WXPayEntryActivity.this).sendBroadcast(new Intent("pay_success"));
                        dialogTip.dismiss();
                        finish();
                    }
                }, Contants.dialogTimeShort);
            }else{
                // Any nonzero errCode takes this branch, which sends no broadcast.
                final Handler mHandler = new Handler();
                final Dialog dialogTip = DialogTip.widthTip(this,"支付失败");
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialogTip.dismiss();
                        finish();
                    }
                }, Contants.dialogTimeShort);
            }
		}
	}
}
