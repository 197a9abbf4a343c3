/*
 * Serializable repair-list record whose room field holds JSON text that two getters parse on
 * demand, into either a house model or a single-room model. The lease start and end getters
 * normalize their stored text to a date-only form, and the other accessors are plain.
 */
package com.altafen.rentbooktenant.model;

import android.text.TextUtils;

import com.alderia.zyjlib.utils.MyJsonUtils;
import com.altafen.rentbooktenant.ui.utils.DateUtils;

import java.io.Serializable;

/**
 * 维修列表
 */

public class RepairServiceModel implements Serializable {

    private String beginRental;
    private String billId;
    private String endRental;
    private String hostComment;
    private String hostName;
    private String id;
    private String rent;
    /**
     * JSON text read by both getHouseModel and getRoomModel; setting it changes what either getter
     * returns.
     */
    private String room;
    private String status;
    private String tenantComment;
    private HousePropertyModel houseModel;
    private HousePropertyOneModel roomModel;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Parses room through MyJsonUtils on every call and overwrites houseModel, so a value from
     * setHouseModel is returned only while room is null or empty.
     */
    public HousePropertyModel getHouseModel() {
        if(!TextUtils.isEmpty(room)){
            houseModel=(HousePropertyModel) MyJsonUtils.JsonO(room,HousePropertyModel.class);
        }
        return houseModel;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getTenantComment() {
        return tenantComment;
    }

    public void setTenantComment(String tenantComment) {
        this.tenantComment = tenantComment;
    }

    public String getHostComment() {
        return hostComment;
    }

    public void setHostComment(String hostComment) {
        this.hostComment = hostComment;
    }

    public void setHouseModel(HousePropertyModel houseModel) {
        this.houseModel = houseModel;
    }

    /**
     * Reads the same JSON source as getHouseModel but parses it as HousePropertyOneModel, again
     * replacing any value set through setRoomModel.
     */
    public HousePropertyOneModel getRoomModel() {
        if(!TextUtils.isEmpty(room)){
            roomModel=(HousePropertyOneModel) MyJsonUtils.JsonO(room,HousePropertyOneModel.class);
        }
        return roomModel;
    }

    public void setRoomModel(HousePropertyOneModel roomModel) {
        this.roomModel = roomModel;
    }

    /**
     * A colon marks a value that carries a time of day, and such a value is reformatted from
     * "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd"; other text is returned as stored, and null becomes an
     * empty string.
     */
    public String getEndRental() {
        if(!TextUtils.isEmpty(endRental)&&endRental.contains(":")){
            return DateUtils.getStringToString(endRental, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        }else {
            return !TextUtils.isEmpty(endRental)?endRental:"";
        }
    }

    public void setEndRental(String endRental) {
        this.endRental = endRental;
    }

    /**
     * Applies the same colon check and reformatting as getEndRental.
     */
    public String getBeginRental() {
        if(!TextUtils.isEmpty(beginRental)&&beginRental.contains(":")){
            return DateUtils.getStringToString(beginRental, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        }else {
            return !TextUtils.isEmpty(beginRental)?beginRental:"";
        }
    }

    public void setBeginRental(String beginRental) {
        this.beginRental = beginRental;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getRent() {
        return rent;
    }

    public void setRent(String rent) {
        this.rent = rent;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }
}
