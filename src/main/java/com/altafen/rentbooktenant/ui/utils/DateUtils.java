/*
 * Static helpers for rent-day text, converting between date strings and milliseconds, cutting
 * strings at a separator, and month boundaries. getBeOverdue relies on getInTime, getLongToString
 * and getStringToDate. Parse failures in the string-to-date helpers are printed and fall back to
 * the current time instead of throwing.
 */
package com.altafen.rentbooktenant.ui.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * ret must be yyyy-MM-dd. If it cannot be parsed, endTime becomes the current moment, which is
     * later than today's midnight, so the result is "距离收租日期：0天".
     */
    public static String getBeOverdue(String ret) {
        if (TextUtils.isEmpty(ret)) {
            return "";
        }
        String str="";
        long aDay = 24 * 60 * 60 * 1000l;
        /*this time*/
        long inTime = getInTime();
        // Formatting and parsing back truncates now to today's midnight, so both times are
        // compared as whole days.
        String inTimeStr = getLongToString(inTime, "yyyy-MM-dd");
        inTime = getStringToDate(inTimeStr, "yyyy-MM-dd");
        /*end time*/
        long endTime = getStringToDate(ret, "yyyy-MM-dd");
        // Absolute whole days between the two; the comparison below supplies the direction, for
        // example a due day two days ahead gives 2 and the "距离" text.
        int disparity = (int) (Math.abs(inTime - endTime) / aDay);
        if (inTime < endTime) {
            str += "距离收租日期：" + disparity + "天";
        } else if (inTime == endTime) {
            str += "今天是收租日";
        } else {
            str += "逾期：" + disparity + "天";
        }
        return str;
    }

    /**
     * ret is a signed day count: 0 means due today, positive means days left, negative means days
     * overdue, for example "-3" gives "已到期3天". Text that is not an integer makes parseInt throw
     * NumberFormatException.
     */
    public static String getRentTip(String ret) {
        if (TextUtils.isEmpty(ret)){
            return "";
        }
        int rent = Integer.parseInt(ret);
        String str = "";
        if (rent==0) {
            str += "今天是收租日";
        } else if (rent>0) {
            str += "距离收租日还有" + Math.abs(rent)+"天";
        } else {
            str += "已到期" + Math.abs(rent)+"天";
        }
        return str;
    }

    /**
     * Re-formats str from format1 into format2, for example from yyyy-MM-dd to MM/dd. If parsing
     * fails, dd keeps the current time, so the current moment is formatted instead.
     */
    public static String getStringToString(String str, String format1, String format2) {
        SimpleDateFormat sdf = new SimpleDateFormat(format1);
        Date dd = new Date();
        try {
            dd = sdf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat df = new SimpleDateFormat(format2);
        return df.format(new Date(dd.getTime()));
    }

    public static long getInTime() {
        Date currentdate = new Date();
        return currentdate.getTime();
    }

    /**
     * Falls back to the current time in milliseconds when str does not match format.
     */
    public static long getStringToDate(String str, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date dd = new Date();
        try {
            dd = sdf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dd.getTime();
    }

    /**
     * A null l fails when it is unboxed for new Date.
     */
    public static String getLongToString(Long l, String format) {
        SimpleDateFormat df = new SimpleDateFormat(format);
        return df.format(new Date(l));
    }

    /**
     * tag "index" uses the first occurrence of splitStr, anything else the last. retuStr "front"
     * returns the text before it, "minute" the text up to the next occurrence, and anything else
     * the text after it. The result is empty when splitStr is not found ("minute": not found
     * twice). Only one character after
     * the match is skipped, so separators are assumed to be one character.
     */
    public static String spliteString(String srcStr, String splitStr, String tag,
                                      String retuStr) {
        int i;
        String retu = "";

        if (tag.equalsIgnoreCase("index")) {// 取得第一次出现该字符串的位置
            i = srcStr.indexOf(splitStr);

        } else {// 取得最后一次出现该字符串的位置
            i = srcStr.lastIndexOf(splitStr);
        }

        if (retuStr.equalsIgnoreCase("front")) {// 截取前半部分
            if (i == -1) {
                return retu;
            }
            retu = srcStr.substring(0, i);

        } else if (retuStr.equalsIgnoreCase("minute")) {
            if (i == -1) {
                return retu;
            }
            String srcStr1 = srcStr.substring(i + 1, srcStr.length());
            int j = srcStr1.indexOf(splitStr);
            if (j == -1) {
                return retu;
            }
            retu = srcStr1.substring(0, j);
        } else {
            if (i == -1) {
                return retu;
            }
            retu = srcStr.substring(i + 1, srcStr.length());
        }

        return retu;
    }

    /**
     * Month is Calendar's 0-based month, and -1 keeps the current year or month. The steps go to
     * day 1 at 00:00:00, back one day into the previous month, then to day 1 again, so the result
     * is the first day of the month before. Example: month 5 gives the first of month 4 at
     * midnight, and month 0 gives December of the previous year. Milliseconds are not reset.
     */
    public static Date getSupportBeginDayofMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        if (year != -1) {
            calendar.set(Calendar.YEAR, year);
        }
        if (month != -1) {
            calendar.set(Calendar.MONTH, month);
        }
        calendar.set(Calendar.DAY_OF_MONTH, 1);//设置为1号,当前日期既为本月第一天


        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        calendar.add(Calendar.DATE, -1);
        calendar.getTime();

        calendar.set(Calendar.DAY_OF_MONTH, 1);//设置为1号,当前日期既为本月第一天
        Date beginDate = calendar.getTime();
        return beginDate;
    }

    /**
     * Goes to day 1 at 23:59:59 and steps back one day, giving the last day of the previous month
     * at 23:59:59. Example: month 2 gives the last day of month 1, whose length depends on the
     * year. endDate is captured before the later set, so the return value is not affected by it.
     */
    public static Date getSupportEndDayofMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        if (year != -1) {
            calendar.set(Calendar.YEAR, year);
        }
        if (month != -1) {
            calendar.set(Calendar.MONTH, month);
        }

        calendar.set(Calendar.DAY_OF_MONTH, 1);//设置为1号,当前日期既为本月第一天


        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);

        calendar.add(Calendar.DATE, -1);


        Date endDate = calendar.getTime();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.getTime();
        return endDate;
    }

}
