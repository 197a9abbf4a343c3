/*
 * Holds a room's full details: ids, names, rent terms, size and layout, floor, raw facility JSON,
 * address, coordinates and photos. Three getters derive display text on every call, so they track
 * later setter calls. getOrientation returns the direction text rather than the stored code, and
 * the raw code has no getter, so anything reading through getters sees only the text. The class is
 * Serializable, so a whole room can be passed between screens.
 */
package com.altafen.rentbooktenant.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 房间详情
 */
public class RoomDetailsModel implements Serializable {

    private String id;//房间id
    private String roomId;//房间id，同id
    private String houseId;//房产id
    private String houseName;//房产名
    private String roomName;
    private String roomNo;//房号
    private String rent;//租金
    private String pledge;//押
    private String pay;//付
    private String roomArea;//面积
    private String room;
    private String hall;
    private String toilet;
    private String tier;//楼层
    private String totalTier;//总楼层
    private String orientation;//朝向编号1-10
    /**
     * Kept as unparsed JSON text. Whoever reads it must parse it and handle empty or malformed
     * content.
     */
    private String facility;//设施，JSON字符串
    private String describe;//描述
    private String provinceName;
    private String cityName;
    private String districeName;//区名
    private String streetAddress;//街道地址
    /**
     * Both coordinates are doubles that default to 0.0 when never set, so the model cannot tell an
     * unset position from the point 0,0.
     */
    private double lng;//经度
    private double lat;//纬度
    private String createDate;//yyyy-MM-dd HH:mm:ss
    /**
     * May be null; the getter returns it as it is.
     */
    private List<RoomImgsModel> roomImgs;//房间图片
    private boolean select;//是否选择

    /**
     * Rebuilt from room, hall and toilet on every call, like HousePropertyOneModel.getRoomHallToilet.
     */
    public String getRoomHallToilet() {
        // With room "3", hall "2" and toilet "2" this gives "3室2厅2卫". With all three empty it
        // gives "室厅卫".
        return ModelTexts.roomHallToilet(room, hall, toilet);
    }

    /**
     * Returns the direction text for the stored code "1" to "10", like
     * HousePropertyOneModel.getOrientation; anything else gives "".
     */
    public String getOrientation() {
        // The array order is the code order: code "n" maps to names[n-1]. Inserting or moving an
        // entry shifts the meaning of every code after it.
        String[] names = {"东", "南", "西", "北", "南北", "东西", "东南", "西南", "东北", "西北"};
        // A null or empty code skips the loop and falls through to "".
        if (!TextUtils.isEmpty(orientation)) {
            for (int i = 0; i < names.length; i++) {
                // Compares exact text, so "5" matches on the fifth pass and gives "南北". "05", " 5"
                // or "11" match nothing and return "".
                if (orientation.equals("" + (i + 1))) {
                    return names[i];
                }
            }
        }
        return "";
    }

    /**
     * Rebuilt from houseName and roomNo on every call, like HousePropertyOneModel.getHouseRoom.
     */
    public String getShowHouseRoom() {
        // Both parts empty give "房产：-房号：". The separators are kept either way.
        return ModelTexts.houseRoom(houseName, roomNo);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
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

    public String getRent() {
        return rent;
    }

    public void setRent(String rent) {
        this.rent = rent;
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

    /**
     * The only way in for the raw code, since getOrientation returns its text instead.
     */
    public void setOrientation(String orientation) {
        this.orientation = orientation;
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

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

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

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public List<RoomImgsModel> getRoomImgs() {
        return roomImgs;
    }

    public void setRoomImgs(List<RoomImgsModel> roomImgs) {
        this.roomImgs = roomImgs;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
