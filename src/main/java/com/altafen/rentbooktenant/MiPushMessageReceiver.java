package com.altafen.rentbooktenant;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alderia.zyjlib.utils.L;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.ui.activity.PushDialogActivity;
import com.altafen.rentbooktenant.ui.utils.LogoutHelper;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * Receives what the push service sends: the registration id, kept in Contants.mRegId, and
 * messages, each shown in PushDialogActivity. A message saying the account logged in on another
 * device logs this one out first.
 */
public class MiPushMessageReceiver extends PushMessageReceiver {
    /**
     * Text a message carries when the account has logged in on another device.
     */
    public static final String LOGIN_ELSEWHERE = "其他设备登录";

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        List<String> arguments = message.getCommandArguments();
        // Result code 0 is success; the first argument is the id.
        if (MiPushClient.COMMAND_REGISTER.equals(message.getCommand()) && message.getResultCode() == 0
                && arguments != null && arguments.size() > 0) {
            Contants.mRegId = arguments.get(0);
            L.i("推送注册：" + Contants.mRegId);
        }
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        String content = message.getContent();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (content.contains(LOGIN_ELSEWHERE)) {
            LogoutHelper.pushLogout(context);
        }
        // Started last, so the dialog shows over the login screen after a logout.
        Intent intent = new Intent(context, PushDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }
}
