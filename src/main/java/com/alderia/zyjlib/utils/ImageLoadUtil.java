package com.alderia.zyjlib.utils;

/**
 * Shared image loader instance handed to list adapters.
 */
public class ImageLoadUtil {
    private static ImageLoadUtil instance;

    private ImageLoadUtil() {}

    public static synchronized ImageLoadUtil getInstance() {
        if (instance == null) {
            instance = new ImageLoadUtil();
        }
        return instance;
    }
}
