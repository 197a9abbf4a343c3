/*
 * Launch screen that decides where the user goes next. getContentLayout reads the first-run flag
 * from shared preferences, defaulting to true; on first run it starts the guide and finishes.
 * Otherwise initView resets Contants.uploadTip and clears the cached fragments. After 2000 ms it
 * sends a message that the handler turns into the main screen when logged in, or the login screen
 * when not, finishing this screen either way. The asset database manager is initialised on every
 * launch.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import torvotor.xgh.com.selector.utils.AssetsDatabaseManager;

import com.alderia.zyjlib.utils.SPUtils;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.common.CommonParams;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.ui.baes.BaseActivity;
import com.altafen.rentbooktenant.ui.utils.FragmentFractoryUtil;

/**
 * <欢迎界面 >
 */
public class WelcomeActivity extends BaseActivity {
    boolean isFirst;

    public final int WHAT_go_main = 2;
    public final int WHAT_go_login = 3;


    @Override
    protected int getContentLayout() {
        // initView reads isFirst, so it must be set here before initView runs; a missing
        // preference counts as a first run.
        isFirst = (boolean) SPUtils.get(this, CommonParams.SP_IS_FIRST, true);//是否是第一次

        if (isFirst) {
            GuideActivity.start(this);
            // The layout id is still returned after finish(), so the screen is built and then
            // closes.
            finish();
        }
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
        setTranslucent(this);
        // 初始化资源数据库管理器
        AssetsDatabaseManager.initManager(mContext);

        // On a first run no routing message is sent, because the guide has already been started.
        if (!isFirst) {
            Contants.uploadTip = -1;
            int delayTime = 2000;//延迟显示时长
            // 清除所有的Fragment缓存
            FragmentFractoryUtil.cleanFragmentMap();


            if (Contants.isLogin(mContext)) {//如果已经登录
                // The destination is chosen now, but it opens only when the handler receives the
                // delayed code.
                getHandler().sendEmptyMessageDelayed(WHAT_go_main, delayTime);
            } else {
                getHandler().sendEmptyMessageDelayed(WHAT_go_login, delayTime);
            }
        }
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * 线程拦截器
     *
     * @return 返回一个Handler
     */
    @Override
    protected Handler initHandler() {
        return new Handler() {
            @Override
            @SuppressWarnings("unchecked")
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    // Each routing case finishes this screen, so going back does not return to the
                    // welcome view.
                    case WHAT_go_main:
                        MainActivity.start(mContext);
                        finish();
                        break;
                    case WHAT_go_login:
                        LoginActivity.start(mContext);
                        finish();
                        break;
                    default:
                        break;
                }

            }

        };
    }

    /**
     * 广播
     *
     * @return 返回一个BroadcastReceiver
     */
    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        // This screen supplies no broadcast receiver and no intent filter.
        return null;
    }

    /**
     * 意图
     *
     * @return 返回一个IntentFilter
     */
    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }
}
