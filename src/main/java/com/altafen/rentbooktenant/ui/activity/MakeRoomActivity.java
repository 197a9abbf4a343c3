/*
 * Lets a tenant book a viewing of a room passed in the launch intent. initView reads the
 * RoomDetailsAllModel, fills in the first room image, house, room number and rent, and wires the
 * time row and submit button to onClick. The time row opens a date-time picker whose result
 * onDateSet stores in makeTime. Submit runs check and, if it passes, sends the booking through
 * TaskUser.addOrderTable with the user, house and room ids, name, phone and makeTime; on message 1
 * the handler shows a success tip and finishes the activity after Contants.dialogTimeShort.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.alderia.zyjlib.utils.T;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.data.TaskUser;
import com.altafen.rentbooktenant.model.RoomDetailsAllModel;
import com.altafen.rentbooktenant.model.RoomDetailsModel;
import com.altafen.rentbooktenant.ui.baes.BaseActivity;
import com.altafen.rentbooktenant.ui.utils.DateUtils;
import com.altafen.rentbooktenant.ui.utils.DialogTip;
import com.altafen.rentbooktenant.ui.utils.FastClick;
import com.altafen.rentbooktenant.ui.utils.FiltersUtils;
import com.altafen.rentbooktenant.ui.utils.GlideUtil;
import com.altafen.rentbooktenant.ui.utils.TextViewSetTextUtils;

/**
 * 预约看房
 */
public class MakeRoomActivity extends BaseActivity implements OnDateSetListener {

    @Bind(R.id.img_make_room_big)
    ImageView img_make_room_big;
    @Bind(R.id.tv_make_room_house)
    TextView tv_make_room_house;
    @Bind(R.id.tv_make_room_room_nub)
    TextView tv_make_room_room_nub;
    @Bind(R.id.tv_make_room_price)
    TextView tv_make_room_price;
    @Bind(R.id.et_make_room_room_name)
    EditText et_make_room_room_name;
    @Bind(R.id.et_make_room_phone)
    EditText et_make_room_phone;
    @Bind(R.id.tv_make_room_time)
    TextView tv_make_room_time;
    @Bind(R.id.ll_make_room_time)
    LinearLayout ll_make_room_time;
    @Bind(R.id.bt_make_room_submit)
    Button bt_make_room_submit;
    /**
     * Stays empty until onDateSet accepts a pick and then holds "yyyy-MM-dd HH:mm" text; check
     * refuses to submit while it is empty.
     */
    private String makeTime = "";

    //房源详情数据
    private RoomDetailsAllModel mRoomDetailsAllModel;

    public static void start(Context context,RoomDetailsAllModel mRoomDetailsAllModel) {
        // The activity only starts when isFastClick returns true, so quick repeated taps open one
        // screen.
        if(FastClick.isFastClick()) {
            Intent mIntent = new Intent(context, MakeRoomActivity.class);
            mIntent.putExtra("model", mRoomDetailsAllModel);
            context.startActivity(mIntent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_make_room;
    }

    @Override
    protected void initView() {
        widthTitle();
        mTextTitle.setText("预约看房");
        mRoomDetailsAllModel = (RoomDetailsAllModel) getIntent().getSerializableExtra("model");
        ll_make_room_time.setOnClickListener(this);
        bt_make_room_submit.setOnClickListener(this);
        FiltersUtils.noInputSpaces(et_make_room_phone);
        setData();
    }
    /**
     * Each level is null-checked; with no images the image view is left as it is, and otherwise
     * only the first image is loaded.
     */
    private void setData(){
        if(mRoomDetailsAllModel != null){
            RoomDetailsModel mRoomDetailsModel = mRoomDetailsAllModel.getRoom();
            if(mRoomDetailsModel != null) {
                if(mRoomDetailsModel.getRoomImgs() != null && mRoomDetailsModel.getRoomImgs().size() > 0) {
                    GlideUtil.loadUrlWithImageView(img_make_room_big, mRoomDetailsModel.getRoomImgs().get(0).getImg());
                }
                TextViewSetTextUtils.setText(tv_make_room_house,"房产：",mRoomDetailsModel.getHouseName());
                TextViewSetTextUtils.setText(tv_make_room_room_nub, "房号：", mRoomDetailsModel.getRoomNo());
                // Here the rent is passed first and the unit second, the reverse of the two calls
                // above where the label comes first.
                TextViewSetTextUtils.setText(tv_make_room_price, mRoomDetailsModel.getRent(), "元/月");
            }
        }
    }
    private void timeSelect(){
        // The leading 10L makes the whole product a long: 10 × 365 × 86,400,000 = 315,360,000,000
        // ms, which would overflow an int, and leap days are ignored.
        long tenYears = 10L * 365 * 1000 * 60 * 60 * 24L;
        // The picker is limited to now up to ten years ahead and opens on now, showing year
        // through minute because Type.ALL is used.
        TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId(getResources().getString(R.string.app_name))
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis())
                .setMaxMillseconds(System.currentTimeMillis() + tenYears)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.colorPrimary))
                .setType(Type.ALL)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.colorPrimary))
                .setWheelItemTextSize(12)
                .build();
        // The picker calls back onDateSet on this activity once the user confirms.
        mDialogAll.show(getSupportFragmentManager(), "year_month_day");
    }
    @Override
    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_make_room_time:
                timeSelect();
                break;
            case R.id.bt_make_room_submit:
                // Short-circuit order matters: the fast-click gate comes first, then check, which
                // may show a toast, then the room and house null checks that guard the ids used
                // below.
                if (FastClick.isFastGoodClick() && check() && mRoomDetailsAllModel.getRoom() != null && mRoomDetailsAllModel.getHouse() != null){
                    showLoading();
                    // Sends the raw text of both inputs and makeTime exactly as check accepted
                    // them.
                    TaskUser.addOrderTable(getThis(), 1, Contants.getUser(mContext).getId(), Contants.getRegId(mContext),mRoomDetailsAllModel.getHouse().getId(), mRoomDetailsAllModel.getRoom().getId(), et_make_room_room_name.getText().toString(), et_make_room_phone.getText().toString(), makeTime);
                }
                break;
        }
    }
    /**
     * Stops at the first failing rule so only one toast shows. The phone must be non-empty and
     * exactly 11 characters long. Its content is not checked otherwise. A viewing time must be
     * picked.
     */
    private boolean check(){
        boolean result = false;
        if(TextUtils.isEmpty(et_make_room_room_name.getText().toString())){
            T.showShort(mContext,"请输入联系人");
        }else if(TextUtils.isEmpty(et_make_room_phone.getText().toString())){
            T.showShort(mContext, "请输入联系人电话");
        }else if(et_make_room_phone.getText().length() != 11){
            T.showShort(mContext,"电话号码格式不正确");
        }else if(TextUtils.isEmpty(makeTime)){
            T.showShort(mContext,"请选择看房时间");
        }else{
            result = true;
        }
        return result;
    }
    @Override
    protected Handler initHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // hiddenLoading runs for every message; only message 1 shows the tip and closes
                // the screen.
                super.handleMessage(msg);
                hiddenLoading();
                switch (msg.what) {
                    case 1:
                        final Dialog diaTip = DialogTip.widthTip(MakeRoomActivity.this, "预约成功");
                        // Pending callbacks are dropped so only one delayed dismiss-and-finish is
                        // queued.
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                diaTip.dismiss();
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

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // DateUtils.getInTime is formatted to a "yyyy-MM-dd" string and parsed back, giving the
        // start of that day; any pick before it shows a toast and leaves makeTime as it was.
        if (DateUtils.getStringToDate(DateUtils.getLongToString(DateUtils.getInTime(),"yyyy-MM-dd"), "yyyy-MM-dd") > millseconds) {
            T.showShort(mContext, "请选择大于等于今天的日期");
        } else {
            // Seconds are dropped by the format, so a pick at 14:30:45 is stored as "… 14:30".
            makeTime = DateUtils.getLongToString(millseconds, "yyyy-MM-dd HH:mm");
            tv_make_room_time.setText(makeTime);
        }
    }
}
