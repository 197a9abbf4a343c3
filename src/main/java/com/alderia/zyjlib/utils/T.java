/*
 * Shows a short toast through one static call, so callers skip the Toast builder.
 */
package com.alderia.zyjlib.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast helper.
 */
public class T {

    private T() {}

    public static void showShort(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
