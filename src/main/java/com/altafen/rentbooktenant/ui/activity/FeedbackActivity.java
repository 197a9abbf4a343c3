/*
 * Feedback form where the title bar's right-hand view acts as the submit button, and a tap sends
 * the typed text to the server with message code 1. When the handler gets code 1 it shows a
 * success tip. After Contants.dialogTimeShort it dismisses the tip and closes the screen.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.alderia.zyjlib.utils.T;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.data.TaskUser;
import com.altafen.rentbooktenant.ui.baes.BaseActivity;
import com.altafen.rentbooktenant.ui.utils.DialogTip;
import com.altafen.rentbooktenant.ui.utils.FastClick;

public class FeedbackActivity extends BaseActivity {

    @Bind(R.id.et_feedback)
    EditText et_feedback;

    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, FeedbackActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        mTextTitle.setText("意见反馈");
        mTextTitleRight.setVisibility(View.VISIBLE);
        mTextTitleRight.setText("提交");
        // Clicks on the right title view arrive in onClick below because this activity is its
        // listener; the empty @OnClick adds no other binding.
        mViewTitleRight.setOnClickListener(this);
    }

    @Override
    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.viewTitleRight:
                // Only fully empty text is rejected, so whitespace-only text passes and is sent.
                if (TextUtils.isEmpty(et_feedback.getText().toString())) {
                    T.showShort(mContext, "请输入要反馈的内容");
                } else {
                    showLoading();
                    TaskUser.feedBack(getThis(), 1, Contants.getUser(mContext).getId(), Contants.getRegId(mContext), et_feedback.getText().toString());
                }
                break;
        }
    }

    @Override
    protected Handler initHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Loading is hidden for any message, and codes other than 1 do nothing else.
                hiddenLoading();
                switch (msg.what) {
                    case 1:
                        final Dialog dialogTip = DialogTip.widthTip(FeedbackActivity.this, "反馈成功");
                        // Clearing pending work first means only this delayed close is queued on
                        // mHandler.
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialogTip.dismiss();
                                finish();
                            }
                        }, Contants.dialogTimeShort);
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
