/*
 * Throttles repeated actions, keeping one timestamp per kind of action. Each method returns true
 * and records the time when enough time has passed since its own last accepted call; otherwise it
 * returns false and leaves the timestamp unchanged. Every method is synchronized on the class.
 */
package com.altafen.rentbooktenant.ui.utils;

public class FastClick {

    private static long lastClickTime;
    private static long lastPayClickTime;
    private static long goodClickTime;
    private static long startLoginTime;


    /**
     * 开始登录
     */
    public synchronized static boolean startLogin(){
        long time = System.currentTimeMillis();
        if (time - startLoginTime < 1500) {
            return false;
        }
        startLoginTime = time;
        return true;
    }


    /**
     * 点赞
     */
    public synchronized static boolean isFastGoodClick() {
        long time = System.currentTimeMillis();
        if (time - goodClickTime < 2500) {
            return false;
        }
        goodClickTime = time;
        return true;
    }

    /**
     * 判断支付
     */
    public synchronized static boolean isFastPayClick() {
        long time = System.currentTimeMillis();
        if (time - lastPayClickTime < 3000) {
            return false;
        }
        lastPayClickTime = time;
        return true;
    }

    /**
     * 距上次点击不足间隔时返回false
     */
    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // For example, if a call is accepted at 1000 ms, one at 1500 is rejected, and one at 1800
        // passes because 800 is not below 800. The first call passes because the field starts at
        // zero.
        if (time - lastClickTime < 800) {
            return false;
        }
        lastClickTime = time;
        return true;
    }

}
