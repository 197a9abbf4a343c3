/*
 * Shows the tenant's properties in a refreshable list, one row per distinct house, and opens room
 * selection for the tapped house. loadData sends the request through TaskUser. The handler takes
 * the returned list, drops repeated house ids with screen, and puts the result into the adapter.
 * It then switches between the success and empty refresh layouts. The adapter is created in
 * getAdapter and used by initView and the handler. The screen closes itself when the
 * add_revenue_select_tenant broadcast arrives.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alderia.zyjlib.utils.L;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.data.TaskUser;
import com.altafen.rentbooktenant.model.HouseRoomTenantIdModel;
import com.altafen.rentbooktenant.model.RepairServiceModel;
import com.altafen.rentbooktenant.ui.adapter.HousePropertyRecyclerAdapter;
import com.altafen.rentbooktenant.ui.baes.extend.BaseRecyclerActivity;
import com.altafen.rentbooktenant.ui.utils.FastClick;

import java.util.ArrayList;
import java.util.List;

//选择房产
public class HousePropertyListSelectActivity extends BaseRecyclerActivity {

    /**
     * Assigned only in getAdapter; initView and the handler dereference it, so getAdapter has to
     * run before either of them.
     */
    HousePropertyRecyclerAdapter mHousePropertyRefreshAdapter;
    private HouseRoomTenantIdModel mHouseRoomTenantIdModel;
    /**
     * Screen mode read from the launch intent; 1 is also the fallback when the extra is missing.
     */
    private int type = 1;

    /**
     * The activity is launched only when FastClick.isFastClick() returns true, so a rejected tap
     * does nothing.
     */
    public static void start(Context mContext, int type) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(mContext, HousePropertyListSelectActivity.class);
            intent.putExtra("type", type);
            mContext.startActivity(intent);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Values 1, 2 and 3 each pick a title; any other value leaves the title untouched.
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            mTextTitle.setText("请选择要关联的房产");
        } else if (type == 2) {
            mTextTitle.setText("房产");
        } else if (type == 3) {
            mTextTitle.setText("楼房二维码");
        }
        //点击事件
        mHousePropertyRefreshAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A fresh model is built on every tap, holding only the tapped house's name and
                // id, and is handed to room selection together with the full row item.
                mHouseRoomTenantIdModel = new HouseRoomTenantIdModel();
                mHouseRoomTenantIdModel.setHouseName(mHousePropertyRefreshAdapter.getItem(position).getHouseModel().getHouseName());
                mHouseRoomTenantIdModel.setHouseId(mHousePropertyRefreshAdapter.getItem(position).getHouseModel().getHouseId());
                RoomListSelectActivity.start(mContext, mHousePropertyRefreshAdapter.getItem(position), mHouseRoomTenantIdModel);
            }
        });
    }

    @Override
    protected void loadData() {
        //获取房产
        TaskUser.getRentingManagement(getThis(), WHAT_UPLOAD, Contants.getUser(mContext).getId(), Contants.getRegId(mContext));
    }

    @NonNull
    @Override
    protected BaseQuickAdapter getAdapter() {
        // The adapter is stored in the field as well as returned, because the click listener and
        // handler reach it through the field.
        mHousePropertyRefreshAdapter = new HousePropertyRecyclerAdapter(false);
        return mHousePropertyRefreshAdapter;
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
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Runs for every message, whatever its code.
                hiddenLoading();
                switch (msg.what) {
                    case WHAT_load_data:
                        if (mMsgLayout != null) mMsgLayout.onLoaded();
                        // Both refresh layouts are stopped, because either one may be the visible
                        // layout at this point.
                        srl_success.setOnRefreshing(false);
                        srl_fail.setOnRefreshing(false);
                        //获取收房租关联房产信息
                        mHousePropertyRefreshAdapter.setNewData(screen((List<RepairServiceModel>) msg.obj, new ArrayList()));
                        list = mHousePropertyRefreshAdapter.getData();
                        L.i("获取数据："+list.size());
                        //是否加载完成
                        if (mHousePropertyRefreshAdapter.getData().size() < Contants.PAGE_SIZE) {
                            mHousePropertyRefreshAdapter.loadMoreEnd(false);
                        }
                        // An empty result shows the fail layout, and any rows show the success
                        // layout.
                        if (mHousePropertyRefreshAdapter.getData().size() == 0) {
                            srl_fail.setVisibility(View.VISIBLE);
                            srl_success.setVisibility(View.GONE);
                        } else {
                            srl_fail.setVisibility(View.GONE);
                            srl_success.setVisibility(View.VISIBLE);
                        }

                        break;
                    // A negative code marks a failed load: the message layout reports failure and
                    // refreshing stops, but the list is kept.
                    case -WHAT_load_data:
                        if (mMsgLayout != null) mMsgLayout.onFail();
                        srl_success.setOnRefreshing(false);
                        srl_fail.setOnRefreshing(false);
                        break;
                    // A failed page load lets the adapter offer a retry, while a successful one
                    // only ends load-more.
                    case -WHAT_load_more:
                        mHousePropertyRefreshAdapter.loadMoreFail();
                        break;
                    case WHAT_load_more:
                        mHousePropertyRefreshAdapter.loadMoreEnd(false);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 按房产id去重，把fromList中未出现过的房产加入toList
     */
    private List screen(List<RepairServiceModel> fromList, List toList) {
        // The first occurrence of each house id wins and input order is kept. Trace for ids A, B,
        // A: A is added because toList is empty. B differs from A at j=0, the last index, so it is
        // added. The scan then meets B itself and breaks. The second A matches at j=0 and is
        // skipped.
        for (int i = 0; i < fromList.size(); i++) {
            if (toList.size() == 0) {
                toList.add(fromList.get(i));
            } else {
                for (int j = 0; j < toList.size(); j++) {
                    if (((RepairServiceModel) toList.get(j)).getHouseModel().getHouseId().equals(fromList.get(i).getHouseModel().getHouseId())) {
                        break;
                    } else {
                        if (!((RepairServiceModel) toList.get(j)).getHouseModel().getHouseId().equals(fromList.get(i).getHouseModel().getHouseId())) {
                            // An item is appended only after it has been compared against the last
                            // entry without a match. The appended item then matches on the next
                            // pass, which ends the scan.
                            if (j + 1 == toList.size()) {
                                toList.add(fromList.get(i));
                            }
                        }
                    }
                }
            }
        }
        return toList;
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the add_revenue_select_tenant action is handled, and it closes this screen.
                switch (intent.getAction()) {
                    case "add_revenue_select_tenant":
                        finish();
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter mIntentFilter = new IntentFilter();
        // This must match the action string checked in the receiver, or the finish broadcast never
        // arrives.
        mIntentFilter.addAction("add_revenue_select_tenant");
        return mIntentFilter;
    }
}
