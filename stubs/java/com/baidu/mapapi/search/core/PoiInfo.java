// Plain stand-in for the Baidu search SDK's PoiInfo (the SDK can't be had here).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public LatLng location;
}
