/*
 * A repair-request form: the user picks a house and room, enters a contact name, an 11-character
 * phone number, a title and a description, and attaches 1 to MAX_PIC_NUM photos. The house and
 * room come back from HousePropertyListSelectActivity as the "add_revenue_select_tenant"
 * broadcast, which fills houseId and roomId through setRoomData. Photos live in imgPaths, a list
 * shared with the grid adapter. The photo pager replaces that list and the permission-gated picker
 * appends to it, each followed by notifyDataSetChanged. Submit runs check(), then sends the form
 * from a worker thread, and the handler closes the screen when it gets message 1.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alderia.zyjlib.utils.T;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.data.TaskUser;
import com.altafen.rentbooktenant.model.HouseRoomTenantIdModel;
import com.altafen.rentbooktenant.ui.adapter.GridSelectedAdapter;
import com.altafen.rentbooktenant.ui.baes.BaseActivity;
import com.altafen.rentbooktenant.ui.utils.DialogTip;
import com.altafen.rentbooktenant.ui.utils.FastClick;
import com.altafen.rentbooktenant.ui.utils.FiltersUtils;
import com.altafen.rentbooktenant.ui.utils.ImageFactory;
import com.altafen.rentbooktenant.ui.view.OnImgClickListener;

import io.github.obmelia.multiphotopicker.PhotoPagerActivity;
import io.github.obmelia.multiphotopicker.utils.PhotoPickerIntent;

import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class RepairServiceActivity extends BaseActivity {

    /**
     * Request codes that let onActivityResult tell a pager edit (replace the list) from a picker
     * add (append to it).
     */
    private static final int MODIFY_CHOOSE = 1;
    private static final int ADD_CHOOSE = 2;
    /**
     * Caps the grid and limits how many photos the picker may return, so the total stays at most
     * 8.
     */
    private static final int MAX_PIC_NUM = 8;

    @Bind(R.id.tv_repair_house_room)
    TextView tv_repair_house_room;
    @Bind(R.id.ll_repair_house_room)
    LinearLayout ll_repair_house_room;
    @Bind(R.id.et_repair_name)
    EditText et_repair_name;
    @Bind(R.id.et_repair_phone)
    EditText et_repair_phone;
    @Bind(R.id.et_repair_title)
    EditText et_repair_title;
    @Bind(R.id.et_repair_content)
    EditText et_repair_content;
    @Bind(R.id.rv_repair_img)
    RecyclerView rv_repair_img;
    @Bind(R.id.bt_repair_submit)
    Button bt_repair_submit;
    /**
     * Passed to the picker in openCamera as its camera-button and multi-select settings.
     */
    boolean isCameraOn = true;
    boolean isMulti = false;

    private MenuItem menuItemCamera;

    /**
     * The adapter receives this same list object, so changes here show in the grid once the
     * adapter is notified.
     */
    private ArrayList<String> imgPaths = new ArrayList<>();

    private GridSelectedAdapter gridSelectedAdapter;

    /**
     * Empty until a house and room are chosen, which makes check() reject submission.
     */
    private String houseId = "", roomId = "";

    private HouseRoomTenantIdModel mHouseRoomTenantIdModel;

    /**
     * Launches only when FastClick.isFastClick() returns true; a rejected call does nothing.
     */
    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, RepairServiceActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_repair_service;
    }

    @Override
    protected void initView() {
        mTextTitle.setText("报修服务");
        // Both views send their clicks to onClick below, which switches on the view id.
        ll_repair_house_room.setOnClickListener(this);
        bt_repair_submit.setOnClickListener(this);
        initOne();
        FiltersUtils.noInputSpaces(et_repair_phone);
    }

    private void setData() {

    }

    /**
     * Shows the label and stores the ids that check() requires and that addRepair sends.
     */
    private void setRoomData(String houseRoom, String houseId, String roomId) {
        tv_repair_house_room.setText(houseRoom);
        this.houseId = houseId;
        this.roomId = roomId;
    }


    private void initOne() {

        gridSelectedAdapter = new GridSelectedAdapter(this, imgPaths, MAX_PIC_NUM);

        gridSelectedAdapter.setOnImgClickListener(new OnImgClickListener() {
            @Override
            public void onClick(GridSelectedAdapter.ViewHolder holder, int position) {
                // A position below the photo count is an existing photo and opens the pager at
                // that photo. The pager shows its delete button, and its result replaces imgPaths.
                if (position < imgPaths.size()) {
                    Intent intent = new Intent(mContext, PhotoPagerActivity.class);
                    intent.putExtra("current_item", position);
                    intent.putExtra("photos", imgPaths);
                    intent.putExtra("HIDE_DELETE_BUTTON", false);
                    startActivityForResult(intent, MODIFY_CHOOSE);
                } else {
                    // Any other position asks for camera and storage permission. Code 200 routes
                    // the outcome to openCamera or failOpenCamera.
                    PermissionGen.needPermission(RepairServiceActivity.this, 200,
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE});
                }

            }
        });

        // Four columns, so a full set of 8 photos fills two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        rv_repair_img.setLayoutManager(layoutManager);
        rv_repair_img.setAdapter(gridSelectedAdapter);
        rv_repair_img.setItemAnimator(new DefaultItemAnimator());
    }


    @Override
    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_repair_house_room:
                HousePropertyListSelectActivity.start(mContext, 1);
                break;
            case R.id.bt_repair_submit:
                // Ignores taps that FastClick.isFastGoodClick() rejects, so repeated taps do not
                // start duplicate submissions.
                if (FastClick.isFastGoodClick()) {
                    if (check()) {
                        showLoading();
                        // Image file work and the request run off the main thread; the loading
                        // indicator stays up until the handler receives a message.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // ImageFactory.getImgFile builds its list from imgPaths, and that
                                // result is copied into a new list before it is passed to
                                // addRepair.
                                ArrayList<String> tempList = new ArrayList<>();
                                tempList.addAll(ImageFactory.getImgFile(imgPaths));
                                TaskUser.addRepair(getThis(), 1, tempList, Contants.getUser(mContext).getId(), Contants.getRegId(mContext), et_repair_title.getText().toString(), et_repair_content.getText().toString(), houseId, roomId, et_repair_name.getText().toString(), et_repair_phone.getText().toString());
                            }
                        }).start();
                    }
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
                // Every message hides the loading indicator, but only what == 1 shows the success
                // dialog.
                hiddenLoading();
                switch (msg.what) {
                    case 1:
                        final Dialog dialogTip = DialogTip.widthTip(RepairServiceActivity.this, "报修成功，请耐心等候");
                        // Clears any pending callbacks so this delayed close is the only one
                        // queued.
                        mHandler.removeCallbacksAndMessages(null);
                        // After Contants.dialogTimeShort the dialog is dismissed and the activity
                        // finishes.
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

    /**
     * Stops at the first failing rule, shows its toast and returns false. The rules are checked in
     * this order: photos, house and room (label plus both ids), name, phone present, phone length,
     * title, content.
     */
    private boolean check() {
        boolean is = false;
        if (imgPaths.size() == 0) {
            T.showShort(mContext, "至少得先选择一张图片");
        } else if (TextUtils.isEmpty(tv_repair_house_room.getText().toString()) || TextUtils.isEmpty(houseId) || TextUtils.isEmpty(roomId)) {
            T.showShort(mContext, "请选择房产房号");
        } else if (TextUtils.isEmpty(et_repair_name.getText().toString())) {
            T.showShort(mContext, "请输入姓名");
        } else if (TextUtils.isEmpty(et_repair_phone.getText().toString())) {
            T.showShort(mContext, "请输入联系电话");
        } else if (et_repair_phone.getText().toString().length() != 11) {
            T.showShort(mContext, "电话号码格式有误");
        } else if (TextUtils.isEmpty(et_repair_title.getText().toString())) {
            T.showShort(mContext, "请输入标题");
        } else if (TextUtils.isEmpty(et_repair_content.getText().toString())) {
            T.showShort(mContext, "请输入内容");
        } else if (imgPaths.size() == 0) {
            T.showShort(mContext, "请至少选择一张图片");
        } else {
            is = true;
        }
        return is;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled pager or picker, leave imgPaths
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MODIFY_CHOOSE:
                    List<String> photos = null;
                    if (data != null) {
                        photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    }
                    // The list is cleared even when no photos come back. For example, keeping 3 of
                    // 5 photos in the pager leaves exactly those 3.
                    imgPaths.clear();

                    if (photos != null) {
                        imgPaths.addAll(photos);
                    }
                    gridSelectedAdapter.notifyDataSetChanged();
                    break;
                case ADD_CHOOSE:
                    List<String> photos2 = null;
                    if (data != null) {
                        photos2 = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    }
                    if (photos2 != null) {
                        // Appends to the existing photos. With 5 already chosen the picker allows
                        // 3 more, reaching the cap of 8.
                        imgPaths.addAll(photos2);

                    }
                    gridSelectedAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @PermissionSuccess(requestCode = 200)
    public void openCamera() {
        PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
        // Asks only for the free slots: MAX_PIC_NUM minus the current count, for example 8 - 5 =
        // 3.
        intent.setPhotoCount(MAX_PIC_NUM - imgPaths.size());
        intent.setMultiChoose(isMulti);
        intent.setShowCamera(isCameraOn);
        startActivityForResult(intent, ADD_CHOOSE);
    }

    @PermissionFail(requestCode = 200)
    public void failOpenCamera() {
        T.showShort(mContext, "授权已取消，无法打开相册和照相机");
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) {
                    case "add_revenue_select_tenant":
                        // The selection screen sends its choice as a serialized model in the "str"
                        // extra.
                        mHouseRoomTenantIdModel = (HouseRoomTenantIdModel) intent.getSerializableExtra("str");
                        // The label joins the house name and the room name directly, with no
                        // separator.
                        setRoomData(mHouseRoomTenantIdModel.getHouseName() + mHouseRoomTenantIdModel.getRoomName(), mHouseRoomTenantIdModel.getHouseId(), mHouseRoomTenantIdModel.getRoomId());
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        // Registers only the selection action, so the receiver's switch sees no other action.
        intentFilter.addAction("add_revenue_select_tenant");
        return intentFilter;
    }
}
