/*
 * Lists the user's collected rooms in pages and lets the user remove several at once. The
 * title-bar button switches between browse and edit mode through edit() and show(), which keep
 * isEdit, the bottom edit bar and the adapter in step. In edit mode a tap toggles an item's
 * selection; in browse mode it opens the room. Confirming joins the selected room ids and sends
 * cancelCollect tagged DELETE_HOUSE. The handler then drops the selected items and either redraws
 * the list or refreshes it. A "cancel_collect" broadcast also refreshes the list.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alderia.zyjlib.utils.T;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.data.TaskUser;
import com.altafen.rentbooktenant.model.CollectionModel;
import com.altafen.rentbooktenant.ui.adapter.CollectionRecyclerAdapter;
import com.altafen.rentbooktenant.ui.baes.extend.BaseRecyclerActivity;
import com.altafen.rentbooktenant.ui.utils.FastClick;

public class MyCollectionActivity extends BaseRecyclerActivity {


    CollectionRecyclerAdapter mCollectionRecyclerAdapter;
    @Bind(R.id.ll_house_list_edit)
    LinearLayout ll_house_list_edit;
    @Bind(R.id.tv_house_list_cancel)
    TextView tv_house_list_cancel;
    @Bind(R.id.tv_house_list_determine)
    TextView tv_house_list_determine;

    /**
     * Tags the cancelCollect reply so that the handler removes the selected items.
     */
    private final int DELETE_HOUSE = 2;
    /**
     * False means browse mode. It is read when the adapter is built and on every item tap.
     */
    private boolean isEdit = false;

    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, MyCollectionActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_house_property_list;
    }

    @Override
    protected void initView() {
        super.initView();
        mTextTitle.setText("收藏");
        // The title-bar label switches between "取消收藏" and "取消" as the mode changes.
        mTextTitleRight.setVisibility(View.VISIBLE);
        mTextTitleRight.setText("取消收藏");
        mViewTitleRight.setOnClickListener(this);
        tv_house_list_cancel.setOnClickListener(this);
        tv_house_list_determine.setOnClickListener(this);

        mCollectionRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isEdit) {
                    select(position, mCollectionRecyclerAdapter.getItem(position));
                } else {
                    // Items without a room are ignored in browse mode, because there is no room id
                    // to open.
                    if (mCollectionRecyclerAdapter.getItem(position).getRoom() != null) {
                        RoomDetailsActivity.start(mContext, mCollectionRecyclerAdapter.getItem(position).getRoom().getId());
                    }
                }

            }
        });
    }

    @Override
    protected void loadData() {
        TaskUser.getCollectList(getThis(), WHAT_UPLOAD, Contants.getUser(mContext).getId(), Contants.getRegId(mContext), "1", pageNo + "");
    }

    /**
     * Flips the selection flag of the list element at position, based on the flag of the model
     * passed in. It writes the element back into the adapter and redraws only that row.
     */
    public void select(int position, CollectionModel mCollectionModel) {
        ((CollectionModel) list.get(position)).setSelect(!mCollectionModel.isSelect());
        mCollectionRecyclerAdapter.setData(position, (CollectionModel) list.get(position));
        mCollectionRecyclerAdapter.notifyItemChanged(position);
    }


    @NonNull
    @Override
    protected BaseQuickAdapter getAdapter() {
        // The adapter starts with the current isEdit; later mode changes reach it through
        // setIsEdit.
        mCollectionRecyclerAdapter = new CollectionRecyclerAdapter(isEdit);
        return mCollectionRecyclerAdapter;
    }

    private void edit() {
        mTextTitleRight.setText("取消");
        isEdit = true;
        ll_house_list_edit.setVisibility(View.VISIBLE);
        mCollectionRecyclerAdapter.setIsEdit(isEdit);
    }

    /**
     * Leaves every item's selection flag unchanged, so switching back to edit mode keeps the
     * earlier choices.
     */
    private void show() {
        mTextTitleRight.setText("取消收藏");
        isEdit = false;
        ll_house_list_edit.setVisibility(View.GONE);
        mCollectionRecyclerAdapter.setIsEdit(isEdit);
    }

    @Override
    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewTitleRight:
                if (isEdit) {
                    show();
                } else {
                    edit();
                }
                break;
            case R.id.tv_house_list_cancel:
                show();
                break;
            case R.id.tv_house_list_determine:
                // The request is sent only when FastClick.isFastGoodClick() returns true, and
                // showLoading runs only when there are ids to send.
                if (FastClick.isFastGoodClick()) {
                    String ids = getSelectItem();
                    // With no selected room ids, the user sees a toast and no request is sent.
                    if (!TextUtils.isEmpty(ids)) {
                        showLoading();
                        TaskUser.cancelCollect(getThis(), DELETE_HOUSE, Contants.getUser(mContext).getId(), Contants.getRegId(mContext), "1", ids);
                    } else {
                        T.showShort(mContext, "您没有选择任何信息");
                    }

                }
                break;


        }
    }

    /**
     * Joins the room ids of the selected items with commas. Selected items that have no room are
     * skipped. For example, selected rooms 5 and 9 build "5,9,", and the trailing comma is trimmed
     * to give "5,9". With nothing selected the result is the empty string.
     */
    private String getSelectItem() {
        String ids = "";
        for (int i = 0; i < list.size(); i++) {
            if (((CollectionModel) list.get(i)).isSelect()) {
                if (((CollectionModel) list.get(i)).getRoom() != null) {
                    ids = ids + ((CollectionModel) list.get(i)).getRoom().getId() + ",";
                }
            }
        }
        if (!TextUtils.isEmpty(ids)) {
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }


    @Override
    protected Handler initHandler() {
        // The base handler is fetched once, and every message goes to it before this screen's own
        // handling.
        final Handler handler = super.initHandler();
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                handler.handleMessage(msg);
                hiddenLoading();
                switch (msg.what) {
                    case DELETE_HOUSE:
                        // Walks backwards so that each removal does not shift the items still to
                        // be checked.
                        for (int i = list.size() - 1; i >= 0; i--) {
                            if (((CollectionModel) list.get(i)).isSelect()) {
                                list.remove(i);
                            }
                        }
                        // If more than Contants.PAGE_SIZE items remain, the trimmed list is
                        // redrawn in place; otherwise onRefresh reloads it.
                        if (list.size() > Contants.PAGE_SIZE) {
                            mCollectionRecyclerAdapter.setNewData(list);
                            mCollectionRecyclerAdapter.notifyDataSetChanged();
                        } else {
                            onRefresh();
                        }
                        break;

                }

            }
        };
    }


    /**
     * Removes every list item whose id equals the id of the "model" extra, but only when action is
     * "cancel_collect".
     */
    private void upload(Intent intent, String action) {
        CollectionModel mCollectionModel = (CollectionModel) intent.getSerializableExtra("model");
        for (int i = list.size() - 1; i >= 0; i--) {
            if (((CollectionModel) list.get(i)).getId().equals(mCollectionModel.getId())) {
                if ("cancel_collect".equals(action)) {
                    list.remove(i);
                    mCollectionRecyclerAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) {
                    // A "cancel_collect" broadcast reloads the whole list through onRefresh
                    // instead of editing it in place.
                    case "cancel_collect":
                        onRefresh();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        // Must match the case label in the receiver, or the broadcast is never delivered to it.
        intentFilter.addAction("cancel_collect");
        return intentFilter;
    }

}
