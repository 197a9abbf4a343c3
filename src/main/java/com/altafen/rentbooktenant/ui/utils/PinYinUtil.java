/*
 * Converts a string to uppercase, toneless Hanyu Pinyin with pinyin4j, dropping whitespace and
 * keeping ASCII characters as they are; null or empty input gives an empty string.
 */
package com.altafen.rentbooktenant.ui.utils;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinYinUtil {

    /**
     * 汉字转拼音
     *
     * @return String
     */
    public static String getPinYin(String chineseString) {
        String pinyin = "";
        if (TextUtils.isEmpty(chineseString))
            return pinyin;
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        char[] hanyuPinyinCharArray = chineseString.toCharArray();
        for (int i = 0; i < hanyuPinyinCharArray.length; i++) {
            // 防止数据空格
            if (Character.isWhitespace(hanyuPinyinCharArray[i]))
                continue;

            // Only chars above 127 are looked up. A null result means pinyin4j has no reading, so
            // the char is kept, and for chars with several readings only the first is used; e.g.
            // "北京 A" gives "BEIJINGA".
            if (hanyuPinyinCharArray[i] > 127) {
                try {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(
                            hanyuPinyinCharArray[i], format);
                    if (temp == null) {
                        pinyin += hanyuPinyinCharArray[i];
                    } else
                        pinyin += temp[0];
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                    // On a format error the whole input, not just this char, is appended, and the
                    // loop goes on with the next char.
                    pinyin += chineseString;
                }
            } else {
                pinyin += hanyuPinyinCharArray[i];
            }
        }
        return pinyin;

    }

}
