package com.altafen.rentbooktenant.ui.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Money input: up to 9 integer digits, one dot and at most 2 decimals, not starting with a dot.
 * Deleting is always allowed.
 */
public class CashierInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (start == end) {
            return null;
        }
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.matches("\\d{1,9}(\\.\\d{0,2})?")) {
            return null;
        }
        return "";
    }
}
