/*
 * Serializable repair message as a flat bean. It holds ids for the repair, house and room, title
 * and content text, a creation date, contact name and phone, a list of HouseImgModel pictures, a
 * status code, a type and a select flag. getShowHouseRoom is the only derived member, and it hands
 * houseName and roomNo to ModelTexts.houseRoom on each call. After setHouseName or setRoomNo, the
 * next call therefore reflects the change, with no cached copy to refresh. Serializing the object
 * also serializes repairImgs, which needs the list implementation itself to be Serializable.
 */
package com.altafen.rentbooktenant.model;


import java.io.Serializable;
import java.util.List;

/**
 * 报修消息
 */
public class GuaranteeMessageModel implements Serializable {

    private String id;//报修id
    private String title;
    private String content;
    private String createDate;
    private String houseId;
    private String roomId;
    private String houseName;//房产名
    private String roomNo;//房号
    private String name;//联系人
    private String phone;
    /**
     * This is null until set, so callers must check it before iterating.
     */
    private List<HouseImgModel> repairImgs;//报修图片
    /**
     * Held as a string, so compare it with "1", "2" or "3" rather than with numbers.
     */
    private String status;//1 待确认 2 待处理 3 已处理
    private String type;
    private boolean select;//是否选择

    /**
     * Rebuilt from houseName and roomNo on every call, like HousePropertyOneModel.getHouseRoom.
     */
    public String getShowHouseRoom() {
        return ModelTexts.houseRoom(houseName, roomNo);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public List<HouseImgModel> getRepairImgs() {
        return repairImgs;
    }

    public void setRepairImgs(List<HouseImgModel> repairImgs) {
        this.repairImgs = repairImgs;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
