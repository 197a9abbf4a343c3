/*
 * Shows one tenant repair report passed in through the start intent, and lets the user hand it to
 * their own repairer, send it to the platform, or delete it. initView reads the serialized model,
 * and setData fills the text views, copies image paths into imgPaths and picks which buttons to
 * show. initOne then wires imgPaths into a four-column grid whose taps open a photo pager. Each
 * button sends a TaskUser request tagged 1, PLATFORM or DEL_REPAIR. initHandler's handler switches
 * on those same values in msg.what, updates the model, and calls setBroadcast, which announces the
 * change locally, shows a tip and finishes the screen after a delay.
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
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.data.TaskUser;
import com.altafen.rentbooktenant.model.GuaranteeMessageModel;
import com.altafen.rentbooktenant.ui.adapter.GridSelectedAdapter;
import com.altafen.rentbooktenant.ui.baes.BaseActivity;
import com.altafen.rentbooktenant.ui.utils.DialogTip;
import com.altafen.rentbooktenant.ui.utils.FastClick;
import com.altafen.rentbooktenant.ui.utils.TextViewSetTextUtils;
import com.altafen.rentbooktenant.ui.view.OnImgClickListener;

import io.github.obmelia.multiphotopicker.PhotoPagerActivity;

import java.util.ArrayList;
import java.util.List;

public class GuaranteeMessageDetailsActivity extends BaseActivity {
    /**
     * Fields stay package-visible because the generated ViewBinder assigns and clears them
     * directly.
     */
    @Bind(R.id.tv_guarantee_details_title)
    TextView tv_guarantee_details_title;
    @Bind(R.id.tv_guarantee_details_content)
    TextView tv_guarantee_details_content;
    @Bind(R.id.tv_guarantee_details_time)
    TextView tv_guarantee_details_time;
    @Bind(R.id.bt_guarantee_details_own)
    Button bt_guarantee_details_own;
    @Bind(R.id.bt_guarantee_details_complete)
    Button bt_guarantee_details_complete;
    @Bind(R.id.rv_repair_img)
    RecyclerView rv_repair_img;
    @Bind(R.id.tv_guarantee_details_house_room)
    TextView tv_guarantee_details_house_room;
    @Bind(R.id.tv_guarantee_details_contacts)
    TextView tv_guarantee_details_contacts;//联系人


    private MenuItem menuItemCamera;
    boolean isCameraOn = true;
    boolean isMulti = false;
    /**
     * Passed to GridSelectedAdapter as its picture limit.
     */
    private static final int MAX_PIC_NUM = 8;
    /**
     * Shared by the grid adapter and the photo pager. setData fills it, onActivityResult replaces
     * its contents, and the adapter holds this same list instance, so it is cleared and refilled
     * rather than reassigned.
     */
    private ArrayList<String> imgPaths = new ArrayList<>();
    private static final int MODIFY_CHOOSE = 1;
    private static final int ADD_CHOOSE = 2;
    private GridSelectedAdapter gridSelectedAdapter;

    private GuaranteeMessageModel mGuaranteeMessageModel;

    /**
     * Each value is used both as the tag passed to TaskUser and as a case in the handler's switch,
     * so 1, PLATFORM and DEL_REPAIR must stay distinct.
     */
    private final int PLATFORM = 2;//保修平台
    private final int DEL_REPAIR = 3;//删除维修信息

    /**
     * Starts the screen only when FastClick.isFastClick() returns true; otherwise the tap does
     * nothing. The model travels under the key "model", which initView reads back with
     * getSerializableExtra.
     */
    public static void start(Context context, GuaranteeMessageModel mGuaranteeMessageModel) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, GuaranteeMessageDetailsActivity.class);
            intent.putExtra("model", mGuaranteeMessageModel);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_guarantee_message_details;
    }

    @Override
    protected void initView() {
        mTextTitle.setText("租客报修信息");
        mTextTitleRight.setVisibility(View.VISIBLE);
        // Turns the right-hand title text into a delete action; its click reaches onClick, where
        // viewTitleRight opens the delete confirmation.
        mTextTitleRight.setText("删除");
        mViewTitleRight.setOnClickListener(this);

        // Must be read before setData runs. If the extra is absent the model is null, and setData
        // leaves every view as inflated.
        mGuaranteeMessageModel = (GuaranteeMessageModel) getIntent().getSerializableExtra("model");
        bt_guarantee_details_own.setOnClickListener(this);
        bt_guarantee_details_complete.setOnClickListener(this);

        setData();
    }

    private void setData() {
        if (mGuaranteeMessageModel != null) {
            TextViewSetTextUtils.setText(tv_guarantee_details_title, mGuaranteeMessageModel.getTitle());
            TextViewSetTextUtils.setText(tv_guarantee_details_content, mGuaranteeMessageModel.getContent());
            TextViewSetTextUtils.setText(tv_guarantee_details_time, mGuaranteeMessageModel.getCreateDate());
            // The labels are always written, even when a value is empty. For example, house "A"
            // with no room number yields "房产：A-房号：".
            String houseName = "房产：";
            if(!TextUtils.isEmpty(mGuaranteeMessageModel.getHouseName())){
                houseName += mGuaranteeMessageModel.getHouseName();
            }
            houseName += "-房号：";
            if(!TextUtils.isEmpty(mGuaranteeMessageModel.getRoomNo())){
                houseName += mGuaranteeMessageModel.getRoomNo();
            }
            tv_guarantee_details_house_room.setText(houseName);

            // Same pattern as the house line. An empty name with phone "123" gives "联系人：  电话：123".
            String contactStr = "联系人：";
            if(!TextUtils.isEmpty(mGuaranteeMessageModel.getName())){
                contactStr += mGuaranteeMessageModel.getName();
            }
            contactStr += "  电话：";
            if(!TextUtils.isEmpty(mGuaranteeMessageModel.getPhone())){
                contactStr += mGuaranteeMessageModel.getPhone();
            }
            tv_guarantee_details_contacts.setText(contactStr);

            // imgPaths is cleared only when the model has at least one image, so a null or empty
            // list leaves it as it was, which is empty on first load.
            if (mGuaranteeMessageModel.getRepairImgs() != null && mGuaranteeMessageModel.getRepairImgs().size() > 0) {
                imgPaths.clear();
                for (int i = 0; i < mGuaranteeMessageModel.getRepairImgs().size(); i++) {
                    imgPaths.add(mGuaranteeMessageModel.getRepairImgs().get(i).getImg());
                }
            }

            // Status "0" or "2" shows both buttons with their layout text. Any other status,
            // including null, hides the own button and relabels the other button as 完成.
            if ("0".equals(mGuaranteeMessageModel.getStatus()) || "2".equals(mGuaranteeMessageModel.getStatus())) {
                bt_guarantee_details_own.setVisibility(View.VISIBLE);
                bt_guarantee_details_complete.setVisibility(View.VISIBLE);
            } else {
                bt_guarantee_details_own.setVisibility(View.GONE);
                bt_guarantee_details_complete.setVisibility(View.VISIBLE);
                bt_guarantee_details_complete.setText("完成");
            }
            // Called only inside the null check, so the grid and its adapter exist only when a
            // model was passed in.
            initOne();
        }
    }

    private void initOne() {
        // The adapter receives the imgPaths list itself, so later changes to that list appear
        // after notifyDataSetChanged.
        gridSelectedAdapter = new GridSelectedAdapter(this, imgPaths, MAX_PIC_NUM);
        gridSelectedAdapter.setOnImgClickListener(new OnImgClickListener() {
            @Override
            public void onClick(GridSelectedAdapter.ViewHolder holder, int position) {
                // Taps on a cell with no image path are ignored.
                if (position < imgPaths.size()) {
                    Intent intent = new Intent(mContext, PhotoPagerActivity.class);
                    intent.putExtra("current_item", position);//当前图片位置
                    intent.putExtra("photos", imgPaths);//图片列表
                    intent.putExtra("HIDE_DELETE_BUTTON", true);//true无删除按钮,fasle有删除按钮
                    // The pager's result comes back through onActivityResult under MODIFY_CHOOSE.
                    startActivityForResult(intent, MODIFY_CHOOSE);//进入修改图集界面
                }
            }
        });
        gridSelectedAdapter.setShowSelect(false);
        // Four image cells per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        rv_repair_img.setLayoutManager(layoutManager);
        rv_repair_img.setAdapter(gridSelectedAdapter);
        rv_repair_img.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_guarantee_details_own:
                // Only this branch is gated by FastClick; the other two wait for a dialog
                // confirmation instead.
                if (FastClick.isFastClick()) {
                    showLoading();
                    // Sends tag 1 with trailing strings "0" and "0". The handler's case 1 then
                    // sets the model's type and status to "0".
                    TaskUser.editRepair(getThis(), 1, Contants.getUser(mContext).getId(), Contants.getRegId(mContext),mGuaranteeMessageModel.getId(), "0", "0");
                }
                break;
            case R.id.bt_guarantee_details_complete:
                DialogTip.customlTip(mContext, 2, false, "两个小时接单，将由第三方服务机构和你联系", new DialogTip.TipCallback() {
                    @Override
                    public void tipCallback(boolean onClick) {
                        if (onClick) {
                            showLoading();
                            // Sends tag PLATFORM with "1" and "2"; the PLATFORM case mirrors these
                            // as type "1" and status "2".
                            TaskUser.editRepair(getThis(), PLATFORM, Contants.getUser(mContext).getId(), Contants.getRegId(mContext), mGuaranteeMessageModel.getId(), "1", "2");
                        }
                    }
                });
                break;
            case R.id.viewTitleRight:
                DialogTip.customlTip(mContext, 2, false, "确定要删除吗？", new DialogTip.TipCallback() {
                    @Override
                    public void tipCallback(boolean onClick) {
                        if (onClick) {
                            showLoading();
                            // Sends tag DEL_REPAIR with the report's ID; the handler then
                            // broadcasts "del_repair" with the unchanged model.
                            TaskUser.delRepair(getThis(), DEL_REPAIR, Contants.getUser(mContext).getId(), Contants.getRegId(mContext), mGuaranteeMessageModel.getId());
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected Handler initHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // hiddenLoading runs for every message, whether or not its what value matches a
                // case.
                hiddenLoading();
                switch (msg.what) {
                    case 1: //自修机构
                        // The model is changed in place before broadcasting, so receivers get the
                        // new type and status in the "model" extra.
                        mGuaranteeMessageModel.setType("0");
                        mGuaranteeMessageModel.setStatus("0");
                        setBroadcast("guarantee_message_own", mGuaranteeMessageModel, "修理成功");
                        break;
                    case PLATFORM:
                        mGuaranteeMessageModel.setType("1");
                        mGuaranteeMessageModel.setStatus("2");
                        setBroadcast("guarantee_message_platform", mGuaranteeMessageModel, "你已成功申请！");
                        break;
                    case DEL_REPAIR:
                        setBroadcast("del_repair", mGuaranteeMessageModel, "删除成功");
                        break;
                }
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> paths = null;
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MODIFY_CHOOSE:
                    // 修改图片后返回
                    if (data != null) {
                        paths = data
                                .getStringArrayListExtra("SELECTED_PHOTOS");
                    }

                    imgPaths.clear();
                    if (paths != null) {
                        imgPaths.addAll(paths);
                    }

                    gridSelectedAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    private void setBroadcast(String paramsString, GuaranteeMessageModel mGuaranteeMessageModel, String tip) {
        // The first argument becomes the intent action, so listeners must register for
        // "guarantee_message_own", "guarantee_message_platform" or "del_repair".
        // LocalBroadcastManager delivers only within this app's process.
        Intent intent = new Intent(paramsString);
        if (mGuaranteeMessageModel != null) {
            intent.putExtra("model", mGuaranteeMessageModel);
        }
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

        final Dialog dialogTip = DialogTip.widthTip(this, tip);
        // Clearing every pending callback and message on mHandler first leaves only this delayed
        // dismiss-and-finish queued.
        mHandler.removeCallbacksAndMessages(null);
        // After Contants.dialogTimeShort milliseconds the tip closes and the screen finishes.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialogTip.dismiss();
                finish();
            }
        }, Contants.dialogTimeShort);
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        // Both this method and initIntentFilter return null, so the screen supplies no receiver or
        // filter of its own.
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }
}
