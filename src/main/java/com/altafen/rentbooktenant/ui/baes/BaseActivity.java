/*
 * Base screen for the app: it locks portrait, inflates the subclass layout, binds views and finds
 * the optional title bar and message layout, then builds a progress dialog. The subclass hooks for
 * handler, local receiver and filter run before initView and loadData, so subclasses can rely on
 * them there. Afterward the local receiver is registered through LocalBroadcastManager, and a
 * system receiver for a fixed action is registered that finishes the screen on request. onDestroy
 * undoes both registrations and dismisses the dialog, so each onCreate pairs with one onDestroy.
 */
package com.altafen.rentbooktenant.ui.baes;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.StringRes;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alderia.zyjlib.base.LibBaseFragmentActivity;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.ui.weight.MsgLayout;

import java.util.List;

public abstract class BaseActivity extends LibBaseFragmentActivity implements View.OnClickListener {

    protected ImageView img_title_left;
    protected MsgLayout mMsgLayout;
    protected LinearLayout mViewTitleLeft;
    protected RelativeLayout rl_base_title_all;
    protected TextView mTextTitle;
    protected View mViewTitleRight;
    protected TextView mTextTitleRight;
    protected TextView tv_title_back;
    protected Handler mHandler;
    protected BroadcastReceiver mReceiver;
    protected IntentFilter mIntentFilter;
    private ProgressDialog progressDialog;
    AlertDialog alertDialog;
    private List list;
    protected final int WHAT_default = 1;
    protected final int WHAT_load_data = 20001;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is fixed before the layout is set, so the content is laid out for portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(getContentLayout());
        ButterKnife.bind(this);
        // The message layout is optional; when present it starts in its loading state, and its
        // reload button runs loadData again.
        View v = findViewById(R.id.msgLayout);
        if (v != null) {
            mMsgLayout = (MsgLayout) v;
            mMsgLayout.onLoading();
            mMsgLayout.setOnClickReload(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
        }
        // These title views may be absent from a layout and then stay null; only the left one is
        // checked before use here.
        mViewTitleLeft = (LinearLayout) findViewById(R.id.imgTitleLeft);
        rl_base_title_all = (RelativeLayout) findViewById(R.id.rl_base_title_all);
        mTextTitle = (TextView) findViewById(R.id.textTitleMiddle);
        mViewTitleRight = findViewById(R.id.viewTitleRight);
        mTextTitleRight = (TextView) findViewById(R.id.textTitleRight);

        tv_title_back = (TextView) findViewById(R.id.tv_title_back);
        img_title_left = (ImageView) findViewById(R.id.img_title_left);


        if (mViewTitleLeft != null) {
            mViewTitleLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // One progress dialog per screen: back cancels it, a touch outside does not.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage(getString(R.string.progress_loadding));
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        mHandler = initHandler();
        mReceiver = initBroadcastReceiver();
        mIntentFilter = initIntentFilter();
        initView();
        loadData();
        // The receiver is registered only when both hooks return non-null, and onDestroy tests the
        // same condition before unregistering.
        if (mReceiver != null && mIntentFilter != null) {
            LocalBroadcastManager.getInstance(mContext).registerReceiver(mReceiver, mIntentFilter);
        }
        //广播
        oBaseActiviy_Broad = new MyBaseActiviy_Broad();
        // A system-wide receiver, not a local one, so any broadcast with this action and closeAll
        // set to 1 finishes every open screen built on this class.
        IntentFilter filter = new IntentFilter("com.altafen.rentbooktenant.baseActivity");
        registerReceiver(oBaseActiviy_Broad, filter);

    }


    /**
     * 白色标题栏，深色标题文字
     */
    public void widthTitle() {
        // Call only on screens whose layout contains the title bar, icon and both title texts;
        // they are used here without null checks.
        img_title_left.setImageResource(R.mipmap.icon_xiangzuo_a);
        rl_base_title_all.setBackgroundColor(getResources().getColor(R.color.white));
        mTextTitle.setTextColor(getResources().getColor(R.color.text_black));
        mTextTitleRight.setTextColor(getResources().getColor(R.color.text_black));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mReceiver != null && mIntentFilter != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
        }
        // Unregistered without a check because onCreate always registers it.
        unregisterReceiver(oBaseActiviy_Broad);
        // A loading dialog still shown goes with the screen.
        hiddenLoading();
    }

    /**
     * Default does nothing; it runs once from onCreate and again on each reload tap.
     */
    protected void loadData() {

    }

    protected abstract void initView();

    protected abstract int getContentLayout();

    @Override
    public abstract void onClick(View v);

    @Override
    public Handler getHandler() {
        // Null until onCreate has run initHandler, and also null if the subclass returns none.
        return mHandler;
    }

    protected abstract BroadcastReceiver initBroadcastReceiver();

    protected abstract IntentFilter initIntentFilter();

    protected abstract Handler initHandler();

    @Override
    public void showLoading() {
        super.showLoading();
        // The dialog is shown only when both it and the context exist.
        if (progressDialog != null && mContext != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hiddenLoading() {
        super.hiddenLoading();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any press-down while a view holds focus hides the keyboard; the event is still passed on
        // afterward.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                hideKeyboard();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void notice(@StringRes int msgRes) {
        notice(getString(msgRes));
    }

    public void notice(String msg) {
        notice(msg, null);
    }

    /**
     * One dialog is kept and reused: the first call sets the message and button listener, and
     * later calls only replace the message, so the button keeps the first listener.
     */
    public void notice(String msg, final DialogInterface.OnClickListener onClickListener) {
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(mContext)
                    .setMessage(msg)
                    .setNegativeButton(getString(R.string.sure), onClickListener)
                    .show();
        } else {
            alertDialog.setMessage(msg);
            alertDialog.show();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //render status bar color
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }


    private MyBaseActiviy_Broad oBaseActiviy_Broad;

    public class MyBaseActiviy_Broad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 0, so only an explicit closeAll of 1 finishes the screen.
            int closeAll = intent.getIntExtra("closeAll", 0);
            if (closeAll == 1) {
                finish();
            }
        }
    }
}
