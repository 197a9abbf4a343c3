/*
 * Serializable room-detail record that bundles the landlord's contact fields, a collection status,
 * the house and the room, with no logic beyond getters and setters.
 */
package com.altafen.rentbooktenant.model;

import java.io.Serializable;

/**
 * 房间详情
 */

public class RoomDetailsAllModel implements Serializable {
    private String hostAvatar;

    public String getHostAvatar() {
        return hostAvatar;
    }

    public void setHostAvatar(String hostAvatar) {
        this.hostAvatar = hostAvatar;
    }

    public String getHostPhone() {
        return hostPhone;
    }

    public void setHostPhone(String hostPhone) {
        this.hostPhone = hostPhone;
    }

    /**
     * Contact fields are plain text with no format check, so callers that dial or display them
     * must validate them first.
     */
    private String hostPhone;
    private String hostComment;

    public String getHostComment() {
        return hostComment;
    }

    public void setHostComment(String hostComment) {
        this.hostComment = hostComment;
    }

    private String hostName;//房东

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    private HouseModel house;//房产

    public HouseModel getHouse() {
        return house;
    }

    public void setHouse(HouseModel house) {
        this.house = house;
    }

    /**
     * Held as text, so callers compare string values rather than a boolean.
     */
    private String collect;//收藏状态

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    private String wxNo; //微信号

    public String getWxNo() {
        return wxNo;
    }

    public void setWxNo(String wxNo) {
        this.wxNo = wxNo;
    }

    /**
     * Nested objects stay null until set, so results from getRoom and getHouse need null checks.
     */
    private RoomDetailsModel room;//房间

    public RoomDetailsModel getRoom() {
        return room;
    }

    public void setRoom(RoomDetailsModel room) {
        this.room = room;
    }
}
