/*
 * Serializable cost line holding a name, a type code, a price, a unit, two readings, a value and
 * an amount, all kept as strings just as they were set. getShowUnit is the only derived member,
 * and it builds the price unit label from unit.
 */
package com.altafen.rentbooktenant.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 费用明细
 */
public class CostSetModel implements Serializable {

    private String name;//费用名
    private String type;//0按读数计费
    /**
     * Price, money and both readings are strings, so any total or reading difference must parse
     * them first.
     */
    private String price;//单价
    private String unit;//单位
    private String value;
    private String money;//金额
    private String lastValue;//上次读数
    private String thisValue;//本次读数

    /**
     * "元/" + unit, or "元" when there is no unit.
     */
    public String getShowUnit() {
        // For unit "吨" this gives "元/吨"; for a null or empty unit it gives just "元".
        return TextUtils.isEmpty(unit) ? "元" : "元/" + unit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getLastValue() {
        return lastValue;
    }

    public void setLastValue(String lastValue) {
        this.lastValue = lastValue;
    }

    public String getThisValue() {
        return thisValue;
    }

    public void setThisValue(String thisValue) {
        this.thisValue = thisValue;
    }
}
