/*
 * Shows the about-us text. loadData asks TaskUser for it with request code 1, and the handler from
 * initHandler writes the String payload of a what 1 message into tv_about_us. This screen supplies
 * no broadcast receiver and no intent filter.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.data.TaskUser;
import com.altafen.rentbooktenant.ui.baes.BaseActivity;
import com.altafen.rentbooktenant.ui.utils.FastClick;

/**
 * 关于我们页面
 */
public class AboutActivity extends BaseActivity {
    @Bind(R.id.tv_about_us)
    TextView tv_about_us;

    public static void start(Context context) {
        // The screen opens only when FastClick.isFastClick() returns true; otherwise this call
        // does nothing.
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, AboutActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
    }

    @OnClick({})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected void loadData() {
        // Request code 1 must match the case 1 branch in the handler, since that branch is the
        // only one that fills the text view.
        TaskUser.aboutUS(getThis(), 1,Contants.getUser(mContext).getId(),Contants.getRegId(mContext));
    }

    @Override
    protected Handler initHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Every message hides the loading indicator, whatever its what value, including
                // the ones the switch ignores.
                hiddenLoading();
                switch (msg.what) {
                    case 1:
                        tv_about_us.setText((String) msg.obj);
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
