/*
 * Serializable house entry with its own id, a separate houseId, a name, and latitude and longitude
 * as doubles. Both coordinates default to 0.0 when never set. That is a real position, so an unset
 * location cannot be told apart from one that lies exactly there.
 */
package com.altafen.rentbooktenant.model;

import java.io.Serializable;

/**
 * 房产
 */
public class HousePropertyModel implements Serializable {

    private String id;
    private String houseId;//房产id
    private String houseName;//房产名
    private double lat;//纬度
    private double lng;//经度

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

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
