/*
 * Screen that fetches the user's referral amount info and shows it as a total, a text and a QR
 * code. loadData sends the request with message code 1. The handler built in initHandler hides the
 * loading indicator and, for code 1, hands the reply string to formatData, which fills the views.
 * The view fields must be bound before any reply arrives.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.data.TaskUser;
import com.altafen.rentbooktenant.ui.baes.BaseActivity;
import com.altafen.rentbooktenant.ui.utils.FastClick;
import com.altafen.rentbooktenant.ui.utils.GenerateQrCode;
import com.altafen.rentbooktenant.ui.utils.TextViewSetTextUtils;

public class ExtensionActivity extends BaseActivity {

    @Bind(R.id.img_extension_qr_code)
    ImageView img_extension_qr_code;
    @Bind(R.id.tv_extension_total)
    TextView tv_extension_total;
    @Bind(R.id.tv_extension_content)
    TextView tv_extension_content;
    /**
     * Holds the last QR image built from the reply's url, and is replaced on each formatData call.
     */
    private Bitmap bitmap = null;

    /**
     * Launches the screen only when FastClick.isFastClick() returns true, so a tap it rejects
     * opens nothing.
     */
    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, ExtensionActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_extension;
    }

    @Override
    protected void initView() {
        mTextTitle.setText("推广");
    }

    @Override
    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    protected void loadData() {
        // The 1 passed here is the message code the handler matches in its case 1, and the user id
        // and registration id come from Contants.
        TaskUser.getRefAmountInfo(getThis(), 1, Contants.getUser(mContext).getId(), Contants.getRegId(mContext));
    }

    /**
     * A key missing from the JSON, or a reply with no '{' at all, leaves that value as an empty
     * string, and the views are still overwritten. For example, a reply of {"amount":"20"} shows
     * the total label with 20, an empty content text, and a QR code made from an empty url.
     */
    private void formatData(String json) {
        String content = "";
        String amount = "";
        String url = "";
        if (json.contains("{")) {
            JSONObject jsonObject = JSON.parseObject(json);
            if (jsonObject.containsKey("content")) {
                content = jsonObject.getString("content");
            }
            if (jsonObject.containsKey("amount")) {
                amount = jsonObject.getString("amount");
            }
            if (jsonObject.containsKey("url")) {
                url = jsonObject.getString("url");
            }
        }
        TextViewSetTextUtils.setText(tv_extension_total, "总价：", amount);
        TextViewSetTextUtils.setText(tv_extension_content, content);
        // The image is only set when Create2DCode returns a bitmap; on null the previous image
        // stays.
        bitmap = GenerateQrCode.Create2DCode(mContext, url);
        if (bitmap != null) {
            img_extension_qr_code.setImageBitmap(bitmap);
        }
    }

    @Override
    protected Handler initHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Loading is hidden for every message whatever its code, but only code 1 carries
                // data.
                hiddenLoading();
                switch (msg.what) {
                    case 1:
                        String json = (String) msg.obj;
                        formatData(json);
                        break;
                    default:
                        break;
                }
            }
        };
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
