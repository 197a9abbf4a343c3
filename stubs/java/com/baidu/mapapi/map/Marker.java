// Plain stand-in for the Baidu map SDK's Marker (the SDK can't be had here): a point with an icon.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    final LatLng position;
    final BitmapDescriptor icon;

    Marker(MarkerOptions options) {
        position = options.position;
        icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }
}
