/*
 * Plain holder for WeChat pay request fields, each a string filled and read through its setter and
 * getter with no checks.
 */
package com.altafen.rentbooktenant.wxapi;

/**
 * The WeChat pay parameters from the
 * server. The JSON key "package" is a Java keyword, so the caller reads it itself and sets wxpackage.
 */
public class WXPayModel {
    /**
     * Each field starts null and stays so until its setter runs; toString then prints the word
     * null for it.
     */
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * Stored as text; nothing here parses it.
     */
    private String timestamp;
    private String sign;
    /**
     * Null until the caller sets it with setWxpackage.
     */
    private String wxpackage;

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getWxpackage() {
        return wxpackage;
    }

    public void setWxpackage(String wxpackage) {
        this.wxpackage = wxpackage;
    }

    @Override
    public String toString() {
        // Prints every field, sign and prepayid included, so any log of this object contains them
        // all.
        return "WXPayModel{partnerid='" + partnerid + "', prepayid='" + prepayid + "', noncestr='" + noncestr
                + "', timestamp='" + timestamp + "', sign='" + sign + "', wxpackage='" + wxpackage + "'}";
    }
}
