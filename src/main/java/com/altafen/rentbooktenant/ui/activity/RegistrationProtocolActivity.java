/*
 * Shows the registration agreement under a fixed title. The text comes from a string resource, so
 * changing the agreement means editing resources, not code. The screen opts out of BaseActivity's
 * handler, broadcast receiver and intent filter by returning null from each hook, and it handles
 * no clicks.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.ui.baes.BaseActivity;
import com.altafen.rentbooktenant.ui.utils.FastClick;

/**
 * Registration agreement screen: shows the agreement text from R.string.registration_protocol.
 */
public class RegistrationProtocolActivity extends BaseActivity {

    public static void start(Context context) {
        // Opens the screen only when FastClick.isFastClick() returns true; otherwise the call does
        // nothing.
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, RegistrationProtocolActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_registration_protocol;
    }

    @Override
    protected void initView() {
        // Called first, before the title text is written into mTextTitle.
        widthTitle();
        mTextTitle.setText("注册协议");
        ((TextView) findViewById(R.id.tv_registration_protocol)).setText(R.string.registration_protocol);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected Handler initHandler() {
        return null;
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
