/*
 * Holds one payment slip: status codes, the total, its cost lines, room facts and the billing
 * period, mostly as received strings. Three getters rebuild display text from the stored fields on
 * each call, so a setter never needs a follow-up to refresh them. getItemList is the one getter
 * that changes state, swapping a null list for an empty one and keeping it. The class is
 * Serializable, so a slip can be handed to another screen whole.
 */
package com.altafen.rentbooktenant.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 缴费单
 */
public class PaymentSlipModel implements Serializable {

    private String id;//缴费单id
    private String billId;//租户账单id
    private String status;//1待支付 2待收款 3已完成
    private String billStatus;//6退租结算 5待收款
    /**
     * The total is text, so any arithmetic must parse it. Nothing here checks that it equals the
     * sum of the lines in itemList.
     */
    private String amount;//总计
    private String remarks;//备注
    /**
     * Can be null after setItemList(null) or when it was never set. Read it through getItemList,
     * not the field.
     */
    private List<CostSetModel> itemList;//费用明细
    private String houseName;//房产名
    private String roomNo;//房号
    private String roomArea;
    private String room;
    private String hall;
    private String toilet;
    private String tier;
    private String totalTier;
    private String hostName;//房东
    /**
     * Unlike itemList this has no guard, so getRoomImgs can return null.
     */
    private List<HouseImgModel> roomImgs;
    private String rentStartDate;//缴费周期开始
    private String rentEndDate;//缴费周期结束
    private String isRead;//0未读 1已读
    private boolean select;//是否选择

    /**
     * Never null: the details screen sorts and walks it.
     */
    public List<CostSetModel> getItemList() {
        // Storing the new list means items added to the returned list stay in the model. A fresh
        // list on every call would drop them.
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        return itemList;
    }

    /**
     * Rebuilt from houseName and roomNo on every call, like HousePropertyOneModel.getHouseRoom.
     */
    public String getHouseRoom() {
        // With houseName "A" and roomNo "101" this gives "房产：A-房号：101". A null roomNo leaves the
        // text ending at "房号：".
        return ModelTexts.houseRoom(houseName, roomNo);
    }

    /**
     * Rebuilt from room, hall and toilet on every call, like HousePropertyOneModel.getRoomHallToilet.
     */
    public String getRoomHallToilet() {
        // With room "2", hall "1" and toilet empty this gives "2室1厅卫". Each unit character stays
        // even when its count is missing.
        return ModelTexts.roomHallToilet(room, hall, toilet);
    }

    /**
     * 缴费周期: rentStartDate~rentEndDate, a missing end shown as "".
     */
    public String getStartAndEnd() {
        // Each side is checked on its own: start "a" with no end gives "a~", and both missing give
        // "~". TextUtils.isEmpty treats null like "", so the word "null" never reaches the text.
        return (TextUtils.isEmpty(rentStartDate) ? "" : rentStartDate) + "~" + (TextUtils.isEmpty(rentEndDate) ? "" : rentEndDate);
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Keeps the reference as passed, so later changes the caller makes to that list show in the
     * model.
     */
    public void setItemList(List<CostSetModel> itemList) {
        this.itemList = itemList;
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

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public List<HouseImgModel> getRoomImgs() {
        return roomImgs;
    }

    public void setRoomImgs(List<HouseImgModel> roomImgs) {
        this.roomImgs = roomImgs;
    }

    public String getRentStartDate() {
        return rentStartDate;
    }

    public void setRentStartDate(String rentStartDate) {
        this.rentStartDate = rentStartDate;
    }

    public String getRentEndDate() {
        return rentEndDate;
    }

    public void setRentEndDate(String rentEndDate) {
        this.rentEndDate = rentEndDate;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
