/*
 * A settings screen that checks for a newer app version on load and offers update, password, about
 * and logout entries. loadData requests version info under UPLOAD_VERSION. The handler stores the
 * first returned model, keeps its number in responseCode, and shows a marker when that number is
 * above the installed version code. Tapping the version row reports up to date, reports an update
 * in progress, or requests storage read permission. Once permission is granted, openCamera starts
 * VersionControl and copies its state into Contants.uploadState.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alderia.zyjlib.utils.AppUtils;
import com.alderia.zyjlib.utils.L;
import com.alderia.zyjlib.utils.T;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.data.TaskUser;
import com.altafen.rentbooktenant.ui.VersionControl.VersionControl;
import com.altafen.rentbooktenant.ui.VersionControl.VersionModel;
import com.altafen.rentbooktenant.ui.baes.BaseActivity;
import com.altafen.rentbooktenant.ui.utils.FastClick;
import com.altafen.rentbooktenant.ui.utils.LogoutHelper;

import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * 设置
 */
public class SetActivity extends BaseActivity {
    @Bind(R.id.bt_logout)
    Button bt_logout;
    @Bind(R.id.ll_set_version)
    LinearLayout ll_set_version;

    private VersionModel mVersionModel;
    @Bind(R.id.img_set_version)
    ImageView img_set_version;
    @Bind(R.id.tv_set_version)
    TextView tv_set_version;
    @Bind(R.id.ll_set_password)
    LinearLayout ll_set_password;

    /**
     * Must differ from the what value 1 used for logout, because the handler tells the two replies
     * apart by what.
     */
    private final int UPLOAD_VERSION = 2;
    /**
     * Stays -1 until a version reply with a non-empty number arrives, so before that any installed
     * version code of 0 or more counts as up to date.
     */
    private double responseCode = -1;
    @Bind(R.id.ll_set_about)
    LinearLayout ll_set_about;

    public static void start(Context context) {
        if(FastClick.isFastClick()){
            Intent intent = new Intent(context, SetActivity.class);
            context.startActivity(intent);
        }

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_set;
    }

    @Override
    protected void initView() {
        mTextTitle.setText("设置");
        bt_logout.setOnClickListener(this);
        ll_set_version.setOnClickListener(this);
        ll_set_password.setOnClickListener(this);
        ll_set_about.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        TaskUser.version(getThis(), UPLOAD_VERSION);
    }

    @OnClick({})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_set_version:
                // With installed code 5 and responseCode 6, permission request 200 is made unless
                // uploadState is 1.
                if (AppUtils.getVersionCode(mContext) >= responseCode) {
                    T.showShort(mContext, "已经是最新版了");
                } else if (Contants.uploadState == 1) {
                    T.showShort(mContext, "正在更新");
                } else {
                    //用来请求的权限数组
                    PermissionGen.needPermission(this, 200, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE});
                }

                break;
            case R.id.ll_set_password://修改密码
                EditPasswordActivity.start(mContext);
                break;
            case R.id.ll_set_about://关于我们
                AboutActivity.start(mContext);
                break;
            case R.id.bt_logout:
                // A logged-out user is logged out locally at once. A logged-in user first triggers
                // TaskUser.appLogout with what 1, and the local logout then runs in the handler.
                if (FastClick.isFastGoodClick()){
                    if (!Contants.isLogin(mContext)) {
                        LogoutHelper.logout(this);
                    } else {
                        showLoading();
                        TaskUser.appLogout(getThis(), 1, Contants.getUser(mContext).getId(), Contants.getRegId(mContext));
                    }

                }

                break;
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

    @Override
    protected Handler initHandler() {
        return new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Loading is hidden for every reply, including the version check, which never
                // showed it.
                hiddenLoading();
                switch (msg.what) {
                    case 1:
                        LogoutHelper.logout(SetActivity.this);
                        break;
                    case UPLOAD_VERSION:
                        // Only the first model is used; an empty or null list leaves responseCode
                        // and the marker unchanged.
                        List<VersionModel> list = (List<VersionModel>) msg.obj;
                        if (list != null && list.size() > 0) {
                            mVersionModel = list.get(0);

                            if (!TextUtils.isEmpty(mVersionModel.getVersionNo())) {
                                // The version number must be an integer string, or parseInt throws
                                // NumberFormatException. For example, "6" against installed code 5
                                // makes the marker visible.
                                responseCode = Integer.parseInt(mVersionModel.getVersionNo());
                            }
                            L.i("版本号：" + AppUtils.getVersionCode(mContext) + " " + responseCode);
                            if (AppUtils.getVersionCode(mContext) < responseCode) {
                                img_set_version.setVisibility(View.VISIBLE);
                            } else {
                                img_set_version.setVisibility(View.GONE);
                            }
                        }
                        break;
                }
            }
        };
    }

    /**
     * Runs when permission request 200 is granted. The state callback writes Contants.uploadState,
     * which the version row checks so it refuses a second update while the state is 1.
     */
    @PermissionSuccess(requestCode = 200)
    public void openCamera() {

        new VersionControl(SetActivity.this, mVersionModel, new VersionControl.UploadState() {
            @Override
            public void setState(int state) {
                Contants.uploadState = state;
                L.i("状态：" + Contants.uploadState);
                if (state == 1) {
                    T.showShort(mContext, "开始更新");
                }
            }
        });
    }

    //注解用来处理用户点击拒绝后的操作
    @PermissionFail(requestCode = 200)
    public void failOpenCamera() {
        // A denial only shows a notice, so no update starts and the version row can be tapped
        // again.
        T.showShort(mContext, "授权已取消");
    }

}
