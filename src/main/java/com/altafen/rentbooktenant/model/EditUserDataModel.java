/*
 * Serializable settings for one edit screen: a title, a hint, the current content text, a type
 * code and a size limit. size is an int, so it is 0 when it was never set.
 */
package com.altafen.rentbooktenant.model;

import java.io.Serializable;

/**
 * 编辑资料
 */
public class EditUserDataModel implements Serializable {

    private String title;
    private String hint;
    private String content;
    private String type;//1昵称 2微信
    private int size;//最大字数

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
