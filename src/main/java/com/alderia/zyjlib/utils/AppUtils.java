package com.alderia.zyjlib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Information about the installed app.
 */
public class AppUtils {

    private AppUtils() {}

    /**
     * The installed versionCode, or 0 when it cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
