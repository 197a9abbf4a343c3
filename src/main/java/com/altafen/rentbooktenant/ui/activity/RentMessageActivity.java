/*
 * Message-reminder screen that loads payment-slip messages page by page into a
 * RentMessageRecyclerAdapter and supports a selection mode. The isEdit flag decides whether an
 * item tap toggles a selection or opens the detail screen. edit() and show() keep the flag, the
 * right title text, the bottom bar and the adapter in step. getSelectItem joins the selected ids
 * into a comma list. The DELETE_HOUSE handler case removes the selected items from the shared list
 * and then either redisplays it or refreshes; a "del_bill" broadcast also triggers a refresh.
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
import com.altafen.rentbooktenant.model.PaymentSlipModel;
import com.altafen.rentbooktenant.ui.adapter.RentMessageRecyclerAdapter;
import com.altafen.rentbooktenant.ui.baes.extend.BaseRecyclerActivity;
import com.altafen.rentbooktenant.ui.utils.FastClick;

public class RentMessageActivity extends BaseRecyclerActivity {

    /**
     * Assigned only in getAdapter; initView dereferences it, so getAdapter must have run before
     * that point.
     */
    RentMessageRecyclerAdapter mRentMessageRecyclerAdapter;
    @Bind(R.id.ll_house_list_edit)
    LinearLayout ll_house_list_edit;
    @Bind(R.id.tv_house_list_cancel)
    TextView tv_house_list_cancel;
    @Bind(R.id.tv_house_list_determine)
    TextView tv_house_list_determine;


    /**
     * True while the edit bar is shown and item taps toggle selection.
     */
    private boolean isEdit = false;
    /**
     * Message code on which the handler drops the selected items from the list.
     */
    private final int DELETE_HOUSE = 2;

    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, RentMessageActivity.class);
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
        widthTitle();
        mTextTitle.setText("消息提醒");
        tv_house_list_cancel.setOnClickListener(this);
        tv_house_list_determine.setOnClickListener(this);
        mRentMessageRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isEdit) {
                    select(position, mRentMessageRecyclerAdapter.getItem(position));
                } else {
                    PaymentSlipDetailsActivity.start(mContext, mRentMessageRecyclerAdapter.getItem(position));
                    mRentMessageRecyclerAdapter.getItem(position).setIsRead("1");
                    mRentMessageRecyclerAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Results come back with WHAT_UPLOAD; pageNo is sent as a string and "1" is a fixed
        // argument.
        TaskUser.getSendMessageList(getThis(), WHAT_UPLOAD, Contants.getUser(mContext).getId(),
        		Contants.getRegId(mContext), "1", pageNo + "");
    }

    public void select(int position, PaymentSlipModel mPaymentSlipModel) {
        boolean isselect = false;
        // Inverts the current state: a selected item becomes unselected, and an unselected one
        // becomes selected.
        if (mPaymentSlipModel.isSelect()) {
            isselect = false;
        } else {
            isselect = true;
        }
        ((PaymentSlipModel) list.get(position)).setSelect(isselect);
        mRentMessageRecyclerAdapter.setData(position, (PaymentSlipModel) list.get(position));
        mRentMessageRecyclerAdapter.notifyItemChanged(position);
    }

    @NonNull
    @Override
    protected BaseQuickAdapter getAdapter() {
        // Built with the current isEdit value; later mode changes reach the adapter through
        // setIsEdit.
        mRentMessageRecyclerAdapter = new RentMessageRecyclerAdapter(isEdit);
        return mRentMessageRecyclerAdapter;
    }

    /**
     * 修改状态
     */
    private void edit() {
        // Entering selection mode turns the right title button into a cancel button and shows the
        // bottom bar.
        mTextTitleRight.setText("取消");
        isEdit = true;
        ll_house_list_edit.setVisibility(View.VISIBLE);
        mRentMessageRecyclerAdapter.setIsEdit(isEdit);
    }

    /**
     * 修改状态
     */
    private void show() {
        // Leaving selection mode restores the delete label and hides the bottom bar.
        mTextTitleRight.setText("删除");
        isEdit = false;
        ll_house_list_edit.setVisibility(View.GONE);
        mRentMessageRecyclerAdapter.setIsEdit(isEdit);
    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
            // The right title button toggles between the two modes based on isEdit.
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
                // Guards against repeated taps; with no selected ids a short toast is shown
                // instead of the loading indicator.
                if (FastClick.isFastGoodClick()) {
                    String selectId = getSelectItem();
                    if (TextUtils.isEmpty(selectId)) {
                        T.showShort(mContext, "您没有选择任何信息");
                    } else {
                        showLoading();
                    }
                }
                break;
        }
    }

    private String getSelectItem() {
        String selectId = "";
        // Example: selected items with ids 5 and 9 build "5,9,", and the trailing comma is cut to
        // give "5,9"; with nothing selected the result stays empty.
        for (int i = 0; i < list.size(); i++) {
            if (((PaymentSlipModel) list.get(i)).isSelect()) {
                selectId += ((PaymentSlipModel) list.get(i)).getId() + ",";
            }
        }
        if (!TextUtils.isEmpty(selectId)) {
            selectId = selectId.substring(0, selectId.length() - 1);
        }
        return selectId;
    }

    @Override
    protected Handler initHandler() {
        Handler handler = super.initHandler();
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                handler.handleMessage(msg);
                hiddenLoading();
                switch (msg.what) {
                    case DELETE_HOUSE:
                        // Walking from the end keeps the indexes of items not yet checked stable
                        // when an item is removed.
                        for (int i = list.size() - 1; i >= 0; i--) {
                            if (((PaymentSlipModel) list.get(i)).isSelect()) {
                                list.remove(i);
                            }
                        }
                        // With more than one page of items left, the trimmed list is shown as it
                        // is; otherwise onRefresh is called to reload.
                        if (list.size() > Contants.PAGE_SIZE) {
                            mRentMessageRecyclerAdapter.setNewData(list);
                            mRentMessageRecyclerAdapter.notifyDataSetChanged();
                        } else {
                            onRefresh();
                        }
                        break;
                }
            }
        };
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only "del_bill" is registered in the filter below, and it reloads the list.
                switch (intent.getAction()) {
                    case "del_bill":
                        onRefresh();
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("del_bill");
        return intentFilter;
    }
}
