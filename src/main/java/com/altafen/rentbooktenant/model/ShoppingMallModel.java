/*
 * One points-mall item: id, name, image address and the points it costs. The cost is a string, as
 * is score in User, so both must be parsed as numbers before comparing; as text, "100" sorts below
 * "20".
 */
package com.altafen.rentbooktenant.model;

/**
 * 积分商城商品
 */
public class ShoppingMallModel {

    private String id;
    private String name;
    private String img;
    private String score;//所需积分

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

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
