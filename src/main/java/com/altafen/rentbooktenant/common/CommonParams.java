/*
 * String keys for a first-run flag, a phone number and a password; the fields are not final, so
 * they can be reassigned.
 */
package com.altafen.rentbooktenant.common;

public class CommonParams {
    public static String SP_IS_FIRST = "isFirst";
    public static String SP_phone = "sp_phone";
    public static String SP_psw = "sp_psw";
}
