// Plain stand-in for the Baidu search SDK's PoiSearch (the SDK can't be had here); the app makes one
// and destroys it but sends it no search.
package com.baidu.mapapi.search.poi;

public class PoiSearch {
    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void destroy() {
    }
}
