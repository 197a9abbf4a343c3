/*
 * Holds one viewing appointment as received: house and room ids, their names, the contact and the
 * booked time, all as strings, with nothing here parsing the time or date. The select flag is
 * serialised with the rest, so it travels with the object to another screen. The house-and-room
 * label is derived on each call, so it always follows the latest houseName and roomNo.
 */
package com.altafen.rentbooktenant.model;


import java.io.Serializable;

/**
 * 预约看房
 */
public class MakeMessageModel implements Serializable {

    private String id;//预约id
    private String houseId;
    private String roomId;
    private String houseName;//房产名
    private String roomNo;//房号
    private String name;//联系人
    private String phone;
    private String time;//预约时间
    private String createDate;
    private boolean select;//是否选择

    /**
     * Rebuilt from houseName and roomNo on every call, like HousePropertyOneModel.getHouseRoom.
     */
    public String getShowHouseRoom() {
        // With houseName "A" and an empty roomNo this gives "房产：A-房号："; with both empty the two
        // prefixes still appear, as "房产：-房号：".
        return ModelTexts.houseRoom(houseName, roomNo);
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

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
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
