/*
 * One line of account history. Both amount and type stay strings, so a sign or colour has to be
 * chosen from type, and any sum must parse amount first. It is not Serializable.
 */
package com.altafen.rentbooktenant.model;

/**
 * 账户明细
 */
public class MyAccountListModel {

    private String describe;
    private String updateDate;
    private String type;//1收入 -1支出
    private String amount;
    /**
     * Starts false and is changed only through setSelect.
     */
    private boolean select;

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
