package com.altafen.rentbooktenant.model;

import android.text.TextUtils;

/**
 * The texts that several models build from their fields, as HousePropertyOneModel builds them.
 */
final class ModelTexts {

    private ModelTexts() {
    }

    /** "房产：<house>-房号：<room no>", an empty part left out. */
    static String houseRoom(String houseName, String roomNo) {
        String s = "房产：";
        if (!TextUtils.isEmpty(houseName)) {
            s += houseName;
        }
        s += "-房号：";
        if (!TextUtils.isEmpty(roomNo)) {
            s += roomNo;
        }
        return s;
    }

    /** "<room>室<hall>厅<toilet>卫", an empty count left out. */
    static String roomHallToilet(String room, String hall, String toilet) {
        String s = "";
        if (!TextUtils.isEmpty(room)) {
            s += room;
        }
        s += "室";
        if (!TextUtils.isEmpty(hall)) {
            s += hall;
        }
        s += "厅";
        if (!TextUtils.isEmpty(toilet)) {
            s += toilet;
        }
        s += "卫";
        return s;
    }
}
