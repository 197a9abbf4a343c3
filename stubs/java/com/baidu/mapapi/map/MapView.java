// Plain stand-in for the Baidu map SDK's MapView (the SDK can't be had here): a plain surface with no
// map tiles. Markers are child views placed around the centre (a flat projection at the zoom level),
// the user's location is a dot; a tap on a marker or on the surface goes to BaiduMap's listeners.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {

    private final BaiduMap baiduMap = new BaiduMap(this);
    private final Paint locationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE6EBE0);
        setWillNotDraw(false);
        locationPaint.setColor(0xFF3385FF);
    }

    public BaiduMap getMap() {
        return baiduMap;
    }

    public void showZoomControls(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    void addMarkerView(final Marker marker) {
        ImageView view = new ImageView(getContext());
        if (marker.icon != null && marker.icon.bitmap != null) {
            view.setImageBitmap(marker.icon.bitmap);
        } else if (marker.icon != null) {
            view.setImageResource(marker.icon.resourceId);
        }
        view.setTag(marker);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                baiduMap.performMarkerClick(marker);
            }
        });
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    void removeMarkerViews() {
        removeAllViews();
    }

    // Screen pixels per degree at the current zoom (256 dp per world width at zoom 0).
    private double pixelsPerDegree() {
        return 256 * Math.pow(2, baiduMap.zoom) / 360 * getResources().getDisplayMetrics().density;
    }

    private float screenX(LatLng latLng) {
        return (float) (getWidth() / 2 + (latLng.longitude - baiduMap.center.longitude) * pixelsPerDegree());
    }

    private float screenY(LatLng latLng) {
        return (float) (getHeight() / 2 - (latLng.latitude - baiduMap.center.latitude) * pixelsPerDegree());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Each marker's bottom centre sits on its point.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LatLng position = ((Marker) child.getTag()).getPosition();
            child.setX(screenX(position) - child.getWidth() / 2f);
            child.setY(screenY(position) - child.getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        MyLocationData data = baiduMap.myLocationData;
        if (baiduMap.myLocationEnabled && data != null) {
            LatLng latLng = new LatLng(data.latitude, data.longitude);
            canvas.drawCircle(screenX(latLng), screenY(latLng), 8 * getResources().getDisplayMetrics().density, locationPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            double perPixel = 1 / pixelsPerDegree();
            baiduMap.performMapClick(new LatLng(baiduMap.center.latitude - (event.getY() - getHeight() / 2) * perPixel,
                    baiduMap.center.longitude + (event.getX() - getWidth() / 2) * perPixel));
        }
        return true;
    }
}
