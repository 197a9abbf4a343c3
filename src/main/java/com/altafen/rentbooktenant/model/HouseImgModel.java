/*
 * Serializable picture entry pairing an id with the image address held in img.
 */
package com.altafen.rentbooktenant.model;

import java.io.Serializable;

/**
 * 房间图片
 */
public class HouseImgModel implements Serializable {

    private String id;
    private String img;//图片地址

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
