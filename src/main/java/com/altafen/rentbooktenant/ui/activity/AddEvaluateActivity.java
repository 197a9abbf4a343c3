/*
 * Shows a rating-and-comment form for the RepairServiceModel passed in the launching intent, and
 * posts it through TaskUser.tenantCommentHost. start() puts the model under the "model" extra and
 * initView() reads it back, so the launching intent must carry that extra before publishing.
 * Pressing the title-right view runs check(), shows loading and sends the request. On the request
 * code, the Handler then broadcasts "tenant_comment_host" with the model, shows a tip and finishes
 * after a delay.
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
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.Bind;
import butterknife.OnClick;

import com.alderia.zyjlib.utils.T;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.data.TaskUser;
import com.altafen.rentbooktenant.model.RepairServiceModel;
import com.altafen.rentbooktenant.ui.baes.BaseActivity;
import com.altafen.rentbooktenant.ui.utils.DialogTip;
import com.altafen.rentbooktenant.ui.utils.FastClick;

public class AddEvaluateActivity extends BaseActivity {

    @Bind(R.id.rb_add_evaluate)
    RatingBar rb_add_evaluate;
    @Bind(R.id.et_add_evaluate)
    EditText et_add_evaluate;

    /**
     * Request code sent with tenantCommentHost and matched in the handler's switch.
     */
    private final int TENANT_COMMENT_HOUST = 2;
    private RepairServiceModel mRepairServiceModel;

    public static void start(Context context, RepairServiceModel mRepairServiceModel) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, AddEvaluateActivity.class);
            intent.putExtra("model", mRepairServiceModel);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_add_evaluate;
    }

    @Override
    protected void initView() {
        widthTitle();
        this.mRepairServiceModel = (RepairServiceModel) getIntent().getSerializableExtra("model");
        mTextTitle.setText("评价");
        mTextTitleRight.setVisibility(View.VISIBLE);
        mTextTitleRight.setTextColor(getResources().getColor(R.color.orange));
        mTextTitleRight.setText("发布");
        // Only mViewTitleRight gets this listener, and onClick acts only on the id
        // R.id.viewTitleRight.
        mViewTitleRight.setOnClickListener(this);
    }

    @Override
    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewTitleRight:
                if (FastClick.isFastClick()) {
                    if (check()) {
                        showLoading();
                        // The rating is floored and sent as a whole-number string, so 3.5 stars
                        // becomes "3". The last argument is an empty string.
                        TaskUser.tenantCommentHost(getThis(), TENANT_COMMENT_HOUST, Contants.getUser(mContext).getId(), Contants.getRegId(mContext),
                                mRepairServiceModel.getId(), "" + (int) Math.floor(rb_add_evaluate.getRating()), et_add_evaluate.getText().toString(), "");
                    }

                }
                break;
        }
    }

    /**
     * The comment text is checked before the rating, so an empty form reports the missing comment
     * first. The result is true only when the text is non-empty and the rating is not 0.
     */
    private boolean check() {
        boolean result = false;
        if (TextUtils.isEmpty(et_add_evaluate.getText().toString())) {
            T.showShort(mContext, "请输入评价内容");
        } else if (rb_add_evaluate.getRating() == 0) {
            T.showShort(mContext, "请选择评价星级");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Sends a local broadcast with the given action and attaches the model under "model" only when
     * it is non-null. It then shows showMsg in a tip dialog, and after Contants.dialogTimeShort it
     * dismisses the dialog and finishes.
     */
    private void setBroadcast(final String action, RepairServiceModel mRepairServiceModel, String showMsg) {
        Intent intent = new Intent(action);
        if (mRepairServiceModel != null) {
            intent.putExtra("model", mRepairServiceModel);
        }
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        final Dialog dialogTip = DialogTip.widthTip(this, showMsg);
        // Clearing mHandler's pending callbacks and messages leaves this runnable as the only one
        // queued.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            public void run() {

                dialogTip.dismiss();
                finish();
            }
        }, Contants.dialogTimeShort);
    }

    @Override
    protected Handler initHandler() {
        return new Handler() {

            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Loading is hidden for every message, including codes other than
                // TENANT_COMMENT_HOUST, which otherwise do nothing.
                hiddenLoading();
                switch (msg.what) {
                    case TENANT_COMMENT_HOUST:
                        setBroadcast("tenant_comment_host", mRepairServiceModel, "评论成功");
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
