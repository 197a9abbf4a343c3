/*
 * Holds the logged-in user's profile, balance, points and payout account in one Serializable
 * object with no logic of its own. Every field is a String, so balance and points need parsing
 * before any arithmetic. Login state and whether a pay password exists are read from whether the
 * matching fields are empty, so clearing one of them changes what callers conclude.
 */
package com.altafen.rentbooktenant.model;

import java.io.Serializable;

/**
 * 登录用户，整个对象以JSON存在SharedPreferences里（Contants.saveUser）
 */
public class User implements Serializable {

    private String id;//用户id，为空代表未登录
    private String phone;//手机号
    private String nickname;//昵称
    private String avatar;//头像地址
    private String wxNo;//微信号
    private String sex;//性别
    /**
     * Text such as "12.50"; parse it as a decimal before comparing it with a price or amount.
     */
    private String amount;//账户余额
    private String score;//积分
    private String passwordPay;//支付密码，不为空代表已设置
    private String bindType;//绑定类型 1支付宝 2银行卡
    /**
     * Read together with bindType, which says which kind of account this number belongs to.
     */
    private String moneyNo;//收款帐号
    private String trueName;//真实姓名
    private String bankName;//银行名

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getWxNo() {
        return wxNo;
    }

    public void setWxNo(String wxNo) {
        this.wxNo = wxNo;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getPasswordPay() {
        return passwordPay;
    }

    public void setPasswordPay(String passwordPay) {
        this.passwordPay = passwordPay;
    }

    public String getBindType() {
        return bindType;
    }

    public void setBindType(String bindType) {
        this.bindType = bindType;
    }

    public String getMoneyNo() {
        return moneyNo;
    }

    public void setMoneyNo(String moneyNo) {
        this.moneyNo = moneyNo;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
