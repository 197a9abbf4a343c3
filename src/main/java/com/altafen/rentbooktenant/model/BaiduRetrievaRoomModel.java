/*
 * Serializable bundle of one house property, its rooms and a count, with only plain getters and
 * setters.
 */
package com.altafen.rentbooktenant.model;

import java.io.Serializable;
import java.util.List;

public class BaiduRetrievaRoomModel implements Serializable {
    /**
     * The count is held as text, so callers must parse it before doing arithmetic; nothing checks
     * it against the size of rooms.
     */
    private String count;//房源数量
    private HousePropertyModel house;//房产
    private List<RoomDetailsModel> rooms;//房间

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public HousePropertyModel getHouse() {
        return house;
    }

    public void setHouse(HousePropertyModel house) {
        this.house = house;
    }

    public List<RoomDetailsModel> getRooms() {
        return rooms;
    }

    public void setRooms(List<RoomDetailsModel> rooms) {
        this.rooms = rooms;
    }
}
