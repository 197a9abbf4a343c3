/*
 * Shows one rental room: it reads a room id from the launching intent, requests the room's
 * details, and when the reply arrives fills the carousel, text fields, facilities grid and host
 * card, then marks the map once location permission is granted. Task replies reach the Handler
 * from initHandler, keyed by msg.what: 1 for room info, COLLECTION and CANCEL_COLLECTION for the
 * favourite toggle. Clicks do nothing until the room model is set. A local broadcast carrying a
 * new room id reloads the page in place. The MapView's lifecycle follows the activity's.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.alderia.zyjlib.utils.L;
import com.alderia.zyjlib.utils.T;
import com.alderia.zyjlib.utils.sys.TimeUtil;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.data.TaskUser;
import com.altafen.rentbooktenant.model.FacilitiesListModel;
import com.altafen.rentbooktenant.model.RoomDetailsAllModel;
import com.altafen.rentbooktenant.model.RoomDetailsModel;
import com.altafen.rentbooktenant.model.ShoppingMallCarouselModel;
import com.altafen.rentbooktenant.ui.adapter.FacilitiesShowRecyclerAdapter;
import com.altafen.rentbooktenant.ui.baes.BaseActivity;
import com.altafen.rentbooktenant.ui.utils.DateUtils;
import com.altafen.rentbooktenant.ui.utils.DialogTip;
import com.altafen.rentbooktenant.ui.utils.FastClick;
import com.altafen.rentbooktenant.ui.utils.GlideUtil;
import com.altafen.rentbooktenant.ui.utils.TextViewSetTextUtils;
import com.altafen.rentbooktenant.ui.view.BaiduMapLayout;
import com.altafen.rentbooktenant.ui.view.imageCycle.ImageCycleView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * 描述：(房源详情页)
 */

public class RoomDetailsActivity extends BaseActivity {
    @Bind(R.id.icv_home_page)
    ImageCycleView icv_home_page;//房源图片轮播
    @Bind(R.id.tv_room_details_title)
    TextView tv_room_details_title;//房源标题
    @Bind(R.id.tv_room_details_date)
    TextView tv_room_details_date;//发布时间
    @Bind(R.id.tv_room_details_rent)
    TextView tv_room_details_rent;//租金
    @Bind(R.id.tv_room_details_layout)
    TextView tv_room_details_layout;//房型
    @Bind(R.id.tv_room_details_area)
    TextView tv_room_details_area;//面积
    @Bind(R.id.tv_room_details_room_num)
    TextView tv_room_details_room_num;//房门号
    @Bind(R.id.ll_room_details_more)
    LinearLayout ll_room_details_more;//其他房门
    @Bind(R.id.tv_room_details_charges_paid)
    TextView tv_room_details_charges_paid;//押付方式
    @Bind(R.id.tv_room_details_floor)
    TextView tv_room_details_floor;//楼层
    @Bind(R.id.tv_room_details_orientation)
    TextView tv_room_details_orientation;//朝向
    @Bind(R.id.tv_room_details_layout_two)
    TextView tv_room_details_layout_two;//房型
    @Bind(R.id.tv_room_details_area_two)
    TextView tv_room_details_area_two;//面积
    @Bind(R.id.rv_room_details_facilities)
    RecyclerView rv_room_details_facilities;//配套设施
    @Bind(R.id.tv_room_details_describe)
    TextView tv_room_details_describe;//房源描述
    @Bind(R.id.tv_room_details_addres)
    TextView tv_room_details_addres;//房源地址
    @Bind(R.id.tv_room_details_describe_two)
    TextView tv_room_details_describe_two;//房源描述
    @Bind(R.id.img_room_details_head)
    ImageView img_room_details_head;//房东头像
    @Bind(R.id.tv_room_details_user_name)
    TextView tv_room_details_user_name;//房东昵称
    @Bind(R.id.rb_room_detail_score)
    RatingBar rb_room_detail_score;//房东评分
    @Bind(R.id.tv_room_details_phone)
    TextView tv_room_details_phone;//房东电话
    @Bind(R.id.tv_room_details_weixin)
    TextView tv_room_details_weixin;//房东微信
    @Bind(R.id.ll_room_details_call)
    LinearLayout ll_room_details_call;//一键呼叫
    @Bind(R.id.ll_room_details_collection)
    LinearLayout ll_room_details_collection;//收藏
    @Bind(R.id.img_room_details_collection)
    ImageView img_room_details_collection;//收藏图
    @Bind(R.id.ll_room_details_make)
    LinearLayout ll_room_details_make;//我要租房
    @Bind(R.id.mp)
    MapView mp;//地图
    @Bind(R.id.ll_room_details_three)
    BaiduMapLayout ll_room_details_three;
    @Bind(R.id.sv_room_details_three)
    ScrollView sv_room_details_three;

    /**
     * Replaced in initView by the intent's "roomId" extra (null if the extra is absent) and again
     * by each "upload_room_number" broadcast; loadData always sends the current value.
     */
    private String roomId = "";
    /**
     * One list reused for every load and handed to the carousel; setData clears and refills it.
     */
    private List<ShoppingMallCarouselModel> mImageUrl = new ArrayList<>();
    /**
     * Null until the first room-info reply arrives. onClick checks it before any action, and the
     * collection cases in the handler update its collect flag in place.
     */
    private RoomDetailsAllModel mRoomDetailsAllModel;
    private FacilitiesShowRecyclerAdapter mFacilitiesShowRecyclerAdapter;
    /**
     * These request codes are passed to TaskUser and come back as msg.what. They must differ from
     * 1, which loadData uses for the room-info request, or replies would be routed to the wrong
     * handler case.
     */
    private final int COLLECTION = 2;
    private final int CANCEL_COLLECTION = 3;
    private BaiduMap baiduMap;
    /**
     * Copied from the room model in setData and read later by openLocation, which runs from the
     * permission callback after setData has returned.
     */
    private double longitude;
    private double latitude;

    /**
     * Launches this page for one room. The activity starts only when FastClick.isFastClick()
     * returns true; otherwise the call does nothing.
     */
    public static void start(Context context, String roomId) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, RoomDetailsActivity.class);
            intent.putExtra("roomId", roomId);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_room_details;
    }

    /**
     * Reads the bound view fields, so it needs binding done first. All four click targets route to
     * this activity's onClick. Zoom controls are hidden, and the BaiduMapLayout is given the
     * page's ScrollView.
     */
    @Override
    protected void initView() {
        roomId = getIntent().getStringExtra("roomId");
        ll_room_details_more.setOnClickListener(this);
        ll_room_details_call.setOnClickListener(this);
        ll_room_details_collection.setOnClickListener(this);
        ll_room_details_make.setOnClickListener(this);
        baiduMap = mp.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mp.showZoomControls(false);
        ll_room_details_three.setScrollView(sv_room_details_three);
    }

    /**
     * 方法描述：设置地图marker
     */
    private void setBaiduMapMarker(LatLng latLng) {
        // Adds one marker without removing earlier overlays; openLocation clears the map first, so
        // only the current room's marker remains.
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.baidu_location);
        OverlayOptions overlayOptions = new MarkerOptions().position(latLng).icon(bitmapDescriptor);
        baiduMap.addOverlay(overlayOptions);
    }

    /**
     * 方法描述：请求数据成功后设置页面数据
     */
    private void setData() {
        // Does nothing when the model or its room is null, leaving the page as it was. Each
        // numeric piece below falls back to "0" when empty, so every text keeps its full pattern.
        if (mRoomDetailsAllModel != null) {
            RoomDetailsModel mRoomDetailsModel = mRoomDetailsAllModel.getRoom();
            if (mRoomDetailsModel != null) {

                longitude = mRoomDetailsModel.getLng();
                latitude = mRoomDetailsModel.getLat();
                // This only asks for permission. The map is centred and marked in openLocation
                // once permission 201 is granted, which is why longitude and latitude are kept in
                // fields.
                PermissionGen.needPermission(this, 201, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION});

                // The room name goes both to the inherited title bar field mTextTitle and to the
                // page heading.
                TextViewSetTextUtils.setText(mTextTitle, mRoomDetailsModel.getRoomName());

                TextViewSetTextUtils.setText(tv_room_details_title, mRoomDetailsModel.getRoomName());

                // The create date string must match "yyyy-MM-dd HH:mm:ss" for DateUtils to parse
                // it; TimeUtil then turns the parsed date into display text.
                tv_room_details_date.setText(TimeUtil.getTimeShowString(DateUtils.getStringToDate(mRoomDetailsModel.getCreateDate(),
                        "yyyy-MM-dd HH:mm:ss"), true));

                String price = "";
                if (!TextUtils.isEmpty(mRoomDetailsModel.getRent())) {
                    price += mRoomDetailsModel.getRent();
                } else {
                    price += "0";
                }
                // A rent of "1500" shows "1500元/月"; an empty rent shows "0元/月".
                tv_room_details_rent.setText(price + "元/月");

                String area = "";
                if (!TextUtils.isEmpty(mRoomDetailsModel.getRoomArea())) {
                    area += mRoomDetailsModel.getRoomArea();
                } else {
                    area += "0";
                }
                tv_room_details_area.setText(area + "平米");
                tv_room_details_area_two.setText(area + "平米");

                // Room and hall counts are filled separately, each defaulting to "0": room "2" and
                // hall "1" give "2室1厅", and both empty give "0室0厅". The same text goes to both
                // layout fields.
                String room = "";
                if (!TextUtils.isEmpty(mRoomDetailsModel.getRoom())) {
                    room += mRoomDetailsModel.getRoom();
                } else {
                    room += "0";
                }
                room += "室";
                if (!TextUtils.isEmpty(mRoomDetailsModel.getHall())) {
                    room += mRoomDetailsModel.getHall();
                } else {
                    room += "0";
                }
                room += "厅";
                tv_room_details_layout.setText(room);
                tv_room_details_layout_two.setText(room);

                TextViewSetTextUtils.setText(tv_room_details_room_num, "房号：", mRoomDetailsModel.getRoomNo());


                // Builds the deposit and payment text the same way: pledge "1" and pay "3" give
                // "押1付3".
                String pledge = "押";
                if (!TextUtils.isEmpty(mRoomDetailsModel.getPledge())) {
                    pledge += mRoomDetailsModel.getPledge();
                } else {
                    pledge += "0";
                }
                pledge += "付";
                if (!TextUtils.isEmpty(mRoomDetailsModel.getPay())) {
                    pledge += mRoomDetailsModel.getPay();
                } else {
                    pledge += "0";
                }
                tv_room_details_charges_paid.setText(pledge);

                // Floor "5" of total "18" gives "5/18楼"; either part empty becomes "0".
                String tier = "";
                if (!TextUtils.isEmpty(mRoomDetailsModel.getTier())) {
                    tier += mRoomDetailsModel.getTier();
                } else {
                    tier += "0";
                }
                tier += "/";
                if (!TextUtils.isEmpty(mRoomDetailsModel.getTotalTier())) {
                    tier += mRoomDetailsModel.getTotalTier();
                } else {
                    tier += "0";
                }
                tier += "楼";
                tv_room_details_floor.setText(tier);
                tv_room_details_orientation.setText(mRoomDetailsModel.getOrientation());
                // A new four-column layout manager and a new adapter are created on every setData
                // call, so a reload replaces the grid rather than adding to it.
                rv_room_details_facilities.setLayoutManager(new GridLayoutManager(this, 4));
                mFacilitiesShowRecyclerAdapter = new FacilitiesShowRecyclerAdapter();
                mFacilitiesShowRecyclerAdapter.openLoadAnimation();
                rv_room_details_facilities.setAdapter(mFacilitiesShowRecyclerAdapter);
                mFacilitiesShowRecyclerAdapter.setNewData(getFacilitiesList(mRoomDetailsModel));
                TextViewSetTextUtils.setText(tv_room_details_describe, mRoomDetailsModel.getDescribe());
                TextViewSetTextUtils.setText(tv_room_details_describe_two, mRoomDetailsModel.getDescribe());

                // The province name only decides whether an address is shown. The text itself
                // joins city, district and street address after the "地址：" prefix, and the province
                // is not included.
                if (!TextUtils.isEmpty(mRoomDetailsModel.getProvinceName())) {
                    tv_room_details_addres.setText("地址："+mRoomDetailsModel.getCityName() + mRoomDetailsModel.getDistriceName()
                            + mRoomDetailsModel.getStreetAddress());
                }else {
                    tv_room_details_addres.setText("地址：");
                }

                GlideUtil.loadNetworkWithHeadView(mContext, img_room_details_head, initHandler(), mRoomDetailsAllModel.getHostAvatar());

                TextViewSetTextUtils.setText(tv_room_details_user_name, "昵称：", mRoomDetailsAllModel.getHostName());
                TextViewSetTextUtils.setText(tv_room_details_phone, "电话：", mRoomDetailsAllModel.getHostPhone());
                TextViewSetTextUtils.setText(tv_room_details_weixin, "微信：", mRoomDetailsAllModel.getWxNo());

                if (!TextUtils.isEmpty(mRoomDetailsAllModel.getHostComment())) {
                    // The host comment string is parsed as a float rating, so "4.5" shows four and
                    // a half stars; an empty value gives zero stars.
                    rb_room_detail_score.setRating(Float.parseFloat(mRoomDetailsAllModel.getHostComment()));
                } else {
                    rb_room_detail_score.setRating(0f);
                }

                // A collect value of exactly "1" shows the selected icon, and anything else,
                // including null, shows the default one. onClick uses the same test to choose
                // between cancel and add.
                if ("1".equals(mRoomDetailsAllModel.getCollect())) {
                    img_room_details_collection.setImageResource(R.mipmap.icon_shoucang_selected);
                } else {
                    img_room_details_collection.setImageResource(R.mipmap.icon_shoucang_default);
                }

                // The list is cleared before refilling because a broadcast reload calls setData
                // again, and without this the images would be appended twice or, for a room
                // without images, the last room's would stay.
                mImageUrl.clear();
                // Each room image becomes a carousel entry with an empty name; with no images the
                // list stays empty.
                if (mRoomDetailsAllModel.getRoom() != null && mRoomDetailsAllModel.getRoom().getRoomImgs() != null && mRoomDetailsAllModel.getRoom().getRoomImgs().size() > 0) {
                    for (int i = 0; i < mRoomDetailsAllModel.getRoom().getRoomImgs().size(); i++) {
                        ShoppingMallCarouselModel mShoppingMallCarouselModel = new ShoppingMallCarouselModel();
                        mShoppingMallCarouselModel.setName("");
                        mShoppingMallCarouselModel.setImg(mRoomDetailsAllModel.getRoom().getRoomImgs().get(i).getImg());
                        mImageUrl.add(mShoppingMallCarouselModel);
                    }
                }

                // The carousel is given the refilled list even when it is empty, together with the
                // image-click listener.
                icv_home_page.setImageResources(mImageUrl, mAdCycleViewListener, null);
            }
        }
    }

    /**
     * 方法描述：获取配套设施数据
     */
    private List<FacilitiesListModel> getFacilitiesList(RoomDetailsModel mRoomDetailsModel) {
        List<FacilitiesListModel> list = new ArrayList<>();
        if (!TextUtils.isEmpty(mRoomDetailsModel.getFacility())) {
            // Backslashes are stripped first, so a facility string holding escaped quotes parses
            // as JSON.
            String facility = mRoomDetailsModel.getFacility().replace("\\", "");
            JSONArray jsonArray = JSON.parseArray(facility);
            // Only the first object of the array is read. Each of its keys becomes one facility,
            // and a value of exactly "1" marks it selected while any other value leaves it
            // unselected. An empty or null facility string, or an empty array, gives an empty list. The grid shows the
            // items in the key set's iteration order.
            JSONObject jsonArrayObj = jsonArray.isEmpty() ? new JSONObject() : (JSONObject) jsonArray.get(0);
            // For example, [{"wifi":"1","tv":"0"}] gives two items: wifi selected and tv not.
            Set<String> set = jsonArrayObj.keySet();
            Iterator it = set.iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                FacilitiesListModel mFacilitiesListModel = new FacilitiesListModel();
                mFacilitiesListModel.setName(key);
                if ("1".equals(jsonArrayObj.getString(key))) {
                    mFacilitiesListModel.setSelect(true);
                } else {
                    mFacilitiesListModel.setSelect(false);
                }
                list.add(mFacilitiesListModel);
            }
        }
        L.i("拿到的配套设施数据：" + list.size());
        return list;
    }

    @OnClick({})
    @Override
    public void onClick(View v) {
        // Before the room info has arrived, or after it failed, there is no room to act on.
        if (mRoomDetailsAllModel == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_room_details_more://其他房门
                // Opens the page listing the other rooms of the same house, but only when the
                // model carries a house.
                if (mRoomDetailsAllModel.getHouse() != null) {
                    RoomDetailsMoreNumberActivity.start(mContext, mRoomDetailsAllModel.getHouse().getId());
                }
                break;
            case R.id.ll_room_details_call://一键呼叫
                if (!TextUtils.isEmpty(mRoomDetailsAllModel.getHostPhone())) {
                    call(mRoomDetailsAllModel.getHostPhone());
                }
                break;
            case R.id.ll_room_details_collection://收藏
                // The loading indicator is hidden by the Handler when the reply arrives. The
                // current collect flag picks the request, and that request's code picks the
                // handler case that flips the flag and icon.
                showLoading();
                if ("1".equals(mRoomDetailsAllModel.getCollect())) {
                    TaskUser.cancelCollect(getThis(), CANCEL_COLLECTION, Contants.getUser(mContext).getId(), Contants.getRegId(mContext), "1", mRoomDetailsAllModel.getRoom().getId());
                } else {
                    TaskUser.addCollect(getThis(), COLLECTION, Contants.getUser(mContext).getId(), Contants.getRegId(mContext), "1", mRoomDetailsAllModel.getRoom().getId());
                }
                break;
            case R.id.ll_room_details_make://我要租房
                // Passes the whole loaded model to the rent request page.
                MakeRoomActivity.start(mContext, mRoomDetailsAllModel);
                break;
        }
    }

    /**
     * 方法描述：拨打电话
     */
    private void call(String phone) {
        // ACTION_CALL needs CALL_PHONE. Without it, this method requests the permission with code
        // 200 and returns. openCamera, run once that permission is granted, calls call again; the
        // check then passes and the dial intent starts. The first line only logs whether the
        // permission is missing.
        L.i("拨打电话：" + (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED));
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            PermissionGen.needPermission(this, 200, new String[]{Manifest.permission.CALL_PHONE});
        } else {
            startActivity(intent);
        }
    }

    /**
     * Runs only after location permission 201 is granted. LatLng takes latitude first, so the
     * stored fields are passed in that order.
     */
    @PermissionSuccess(requestCode = 201)
    public void openLocation() {
        L.i("获取到的经纬度:" + longitude + " " + latitude);
        LatLng latLng = new LatLng(latitude, longitude);
        // A reload for another room replaces the last room's marker.
        baiduMap.clear();
        setBaiduMapMoveMiddle(latLng);
        setBaiduMapMarker(latLng);
    }

    /**
     * On refusal the map is neither moved nor marked; the rest of the page keeps the data setData
     * filled in.
     */
    @PermissionFail(requestCode = 201)
    public void failLocation() {
        T.showShort(mContext, "授权已取消");

    }

    /**
     * Callback for the CALL_PHONE request (code 200). It retries the phone call now that
     * permission is granted, using the host phone from the loaded model.
     */
    @PermissionSuccess(requestCode = 200)
    public void openCamera() {
        L.i("----------------");
        if (!TextUtils.isEmpty(mRoomDetailsAllModel.getHostPhone())) {
            call(mRoomDetailsAllModel.getHostPhone());
        }

    }

    /**
     * If CALL_PHONE is refused, no call is placed.
     */
    @PermissionFail(requestCode = 200)
    public void failOpenCamera() {
        T.showShort(mContext, "授权已取消");
    }

    /**
     * Request code 1 sends the reply to case 1 of the Handler. The broadcast receiver also calls
     * this after swapping in a new roomId.
     */
    @Override
    protected void loadData() {
        TaskUser.getRoomInfo(getThis(), 1, Contants.getUser(mContext).getId(), Contants.getRegId(mContext), roomId);
    }

    /**
     * Every message hides the loading indicator first, whatever its what value.
     */
    @Override
    protected Handler initHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                hiddenLoading();
                switch (msg.what) {
                    case 1://获取房源信息
                        mRoomDetailsAllModel = (RoomDetailsAllModel) msg.obj;
                        setData();
                        break;
                    // Updating the model's flag keeps the next tap in onClick choosing the
                    // opposite request. Both collect outcomes send the same "cancel_collect"
                    // action, and only the tip text differs.
                    case COLLECTION://收藏
                        mRoomDetailsAllModel.setCollect("1");
                        img_room_details_collection.setImageResource(R.mipmap.icon_shoucang_selected);
                        setBroadcast("cancel_collect", "收藏成功");
                        break;
                    case CANCEL_COLLECTION://取消收藏
                        mRoomDetailsAllModel.setCollect("0");
                        img_room_details_collection.setImageResource(R.mipmap.icon_shoucang_default);
                        setBroadcast("cancel_collect", "取消收藏成功");
                        break;
                }
            }
        };
    }

    /**
     * 方法描述：发送广播
     */
    private void setBroadcast(String action, String tip) {
        // Sends the action as a local broadcast within this app, then shows a tip dialog and
        // dismisses it after Contants.dialogTimeShort milliseconds.
        // removeCallbacksAndMessages(null) drops everything already queued on mHandler before the
        // dismissal is posted.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(action));
        final Dialog tipDialog = DialogTip.widthTip(this, tip);
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tipDialog.dismiss();
            }
        }, Contants.dialogTimeShort);
    }

    /**
     * Carousel image taps are accepted and ignored.
     */
    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

        @Override
        public void onImageClick(ShoppingMallCarouselModel info, View imageView) {

        }
    };

    /**
     * Only "upload_room_number" is acted on: it swaps in the broadcast's room id and reloads, and
     * the reply then runs setData again over the existing page.
     */
    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                switch (action) {
                    case "upload_room_number":
                        roomId = intent.getStringExtra("roomId");
                        loadData();
                        break;
                }
            }
        };
    }

    /**
     * Limits the receiver to the single action it handles.
     */
    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("upload_room_number");
        return intentFilter;
    }

    /**
     * The MapView is resumed, paused and destroyed together with the activity, as the Baidu map
     * view expects.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mp.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mp.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mp.onDestroy();
        // Turns off the my-location layer that setBaiduMapMoveMiddle turns on.
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
    }

    /**
     * 方法描述：设置地图中心点
     */
    private void setBaiduMapMoveMiddle(LatLng latLng) {
        // Moves to zoom level 19 around the room, animated over 2000 ms. This also enables the
        // my-location layer, which onDestroy turns off.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(latLng, 19.0f);
        baiduMap.animateMapStatus(mapStatusUpdate, 2000);
        baiduMap.setMyLocationEnabled(true);
    }
}
