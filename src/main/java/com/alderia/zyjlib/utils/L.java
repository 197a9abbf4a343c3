package com.alderia.zyjlib.utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;

/**
 * Log helper with one fixed tag.
 */
public class L {
    private static final String TAG = "zyjlib";

    private L() {}

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * Logs a JSON string pretty-printed, or as it is when it does not parse.
     */
    public static void j(String json) {
        String out = json;
        try {
            out = JSON.toJSONString(JSON.parse(json), true);
        } catch (Exception e) {
            // not JSON: log the raw text
        }
        Log.i(TAG, String.valueOf(out));
    }
}
