/*
 * Plain row data for a list: a name and a value to display, plus the two flags right and
 * rowSpacing, which are both false unless set.
 */
package com.altafen.rentbooktenant.model;

/**
 * 客服列表行
 */
public class CustomerServiceModel {

    private String name;
    private String value;
    private boolean right;//是否显示右箭头
    private boolean rowSpacing;//是否有行间距

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isRight() {
        return right;
    }

    public void setRight(boolean right) {
        this.right = right;
    }

    public boolean isRowSpacing() {
        return rowSpacing;
    }

    public void setRowSpacing(boolean rowSpacing) {
        this.rowSpacing = rowSpacing;
    }
}
