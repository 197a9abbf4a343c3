/*
 * Serializable room record that holds listing, lease and address fields as strings, mostly through
 * plain accessors. Three getters derive display text instead of returning stored values.
 * getHouseRoom and getRoomHallToilet rebuild their backing field from other fields on every call,
 * and getOrientation turns a stored numeric code into a direction label. As a result, a value
 * passed to setHouseRoom or setRoomHallToilet is overwritten the next time the matching getter
 * runs, and getOrientation does not return what setOrientation stored.
 */
package com.altafen.rentbooktenant.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Every field is a String except the selection flag and the image list, so numeric values such as
 * rent, area and floor must be parsed by callers.
 */
public class HousePropertyOneModel implements Serializable {

    private String id;

    private String houseId;

    private String roomName;

    private String roomNo;

    private String pledge;

    private String pay;

    private String rent;

    private String orientation;

    private String tier;

    private String totalTier;

    private String roomArea;

    private String room;

    private String hall;

    private String toilet;

    private String facility;

    private String describe;


    //租赁状态
    private String status;
    private String rank;
    private String createDate;
    private String updateDate;
    private String houseName;//房产名
    /**
     * Held apart from status even though both carry the same note; the class never links or
     * compares the two.
     */
    private String billStatus;//租赁状态

    /**
     * Kept separately from id; the class never copies one into the other.
     */
    private String roomId;//房间id
    private String type;//类型
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Rebuilds the label from houseName and roomNo on each call and keeps the fixed prefixes when
     * either is null or empty; e.g. houseName null and roomNo "301" gives "房产：-房号：301".
     */
    public String getHouseRoom() {
        // Assigning the prefix resets the cached field, which is why a value set through
        // setHouseRoom never survives a read.
        houseRoom="房产：";
        if (!TextUtils.isEmpty(houseName)){
            houseRoom+=houseName;
        }
        houseRoom+="-房号：";
        if (!TextUtils.isEmpty(roomNo)){
            houseRoom+=roomNo;
        }
        return houseRoom;
    }

    /**
     * The stored value is discarded by the next getHouseRoom call.
     */
    public void setHouseRoom(String houseRoom) {
        this.houseRoom = houseRoom;
    }

    private String houseRoom;//房产-房号


    public String getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    /**
     * Defaults to false until setSelect is called.
     */
    private boolean select;//是否选择 true为选中 false为未选

    /**
     * Concatenates the room, hall and toilet counts with their unit characters, and a missing
     * count leaves the bare unit; e.g. room "2", hall null and toilet "1" yields "2室厅1卫".
     */
    public String getRoomHallToilet() {
        roomHallToilet="";
        if (!TextUtils.isEmpty(room)){
            roomHallToilet += room ;
        }
        roomHallToilet += "室";
        if (!TextUtils.isEmpty(hall)){
            roomHallToilet += hall ;
        }
        roomHallToilet += "厅";
        if (!TextUtils.isEmpty(toilet)){
            roomHallToilet+=toilet ;
        }
        roomHallToilet+= "卫";
        return roomHallToilet;
    }

    /**
     * As with setHouseRoom, the value is replaced on the next getRoomHallToilet call.
     */
    public void setRoomHallToilet(String roomHallToilet) {
        this.roomHallToilet = roomHallToilet;
    }

    private String roomHallToilet;//几室几厅几卫

    private String districeName;//区名

    private String streetAddress;//街道地址

    public String getDistriceName() {
        return districeName;
    }

    public void setDistriceName(String districeName) {
        this.districeName = districeName;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getPledge() {
        return pledge;
    }

    public void setPledge(String pledge) {
        this.pledge = pledge;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getRent() {
        return rent;
    }

    public void setRent(String rent) {
        this.rent = rent;
    }

    /**
     * Maps the stored codes "1" to "10" onto single or combined direction labels; a null, empty or
     * unlisted code such as "11" returns an empty string rather than the raw value.
     */
    public String getOrientation() {
        String s = "";
        if(!TextUtils.isEmpty(orientation)) {
            switch (this.orientation) {
                case "1":
                    s = "东";
                    break;
                case "2":
                    s = "南";
                    break;
                case "3":
                    s = "西";
                    break;
                case "4":
                    s = "北";
                    break;
                case "5":
                    s = "南北";
                    break;
                case "6":
                    s = "东西";
                    break;
                case "7":
                    s = "东南";
                    break;
                case "8":
                    s = "西南";
                    break;
                case "9":
                    s = "东北";
                    break;
                case "10":
                    s = "西北";
                    break;
            }
        }
        return s;
    }

    /**
     * Stores the raw code; getOrientation returns its label, not this value.
     */
    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getTier() {
        return tier;
    }

    public void setTier(String tier) {
        this.tier = tier;
    }

    public String getTotalTier() {
        return totalTier;
    }

    public void setTotalTier(String totalTier) {
        this.totalTier = totalTier;
    }

    public String getRoomArea() {
        return roomArea;
    }

    public void setRoomArea(String roomArea) {
        this.roomArea = roomArea;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getHall() {
        return hall;
    }

    public void setHall(String hall) {
        this.hall = hall;
    }

    public String getToilet() {
        return toilet;
    }

    public void setToilet(String toilet) {
        this.toilet = toilet;
    }

    public String getFacility() {
        return facility;
    }

    public void setFacility(String facility) {
        this.facility = facility;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public List<HouseImgModel> getRoomImgs() {
        return roomImgs;
    }

    public void setRoomImgs(List<HouseImgModel> roomImgs) {
        this.roomImgs = roomImgs;
    }

    /**
     * Stays null until set, so callers that iterate it must check first.
     */
    private List<HouseImgModel> roomImgs;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
