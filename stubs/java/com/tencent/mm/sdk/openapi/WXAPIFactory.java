// Billing stand-in for the WeChat SDK's WXAPIFactory (the SDK can't be had here). No WeChat app is
// behind it: a pay request is answered unpaid (a cancel, errCode -2) by starting the app's
// <package>.wxapi.WXPayEntryActivity with the answer in its extras, as WeChat does; handleIntent reads
// it back. Only a test may set paid to have it answered as paid (errCode 0).
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

    // For tests only: answer pay requests as paid.
    public static boolean paid;

    private static final String EXTRA_TYPE = "_wxapi_command_type";
    private static final String EXTRA_ERRCODE = "_wxapi_baseresp_errcode";

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public int getWXAppSupportAPI() {
                return 0x22000001;
            }

            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (req.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
                    return false;
                }
                String packageName = context.getPackageName();
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity"));
                intent.putExtra(EXTRA_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX);
                intent.putExtra(EXTRA_ERRCODE, paid ? 0 : -2);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || intent.getIntExtra(EXTRA_TYPE, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(EXTRA_ERRCODE, -2);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
