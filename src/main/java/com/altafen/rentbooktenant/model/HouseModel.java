/*
 * Serializable house reference that carries only the house id and houseName.
 */
package com.altafen.rentbooktenant.model;

import java.io.Serializable;

/**
 * 房产（房间详情里的）
 */
public class HouseModel implements Serializable {

    private String id;//房产id
    private String houseName;//房产名

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }
}
