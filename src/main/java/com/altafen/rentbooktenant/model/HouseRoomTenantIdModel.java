/*
 * Carries one chosen house and room as ids and display names side by side, so a screen can show
 * the names and still keep the ids. It is Serializable, so a choice can travel between screens in
 * an Intent or Bundle.
 */
package com.altafen.rentbooktenant.model;

import java.io.Serializable;

/**
 * 报修选择的房产和房间
 */
public class HouseRoomTenantIdModel implements Serializable {

    private String houseId;
    private String houseName;
    private String roomId;
    private String roomName;

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
