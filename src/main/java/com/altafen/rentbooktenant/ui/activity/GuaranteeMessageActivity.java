/*
 * Shows a list of the tenant's repair reports, opens a report's details on tap, and offers a
 * multi-select delete mode. The list, paging, handler and receiver hooks are inherited from
 * BaseRecyclerActivity; this class supplies the layout, adapter, list request and click logic. The
 * isEdit flag is shared state: it decides whether a tapped row is toggled or opened, and is passed
 * to the adapter whenever the mode changes. Delete replies are matched in the handler by
 * DELETE_HOUSE, and broadcasts update or drop single rows by id.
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
import com.altafen.rentbooktenant.model.GuaranteeMessageModel;
import com.altafen.rentbooktenant.ui.adapter.GuaranteeMessageRecyclerAdapter;
import com.altafen.rentbooktenant.ui.baes.extend.BaseRecyclerActivity;
import com.altafen.rentbooktenant.ui.utils.FastClick;

/**
 * 租客报修信息
 */
public class GuaranteeMessageActivity extends BaseRecyclerActivity {
    @Bind(R.id.ll_house_list_edit)
    LinearLayout ll_house_list_edit; //选择随后的 编辑部分按钮

    @Bind(R.id.tv_house_list_cancel)
    TextView tv_house_list_cancel; // 取消
    @Bind(R.id.tv_house_list_determine)
    TextView tv_house_list_determine;//确定
    private boolean isEdit = false; //是否编辑模式
    GuaranteeMessageRecyclerAdapter mGuaranteeMessageRecyclerAdapter;

    /**
     * Starts the screen only when FastClick.isFastClick() returns true; otherwise the call does
     * nothing.
     */
    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, GuaranteeMessageActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_house_property_list;
    }

    @Override
    protected void initView() {
        // The listener set below dereferences mGuaranteeMessageRecyclerAdapter, so getAdapter must
        // already have created it.
        super.initView();
        mTextTitle.setText("租客报修信息");
        mTextTitleRight.setVisibility(View.VISIBLE);
        mTextTitleRight.setText("删除");
        // The click listener is set on the title's right view, while its text lives in
        // mTextTitleRight; onClick matches it as R.id.viewTitleRight.
        mViewTitleRight.setOnClickListener(this);
        tv_house_list_cancel.setOnClickListener(this);
        tv_house_list_determine.setOnClickListener(this);

        //适配器的点击事件
        mGuaranteeMessageRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode a tap toggles the row's selection; otherwise it opens that item's
                // details screen.
                if (isEdit)//编辑状态
                    select(position, mGuaranteeMessageRecyclerAdapter.getItem(position));
                else
                    GuaranteeMessageDetailsActivity.start(mContext, mGuaranteeMessageRecyclerAdapter.getItem(position));//详情
            }
        });
    }

    @Override
    protected void loadData() {
        //加载维修任务列表
        TaskUser.getRepairList(getThis(), WHAT_UPLOAD, Contants.getUser(mContext).getId(), Contants.getRegId(mContext), pageNo + "");
    }

    /**
     * Flips the selected flag, so false becomes true, and stores it in the list entry at the same
     * position before refreshing only that row. The flag is read from the passed model but written
     * to list.get(position), so both must be the same entry.
     */
    public void select(int position, GuaranteeMessageModel guaranteeMessageModel) {
        boolean select;
        if (guaranteeMessageModel.isSelect())
            select = false;
        else
            select = true;
        ((GuaranteeMessageModel) list.get(position)).setSelect(select);
        mGuaranteeMessageRecyclerAdapter.setData(position, (GuaranteeMessageModel) list.get(position));
        mGuaranteeMessageRecyclerAdapter.notifyItemChanged(position);
    }


    @NonNull
    @Override
    protected BaseQuickAdapter getAdapter() {
        mGuaranteeMessageRecyclerAdapter = new GuaranteeMessageRecyclerAdapter(isEdit);
        return mGuaranteeMessageRecyclerAdapter;
    }


    /**
     * edit and show are inverses: each sets isEdit, the right title text and the edit bar's
     * visibility together, then passes the flag to the adapter.
     */
    private void edit() {
        mTextTitleRight.setText("取消");
        isEdit = true;
        ll_house_list_edit.setVisibility(View.VISIBLE);
        mGuaranteeMessageRecyclerAdapter.setIsEdit(isEdit);
    }

    private void show() {
        mTextTitleRight.setText("删除");
        isEdit = false;
        ll_house_list_edit.setVisibility(View.GONE);
        mGuaranteeMessageRecyclerAdapter.setIsEdit(isEdit);
    }

    @Override
    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewTitleRight://编辑删除
                if (isEdit)
                    show();
                else
                    edit();
                break;
            case R.id.tv_house_list_cancel://取消
                show();
                break;
            case R.id.tv_house_list_determine://确定
                if (FastClick.isFastGoodClick()) {
                    //返回字符串样式为1,2,3
                    String id = getSelectItem();
                    // With nothing selected, a toast is shown and no request or loading indicator
                    // starts.
                    if (TextUtils.isEmpty(id)) {
                        T.showShort(mContext, "您没有选择任何信息");
                        return;
                    }
                    showLoading();
                    // The request is tagged DELETE_HOUSE, which the handler below matches to drop
                    // the selected rows locally.
                    TaskUser.delRepair(getThis(), DELETE_HOUSE, Contants.getUser(mContext).getId(), Contants.getRegId(mContext), id);
                }
                break;
        }
    }
    private final int DELETE_HOUSE = 2;

    /**
     * Joins the ids of selected items with commas, e.g. selected ids 4 and 9 build "4,9," and the
     * trailing comma is cut to "4,9". With no selection the string stays empty and the trim is
     * skipped, avoiding a substring end of -1.
     */
    private String getSelectItem() {
        String id = "";
        for (int i = 0; i < list.size(); i++) {
            if (((GuaranteeMessageModel) list.get(i)).isSelect()) {
                id += ((GuaranteeMessageModel) list.get(i)).getId() + ",";
            }
        }
        if (!TextUtils.isEmpty(id)) id = id.substring(0, id.length() - 1);
        return id;
    }

    @Override
    protected Handler initHandler() {
        // The base handler runs first for every message, and hiddenLoading then runs for every
        // message as well.
        Handler handler = super.initHandler();
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                handler.handleMessage(msg);
                hiddenLoading();
                switch (msg.what) {
                    case DELETE_HOUSE:
                        // Removing from the end keeps unvisited indices valid, e.g. removing index
                        // 3 does not shift indices 0 to 2.
                        for (int i = list.size() - 1; i >= 0; i--) {
                            if (((GuaranteeMessageModel) list.get(i)).isSelect())
                                list.remove(i);
                        }
                        // When more than Contants.PAGE_SIZE rows remain, the trimmed list goes
                        // straight to the adapter; otherwise onRefresh is called instead.
                        if (list.size() > Contants.PAGE_SIZE) {
                            mGuaranteeMessageRecyclerAdapter.setNewData(list);
                            mGuaranteeMessageRecyclerAdapter.notifyDataSetChanged();
                        } else {
                            onRefresh();
                        }
                        break;
                }
            }
        };
    }

    private void upload(Intent intent, String type) {
        // Rows are matched by id against the model in the "model" extra; iterating backwards lets
        // the loop continue after a removal without skipping entries.
        GuaranteeMessageModel mGuaranteeMessageModel = (GuaranteeMessageModel) intent.getSerializableExtra("model");
        for (int i = list.size() - 1; i >= 0; i--) {
            if (((GuaranteeMessageModel) list.get(i)).getId().equals(mGuaranteeMessageModel.getId())) {
                // A del_repair broadcast drops the row; the other two types replace it with the
                // received model.
                if ("del_repair".equals(type)) {
                    list.remove(i);
                    mGuaranteeMessageRecyclerAdapter.notifyDataSetChanged();
                } else {
                    list.set(i, mGuaranteeMessageModel);
                    mGuaranteeMessageRecyclerAdapter.setData(i, mGuaranteeMessageModel);
                }
            }
        }
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        // Each of the three actions is forwarded to upload with the action itself as type; other
        // actions are ignored.
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) {
                    case "guarantee_message_own":
                        upload(intent, "guarantee_message_own");
                        break;
                    case "guarantee_message_platform":
                        upload(intent, "guarantee_message_platform");
                        break;
                    case "del_repair"://删除报修
                        upload(intent, "del_repair");
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        // Lists the same three actions that the switch in initBroadcastReceiver handles.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("guarantee_message_own");
        intentFilter.addAction("guarantee_message_platform");
        intentFilter.addAction("del_repair");
        return intentFilter;
    }
}
