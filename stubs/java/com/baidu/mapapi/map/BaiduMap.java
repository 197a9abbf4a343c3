// Plain stand-in for the Baidu map SDK's BaiduMap (the SDK can't be had here): keeps the overlays it
// is given, the map's centre and zoom and the user's location, and passes marker and map clicks on.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final MapView mapView;
    final List<Overlay> overlays = new ArrayList<>();
    // Beijing at a city-wide zoom until the app moves the map.
    LatLng center = new LatLng(39.915, 116.404);
    float zoom = 12;
    boolean myLocationEnabled;
    MyLocationData myLocationData;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    // The plain map has a single look.
    public void setMapType(int mapType) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        mapView.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        mapView.invalidate();
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options instanceof MarkerOptions ? new Marker((MarkerOptions) options) : new Overlay();
        overlays.add(overlay);
        if (overlay instanceof Marker) {
            mapView.addMarkerView((Marker) overlay);
        }
        return overlay;
    }

    public void clear() {
        overlays.clear();
        mapView.removeMarkerViews();
    }

    // The plain map moves at once.
    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        center = update.target;
        zoom = update.zoom;
        mapView.requestLayout();
        mapView.invalidate();
    }

    void performMarkerClick(Marker marker) {
        if (onMarkerClickListener != null) {
            onMarkerClickListener.onMarkerClick(marker);
        }
    }

    void performMapClick(LatLng latLng) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(latLng);
        }
    }
}
