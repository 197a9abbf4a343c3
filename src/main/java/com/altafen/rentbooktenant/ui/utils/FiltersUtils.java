/*
 * Appends an input filter to an EditText that strips spaces from each piece of text as it is
 * inserted.
 */
package com.altafen.rentbooktenant.ui.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * Input filters for edit fields.
 */
public class FiltersUtils {

    /**
     * Drops spaces from what is typed or pasted. Filters already set (e.g. maxLength) stay.
     */
    public static void noInputSpaces(EditText editText) {
        InputFilter noSpace = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String text = source.subSequence(start, end).toString();
                // Returning the cleaned text replaces the insertion, so pasting "a b" inserts
                // "ab"; returning null keeps the source unchanged.
                if (text.contains(" ")) {
                    return text.replace(" ", "");
                }
                return null;
            }
        };
        InputFilter[] old = editText.getFilters();
        // The array is one longer and the new filter goes last, so it runs after the existing
        // ones; each call appends another copy.
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = noSpace;
        editText.setFilters(filters);
    }
}
