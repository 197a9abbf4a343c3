/*
 * One carousel slide: a name, an image address to show and a second address in url. Nothing here
 * checks that either address is present or well formed.
 */
package com.altafen.rentbooktenant.model;

/**
 * 轮播图
 */
public class ShoppingMallCarouselModel {

    private String id;
    private String name;
    private String img;//图片地址
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
