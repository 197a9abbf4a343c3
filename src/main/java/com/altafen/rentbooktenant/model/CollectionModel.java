/*
 * Serializable holder for one saved item: the collection id, the RoomDetailsModel it points to,
 * and a select flag that stays false until set.
 */
package com.altafen.rentbooktenant.model;

import java.io.Serializable;

/**
 * 收藏
 */
public class CollectionModel implements Serializable {

    private String id;//收藏id
    private RoomDetailsModel room;//房间
    private boolean select;//是否选择

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public RoomDetailsModel getRoom() {
        return room;
    }

    public void setRoom(RoomDetailsModel room) {
        this.room = room;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
