package com.alderia.zyjlib.view.pickImageForWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds image addresses in page HTML.
 */
public class CatchImage {
    private static final Pattern IMG_SRC = Pattern.compile(
            "<img\\b[^>]*?\\bsrc\\s*=\\s*[\"']?([^\"'\\s>]+)", Pattern.CASE_INSENSITIVE);

    /**
     * Every src of an img tag, in page order. Null html gives an empty list.
     */
    public static List<String> getPics2(String html) {
        List<String> pics = new ArrayList<>();
        if (html == null) {
            return pics;
        }
        Matcher m = IMG_SRC.matcher(html);
        while (m.find()) {
            pics.add(m.group(1));
        }
        return pics;
    }
}
