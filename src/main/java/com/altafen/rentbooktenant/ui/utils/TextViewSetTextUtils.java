package com.altafen.rentbooktenant.ui.utils;

import android.widget.TextView;

/**
 * setText that shows "" for null values.
 */
public class TextViewSetTextUtils {

    public static void setText(TextView textView, String text) {
        textView.setText(text == null ? "" : text);
    }

    /**
     * Shows a followed by b, e.g. ("房东：", name) or (amount, "元").
     */
    public static void setText(TextView textView, String a, String b) {
        textView.setText((a == null ? "" : a) + (b == null ? "" : b));
    }
}
