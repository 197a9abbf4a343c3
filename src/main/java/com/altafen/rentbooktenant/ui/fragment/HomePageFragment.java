/*
 * Drives the rental home screen: two image carousels, a fixed grid of six property types,
 * recommended and hot room lists, two counters and the current city. Network calls go out through
 * TaskUser with a request code and come back as Handler messages, and msg.what picks the branch
 * that fills the matching list or view. The city id and name are shared state: location, the city
 * broadcast and the city picker write them, and every room query and list screen reads them.
 * onResume doubles as the room reload, so both a pull to refresh and a fresh location call it. The
 * data lists live in fields and outlast the view, and init shows them again instead of refetching.
 */
package com.altafen.rentbooktenant.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import torvotor.xgh.com.selector.model.CitySelectModel;
import torvotor.xgh.com.selector.utils.DataHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alderia.zyjlib.utils.L;
import com.alderia.zyjlib.utils.MyJsonUtils;
import com.alderia.zyjlib.utils.ScreenUtils;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.data.TaskUser;
import com.altafen.rentbooktenant.model.FragmentDataModel;
import com.altafen.rentbooktenant.model.HomePageButtomModel;
import com.altafen.rentbooktenant.model.PropertyModel;
import com.altafen.rentbooktenant.model.RoomDetailsModel;
import com.altafen.rentbooktenant.model.ShoppingMallCarouselModel;
import com.altafen.rentbooktenant.ui.activity.CityListActivity;
import com.altafen.rentbooktenant.ui.activity.RoomConditionListActivity;
import com.altafen.rentbooktenant.ui.activity.RoomDetailsActivity;
import com.altafen.rentbooktenant.ui.activity.SearchRoomListActivity;
import com.altafen.rentbooktenant.ui.adapter.HomePageButtomRecyclerAdapter;
import com.altafen.rentbooktenant.ui.adapter.HomePageHotRecyclerAdapter;
import com.altafen.rentbooktenant.ui.baes.BaseFragment;
import com.altafen.rentbooktenant.ui.utils.Arith;
import com.altafen.rentbooktenant.ui.utils.BaiduMapLocationUtil;
import com.altafen.rentbooktenant.ui.utils.TextViewSetTextUtils;
import com.altafen.rentbooktenant.ui.view.imageCycle.ImageCycleView;

import java.util.ArrayList;
import java.util.List;

public class HomePageFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaiduMapLocationUtil.OnNotifyLocationListener {

    public static final String ARG_PAGE = "ARG_PAGE";
    /**
     * Request codes handed to TaskUser and read back as msg.what in the handler. GET_HOUSE_DATA is
     * also matched negated there, so no code may equal another's negation.
     */
    private final int CYCLE_IMG = 2, GET_USER_DATA = 3, GET_HOUSE_DATA = 4, CYCLE_IMG_MID = 5;
    @Bind(R.id.icv_home_page)
    ImageCycleView icv_home_page;
    @Bind(R.id.icv_home_page_mid)
    ImageCycleView icv_home_page_mid;
    View view;
    @Bind(R.id.rv_home_page_buttom)
    RecyclerView rv_home_page_buttom;
    @Bind(R.id.rv_home_page_recommend)
    RecyclerView rv_home_page_recommend;
    @Bind(R.id.rv_home_page_hot)
    RecyclerView rv_home_page_hot;
    @Bind(R.id.srl_success)
    com.alderia.zyjlib.view.swipeRefresh.SwipeRefreshLayout srl_success;
    @Bind(R.id.tv_home_page_turnover)
    TextView tv_home_page_turnover;
    @Bind(R.id.tv_home_page_member)
    TextView tv_home_page_member;
    @Bind(R.id.ll_home_city)
    LinearLayout ll_home_city;
    @Bind(R.id.tv_home_city)
    TextView tv_home_city;
    @Bind(R.id.tv_home_search)
    TextView tv_home_search;
    @Bind(R.id.tv_home_page_recommend)
    TextView tv_home_page_recommend;
    @Bind(R.id.tv_home_page_hot)
    TextView tv_home_page_hot;
    @Bind(R.id.ll_home_page_all)
    LinearLayout ll_home_page_all;
    @Bind(R.id.ll_release_title)
    LinearLayout ll_release_title;
    private HomePageButtomRecyclerAdapter mHomePageButtomRecyclerAdapter;
    private HomePageHotRecyclerAdapter mHomePageRecommendRecyclerAdapter;
    private HomePageHotRecyclerAdapter mHomePageHotRecyclerAdapter;
    /**
     * Carousel and room data are held on the fragment rather than on the view, so init can show
     * them again without a new request after the view is recreated.
     */
    private List<ShoppingMallCarouselModel> mImageUrl = new ArrayList<>();
    private List<ShoppingMallCarouselModel> mImageUrlMid = new ArrayList<>();
    private List<HomePageButtomModel> buttomList = new ArrayList<>();
    private List<RoomDetailsModel> hotList = new ArrayList<>();
    private List<RoomDetailsModel> recommendList = new ArrayList<>();
    /**
     * cityId starts empty and is looked up from the default name in init. Both values are later
     * overwritten by a location result or by a city received through the broadcast.
     */
    private String cityId = "", cityName = "广州市";
    private DataHelper mDataHelper;
    /**
     * Non-null once the user opens the city picker or a city arrives by broadcast; from then on
     * onLocation no longer changes the city.
     */
    private CitySelectModel mCitySelectModel;
    private FragmentDataModel mFragmentDataModel;

    /**
     * The model goes into the arguments under key "a", which init reads back, so the two keys must
     * match.
     */
    public static HomePageFragment newInstance(int page, FragmentDataModel fragmentDataModel) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        args.putSerializable("a", fragmentDataModel);
        HomePageFragment pageFragment = new HomePageFragment();
        pageFragment.setArguments(args);
        return pageFragment;
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_home_page, null);
        return view;
    }

    @Override
    protected void init() {
        // On Lollipop and later, the title strip is shown and sized to the status bar height. This
        // is posted so it runs after the view has layout params from its parent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ll_release_title.setVisibility(View.VISIBLE);
            ll_release_title.post(new Runnable() {
                @Override
                public void run() {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_release_title.getLayoutParams();
                    layoutParams.height = ScreenUtils.getStatusHeight(getContext());
                    ll_release_title.setLayoutParams(layoutParams);
                }
            });

        }

        // getArguments() is null unless arguments were set, as newInstance does, so a fragment
        // made with the bare constructor fails here.
        mFragmentDataModel = (FragmentDataModel) getArguments().getSerializable("a");
        // Clicks from these four views all route to onClick, which switches on the view id.
        ll_home_city.setOnClickListener(this);
        tv_home_page_recommend.setOnClickListener(this);
        tv_home_page_hot.setOnClickListener(this);
        tv_home_search.setOnClickListener(this);

        srl_success.setColorSchemeResources(R.color.colorPrimary, R.color.red_app, R.color.blue_more);
        // A pull gesture calls onRefresh.
        srl_success.setOnRefreshApp(this);

        // Location results arrive through onLocation, which may change the city and reload the
        // rooms.
        BaiduMapLocationUtil baiduMapLocationUtil = new BaiduMapLocationUtil();
        baiduMapLocationUtil.setOnNotifyLocationListener(this);

        mDataHelper = new DataHelper(getContext());
        // Resolves the default city name into the id that is sent with room queries and passed to
        // the list screens.
        cityId = mDataHelper.getCityId(cityName);

        // Adapters are created before any data is applied below, because the cached-data branch
        // calls setNewData on them.
        setButtomAdapter();
        setHotAdapter();
        // Only the top banner list is checked. If it is empty, both carousels are requested;
        // otherwise both cached lists are shown again.
        if (mImageUrl.size() == 0) {
            getCycler();
            getCyclerMid();
        } else {
            setCycle();
            setCycleMid();
        }
        // Room lists kept from an earlier response are reapplied; fresh ones arrive when onResume
        // queries again.
        if (hotList.size() > 0 || recommendList.size() > 0) {
            isWaitLoad = true;
            mHomePageHotRecyclerAdapter.setNewData(hotList);
            mHomePageRecommendRecyclerAdapter.setNewData(recommendList);
        }

    }

    /**
     * The reply comes back to the handler with msg.what CYCLE_IMG and the banner list in msg.obj;
     * getCyclerMid does the same with CYCLE_IMG_MID.
     */
    private void getCycler() {
        TaskUser.indexShowList(getThis(), CYCLE_IMG);
    }

    private void getCyclerMid() {
        TaskUser.centreShowList(getThis(), CYCLE_IMG_MID);
    }

    private void setButtomAdapter() {
        // Three columns, so the six fixed entries fill two rows.
        rv_home_page_buttom.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mHomePageButtomRecyclerAdapter = new HomePageButtomRecyclerAdapter(false, 0);
        mHomePageButtomRecyclerAdapter.openLoadAnimation();
        mHomePageButtomRecyclerAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_home_page_buttom.setAdapter(mHomePageButtomRecyclerAdapter);
        // The grid is filled locally, so it appears without any request.
        setButtomData();

        mHomePageButtomRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PropertyModel mPropertyModel = new PropertyModel();
                // The entry's id ("0" to "5") and its label become the preselected property type
                // for the condition list, which is also given the current cityId.
                mPropertyModel.setId(mHomePageButtomRecyclerAdapter.getItem(position).getId());
                mPropertyModel.setName(mHomePageButtomRecyclerAdapter.getItem(position).getText());
                mPropertyModel.setSelect(true);
                RoomConditionListActivity.start(getContext(), mPropertyModel, cityId);
            }
        });
    }

    private void setButtomData() {
        // Cleared first so that a repeated call still leaves exactly six entries.
        buttomList.clear();
        for (int i = 0; i < 6; i++) {

            HomePageButtomModel mHomePageButtomModel = new HomePageButtomModel();
            switch (i) {
                case 0:
                    // Ids are the loop index as a string; for example, i = 3 gives "3". The item
                    // click passes this id on.
                    mHomePageButtomModel.setId(i + "");
                    mHomePageButtomModel.setText("住宅/小区");
                    mHomePageButtomModel.setImg(R.mipmap.icon_residential);
                    break;
                case 1:
                    mHomePageButtomModel.setId(i + "");
                    mHomePageButtomModel.setText("商铺/门市房");
                    mHomePageButtomModel.setImg(R.mipmap.icon_shops);
                    break;
                case 2:
                    mHomePageButtomModel.setId(i + "");
                    mHomePageButtomModel.setText("厂房/车间");
                    mHomePageButtomModel.setImg(R.mipmap.icon_workshop);
                    break;
                case 3:
                    mHomePageButtomModel.setId(i + "");
                    mHomePageButtomModel.setText("仓库");
                    mHomePageButtomModel.setImg(R.mipmap.icon_warehouse);
                    break;
                case 4:
                    mHomePageButtomModel.setId(i + "");
                    mHomePageButtomModel.setText("车库/停车位");
                    mHomePageButtomModel.setImg(R.mipmap.icon_garage);
                    break;
                case 5:
                    mHomePageButtomModel.setId(i + "");
                    mHomePageButtomModel.setText("写字楼/办公室");
                    mHomePageButtomModel.setImg(R.mipmap.icon_office_building);
                    break;
            }
            buttomList.add(mHomePageButtomModel);
        }
        mHomePageButtomRecyclerAdapter.setNewData(buttomList);
    }


    /**
     * Both room lists use the same adapter class as separate instances, each in a vertical list. A
     * tap opens the room details for that item's id.
     */
    private void setHotAdapter() {
        // 热租
        mHomePageHotRecyclerAdapter = new HomePageHotRecyclerAdapter(false);
        rv_home_page_hot.setLayoutManager(new LinearLayoutManager(getActivity()));
        mHomePageHotRecyclerAdapter.openLoadAnimation();
        mHomePageHotRecyclerAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_home_page_hot.setAdapter(mHomePageHotRecyclerAdapter);
        mHomePageHotRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RoomDetailsActivity.start(getContext(), mHomePageHotRecyclerAdapter.getItem(position).getId());
            }
        });

        // 推荐
        mHomePageRecommendRecyclerAdapter = new HomePageHotRecyclerAdapter(false);
        rv_home_page_recommend.setLayoutManager(new LinearLayoutManager(getActivity()));
        mHomePageRecommendRecyclerAdapter.openLoadAnimation();
        mHomePageRecommendRecyclerAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_home_page_recommend.setAdapter(mHomePageRecommendRecyclerAdapter);
        mHomePageRecommendRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RoomDetailsActivity.start(getContext(), mHomePageRecommendRecyclerAdapter.getItem(position).getId());
            }
        });
    }

    @OnClick({})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_home_page_recommend:
                // Both section headers open the condition list with no preselected type, only the
                // current cityId.
                RoomConditionListActivity.start(getContext(), null, cityId);
                break;
            case R.id.tv_home_page_hot:
                RoomConditionListActivity.start(getContext(), null, cityId);
                break;
            case R.id.ll_home_city:
                // Creating the model here also stops onLocation from replacing the city
                // afterwards, even if the picker is closed without a choice.
                if (mCitySelectModel == null) {
                    mCitySelectModel = new CitySelectModel();
                }
                mCitySelectModel.setId(cityId);
                mCitySelectModel.setName(cityName);
                CityListActivity.start(getContext(), mCitySelectModel);
                break;
            case R.id.tv_home_search:
                SearchRoomListActivity.start(getContext(), cityId);
                break;
        }
    }


    @Override
    protected void loadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Contants.getUser(getContext()) != null) {
            // Drops any queued room reply that has not been handled yet, so it is not applied on
            // top of the request about to be sent.
            getHandler().removeMessages(GET_HOUSE_DATA);
            // The query carries the user id, the Contants.getRegId value and the current cityId.
            // The reply reaches the handler as GET_HOUSE_DATA with the raw JSON string.
            TaskUser.getRecHotRoom(getThis(), GET_HOUSE_DATA, Contants.getUser(getContext()).getId(), Contants.getRegId(getActivity()), cityId);
        } else {
            // No request is sent, so a pull to refresh ends here.
            srl_success.setOnRefreshing(false);
        }
    }

    @Override
    protected Handler initHandler() {
        return new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Runs for every message, before the destroyed-fragment check, so the loading
                // indicator is hidden even when nothing else is done.
                hiddenLoading();
                if (getContext() == null) {
                    //Fragment已被销毁
                    return;
                }
                switch (msg.what) {
                    case CYCLE_IMG:
                        mImageUrl = (List<ShoppingMallCarouselModel>) msg.obj;
                        setCycle();
                        break;
                    case CYCLE_IMG_MID:
                        mImageUrlMid = (List<ShoppingMallCarouselModel>) msg.obj;
                        setCycleMid();
                        break;
                    // The negated house code only ends the refresh; both lists keep their previous
                    // data.
                    case -GET_HOUSE_DATA:
                        srl_success.setOnRefreshing(false);
                        break;
                    case GET_HOUSE_DATA:
                        srl_success.setOnRefreshing(false);
                        // One JSON string feeds both room lists and the two counters, and each of
                        // them parses it separately.
                        String json = (String) msg.obj;
                        hotList = getHomePageData(json);
                        recommendList = getHomePageRecData(json);
                        mHomePageRecommendRecyclerAdapter.setNewData(recommendList);
                        mHomePageHotRecyclerAdapter.setNewData(hotList);
                        setHomePagaOtherData(json);
                        break;
                }
            }
        };
    }

    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
        @Override
        public void onImageClick(ShoppingMallCarouselModel info, View imageView) {

        }
    };

    private void setCycle() {
        L.i("mImageUrl=" + mImageUrl.size());
        icv_home_page.setImageResources(mImageUrl, mAdCycleViewListener, srl_success);
    }

    private ImageCycleView.ImageCycleViewListener mAdCycleViewListenerMid = new ImageCycleView.ImageCycleViewListener() {
        @Override
        public void onImageClick(ShoppingMallCarouselModel info, View imageView) {

        }
    };

    private void setCycleMid() {
        L.i("mImageUrlMid=" + mImageUrlMid.size());
        icv_home_page_mid.setImageResources(mImageUrlMid, mAdCycleViewListenerMid, srl_success);
        icv_home_page_mid.setBottomImgStutic(false);
    }


    private void setHomePagaOtherData(String json) {
        // Keys that are absent leave the previous text in place; present values are passed on as
        // strings.
        JSONObject jsonObject = JSON.parseObject(json);
        if (jsonObject.containsKey("turnover")) {
            String jsonStr = jsonObject.getString("turnover");
            TextViewSetTextUtils.setText(tv_home_page_turnover, jsonStr);
        }
        if (jsonObject.containsKey("uCount")) {
            String jsonStr = jsonObject.getString("uCount");
            TextViewSetTextUtils.setText(tv_home_page_member, jsonStr);
        }
    }

    /**
     * Formats a numeric string by size. Below 10000 it is printed as a double; for example, "99"
     * gives "99.0". From 10000 up to but not including 100000000, it goes to Arith.div with
     * 10000.0 and 2 and gets the 万 suffix. From 100000000 up, it goes with 100000000.0 and gets
     * the 亿 suffix. Null or empty input gives "", and text that is not a number makes
     * Double.parseDouble throw.
     */
    private String getTurnover(String turnover) {
        String content = "";
        if (!TextUtils.isEmpty(turnover)) {
            double money = Double.parseDouble(turnover);
            if (money >= 10000 && money < 100000000) {
                content = Arith.div(money, 10000.0, 2) + "万";
            } else if (money >= 100000000) {
                content = Arith.div(money, 100000000.0, 2) + "亿";
            } else {
                content = money + "";
            }
        }
        return content;
    }

    /**
     * Returns an empty list when the key is missing or its value has no '[', so the hot list is
     * cleared rather than kept from the previous response.
     */
    private List<RoomDetailsModel> getHomePageData(String json) {
        List<RoomDetailsModel> list = new ArrayList<>();
        JSONObject jsonObject = JSON.parseObject(json);
        if (jsonObject.containsKey("hotRoom")) {
            String jsonStr = jsonObject.getString("hotRoom");
            if (jsonStr.contains("[")) {
                list = MyJsonUtils.JsonA(jsonStr, RoomDetailsModel.class);
            }
        }
        return list;
    }

    /**
     * Follows the same rule as getHomePageData, but reads the recRoom key.
     */
    private List<RoomDetailsModel> getHomePageRecData(String json) {
        List<RoomDetailsModel> list = new ArrayList<>();
        JSONObject jsonObject = JSON.parseObject(json);
        if (jsonObject.containsKey("recRoom")) {
            String jsonStr = jsonObject.getString("recRoom");
            if (jsonStr.contains("[")) {
                list = MyJsonUtils.JsonA(jsonStr, RoomDetailsModel.class);
            }
        }
        return list;
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // The city is stored, but no rooms are requested here; the next onResume or pull
                // to refresh uses the new cityId.
                switch (intent.getAction()) {
                    case "select_city":
                        mCitySelectModel = (CitySelectModel) intent.getSerializableExtra("model");
                        cityName = mCitySelectModel.getName();
                        cityId = mCitySelectModel.getId();
                        tv_home_city.setText(cityName);
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        // Only this action reaches the receiver, matching the single case in onReceive.
        intentFilter.addAction("select_city");
        return intentFilter;
    }

    @Override
    public void onRefresh() {
        // onResume is called directly to resend the room query, and both carousels are requested
        // again alongside it.
        onResume();
        getCycler();
        getCyclerMid();
    }

    @Override
    public void onLocation(BDLocation location) {
        // The located city replaces the default until the user picks a city.
        if (mCitySelectModel == null) {
            Double latitude = location.getLatitude();
            Double longitude = location.getLongitude();
            // location.getCity() can be empty, in which case the default name is used again.
            cityName = location.getCity();
            if (TextUtils.isEmpty(cityName)) {
                cityName = "广州市";
            }
            cityId = mDataHelper.getCityId(cityName);
            // The text update and the room reload go through the fragment's handler rather than
            // running directly in this callback.
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    tv_home_city.setText(cityName);
                    if (getContext() != null) {
                        onResume(); // the rooms of the located city
                    }
                }
            });
        }
        L.i("获取到的经纬度1:" + location.getCity() + " " + location.getLongitude() + " " + location.getLatitude());
    }
}
