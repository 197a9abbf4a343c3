// Stand-in for the MiPush SDK's MiPushClient (the SDK can't be had here): only the command name
// of a registration result.
package com.xiaomi.mipush.sdk;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
}
