/*
 * Plain button data: an id, a label text and an int drawable resource id in img, which is 0 until
 * set.
 */
package com.altafen.rentbooktenant.model;

/**
 * 首页按钮
 */
public class HomePageButtomModel {

    private String id;
    private String text;
    private int img;//图片资源id

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
