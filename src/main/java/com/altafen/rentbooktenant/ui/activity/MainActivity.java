/*
 * Runs the four-tab home screen: initView builds tab entries from parallel title and icon arrays,
 * and each tab selection puts the fragment that FragmentFractoryUtil returns for that index into
 * content_layout. It also loads city data on a background thread when Contants.provinceList is
 * empty, and asks for external storage read permission. Once that is granted and
 * Contants.uploadState is still -1, it requests the server version. When a message with what
 * UPLOAD_VERSION arrives, the handler compares that version with the installed version code and,
 * if the server's is higher, starts VersionControl. The back key opens a quit dialog, and the
 * login and password-update broadcasts close the activity.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.Bind;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.alderia.zyjlib.utils.AppUtils;
import com.alderia.zyjlib.utils.L;
import com.alderia.zyjlib.utils.T;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.data.TaskUser;
import com.altafen.rentbooktenant.model.FragmentDataModel;
import com.altafen.rentbooktenant.ui.VersionControl.VersionControl;
import com.altafen.rentbooktenant.ui.VersionControl.VersionModel;
import com.altafen.rentbooktenant.ui.activity.entity.TabEntity;
import com.altafen.rentbooktenant.ui.baes.BaseActivity;
import com.altafen.rentbooktenant.ui.utils.CityDataObtain;
import com.altafen.rentbooktenant.ui.utils.DialogTip;
import com.altafen.rentbooktenant.ui.utils.FastClick;
import com.altafen.rentbooktenant.ui.utils.FragmentFractoryUtil;

import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class MainActivity extends BaseActivity {
    @Bind(R.id.tl_1)
    CommonTabLayout mTabLayout_1;
    private Context mContext = this;
    /**
     * mTitles, mIconUnselectIds and mIconSelectIds are parallel arrays indexed by tab position,
     * and initView indexes both icon arrays with mTitles.length, so an icon array shorter than the
     * titles throws ArrayIndexOutOfBoundsException; tabs 0 and 1 share the same icons.
     */
    private String[] mTitles = {"房源", "租房服务", "积分商城", "我的"};
    private int[] mIconUnselectIds = {
            R.mipmap.home_light, R.mipmap.home_light,
            R.mipmap.shop, R.mipmap.icon_wode};
    private int[] mIconSelectIds = {
            R.mipmap.home_fill_light, R.mipmap.home_fill_light,
            R.mipmap.shop_fill, R.mipmap.icon_wode_default};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private VersionModel mVersionModel;
    /**
     * Passed as the what code of the version request and matched in the handler below.
     */
    private final int UPLOAD_VERSION = 2;
    /**
     * Stays -1 when the server sends an empty version number; it is a double but is only ever
     * filled from an int parse.
     */
    private double responseCode = -1;

    public static void start(Context mContext) {
        // The activity is started only when FastClick.isFastClick() returns true, so a call can be
        // ignored.
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(mContext, MainActivity.class);
            mContext.startActivity(intent);
        }
    }

    protected int getContentLayout() {
        return R.layout.activity_main;
    }

    protected void initView() {
        setTranslucent(this);
        setSwipeBackEnable(false);
        /** 底部导航条 */
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        // Tab entries must be built before setTabData, because the layout takes its tab count and
        // icons from mTabEntities.
        mTabLayout_1.setTabData(mTabEntities);
        mTabLayout_1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Positions outside 0 to 3 only move the indicator and leave the current fragment
                // in place.
                mTabLayout_1.setCurrentTab(position);
                switch (position) {
                    case 0:
                        clickTab1Layout();
                        break;
                    case 1:
                        clickTab2Layout();
                        break;
                    case 2:
                        clickTab3Layout();
                        break;
                    case 3:
                        clickTab4Layout();
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        initOptionData();
        // Shows the first tab's fragment on launch, after the city data load has been started.
        clickTab1Layout();

        // Request code 200 ties this request to openCamera and failOpenCamera, which carry the
        // same code in their annotations.
        PermissionGen.needPermission(this, 200, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
        });


    }

    private void initOptionData() {
        // 城市数据尚未加载时在后台线程获取
        if (Contants.provinceList.size() == 0) {
            // The load runs on a plain thread so it stays off the UI thread; when the list already
            // has entries, nothing is started.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    CityDataObtain.getCityData(MainActivity.this);
                }
            });
            thread.start();
        }

    }

    public void onClick(View v) {

    }

    protected void loadData() {

    }


    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true, so the activity is not finished directly and
        // quitting goes through DialogTip.QuitApp; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            DialogTip.QuitApp(MainActivity.this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected Handler initHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The loading indicator is hidden for every message, whatever its what code.
                hiddenLoading();
                switch (msg.what) {
                    case UPLOAD_VERSION:    //版本号
                        // msg.obj is cast unchecked to a list of VersionModel; a null or empty
                        // list is ignored, and only the first element is used.
                        List<VersionModel> list = (List<VersionModel>) msg.obj;

                        if (list != null && list.size() > 0) {
                            mVersionModel = list.get(0);
                            if (!TextUtils.isEmpty(mVersionModel.getVersionNo())) {
                                // versionNo must be a plain integer string, or Integer.parseInt
                                // throws NumberFormatException; for example "12" gives 12.0, and
                                // an installed code of 11 then passes 11 < 12 and starts the
                                // update.
                                responseCode = Integer.parseInt(mVersionModel.getVersionNo());
                            }
                            L.i("版本号：" + AppUtils.getVersionCode(mContext) + " " + responseCode);
                            if (AppUtils.getVersionCode(mContext) < responseCode) {
                                // uploadState is set to 0 before VersionControl starts, so a later
                                // permission grant will not request the version again; the
                                // callback then stores each state it reports.
                                Contants.uploadState = 0;
                                new VersionControl(MainActivity.this, mVersionModel, new VersionControl.UploadState() {
                                    @Override
                                    public void setState(int state) {
                                        Contants.uploadState = state;
                                        L.i("状态：" + Contants.uploadState);
                                        if (state == 1) {     //正在更新
                                            T.showShort(mContext, "开始更新");
                                        }
                                    }
                                });
                            }
                        }
                        break;
                }
            }
        };
    }

    @PermissionSuccess(requestCode = 200)
    public void openCamera() {
        if (Contants.uploadState == -1) {
            TaskUser.version(getThis(), this.UPLOAD_VERSION);
        }
    }

    @PermissionFail(requestCode = 200)
    public void failOpenCamera() {
        T.showShort(mContext, "授权已取消");
    }

    private void clickTab1Layout() {
        // Each tab passes its index and a fresh FragmentDataModel to
        // FragmentFractoryUtil.createFragment.
        FragmentDataModel mChannelModel = new FragmentDataModel();

        addOrShowFragment(getSupportFragmentManager().beginTransaction(), FragmentFractoryUtil.createFragment(0, mChannelModel));
    }

    private void clickTab2Layout() {
        FragmentDataModel mChannelModel = new FragmentDataModel();

        addOrShowFragment(getSupportFragmentManager().beginTransaction(), FragmentFractoryUtil.createFragment(1, mChannelModel));
    }

    private void clickTab3Layout() {
        FragmentDataModel mChannelModel = new FragmentDataModel();

        addOrShowFragment(getSupportFragmentManager().beginTransaction(), FragmentFractoryUtil.createFragment(2, mChannelModel));
    }

    private void clickTab4Layout() {
        FragmentDataModel mChannelModel = new FragmentDataModel();

        addOrShowFragment(getSupportFragmentManager().beginTransaction(), FragmentFractoryUtil.createFragment(3, mChannelModel));
    }

    private void addOrShowFragment(FragmentTransaction transaction, Fragment fragment) {

        // replace removes whatever fragment is in content_layout, so switching tabs keeps nothing
        // hidden in the background, and each switch is committed in its own transaction.
        transaction.replace(R.id.content_layout, fragment).commit();
    }


    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Both actions only finish this activity; they match the two actions listed in
                // initIntentFilter.
                switch (intent.getAction()) {
                    case "action_update_psw":
                        finish();
                        break;
                    case "action_login":
                        finish();
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        // The actions added here must match the cases in the receiver above for them to be
        // handled.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_update_psw");
        intentFilter.addAction("action_login");
        return intentFilter;
    }
}
