/*
 * Shows customer service contacts as three rows: a QQ number, a phone line and a feedback entry.
 * loadData asks the server for the contacts, tagged with what 1. The handler passes the reply
 * string to formatData, which stores qqNo and phone in fields and rebuilds the rows. Tapping the
 * phone row dials the stored number; when CALL_PHONE is not granted it is requested through
 * PermissionGen with request code 200, and the call is retried after a grant. Tapping the feedback
 * row opens FeedbackActivity.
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
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alderia.zyjlib.utils.L;
import com.alderia.zyjlib.utils.T;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.data.TaskUser;
import com.altafen.rentbooktenant.model.CustomerServiceModel;
import com.altafen.rentbooktenant.ui.adapter.CustomerServiceAdapter;
import com.altafen.rentbooktenant.ui.baes.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class CustomerServiceActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, CustomerServiceActivity.class);
        context.startActivity(intent);
    }

    @Bind(R.id.listView)
    ListView  listView;
    /**
     * Both start empty and keep their last value when a reply lacks the key. The phone row only
     * dials when phone is not empty.
     */
    private String qq    = "";
    private String phone = "";

    CustomerServiceAdapter mCustomerServiceAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        mTextTitle.setText("客服");
        mCustomerServiceAdapter = new CustomerServiceAdapter(this);
        listView.setAdapter(mCustomerServiceAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the row order built in formatData (0 QQ, 1 phone, 2 feedback),
                // so reordering rows there must be matched here. The QQ row has no case.
                switch (position) {
                    case 1:// 电话
                        if (!TextUtils.isEmpty(phone)) {
                            call(phone);
                        }
                        break;
                    case 2:// 意见反馈
                        FeedbackActivity.start(mContext);
                        break;
                }
            }
        });
    }

    /**
     * 点击拨打电话
     */
    private void call(String phone) {
        L.i("拨打电话：" + ((ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)));
        // ACTION_CALL places the call directly instead of opening the dialer, which is why
        // CALL_PHONE must be granted before startActivity.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // The call is not placed here. PermissionGen reports back to the methods annotated
            // with request code 200.
            PermissionGen.needPermission(CustomerServiceActivity.this, 200, new String[]{Manifest.permission.CALL_PHONE});
        } else {
            startActivity(intent);
        }
    }

    @PermissionSuccess(requestCode = 200)
    public void openCamera() {
        // Runs after the grant and retries with the stored phone, so the number never travels
        // through the permission request.
        if (!TextUtils.isEmpty(phone)) {
            call(phone);
        }
    }

    @PermissionFail(requestCode = 200)
    public void failOpenCamera() {
        T.showShort(mContext, "授权已取消");
    }

    @Override
    protected void loadData() {
        TaskUser.getCustomerService(getThis(), 1, Contants.getUser(mContext).getId(), Contants.getRegId(mContext));
    }

    /**
     * 格式化数据
     */
    private void formatData(String json) {
        List<CustomerServiceModel> lists = new ArrayList<>();
        // A reply without "{" skips parsing, so the rows show whatever qq and phone held before,
        // which starts out empty.
        if (json.contains("{")) {
            JSONObject jsonObject = JSON.parseObject(json);
            if (jsonObject.containsKey("qqNo")) {
                qq = jsonObject.getString("qqNo");
            }
            if (jsonObject.containsKey("phone")) {
                phone = jsonObject.getString("phone");
            }
        }

        CustomerServiceModel qqModel = new CustomerServiceModel();
        qqModel.setName("客服QQ:");
        qqModel.setValue(qq);
        lists.add(qqModel);

        CustomerServiceModel phoneModel = new CustomerServiceModel();
        phoneModel.setName("客服热线:");
        phoneModel.setValue(phone);
        lists.add(phoneModel);


        CustomerServiceModel feedbackModel = new CustomerServiceModel();
        feedbackModel.setName("意见反馈");
        feedbackModel.setValue("");
        feedbackModel.setRight(true);
        // Only the feedback row sets the right and row-spacing flags; the other two rows leave
        // them unset.
        feedbackModel.setRowSpacing(true);
        lists.add(feedbackModel);

        mCustomerServiceAdapter.refresh(lists);
    }

    @Override
    protected Handler initHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The loading indicator is hidden for any message, whatever its what. Only what 1
                // carries the contacts JSON in obj.
                hiddenLoading();
                switch (msg.what) {
                    case 1:
                        String data = (String) msg.obj;
                        formatData(data);
                        break;
                }
            }
        };
    }

    @OnClick({})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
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
