package com.altafen.rentbooktenant.ui.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.alderia.zyjlib.utils.L;
import com.altafen.rentbooktenant.ui.activity.App;
import com.baidu.location.BDLocation;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Asks Android's LocationManager for one fix as soon as it is
 * made (network provider first, then GPS) and delivers it once, on the main thread, with the city
 * from android.location.Geocoder when that answers. Without a location permission or an enabled
 * provider nothing is delivered.
 */
public class BaiduMapLocationUtil {
    /**
     * Callers keep the util only in a local variable, so it stays here until its fix is delivered.
     */
    private static final Set<BaiduMapLocationUtil> pending = new HashSet<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnNotifyLocationListener onNotifyLocationListener;

    public interface OnNotifyLocationListener {
        void onLocation(BDLocation bdLocation);
    }

    public BaiduMapLocationUtil() {
        start();
    }

    public void setOnNotifyLocationListener(OnNotifyLocationListener onNotifyLocationListener) {
        this.onNotifyLocationListener = onNotifyLocationListener;
    }

    private void start() {
        Context context = App.getContext();
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = null;
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        }
        if (provider == null) {
            return;
        }
        try {
            pending.add(this);
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null) {
                onFix(last);
            } else {
                locationManager.requestSingleUpdate(provider, new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        onFix(location);
                    }
                }, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            L.e("定位失败：" + e.getMessage());
            pending.remove(this);
        }
    }

    /**
     * The city is looked up on a worker thread (Geocoder may block); the result is posted to the
     * main thread, after the caller has set its listener.
     */
    private void onFix(final Location location) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final BDLocation bdLocation = new BDLocation();
                bdLocation.setLatitude(location.getLatitude());
                bdLocation.setLongitude(location.getLongitude());
                bdLocation.setRadius(location.getAccuracy());
                if (Geocoder.isPresent()) {
                    try {
                        List<Address> addresses = new Geocoder(App.getContext(), Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (addresses != null && !addresses.isEmpty()) {
                            bdLocation.setCity(addresses.get(0).getLocality());
                        }
                    } catch (Exception e) {
                        L.e("获取城市失败：" + e.getMessage());
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        pending.remove(BaiduMapLocationUtil.this);
                        if (onNotifyLocationListener != null) {
                            onNotifyLocationListener.onLocation(bdLocation);
                        }
                    }
                });
            }
        }).start();
    }
}
