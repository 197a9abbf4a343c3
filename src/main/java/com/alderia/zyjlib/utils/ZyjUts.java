package com.alderia.zyjlib.utils;

import android.content.Context;

/**
 * Input checks shared by the screens.
 */
public class ZyjUts {

    private ZyjUts() {}

    /**
     * A password is 6 to 16 letters or digits. Returns false after showing its own toast.
     */
    public static boolean checkPassWord(String pwd, Context context) {
        if (pwd != null && pwd.matches("[A-Za-z0-9]{6,16}")) {
            return true;
        }
        T.showShort(context, "密码须为6-16位字母或数字");
        return false;
    }
}
