/*
 * Ends the user's session or closes the app's screens. logout and pushLogout clear the saved
 * password through SPUtils, empty the fragment map and call Contants.quitUser. They then broadcast
 * the "com.altafen.rentbooktenant.baseActivity" action with closeAll set to 1 and open
 * LoginActivity, while close only sends that broadcast. Each method does nothing unless
 * FastClick.startLogin() returns true.
 */
package com.altafen.rentbooktenant.ui.utils;

import android.content.Context;
import android.content.Intent;

import com.alderia.zyjlib.utils.L;
import com.alderia.zyjlib.utils.SPUtils;
import com.altafen.rentbooktenant.common.CommonParams;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.ui.activity.LoginActivity;

/**
 * 退出,关闭activity帮助类
 */
public class LogoutHelper {

    public static void logout(Context context) {
        L.i("isExit退出");
        if (FastClick.startLogin()) {
            //清空密码
            SPUtils.put(context, CommonParams.SP_psw, "");
            //清空保存的所有fragment
            FragmentFractoryUtil.cleanFragmentMap();
            Contants.quitUser(context);
            // The action string and the closeAll extra must match what the receiving screens
            // listen for; the same pair is sent by all three methods.
            Intent intent = new Intent("com.altafen.rentbooktenant.baseActivity");
            intent.putExtra("closeAll", 1);
            context.sendBroadcast(intent);
            Intent i = new Intent();
            i.setClass(context, LoginActivity.class);
            context.startActivity(i);
        }
    }

    public static void close(Context context) {
        L.i("isExit退出");
        if (FastClick.startLogin()) {
            Intent intent = new Intent("com.altafen.rentbooktenant.baseActivity");
            intent.putExtra("closeAll", 1);
            context.sendBroadcast(intent);
        }
    }

    public static void pushLogout(Context context) {
        L.i("isExit推送退出");
        if (FastClick.startLogin()) {
            //清空密码
            SPUtils.put(context, CommonParams.SP_psw, "");
            //清空保存的所有fragment
            FragmentFractoryUtil.cleanFragmentMap();
            Contants.quitUser(context);
            Intent intent = new Intent("com.altafen.rentbooktenant.baseActivity");
            intent.putExtra("closeAll", 1);
            context.sendBroadcast(intent);
            Intent i = new Intent();
            // Android requires this flag when the context is not an Activity, which lets the push
            // path start the login screen from whatever context it is given.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setClass(context, LoginActivity.class);
            context.startActivity(i);
        }
    }
}
