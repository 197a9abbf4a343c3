/*
 * Describes one row of a list as a label, an icon and three layout flags. Nothing here acts on the
 * flags, so whatever binds the row must read them. It is not Serializable, so it cannot go into an
 * Intent extra whole.
 */
package com.altafen.rentbooktenant.model;

/**
 * 列表行（图标+文字）
 */
public class LandlordLoanModel {

    private String name;
    /**
     * Stays 0 until set, and 0 is never a valid Android resource id.
     */
    private int imgId;//图标资源id
    private boolean right;//是否显示右箭头
    private boolean line;//是否显示分割线
    private boolean marginTop;//是否有上边距

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public boolean isRight() {
        return right;
    }

    public void setRight(boolean right) {
        this.right = right;
    }

    public boolean isLine() {
        return line;
    }

    public void setLine(boolean line) {
        this.line = line;
    }

    public boolean isMarginTop() {
        return marginTop;
    }

    public void setMarginTop(boolean marginTop) {
        this.marginTop = marginTop;
    }
}
