/*
 * Shows the user's exchange records, loaded page by page, in a two-column grid, and offers a call
 * to customer service. initView asks for the service phone with what 1. The wrapping handler
 * passes each message to the base handler first, then stores the phone parsed from that reply. The
 * title-right button dials the phone once it is known, asking for CALL_PHONE first when it is
 * missing, and the PermissionGen success callback retries the call.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alderia.zyjlib.utils.L;
import com.alderia.zyjlib.utils.T;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.data.TaskUser;
import com.altafen.rentbooktenant.ui.adapter.ExchangeRecordRecyclerAdapter;
import com.altafen.rentbooktenant.ui.baes.extend.BaseRecyclerActivity;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class ExchangeRecordActivity extends BaseRecyclerActivity {
    private ExchangeRecordRecyclerAdapter mExchangeRecordRecyclerAdapter;

    /**
     * Stays empty until the customer-service reply supplies a phone, so clicks do nothing before
     * then.
     */
    private String phone = "";
    public static void start(Context context) {
        Intent intent = new Intent(context, ExchangeRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        mTextTitle.setText("兑换记录");
        mTextTitleRight.setVisibility(View.VISIBLE);
        mTextTitleRight.setText("联系客服");
        mViewTitleRight.setOnClickListener(this);
        // Relies on getAdapter having set the adapter field during super.initView. Item clicks are
        // ignored.
        mExchangeRecordRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        TaskUser.getCustomerService(getThis(),1,
                Contants.getUser(mContext).getId(),
                Contants.getRegId(mContext));
    }

    @NonNull
    @Override
    protected BaseQuickAdapter getAdapter() {
        // The grid layout manager is set here, at the same time the adapter is created.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        mExchangeRecordRecyclerAdapter = new ExchangeRecordRecyclerAdapter(this, true);
        return mExchangeRecordRecyclerAdapter;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Each page request sends pageNo as a string and replies under WHAT_UPLOAD, which goes to
        // the base handler first.
        TaskUser.getexchangeGoodsInfo(getThis(), WHAT_UPLOAD,
                Contants.getUser(mContext).getId(),
                Contants.getRegId(mContext),"" + pageNo);
    }
    private void call(String phone){
        L.i("拨打电话："+(ActivityCompat.checkSelfPermission(ExchangeRecordActivity.this,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED));
        //用intent启动拨打电话
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Without CALL_PHONE, the permission is requested under CAMERA and the built intent is
        // dropped. openCamera calls again once the permission is granted.
        if (ActivityCompat.checkSelfPermission(ExchangeRecordActivity.this,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                PermissionGen.needPermission(ExchangeRecordActivity.this,
                        CAMERA,
                        new String[] {
                                Manifest.permission.CALL_PHONE
                        }
                );
        } else {
            startActivity(intent);
        }

    }
    /**
     * The request code is shared by the permission request and both annotated callbacks, so all
     * three must stay equal.
     */
    private final int CAMERA = 200;
    @OnClick({})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewTitleRight:
                if(!TextUtils.isEmpty(phone)){
                    call(phone);
                }
                break;
        }
    }

    @Override
    protected Handler initHandler() {
        // The base handler is kept and given every message first, so whatever it handles still
        // runs alongside case 1.
        final Handler handler = super.initHandler();
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                handler.handleMessage(msg);
                hiddenLoading();
                switch (msg.what) {
                    case 1://获取客服电话
                        String json = (String) msg.obj;
                        formatData(json);
                        break;
                }
            }
        };
    }

    private void formatData(String json) {
        // Only a reply containing "{" is parsed. Otherwise, or when there is no "phone" key, phone
        // keeps its old value.
        if (json.contains("{")) {// 是json返回
            JSONObject object = JSON.parseObject(json);
            if(object.containsKey("phone")){
                phone = object.getString("phone");
            }
        }
    }
    @PermissionSuccess(requestCode = CAMERA)
    public void openCamera() {//成功授权
        L.i("----------------");
        call(phone);
    }
    @PermissionFail(requestCode = CAMERA)
    public void failOpenCamera() {//授权失败

        // A refused permission only shows a toast, and no call is made.
        T.showShort(mContext, "授权已取消");
    }
    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }
}
