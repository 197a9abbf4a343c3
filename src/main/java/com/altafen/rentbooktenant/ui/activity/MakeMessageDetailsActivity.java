/*
 * Shows one booked room viewing, passed in the launch intent, and lets the tenant delete it. start
 * puts the model under the extra "model", and initView reads it back, fills four text views and
 * turns on a delete action on the title's right side. Tapping that action asks for confirmation,
 * shows loading and calls TaskUser.delOrderTable. The handler hides loading for every message; on
 * message 1 it sends a local "del_order_table" broadcast carrying the model, shows a success tip
 * and closes the screen after Contants.dialogTimeShort.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.data.TaskUser;
import com.altafen.rentbooktenant.model.MakeMessageModel;
import com.altafen.rentbooktenant.ui.baes.BaseActivity;
import com.altafen.rentbooktenant.ui.utils.DialogTip;
import com.altafen.rentbooktenant.ui.utils.FastClick;
import com.altafen.rentbooktenant.ui.utils.TextViewSetTextUtils;

/**
 * 预约看房详情
 */
public class MakeMessageDetailsActivity extends BaseActivity {


    @Bind(R.id.tv_rent_details_title)
    TextView tv_rent_details_title;
    @Bind(R.id.tv_rent_details_content)
    TextView tv_rent_details_content;
    @Bind(R.id.tv_rent_details_time)
    TextView tv_rent_details_time;
    @Bind(R.id.tv_rent_details_name)
    TextView tv_rent_details_name;
    /**
     * Set in initView from the intent and used there without a null check, so the screen must be
     * launched with a model, as start does.
     */
    private MakeMessageModel mMakeMessageModel;

    public static void start(Context context,MakeMessageModel mMakeMessageModel) {
        // The intent is only built and started when isFastClick returns true; otherwise the call
        // does nothing, so repeated taps are dropped.
        if(FastClick.isFastClick()) {
            Intent mIntent = new Intent(context, MakeMessageDetailsActivity.class);
            mIntent.putExtra("model",mMakeMessageModel);
            context.startActivity(mIntent);
        }
    }
    @Override
    protected int getContentLayout() {
        return R.layout.activity_make_message;
    }

    @Override
    protected void initView() {
        mTextTitle.setText("预约看房");
        mTextTitleRight.setVisibility(View.VISIBLE);
        mTextTitleRight.setText("删除");
        mViewTitleRight.setOnClickListener(this);
        // The key must match the one start writes; a missing extra leaves the field null and the
        // getters below would fail.
        mMakeMessageModel = (MakeMessageModel) getIntent().getSerializableExtra("model");
        // Both labels always appear and only the values are skipped when empty, e.g. house "A"
        // with an empty room number gives "房产：A-房号：".
        String title = "房产：";
        if (!TextUtils.isEmpty(mMakeMessageModel.getHouseName())) {
            title += mMakeMessageModel.getHouseName();
        }
        title += "-房号：";
        if (!TextUtils.isEmpty(mMakeMessageModel.getRoomNo())) {
            title += mMakeMessageModel.getRoomNo();
        }
        TextViewSetTextUtils.setText(tv_rent_details_title, title);
        TextViewSetTextUtils.setText(tv_rent_details_name,"联系人：", mMakeMessageModel.getName());
        TextViewSetTextUtils.setText(tv_rent_details_content,"联系电话：", mMakeMessageModel.getPhone());
        TextViewSetTextUtils.setText(tv_rent_details_time, "看房时间：", mMakeMessageModel.getTime());
    }

    @Override
    @OnClick({})
    public void onClick(View v) {
        // Only the title's right view is handled; its listener is set in initView, since the
        // @OnClick annotation lists no ids.
        switch (v.getId()) {
            case R.id.viewTitleRight:
                DialogTip.customlTip(mContext, 2, false, "确定要删除吗？", new DialogTip.TipCallback() {
                    @Override
                    public void tipCallback(boolean isOk) {
                        if (isOk) {
                            // Loading is shown before the request so the handler's hiddenLoading
                            // has something to close when the result arrives.
                            showLoading();
                            TaskUser.delOrderTable(getThis(), 1, Contants.getUser(mContext).getId(), Contants.getRegId(mContext), mMakeMessageModel.getId());
                        }
                    }
                });
                break;
        }
    }
    /**
     * Sends a local broadcast with the given action, attaching the model only when it is not null,
     * then shows the tip and finishes the activity after the short delay.
     */
    private void setBroadcast(String action, MakeMessageModel model, String tip){
        Intent mIntent = new Intent(action);
        if(model != null) {
            mIntent.putExtra("model", model);
        }
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(mIntent);
        final Dialog diaTip = DialogTip.widthTip(this, tip);
        // Clears any pending runnables first so only this one delayed dismiss-and-finish stays
        // queued.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                diaTip.dismiss();
                finish();
            }
        }, Contants.dialogTimeShort);
    }
    @Override
    protected Handler initHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Runs for every message, so loading is hidden even for results other than 1,
                // which leave the screen open.
                hiddenLoading();
                switch (msg.what) {
                    case 1:
                        setBroadcast("del_order_table",mMakeMessageModel,"删除成功");
                        break;
                }
            }
        };
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        // Null because this screen listens for no broadcasts; the filter below is null for the
        // same reason.
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }
}
