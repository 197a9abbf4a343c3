/*
 * Lists the user's rental entries that belong to the same house as the RepairServiceModel it was
 * given, and returns the tapped entry's room through a local broadcast. loadData asks TaskUser for
 * the renting list. The handler filters each reply with screen before showing it and switches
 * between the success and failure refresh layouts. A tap copies the room id and number into the
 * caller's HouseRoomTenantIdModel, broadcasts it as add_revenue_select_tenant and finishes.
 * Receiving that same action from elsewhere also closes this screen.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alderia.zyjlib.utils.L;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.data.TaskUser;
import com.altafen.rentbooktenant.model.HouseRoomTenantIdModel;
import com.altafen.rentbooktenant.model.RepairServiceModel;
import com.altafen.rentbooktenant.ui.adapter.ExchangeHousesRecyclerAdapter;
import com.altafen.rentbooktenant.ui.baes.extend.BaseRecyclerActivity;

import java.util.ArrayList;
import java.util.List;

/* 具体房号-2 */
public class RoomListSelectActivity extends BaseRecyclerActivity {

    private RepairServiceModel mRepairServiceModel;
    private HouseRoomTenantIdModel mHouseRoomTenantIdModel;

    private ExchangeHousesRecyclerAdapter mExchangeHousesRecyclerAdapter;

    /**
     * Both models travel as serializable extras under "model" and "str", and initView casts them
     * back by those keys.
     */
    public static void start(Context context, RepairServiceModel mRepairServiceModel, HouseRoomTenantIdModel mHouseRoomTenantIdModel) {
        Intent intent = new Intent(context, RoomListSelectActivity.class);
        intent.putExtra("model", mRepairServiceModel);
        intent.putExtra("str", mHouseRoomTenantIdModel);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();

        mTextTitle.setText("房号");
        mRepairServiceModel = (RepairServiceModel) getIntent().getSerializableExtra("model");
        mHouseRoomTenantIdModel = (HouseRoomTenantIdModel) getIntent().getSerializableExtra("str");
        // This depends on getAdapter having assigned mExchangeHousesRecyclerAdapter before this
        // line runs.
        mExchangeHousesRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The caller's model is changed in place, so its other fields go back unchanged
                // beside the new room id and room number.
                mHouseRoomTenantIdModel.setRoomId(mExchangeHousesRecyclerAdapter.getItem(position).getRoomModel().getId());
                mHouseRoomTenantIdModel.setRoomName(mExchangeHousesRecyclerAdapter.getItem(position).getRoomModel().getRoomNo());
                Intent intent = new Intent("add_revenue_select_tenant");
                intent.putExtra("str", mHouseRoomTenantIdModel);
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                finish();
            }
        });
    }

    @NonNull
    @Override
    protected BaseQuickAdapter getAdapter() {
        // The adapter reference is kept because the click listener and the handler use this field
        // directly.
        mExchangeHousesRecyclerAdapter = new ExchangeHousesRecyclerAdapter();
        return mExchangeHousesRecyclerAdapter;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The request is tagged with WHAT_UPLOAD as its message code for the reply.
        TaskUser.getRentingManagement(getThis(), WHAT_UPLOAD, Contants.getUser(mContext).getId(), Contants.getRegId(mContext));
    }

    @Override
    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected Handler initHandler() {
        return new Handler() {
            @SuppressWarnings("unchecked")
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                hiddenLoading();
                switch (msg.what) {
                    case WHAT_load_data://lv刷新成功
                        if (mMsgLayout != null) {
                            mMsgLayout.onLoaded();
                        }
                        srl_success.setOnRefreshing(false);
                        srl_fail.setOnRefreshing(false);
                        // The reply is filtered to this house before display, and list is then
                        // refreshed from the adapter's data.
                        mExchangeHousesRecyclerAdapter.setNewData(screen((List) msg.obj));
                        list = mExchangeHousesRecyclerAdapter.getData();
                        L.i("获取数据：" + list.size());
                        // The count checked here is taken after filtering. For example, a reply of
                        // PAGE_SIZE entries of which only two match this house still ends paging.
                        if (mExchangeHousesRecyclerAdapter.getData().size() < Contants.PAGE_SIZE) {
                            mExchangeHousesRecyclerAdapter.loadMoreEnd(false);
                        }
                        // An empty filtered result shows the failure layout instead of an empty
                        // list.
                        if (mExchangeHousesRecyclerAdapter.getData().size() == 0) {
                            srl_fail.setVisibility(View.VISIBLE);
                            srl_success.setVisibility(View.GONE);
                        } else {
                            srl_fail.setVisibility(View.GONE);
                            srl_success.setVisibility(View.VISIBLE);
                        }
                        break;
                    // On failure, refreshing stops and the current data stays as it was.
                    case -WHAT_load_data://lv刷新失败
                        if (mMsgLayout != null) {
                            mMsgLayout.onFail();
                        }
                        srl_success.setOnRefreshing(false);
                        srl_fail.setOnRefreshing(false);
                        break;
                    case -WHAT_load_more:
                        mExchangeHousesRecyclerAdapter.loadMoreFail();
                        break;
                    case WHAT_load_more:
                        mExchangeHousesRecyclerAdapter.loadMoreEnd(false);
                        break;
                }
            }
        };
    }

    /**
     * Keeps the entries whose house id equals this screen's house id. Every element must be a
     * RepairServiceModel, and the house id from start must be non-null, since equals is called on
     * it.
     */
    private List screen(List list) {
        List sameHouseList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            if (mRepairServiceModel.getHouseModel().getHouseId().equals(((RepairServiceModel) list.get(i)).getHouseModel().getHouseId())) {
                sameHouseList.add(list.get(i));
            }
        }
        return sameHouseList;
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        // The receiver is handed to the base activity together with the filter from
        // initIntentFilter.
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) {
                    // This is the same action this screen sends, so any sender of it closes the
                    // picker.
                    case "add_revenue_select_tenant":
                        finish();
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("add_revenue_select_tenant");
        return filter;
    }
}
