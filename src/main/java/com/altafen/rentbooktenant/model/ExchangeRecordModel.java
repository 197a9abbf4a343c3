/*
 * Plain record of one exchange: its id, the goods id, name, image address and score used, and a
 * creation date. Every field is a String, including goodsScore and createDate. They carry whatever
 * text was set and must be parsed before any arithmetic or date comparison.
 */
package com.altafen.rentbooktenant.model;

/**
 * 兑换记录
 */
public class ExchangeRecordModel {

    private String id;
    private String goodsId;
    private String goodsName;//商品名
    private String goodsImg;//商品图片
    private String goodsScore;//所用积分
    private String createDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getGoodsScore() {
        return goodsScore;
    }

    public void setGoodsScore(String goodsScore) {
        this.goodsScore = goodsScore;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
