// Stand-in for the MiPush SDK's PushMessageReceiver (the SDK can't be had here): the push service
// sends it an intent carrying a MiPushCommandMessage ("key_command") or a MiPushMessage
// ("key_message"), and it calls the matching method.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String KEY_COMMAND = "key_command";
    public static final String KEY_MESSAGE = "key_message";

    @Override
    public void onReceive(Context context, Intent intent) {
        MiPushCommandMessage command = (MiPushCommandMessage) intent.getSerializableExtra(KEY_COMMAND);
        if (command != null && MiPushClient.COMMAND_REGISTER.equals(command.getCommand())) {
            onReceiveRegisterResult(context, command);
        }
        MiPushMessage message = (MiPushMessage) intent.getSerializableExtra(KEY_MESSAGE);
        if (message != null) {
            onReceivePassThroughMessage(context, message);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
