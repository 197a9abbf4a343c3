/*
 * Shows a list of rooms filtered by city, district, rent, layout and property type, with popups
 * that change those filters. start launches it with a property model and a city id. initView reads
 * both, fills the four option lists and may preselect a property entry, while getAdapter supplies
 * the list adapter the base class uses. loadData sends the current filter ids and page number to
 * TaskUser.getQueryTypeList, and each popup choice writes its id field and then calls onRefresh.
 * The five id strings are the state shared between the popups and loadData.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import torvotor.xgh.com.selector.model.CitySelectModel;
import torvotor.xgh.com.selector.utils.DataHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.data.TaskUser;
import com.altafen.rentbooktenant.model.LayoutTypeModel;
import com.altafen.rentbooktenant.model.PropertyModel;
import com.altafen.rentbooktenant.model.RentTypeModel;
import com.altafen.rentbooktenant.ui.adapter.HomePageHotRecyclerAdapter;
import com.altafen.rentbooktenant.ui.baes.extend.BaseRecyclerActivity;
import com.altafen.rentbooktenant.ui.utils.FastClick;
import com.altafen.rentbooktenant.ui.utils.RoomListConditionWindow;

import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * 房间列表
 */

public class RoomConditionListActivity extends BaseRecyclerActivity {

    @Bind(R.id.img_room_title_back)
    ImageView img_room_title_back;

    @Bind(R.id.tv_room_title_search)
    TextView tv_room_title_search;

    @Bind(R.id.tv_room_title_map)
    TextView tv_room_title_map;

    @Bind(R.id.rl_room_condition_district)
    RelativeLayout rl_room_condition_district;
    @Bind(R.id.tv_room_condition_district)
    TextView tv_room_condition_district;

    @Bind(R.id.rl_room_condition_rent)
    RelativeLayout rl_room_condition_rent;
    @Bind(R.id.tv_room_condition_rent)
    TextView tv_room_condition_rent;

    @Bind(R.id.rl_room_condition_layout)
    RelativeLayout rl_room_condition_layout;
    @Bind(R.id.tv_room_condition_layout)
    TextView tv_room_condition_layout;

    @Bind(R.id.rl_room_condition_property)
    RelativeLayout rl_room_condition_property;
    @Bind(R.id.tv_room_condition_property)
    TextView tv_room_condition_property;

    /**
     * Option lists handed to the popups; their items carry the selected flag that the popup
     * callbacks keep in step with the chosen id.
     */
    private List<CitySelectModel> districtList = new ArrayList<>();
    private List<RentTypeModel> rentList = new ArrayList<>();
    private List<LayoutTypeModel> layoutList = new ArrayList<>();
    private List<PropertyModel> propertyList = new ArrayList<>();

    /**
     * Filter ids sent by loadData. Each starts as an empty string, and initView replaces cityId
     * with the launch extra.
     */
    private String cityId = "",districtId= "",rentId= "",layoutId= "",propertyId= "";

    private HomePageHotRecyclerAdapter mHomePageHotRecyclerAdapter;
    /**
     * Property passed in at launch. setPropertyData uses it to decide which property entry starts
     * selected, and the popup callbacks never change it because their local variable of the same
     * name shadows it.
     */
    private PropertyModel mPropertyModel;

    public static void start(Context mContext,PropertyModel mPropertyModel, String cityId){
        // The intent is only started when FastClick.isFastClick() returns true; otherwise the call
        // does nothing.
        if (FastClick.isFastClick()){
            Intent intent = new Intent(mContext, RoomConditionListActivity.class);
            intent.putExtra("model", mPropertyModel);
            intent.putExtra("cityId", cityId);
            mContext.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_room_condition_list;
    }

    @Override
    protected void initView() {
        // The base setup runs first. The listener line below dereferences
        // mHomePageHotRecyclerAdapter, which is only assigned in getAdapter(), so getAdapter()
        // must already have been called by then or this method throws a NullPointerException.
        super.initView();
        img_room_title_back.setOnClickListener(this);
        tv_room_title_search.setOnClickListener(this);
        tv_room_title_map.setOnClickListener(this);

        rl_room_condition_district.setOnClickListener(this);
        rl_room_condition_layout.setOnClickListener(this);
        rl_room_condition_property.setOnClickListener(this);
        rl_room_condition_rent.setOnClickListener(this);


        mPropertyModel = (PropertyModel) getIntent().getSerializableExtra("model");
        // getStringExtra returns null when no cityId extra was given; that null replaces the empty
        // default and flows into setDistrictData and loadData.
        cityId = getIntent().getStringExtra("cityId");
        mHomePageHotRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped row, using that item's id from the
                // adapter.
                RoomDetailsActivity.start(mContext,
                        mHomePageHotRecyclerAdapter.getItem(position).getId());
            }
        });

        // These run after the extras are read because setDistrictData needs cityId and
        // setPropertyData preselects from mPropertyModel.
        setDistrictData();
        setRentData();
        setLayoutData();
        setPropertyData();
    }



    private void setDistrictData() {
        districtList.clear();
        DataHelper mDataHelper = new DataHelper(mContext);
        // Districts come from DataHelper for the current cityId; the list is cleared first, so
        // calling this again replaces the entries instead of appending.
        ArrayList<CitySelectModel> districts = mDataHelper.HaveDistrictSelectModel(cityId);
        districtList.addAll(districts);
    }
 private void setRentData(){
     rentList.clear();
     String[] strings = getResources().getStringArray(R.array.array_rent);
     for (int i = 0; i < strings.length; i++) {
         RentTypeModel mRentTypeModel = new RentTypeModel();
         mRentTypeModel.setName(strings[i]);
         // Entry 0 gets an empty id, equal to rentId's starting value, so choosing it sends the
         // same rent value as making no choice. The other entries use their index, e.g. four
         // entries give ids "", "1", "2", "3".
         if(i == 0){
             mRentTypeModel.setId("");
         }else{
             mRentTypeModel.setId(""+i);
         }

         rentList.add(mRentTypeModel);
     }
 }
    /**
     * The id is the entry's index, the server's layout code: "0" 不限 (no filter), 1 to 4 that many
     * bedrooms, 5 复式.
     */
    private void setLayoutData(){
        layoutList.clear();
        String[] strings = getResources().getStringArray(R.array.array_layout);
        for (int i = 0; i < strings.length; i++) {
            LayoutTypeModel mLayoutTypeModel = new LayoutTypeModel();
            mLayoutTypeModel.setName(strings[i]);
            mLayoutTypeModel.setId(""+i);

            layoutList.add(mLayoutTypeModel);
        }
    }
    private void setPropertyData(){
        propertyList.clear();
        String[] strings = getResources().getStringArray(R.array.array_property);
        for (int i = 0; i < strings.length; i++) {
            PropertyModel mPropertyModel = new PropertyModel();
            mPropertyModel.setName(strings[i]);
            // Ids are the entry index as text, e.g. "0", "1", "2" for three entries, and
            // setSelectProperty matches the launch model against these strings.
            mPropertyModel.setId(""+i);

            propertyList.add(mPropertyModel);
        }
        // This passes the field set from the launch intent; the loop variable of the same name is
        // out of scope here.
        setSelectProperty(mPropertyModel);
    }
 private void setSelectProperty(PropertyModel mPropertyModel){
     // With a null model nothing is selected and propertyId keeps its empty value. A match by id
     // string sets propertyId, flags the entry and shows its name. Other entries' flags are left
     // as the fresh list made them, and an id with no match changes nothing.
     if(mPropertyModel!=null){
         for (int i = 0; i < propertyList.size(); i++) {
             if(propertyList.get(i).getId().equals(mPropertyModel.getId())){
                 propertyId = propertyList.get(i).getId();
                 propertyList.get(i).setSelect(true);
                 tv_room_condition_property.setText(propertyList.get(i).getName());
             }
         }

     }
 }

    @NonNull
    @Override
    protected BaseQuickAdapter getAdapter() {
        // The adapter is kept in a field so initView can attach the item click listener and read
        // items by position; false is passed through to the adapter's constructor.
        mHomePageHotRecyclerAdapter = new HomePageHotRecyclerAdapter(false);
        return mHomePageHotRecyclerAdapter;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The arguments are the caller, WHAT_UPLOAD, the user id, the getRegId value, then cityId,
        // districtId, rentId, layoutId, propertyId, and pageNo as a decimal string. The filter
        // fields are read at the moment of each load.
        TaskUser.getQueryTypeList(getThis(), WHAT_UPLOAD,
                Contants.getUser(mContext).getId(),
                Contants.getRegId(mContext),
                cityId,districtId,rentId,layoutId,propertyId,pageNo+"");
    }

    @OnClick({})
    @Override
    public void onClick(View v) {
        // Dispatches by view id for the seven views registered with setOnClickListener(this) in
        // initView; any other id falls through with no action.
        switch (v.getId()){
            case R.id.img_room_title_back:
                finish();
                break;
            case R.id.tv_room_title_search:
                SearchRoomListActivity.start(mContext,cityId);
                break;
            case R.id.tv_room_title_map:
                // Requests coarse location under code 200; PermissionGen then calls openCamera on
                // grant or failOpenCamera on refusal, matched by that code.
                PermissionGen.needPermission(this, 200, new String[]{"android.permission.ACCESS_COARSE_LOCATION"});
                break;
            case R.id.rl_room_condition_district:
                RoomListConditionWindow.popupWindow(v, this, districtList, new RoomListConditionWindow.RoomListCondition() {
                    @Override
                    public void roomListCondition(Object obj) {
                        // Each callback ignores objects of another type. On a match it stores the
                        // id, shows the name, flags every entry whose id equals the chosen one and
                        // clears the rest. It then calls onRefresh() after districtId is set, so
                        // anything reading the filter fields sees the new choice.
                        if (obj instanceof CitySelectModel) {
                            CitySelectModel mCitySelectModel = (CitySelectModel) obj;
                            districtId = mCitySelectModel.getId();
                            tv_room_condition_district.setText(mCitySelectModel.getName());
                            for (int i = 0; i < districtList.size(); i++) {
                                if(districtList.get(i).getId().equals(mCitySelectModel.getId())){
                                    districtList.get(i).setSelect(true);
                                }else{
                                    districtList.get(i).setSelect(false);
                                }

                            }

                            onRefresh();
                        }
                    }
                });
                break;
            case R.id.rl_room_condition_rent:
                RoomListConditionWindow.popupWindow(v, this, rentList, new RoomListConditionWindow.RoomListCondition() {
                    @Override
                    public void roomListCondition(Object obj) {
                        if (obj instanceof RentTypeModel) {
                            RentTypeModel mRentTypeModel = (RentTypeModel) obj;
                            // Same pattern as the district callback. Picking rent entry 0 sets
                            // rentId back to the empty string and flags only entries whose id is
                            // empty.
                            rentId = mRentTypeModel.getId();
                            tv_room_condition_rent.setText(mRentTypeModel.getName());
                            for (int i = 0; i < rentList.size(); i++) {
                                if(rentList.get(i).getId().equals(mRentTypeModel.getId())){
                                    rentList.get(i).setSelect(true);
                                }else {
                                    rentList.get(i).setSelect(false);
                                }

                            }
                            onRefresh();
                        }
                    }
                });
                break;
            case R.id.rl_room_condition_layout:
                RoomListConditionWindow.popupWindow(v, this, layoutList, new RoomListConditionWindow.RoomListCondition() {
                    @Override
                    public void roomListCondition(Object obj) {
                        if (obj instanceof LayoutTypeModel) {
                            LayoutTypeModel mLayoutTypeModel = (LayoutTypeModel) obj;
                            layoutId = mLayoutTypeModel.getId();
                            tv_room_condition_layout.setText(mLayoutTypeModel.getName());
                            for (int i = 0; i < layoutList.size(); i++) {
                                if(layoutList.get(i).getId().equals(mLayoutTypeModel.getId())){
                                    layoutList.get(i).setSelect(true);
                                }else {
                                    layoutList.get(i).setSelect(false);
                                }

                            }
                            onRefresh();
                        }
                    }
                });
                break;
            case R.id.rl_room_condition_property:

                RoomListConditionWindow.popupWindow(v, this, propertyList, new RoomListConditionWindow.RoomListCondition() {
                    @Override
                    public void roomListCondition(Object obj) {

                        if (obj instanceof PropertyModel) {
                            PropertyModel mPropertyModel = (PropertyModel) obj;
                            // The local mPropertyModel here shadows the field, so the launch model
                            // stays unchanged while propertyId follows the popup.
                            propertyId = mPropertyModel.getId();
                            tv_room_condition_property.setText(mPropertyModel.getName());
                            for (int i = 0; i < propertyList.size(); i++) {
                                if(propertyList.get(i).getId().equals(mPropertyModel.getId())){
                                    propertyList.get(i).setSelect(true);
                                }else {
                                    propertyList.get(i).setSelect(false);
                                }

                            }
                            onRefresh();
                        }
                    }
                });
                break;
        }
    }
    @PermissionSuccess(requestCode = 200)
    public void openCamera(){
        // Runs when request 200 is granted and opens BaiduRetrievaRoomActivity with the current
        // cityId.
        BaiduRetrievaRoomActivity.start(mContext,cityId);
    }
    @PermissionFail(requestCode = 200)
    public void failOpenCamera(){
        // Runs when request 200 is refused and shows the authorization-cancelled text.
        com.alderia.zyjlib.utils.T.showShort(mContext, "授权已取消");
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        // Both hooks return null, so this screen hands the base class no receiver and no filter.
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

}
