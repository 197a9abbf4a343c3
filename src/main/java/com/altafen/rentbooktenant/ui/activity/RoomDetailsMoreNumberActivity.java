/*
 * Lets the user pick a room layout and then a specific room number, and sends the chosen room id
 * back through a local broadcast. The layout choices come from a string array resource and fill
 * the top grid. Tapping a layout requests that layout's room numbers for the house through
 * TaskUser. The reply arrives on the handler as message 1 and replaces the number grid. Both grids
 * share the single-selection rule in setSelect, and the title-bar confirm button reads the
 * selected number before closing.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alderia.zyjlib.utils.T;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.data.TaskUser;
import com.altafen.rentbooktenant.model.RoomDetailsModel;
import com.altafen.rentbooktenant.ui.adapter.RoomDetailsMoreNumberRecyclerAdapter;
import com.altafen.rentbooktenant.ui.baes.BaseActivity;
import com.altafen.rentbooktenant.ui.utils.FastClick;

import java.util.ArrayList;
import java.util.List;

/* 房态表详情》更多房号 */
public class RoomDetailsMoreNumberActivity extends BaseActivity {

    @Bind(R.id.rv_room_layout)
    RecyclerView rv_room_layout;
    @Bind(R.id.rv_room_number)
    RecyclerView rv_room_number;

    private RoomDetailsMoreNumberRecyclerAdapter mLayoutAdapter;
    private RoomDetailsMoreNumberRecyclerAdapter mNumberAdapter;
    private List<RoomDetailsModel> layoutList = new ArrayList<>();//户型数据
    private List<RoomDetailsModel> numberList = new ArrayList<>();//具体房号
    private String houseId = "";//房源ID

    /**
     * Launches only when FastClick.isFastClick() returns true; otherwise the call does nothing.
     * houseId travels under the extra key read back in initView.
     */
    public static void start(Context context, String houseId) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, RoomDetailsMoreNumberActivity.class);
            intent.putExtra("houseId", houseId);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_room_details_more_number;
    }

    @Override
    protected void initView() {
        mTextTitle.setText("更多房号");
        // The right title text is shown as a confirm button, but the click listener sits on its
        // container view, whose id onClick matches.
        mTextTitleRight.setVisibility(View.VISIBLE);
        mTextTitleRight.setText("确定");
        mViewTitleRight.setOnClickListener(this);

        houseId = getIntent().getStringExtra("houseId");
        // Layouts are built before the first request, so array index 1 already carries id "1" and
        // the selected flag. The initial request passes layout "1", which matches that preselected
        // item.
        setLayoutAdapter();
        setNumberAdapter();
        TaskUser.getRoomNo(getThis(), 1, Contants.getUser(mContext).getId(), Contants.getRegId(mContext),
                houseId, "1");
    }

    /* 设置房号 RecyclerView */
    private void setNumberAdapter() {
        // Four columns per row; the layout grid below uses the same setup.
        rv_room_number.setLayoutManager(new GridLayoutManager(mContext, 4));
        mNumberAdapter = new RoomDetailsMoreNumberRecyclerAdapter(this);
        mNumberAdapter.openLoadAnimation();
        mNumberAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_room_number.setAdapter(mNumberAdapter);
        // The selection lives in each model's select flag, which getSelectRoomId reads when the
        // user confirms.
        mNumberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // setSelect edits the list in place and returns it, so the reassignment keeps the
                // same list.
                numberList = setSelect(numberList, position);
                mNumberAdapter.notifyDataSetChanged();
            }
        });
    }

    /* 设置户型 RecyclerView */
    private void setLayoutAdapter() {
        rv_room_layout.setLayoutManager(new GridLayoutManager(mContext, 4));
        mLayoutAdapter = new RoomDetailsMoreNumberRecyclerAdapter(this);
        mLayoutAdapter.openLoadAnimation();
        mLayoutAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_room_layout.setAdapter(mLayoutAdapter);
        mLayoutAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The loading indicator is hidden by the handler on any reply. The request uses
                // this layout's id, for example "2" for array index 2. The number grid changes
                // only when message 1 arrives, and it then replaces numberList wholesale.
                showLoading();
                TaskUser.getRoomNo(getThis(), 1, Contants.getUser(mContext).getId(), Contants.getRegId(mContext),
                        houseId, mLayoutAdapter.getItem(position).getId());
                layoutList = setSelect(layoutList, position);
                mLayoutAdapter.notifyDataSetChanged();
            }
        });
        getLayoutData();
    }

    /* 获取户型数据 */
    private void getLayoutData() {
        // Clearing first keeps a repeat call from appending duplicates.
        layoutList.clear();
        RoomDetailsModel mRoomDetailsModel;
        String[] strings = getResources().getStringArray(R.array.array_layout);
        for (int i = 0; i < strings.length; i++) {
            // Index 0 is skipped, and each remaining entry gets its array index as id. For
            // example, a four-entry array yields ids "1", "2" and "3", with "1" selected.
            if (i != 0) {
                mRoomDetailsModel = new RoomDetailsModel();
                if (i == 1) {
                    mRoomDetailsModel.setSelect(true);
                }
                mRoomDetailsModel.setRoomNo(strings[i]);
                mRoomDetailsModel.setId(i + "");
                layoutList.add(mRoomDetailsModel);
            }
        }
        // The adapter shows the same model objects that setSelect later flags.
        mLayoutAdapter.setNewData(layoutList);
    }

    /* 选中赋值 */
    private List<RoomDetailsModel> setSelect(List<RoomDetailsModel> list, int position) {
        // Selects exactly the item at position and clears every other one. A position outside the
        // list leaves all items cleared.
        for (int i = 0; i < list.size(); i++) {
            if (position == i) {
                list.get(i).setSelect(true);
            } else {
                list.get(i).setSelect(false);
            }
        }
        return list;
    }

    //获取当前选中的roomID
    private String getSelectRoomId() {
        // Returns the room id of the first selected item. If nothing is selected or the list is
        // empty, it returns an empty string.
        for (int i = 0; i < numberList.size(); i++) {
            if (numberList.get(i).isSelect()) {
                return numberList.get(i).getRoomId();
            }
        }
        return "";
    }

    @Override
    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewTitleRight:
                String id = getSelectRoomId();
                // An empty id keeps the screen open and prompts the user to choose a room number.
                if (TextUtils.isEmpty(id)) {
                    T.showShort(mContext, "请选择房号");
                } else {
                    Intent intent = new Intent();
                    // The action name and the "roomId" extra are what the listening screen must
                    // match.
                    intent.setAction("upload_room_number");
                    intent.putExtra("roomId", id);
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                    finish();
                }
                break;
        }
    }

    @Override
    protected Handler initHandler() {
        // Hides loading on every message. Message 1 must carry a List of RoomDetailsModel, because
        // it is cast unchecked.
        return new Handler() {
            @SuppressWarnings("unchecked")
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                hiddenLoading();
                switch (msg.what) {
                    case 1:
                        numberList = (List<RoomDetailsModel>) msg.obj;
                        mNumberAdapter.setNewData(numberList);
                        break;
                }
            }
        };
    }


    /**
     * This screen listens for no broadcasts, so both the receiver and its filter are null.
     */
    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }
}
