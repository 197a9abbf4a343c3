package com.alderia.zyjlib.utils;

import android.content.Context;

/**
 * Screen measurements.
 */
public class ScreenUtils {

    private ScreenUtils() {}

    /**
     * Height of the status bar in px, or 0 when the system does not say.
     */
    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
