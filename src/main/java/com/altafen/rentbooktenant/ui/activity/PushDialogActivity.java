/*
 * Shows a pushed message in a small, dialog-sized activity. initView shrinks the window, puts the
 * "content" intent extra into tv_content and makes tv_determine close the screen. The activity
 * registers itself as the click listener, so its onClick handles that tap. Its handler only hides
 * loading, and its receiver and filter hooks return null.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alderia.zyjlib.utils.DensityUtils;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.ui.baes.BaseActivity;
import com.altafen.rentbooktenant.ui.utils.TextViewSetTextUtils;

public class PushDialogActivity extends BaseActivity {

    @Bind(R.id.tv_determine)
    TextView tv_determine;
    @Bind(R.id.tv_content)
    TextView tv_content;
    private String content = "";

    @Override
    protected int getContentLayout() {
        return R.layout.activity_push_dialog;
    }

    @Override
    protected void initView() {

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // The window is set to 200 by 120 dp, each value passed through DensityUtils.dp2px with
        // the context before use as a pixel size.
        p.width = DensityUtils.dp2px(mContext, 200);
        p.height = DensityUtils.dp2px(mContext, 120);
        dialogWindow.setAttributes(p);


        tv_determine.setOnClickListener(this);
        // getStringExtra returns null when the extra is absent, replacing the empty default.
        content = getIntent().getStringExtra("content");
        TextViewSetTextUtils.setText(tv_content, content);
    }

    @OnClick({})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The confirm text view is the only id handled, and tapping it closes this screen.
            case R.id.tv_determine:
                finish();
                break;

        }

    }


    @Override
    protected Handler initHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Hides loading for any message; no message codes are handled here.
                hiddenLoading();
                switch (msg.what) {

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
