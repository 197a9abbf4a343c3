/*
 * Lists MakeMessageModel entries loaded page by page through TaskUser.getOrderTableList, using the
 * list, pageNo and refresh handling from BaseRecyclerActivity. The title-bar right button toggles
 * an edit mode. In edit mode, item taps flip each item's selected flag instead of opening
 * MakeMessageDetailsActivity. The confirm button sends the selected ids, joined by commas, to
 * TaskUser.delOrderTable. The DELETE_HOUSE reply removes the selected items locally, and a
 * del_order_table broadcast removes the item whose id matches the model carried in the intent.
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
import com.altafen.rentbooktenant.model.MakeMessageModel;
import com.altafen.rentbooktenant.ui.adapter.MakeMessageRecyclerAdapter;
import com.altafen.rentbooktenant.ui.baes.extend.BaseRecyclerActivity;
import com.altafen.rentbooktenant.ui.utils.FastClick;

public class MakeMessageActivity extends BaseRecyclerActivity {
    @Bind(R.id.ll_house_list_edit)
    LinearLayout ll_house_list_edit;
    @Bind(R.id.tv_house_list_cancel)
    TextView tv_house_list_cancel;
    @Bind(R.id.tv_house_list_determine)
    TextView tv_house_list_determine;
    MakeMessageRecyclerAdapter mMakeMessageRecyclerAdapter;
    private boolean isEdit = false;
    /**
     * Tags the delete request so that its reply is picked out in the handler below.
     */
    private final int DELETE_HOUSE = 2;

    public static void start(Context mContext) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(mContext, MakeMessageActivity.class);
            mContext.startActivity(intent);
        }
    }

    protected int getContentLayout() {
        return R.layout.activity_house_property_list;
    }

    @Override
    protected void initView() {
        // super.initView runs first; mMakeMessageRecyclerAdapter is only assigned in getAdapter,
        // so setting the item listener below depends on that having already run.
        super.initView();
        mTextTitle.setText("预约看房");
        mTextTitleRight.setVisibility(View.VISIBLE);
        mTextTitleRight.setText("删除");
        mViewTitleRight.setOnClickListener(this);
        tv_house_list_cancel.setOnClickListener(this);
        tv_house_list_determine.setOnClickListener(this);
        mMakeMessageRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // In edit mode a tap toggles selection; otherwise it opens the details screen for
                // that item.
                if (isEdit) {
                    select(position, mMakeMessageRecyclerAdapter.getItem(position));
                } else {
                    MakeMessageDetailsActivity.start(mContext, mMakeMessageRecyclerAdapter.getItem(position));
                }

            }
        });
    }

    @Override
    protected void loadData() {
        // Loads the page in pageNo, sent as a string, and tags the reply with the base class's
        // WHAT_UPLOAD code.
        TaskUser.getOrderTableList(getThis(), WHAT_UPLOAD, Contants.getUser(mContext).getId(), Contants.getRegId(mContext), pageNo + "");
    }

    public void select(int position, MakeMessageModel makeMessageModel) {
        // Flips the flag, so a selected item becomes unselected and the reverse, then redraws only
        // that row.
        boolean select = true;
        if (makeMessageModel.isSelect()) {
            select = false;
        }

        ((MakeMessageModel) list.get(position)).setSelect(select);
        mMakeMessageRecyclerAdapter.setData(position, (MakeMessageModel) list.get(position));
        mMakeMessageRecyclerAdapter.notifyItemChanged(position);
    }

    @NonNull
    @Override
    protected BaseQuickAdapter getAdapter() {
        // The adapter starts with the current isEdit, which is false when the screen opens.
        mMakeMessageRecyclerAdapter = new MakeMessageRecyclerAdapter(isEdit);
        return mMakeMessageRecyclerAdapter;
    }

    private void edit() {
        // Enters edit mode: the title button becomes the cancel label, the delete bar appears and
        // the adapter is told about the mode.
        mTextTitleRight.setText("取消");
        isEdit = true;
        ll_house_list_edit.setVisibility(View.VISIBLE);
        mMakeMessageRecyclerAdapter.setIsEdit(isEdit);
    }

    private void show() {
        // Leaves edit mode and hides the delete bar; the items' selected flags are left as they
        // are.
        mTextTitleRight.setText("删除");
        isEdit = false;
        ll_house_list_edit.setVisibility(View.GONE);
        mMakeMessageRecyclerAdapter.setIsEdit(isEdit);
    }

    /**
     * The annotation binds no ids, so clicks arrive here through the setOnClickListener(this)
     * calls in initView.
     */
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
                // A tap is ignored unless FastClick.isFastGoodClick() returns true.
                if (FastClick.isFastGoodClick()) {
                    String selectId = getSelectItem();
                    if (TextUtils.isEmpty(selectId)) {
                        T.showShort(mContext, "您没有选择任何信息");
                    } else {
                        // The loading indicator stays up until the handler receives the reply.
                        showLoading();
                        TaskUser.delOrderTable(getThis(), DELETE_HOUSE, Contants.getUser(mContext).getId(), Contants.getRegId(mContext), selectId);
                    }

                }
                break;


        }
    }

    // 选中项的 id，以逗号分隔
    private String getSelectItem() {
        // Appends each selected id followed by a comma, then trims the last comma; for example,
        // ids 3 and 7 give "3,7," and then "3,7". With nothing selected the result is empty.
        String selectId = "";
        for (int i = 0; i < list.size(); i++) {
            if (((MakeMessageModel) list.get(i)).isSelect()) {
                selectId = selectId + ((MakeMessageModel) list.get(i)).getId() + ",";
            }
        }
        if (!TextUtils.isEmpty(selectId)) {
            selectId = selectId.substring(0, selectId.length() - 1);
        }

        return selectId;
    }

    protected Handler initHandler() {
        // Each message goes first to the base handler, so list-loading replies are still handled,
        // then the loading indicator is hidden, and then delete replies are processed.
        Handler handler = super.initHandler();
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                handler.handleMessage(msg);
                hiddenLoading();
                switch (msg.what) {
                    case DELETE_HOUSE:
                        // Walking backwards means a removal never shifts an index that has not
                        // been visited yet.
                        for (int i = list.size() - 1; i >= 0; i--) {
                            if (((MakeMessageModel) list.get(i)).isSelect()) {
                                list.remove(i);
                            }
                        }

                        // When more than PAGE_SIZE items remain, the trimmed list is shown as it
                        // is; when PAGE_SIZE or fewer remain, onRefresh reloads from the first
                        // page.
                        if (list.size() > Contants.PAGE_SIZE) {
                            mMakeMessageRecyclerAdapter.setNewData(list);
                            mMakeMessageRecyclerAdapter.notifyDataSetChanged();
                        } else {
                            onRefresh();
                        }

                        break;
                }

            }
        };
    }

    private void upload(Intent intent, String params) {
        // Removes every list entry whose id equals that of the model in the intent; params picks
        // the action, and only del_order_table is handled.
        MakeMessageModel mMakeMessageModel = (MakeMessageModel) intent.getSerializableExtra("model");
        for (int i = list.size() - 1; i >= 0; i--) {
            if (((MakeMessageModel) list.get(i)).getId().equals(mMakeMessageModel.getId())) {
                switch (params) {
                    case "del_order_table":
                        list.remove(i);
                        mMakeMessageRecyclerAdapter.notifyDataSetChanged();
                        break;
                }
            }

        }
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent intent) {
                // Only del_order_table is handled, which is the one action registered in
                // initIntentFilter.
                switch (intent.getAction()) {
                    case "del_order_table":
                        upload(intent, "del_order_table");
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("del_order_table");
        return intentFilter;
    }

}
