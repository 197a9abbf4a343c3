/*
 * One review: id, star level, text and creation time, all strings. The level must be parsed before
 * it drives any numeric rating, and nothing here bounds its range. The class is not Serializable.
 */
package com.altafen.rentbooktenant.model;

/**
 * 评价
 */
public class ScoreModel {

    private String id;
    private String level;//星级
    private String content;
    private String createDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
