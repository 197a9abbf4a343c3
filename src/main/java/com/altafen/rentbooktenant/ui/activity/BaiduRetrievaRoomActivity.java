/*
 * Shows rental houses as labelled markers on a Baidu map, and lists a house's rooms in a bottom
 * popup when its marker is tapped. A location fix arriving in onLocation centers the map, stores
 * lat and lng and calls getData; a tap on the map does the same with the tapped point. The
 * handler's case 1 replaces retrievaList with the result, clears the map and adds one marker per
 * house, and marker taps match back into that list by coordinates. The geoCoder, poiSearch and
 * popup are each created once and reused, and onDestroy releases the map, geocoder and search.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import torvotor.xgh.com.selector.utils.DataHelper;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alderia.zyjlib.utils.L;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.data.TaskUser;
import com.altafen.rentbooktenant.model.BaiduRetrievaRoomModel;
import com.altafen.rentbooktenant.ui.adapter.HomePageHotRecyclerAdapter;
import com.altafen.rentbooktenant.ui.baes.BaseActivity;
import com.altafen.rentbooktenant.ui.utils.BaiduMapLocationUtil;
import com.altafen.rentbooktenant.ui.utils.FastClick;
import com.altafen.rentbooktenant.ui.utils.TextViewSetTextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面功能描述
 * 地图找房
 */
public class BaiduRetrievaRoomActivity extends BaseActivity implements View.OnClickListener, BaiduMapLocationUtil.OnNotifyLocationListener {
    /**
     * Filled from the intent in initView, and only passed on to the search screen.
     */
    private String cityId = "";
    /**
     * lat and lng stay 0.0 until onLocation or a map tap sets them, and both set them before
     * calling getData.
     */
    private double lat;
    private double lng;
    @Bind(R.id.map_baidu_retrieva_room)
    MapView mp;
    @Bind(R.id.img_room_title_back)
    ImageView img_room_title_back;
    @Bind(R.id.tv_room_title_search)
    TextView tv_room_title_search;
    @Bind(R.id.tv_room_title_map)
    TextView tv_room_title_map;

    @Bind(R.id.ll_baidu_retrieva)
    LinearLayout ll_baidu_retrieva;

    private BaiduMap baiduMap;
    /**
     * The handler's case 1 replaces this list wholesale, and marker taps and the popup index into
     * whichever list is current.
     */
    private List<BaiduRetrievaRoomModel> retrievaList = new ArrayList<BaiduRetrievaRoomModel>();

    /**
     * Opens the screen only when FastClick.isFastClick() returns true; otherwise the call does
     * nothing. cityId travels as the extra that initView reads back.
     */
    public static void start(Context context, String cityId) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, BaiduRetrievaRoomActivity.class);
            intent.putExtra("cityId", cityId);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_baidu_retrieval_room;
    }


    @Override
    protected void initView() {
        // The title's map button is relabelled 列表 here and, like the back arrow, just finishes
        // this screen.
        tv_room_title_map.setText("列表");

        img_room_title_back.setOnClickListener(this);
        tv_room_title_search.setOnClickListener(this);
        tv_room_title_map.setOnClickListener(this);

        // The util is kept only as a local; this activity registers itself to receive fixes
        // through onLocation.
        BaiduMapLocationUtil baiduMapLocationUtil = new BaiduMapLocationUtil();
        baiduMapLocationUtil.setOnNotifyLocationListener(this);

        baiduMap = mp.getMap();
        //设置地图类型
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //隐藏缩放控件
        mp.showZoomControls(false);

        cityId = getIntent().getStringExtra("cityId");
        //marker的点击事件
        BaiduMap.OnMarkerClickListener listener = new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                L.i("view.getTag()=" + marker.getPosition().latitude);
                // A marker is matched to a house by exact equality of latitude and longitude. If
                // several houses share that point, each match refills the same popup and the last
                // one stays shown.
                for (int i = 0; i < retrievaList.size(); i++) {
                    if (marker.getPosition().latitude == retrievaList.get(i).getHouse().getLat()
                            && marker.getPosition().longitude == retrievaList.get(i).getHouse().getLng()) {
                        showPhonePopupWindow(ll_baidu_retrieva, i);
                    }
                }

                // Returns true whether or not any house matched the marker.
                return true;
            }
        };

        //添加marker的点击事件
        baiduMap.setOnMarkerClickListener(listener);
    }

    //请求数据
    private void getData() {
        // The coordinates are sent as concatenated strings, longitude before latitude, e.g. a
        // longitude of 121.47 becomes "121.47". The user id and reg id come from Contants.
        TaskUser.getMapInfo(getThis(), 1, Contants.getUser(mContext).getId(), Contants.getRegId(mContext),lng+"", lat+"");
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mMapView. onResume ()
        mp.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mMapView. onPause ()
        mp.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mp.onDestroy();
        // Each Baidu object is released only if it exists; geoCoder exists only after the first
        // reverseGeoCode call.
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
    }

    @Override
    @OnClick({})
    public void onClick(View v) {
        // The back arrow and the list button both close this screen, while search opens the room
        // search with the same cityId.
        switch (v.getId()) {
            case R.id.img_room_title_back:
                finish();
                break;
            case R.id.tv_room_title_search:
                SearchRoomListActivity.start(mContext, cityId);
                break;
            case R.id.tv_room_title_map:
                finish();
                break;
        }

    }

    @Override
    public void onLocation(BDLocation bdLocation) {
        L.i("获取到的经纬度1:");
        Double latitude = bdLocation.getLatitude();
        Double longitude = bdLocation.getLongitude();

        L.i("获取到的经纬度:" + longitude + " " + latitude);

        LatLng poiLatLng = new LatLng(latitude, longitude);

        // The map is centered first, and then the location dot is set from the same fix, with its
        // accuracy taken from the fix's radius.
        setBaiduMapMoveMiddle(poiLatLng);

        MyLocationData.Builder builder = new MyLocationData.Builder();
        builder.accuracy(bdLocation.getRadius());
        builder.latitude(bdLocation.getLatitude());
        builder.longitude(bdLocation.getLongitude());
        MyLocationData locationData = builder.build();
        baiduMap.setMyLocationData(locationData);

        // The map click listener is attached only once a fix arrives, so taps before the first fix
        // do not fetch anything.
        baiduMap.setOnMapClickListener(myMapClick);

        // The reverse geocode result is only logged or toasted and does not change cityId.
        reverseGeoCode(poiLatLng);
        // lng and lat must be set before getData, which reads them.
        lng = longitude;
        lat = latitude;
        //请求数据
        getData();
    }

    /**
     * Created lazily in reverseGeoCode and shared by every call.
     */
    private GeoCoder geoCoder;

    /**
     * The first call makes the GeoCoder and later calls reuse it, so onDestroy releases the only
     * one. On success the address parts and their ids are only logged. On a null or failed result
     * a short toast appears.
     */
    private void reverseGeoCode(LatLng latLng) {
        // 创建地理编码检索实例
        if (geoCoder == null) {
            geoCoder = GeoCoder.newInstance();
        }

        // A new listener is built on each call and replaces the previous one on the shared
        // geoCoder.
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {

            // Only reverse geocoding is requested here, so this callback does nothing with its
            // result.
            public void onGetGeoCodeResult(GeoCodeResult result) {

                if (result != null) {
                    if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    } else {
                    }
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    String address = result.getAddress();
                    L.e("Address:" + address);
                    ReverseGeoCodeResult.AddressComponent addressDetail = result.getAddressDetail();

                    String city = addressDetail.city;
                    String province = addressDetail.province;
                    String district = addressDetail.district;
                    String street = addressDetail.street;
                    String streetNumber = addressDetail.streetNumber;
                    L.e("province:" + province + "   city:" + city + "  district:" + district + "  street:" + street + "   streetNumber:" + streetNumber);

                    // The ids looked up from the province, city and district names are only
                    // logged. The local cityId shadows the field and leaves it unchanged.
                    DataHelper dataHelper = new DataHelper(BaiduRetrievaRoomActivity.this);
                    String provinceId = dataHelper.getProvinceId(province);
                    String cityId = dataHelper.getCityId(city);
                    String districtId = dataHelper.getDistrictId(district);
                    L.e("provinceId:" + provinceId + "  cityId:" + cityId + "   districtId:" + districtId);
                } else {
                    com.alderia.zyjlib.utils.T.showShort(mContext, "未能获取当前地址");
                }

            }
        };
        // 设置检索监听器
        geoCoder.setOnGetGeoCodeResultListener(listener);
        // 发起反地理编码请求(经纬度->地址信息)
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        reverseGeoCodeOption.location(latLng);
        geoCoder.reverseGeoCode(reverseGeoCodeOption);
    }

    /**
     * pisition is only logged. The inflated label view is rendered into a bitmap that becomes the
     * marker icon, so each marker shows its text, e.g. A(3套).
     */
    private void setBaiduMapMarker(String name, int pisition, LatLng poiLatLng) {
        L.i("请求后台获取到的经纬度=" + name + " " + pisition + " " + poiLatLng.longitude + " " + poiLatLng.latitude);
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_show_text, null);
        TextView tv_house = (TextView) view.findViewById(R.id.tv_house);
        TextViewSetTextUtils.setText(tv_house, name);
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(view);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(poiLatLng)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        baiduMap.addOverlay(option);

        // A reverse geocode starts for every marker, so n houses send n requests through the
        // shared geoCoder.
        reverseGeoCode(poiLatLng);


    }

    private void setBaiduMapMoveMiddle(LatLng poiLatLng) {

        // The map zooms to level 19 with a 2000 ms animation, and the location layer is switched
        // on at every recenter.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(poiLatLng, 19);
        baiduMap.animateMapStatus(mapStatusUpdate, 2000);
        baiduMap.setMyLocationEnabled(true);

    }

    //poi搜索
    private PoiSearch poiSearch = PoiSearch.newInstance();
    /**
     * poiSearch above is created along with the activity and released in onDestroy. This listener
     * recenters the map on the first POI of a result.
     */
    OnGetPoiSearchResultListener mGetPoiSearchResultListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            PoiInfo poiInfo = poiResult.getAllPoi().get(0);
            LatLng poiLatLng = poiInfo.location;
            setBaiduMapMoveMiddle(poiLatLng);
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };


    BaiduMap.OnMapClickListener myMapClick = new BaiduMap.OnMapClickListener() {
        @Override
        public boolean onMapPoiClick(MapPoi mapPoi) {
            return false;
        }

        //地图被点击后
        @Override
        public void onMapClick(LatLng latLng) {
            // A tap moves the search center: the map recenters, lat and lng take the tapped point,
            // houses are fetched again and any open popup closes.
            setBaiduMapMoveMiddle(latLng);
            lng = latLng.longitude;
            lat = latLng.latitude;
            //点击后重新请求一次接口
            getData();
            if (popWindow != null) {
                popWindow.dismiss();
            }

        }
    };


    /**
     * This screen supplies no receiver and no filter, returning null for both.
     */
    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    @Override
    protected Handler initHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Loading is hidden for every message, whatever its what value.
                hiddenLoading();
                switch (msg.what) {
                    case 1:
                        //后台返回经纬度
                        baiduMap.clear();
                        // msg.obj is cast without a check, so it must hold a
                        // List<BaiduRetrievaRoomModel>.
                        retrievaList = (List<BaiduRetrievaRoomModel>) msg.obj;
                        for (int i = 0; i < retrievaList.size(); i++) {
                            L.i("请求后台获取到的经纬度:" + retrievaList.get(i).getHouse().getLng() + " " + retrievaList.get(i).getHouse().getLat());
                            LatLng poiLatLng = new LatLng(retrievaList.get(i).getHouse().getLat(), retrievaList.get(i).getHouse().getLng());

                            // The label is the house name if it is not empty, followed by the room
                            // count in brackets. A house named A with 3 rooms gives A(3套); an
                            // empty name with null rooms gives (0套).
                            String name = "";
                            if (!TextUtils.isEmpty(retrievaList.get(i).getHouse().getHouseName())) {
                                name += retrievaList.get(i).getHouse().getHouseName();
                            }
                            name += "(";
                            if (retrievaList.get(i).getRooms() != null) {
                                name += retrievaList.get(i).getRooms().size();
                            } else {
                                name += 0;
                            }
                            name += "套)";
                            setBaiduMapMarker(name, i, poiLatLng);
                        }
                        break;

                }
            }
        };
    }

    /**
     * The popup and these views are created together on first use in showPhonePopupWindow and
     * reused after that.
     */
    private PopupWindow popWindow;
    private TextView tv_popw_retrieva_name;
    private TextView tv_popw_retrieva_num;
    private RecyclerView rv_popw_retrieva;
    private HomePageHotRecyclerAdapter mHomePageHotRecyclerAdapter;



    /**
     * The popup is built once and reused. Its height is 3/5 of the screen, e.g. 1920 px gives
     * 1152. An out-of-range index still shows the popup with the previous content. Null rooms show
     * as 0套 with an empty list.
     */
    private void showPhonePopupWindow(View parentView, int pistion) {
        if (popWindow == null) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int height = dm.heightPixels;
            height = height * 3 / 5;
            // 加载popupWindow的布局文件
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.popw_retrieva_room, null);
            // 将布局文件设置给popupWindow
            popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
            tv_popw_retrieva_name = (TextView) contentView.findViewById(R.id.tv_popw_retrieva_name);
            tv_popw_retrieva_num = (TextView) contentView.findViewById(R.id.tv_popw_retrieva_num);
            rv_popw_retrieva = (RecyclerView) contentView.findViewById(R.id.rv_popw_retrieva);

            // The adapter starts empty, and each house's rooms are set below.
            rv_popw_retrieva.setLayoutManager(new LinearLayoutManager(this));
            mHomePageHotRecyclerAdapter = new HomePageHotRecyclerAdapter(false);
            mHomePageHotRecyclerAdapter.openLoadAnimation();
            mHomePageHotRecyclerAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            rv_popw_retrieva.setAdapter(mHomePageHotRecyclerAdapter);
        }

        if (pistion < retrievaList.size()) {
            TextViewSetTextUtils.setText(tv_popw_retrieva_name, retrievaList.get(pistion).getHouse().getHouseName());
            if (retrievaList.get(pistion).getRooms() != null) {
                TextViewSetTextUtils.setText(tv_popw_retrieva_num, retrievaList.get(pistion).getRooms().size() + "套");
            mHomePageHotRecyclerAdapter.setNewData(retrievaList.get(pistion).getRooms());
                // The click listener reads the tapped room from the adapter's current data, so it
                // opens the room that is actually shown.
                mHomePageHotRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    RoomDetailsActivity.start(mContext, mHomePageHotRecyclerAdapter.getItem(position).getId());
                }
            });
            } else {
                // A house without rooms shows none, not the last house's.
                TextViewSetTextUtils.setText(tv_popw_retrieva_num, "0套");
                mHomePageHotRecyclerAdapter.setNewData(null);
            }
        }
            // 设置popupWindow显示的动画
            popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
            // 设置可获取焦点
            popWindow.setFocusable(true);
            // 点击其他地方消失
            popWindow.setOutsideTouchable(true);
            // The steps from the animation style to the show run on every call, not only when the
            // popup is first built. Setting a background lets the outside-touch setting dismiss
            // the popup on a tap outside it. The popup then shows at the bottom of parentView's
            // window with no offset.
            popWindow.setBackgroundDrawable(new BitmapDrawable());
            //设置软键
            popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // 设置popupWindow显示的位置，参数依次是参照View，x轴的偏移量，y轴的偏移量
            popWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        }
    }
