package com.altafen.rentbooktenant.ui.utils;

/**
 * Small text helpers.
 */
public class BaseUtil {

    /**
     * Pinyin of a Chinese name, as PinYinUtil gives it (uppercase).
     */
    public static String getPingYin(String name) {
        return PinYinUtil.getPinYin(name);
    }
}
