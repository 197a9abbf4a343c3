/*
 * Shows one payment slip that start passes in as a serialized extra. initView builds a list with a
 * header for the room and landlord and a footer for the total and remarks. setData then sorts the
 * slip's fee items into the adapter and chooses the action button from the slip's status. Each
 * action (pay, confirm, delete, cancel) asks in a dialog, then sends a TaskUser request tagged
 * with a request code. The handler from initHandler switches on those same codes, and setBroadcast
 * notifies other screens and closes this one. mPaymentSlipModel is read by every step, so initView
 * must set it before setData and the actions run.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.data.TaskUser;
import com.altafen.rentbooktenant.model.CostSetModel;
import com.altafen.rentbooktenant.model.PaymentSlipModel;
import com.altafen.rentbooktenant.ui.adapter.UncollectedBillDetailsAdapter;
import com.altafen.rentbooktenant.ui.baes.BaseActivity;
import com.altafen.rentbooktenant.ui.utils.DialogTip;
import com.altafen.rentbooktenant.ui.utils.FastClick;
import com.altafen.rentbooktenant.ui.utils.GlideUtil;
import com.altafen.rentbooktenant.ui.utils.TextViewSetTextUtils;

import java.util.ArrayList;
import java.util.List;

public class PaymentSlipDetailsActivity extends BaseActivity {

    @Bind(R.id.lv_payment_slip_details)
    ListView lv_payment_slip_details;
    @Bind(R.id.bt_payment_slip_right)
    Button bt_payment_slip_right;

    /**
     * 头部控件
     */
    private TextView tv_renting_house_room_name, tv_home_page_recommend_title, tv_home_page_recommend_title1;
    private ImageView img_home_page_recommend_big, img_renting_static;
    private TextView tv_home_page_recommend_specifications;
    //房主信息
    private TextView tv_renting_rent_owner;
    /**
     * 尾部控件
     */
    private TextView tv_foot_total;
    private TextView tv_foot_remakes;
    private PaymentSlipModel mPaymentSlipModel;
    private UncollectedBillDetailsAdapter mUncollectedBillDetailsAdapter;
    private List<CostSetModel> list = new ArrayList<>();

    /**
     * The screen opens only when FastClick.isFastClick() returns true; otherwise the call does
     * nothing. The model is stored under "model", which initView reads back with
     * getSerializableExtra.
     */
    public static void start(Context context, PaymentSlipModel mPaymentSlipModel) {
        if (FastClick.isFastClick()) {
            Intent starter = new Intent(context, PaymentSlipDetailsActivity.class);
            starter.putExtra("model", mPaymentSlipModel);
            context.startActivity(starter);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_payment_slip_details;
    }

    @Override
    protected void initView() {
        widthTitle();
        mTextTitle.setText("缴费单详情");
        // If the extra is missing this stays null, and setData then fills nothing.
        mPaymentSlipModel = (PaymentSlipModel) getIntent().getSerializableExtra("model");

        // Header and footer layouts are inflated with no parent because the ListView adopts them
        // through addHeaderView and addFooterView.
        LayoutInflater menuInflater = LayoutInflater.from(mContext);
        View headView = menuInflater.inflate(R.layout.item_head_payment_slip_details, null);
        tv_renting_house_room_name = (TextView) headView.findViewById(R.id.tv_renting_house_room_name);
        img_home_page_recommend_big = (ImageView) headView.findViewById(R.id.img_home_page_recommend_big);
        img_renting_static = (ImageView) headView.findViewById(R.id.img_renting_static);
        tv_home_page_recommend_title1 = (TextView) headView.findViewById(R.id.tv_home_page_recommend_title1);
        tv_home_page_recommend_title = (TextView) headView.findViewById(R.id.tv_home_page_recommend_title);
        tv_home_page_recommend_specifications = (TextView) headView.findViewById(R.id.tv_home_page_recommend_specifications);
        //房东
        tv_renting_rent_owner = (TextView) headView.findViewById(R.id.tv_renting_rent_owner);
        // Header and footer are added before setAdapter, since on older Android versions a
        // ListView only accepts header views before an adapter is set.
        lv_payment_slip_details.addHeaderView(headView);

        View footView = menuInflater.inflate(R.layout.item_foot_payment_slip_details, null);

        tv_foot_total = (TextView) footView.findViewById(R.id.tv_foot_total);
        tv_foot_remakes = (TextView) footView.findViewById(R.id.tv_foot_remakes);

        lv_payment_slip_details.addFooterView(footView);

        // The adapter starts empty; setData fills it through refresh.
        mUncollectedBillDetailsAdapter = new UncollectedBillDetailsAdapter(this);
        lv_payment_slip_details.setAdapter(mUncollectedBillDetailsAdapter);

        setData();
    }

    /**
     * Builds a new ordered list without touching the input. Types "4" and "5" go to the front of
     * listOne in reverse arrival order, with "0" items after them in arrival order. Type "3" items
     * are pushed to the front of listTwo and other types are appended to it. listTwo is then
     * reversed onto the end. Example: types [0,3a,5,1,4,3b] give listOne [4,5,0] and listTwo
     * [3b,3a,1], so the result is [4,5,0,1,3a,3b].
     */
    private List<CostSetModel> sort(List<CostSetModel> list) {
        List<CostSetModel> tempList = new ArrayList<>();
        List<CostSetModel> listOne = new ArrayList<>();
        List<CostSetModel> listTwo = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if ("3".equals(list.get(i).getType())) {
                listTwo.add(0, list.get(i));
            } else if ("5".equals(list.get(i).getType())) {
                listOne.add(0, list.get(i));
            } else if ("4".equals(list.get(i).getType())) {
                listOne.add(0, list.get(i));
            } else if ("0".equals(list.get(i).getType())) {
                listOne.add(list.get(i));
            } else {
                listTwo.add(list.get(i));
            }
        }
        tempList.addAll(listOne);
        if (listTwo.size() > 0) {
            // Walking listTwo backwards puts the other types first, in reverse order, and the "3"
            // items last, in their original order.
            for (int i = listTwo.size() - 1; i >= 0; i--) {
                tempList.add(listTwo.get(i));
            }
        }
        return tempList;
    }

    private void setData() {
        if (mPaymentSlipModel != null) {
            // The sorted copy is also kept in the list field, while the model's own item list
            // keeps its order.
            list = sort(mPaymentSlipModel.getItemList());
            mUncollectedBillDetailsAdapter.refresh(list);

            // Status "1" gets an action that depends on amount and bill status. "2" gets only a
            // waiting label, and "3" gets a restyled delete button. Any other status leaves the
            // button as laid out, with no listener set here.
            switch (mPaymentSlipModel.getStatus()) {
                case "1":
                    img_renting_static.setImageResource(R.mipmap.icon_tzf);
                    // A positive amount means payment is due, so the button pays and the break
                    // skips the zero-amount checks below. For example, "120.5" parses to 120.5 >
                    // 0, so the pay path is taken. Double.parseDouble throws NumberFormatException
                    // for a non-numeric amount.
                    if (!TextUtils.isEmpty(mPaymentSlipModel.getAmount())
                            && Double.parseDouble(mPaymentSlipModel.getAmount()) > 0.0) {
                        bt_payment_slip_right.setText("去支付");
                        bt_payment_slip_right.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pay();
                            }
                        });
                        break;
                    }
                    // For a zero or negative amount, bill status "6" gets the confirm action and
                    // "5" only a waiting label with no listener. An empty amount matches neither
                    // branch and leaves the button as laid out.
                    if (!TextUtils.isEmpty(mPaymentSlipModel.getAmount())
                            && Double.parseDouble(mPaymentSlipModel.getAmount()) <= 0.0) {
                        if ("6".equals(mPaymentSlipModel.getBillStatus())) {
                            bt_payment_slip_right.setText("确定");
                            bt_payment_slip_right.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    confirm();
                                }
                            });
                            break;
                        }
                        if ("5".equals(mPaymentSlipModel.getBillStatus())) {
                            bt_payment_slip_right.setText("待收款");
                        }
                    }
                    break;
                case "2":
                    img_renting_static.setImageResource(R.mipmap.icon_tzf);
                    bt_payment_slip_right.setText("待收款");
                    break;
                case "3":
                    img_renting_static.setImageResource(R.mipmap.icon_ywc);
                    // Only the delete case changes the button colors, switching to a white
                    // background with black text.
                    bt_payment_slip_right.setBackgroundColor(getResources().getColor(R.color.white));
                    bt_payment_slip_right.setTextColor(getResources().getColor(R.color.text_black));
                    bt_payment_slip_right.setText("删除");
                    bt_payment_slip_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delect();
                        }
                    });
                    break;
                default:
                    break;
            }

            tv_renting_house_room_name.setText(mPaymentSlipModel.getHouseRoom());
            // Only the first room image is shown.
            if (mPaymentSlipModel.getRoomImgs() != null && mPaymentSlipModel.getRoomImgs().size() > 0) {
                GlideUtil.loadUrlWithImageView(img_home_page_recommend_big, mPaymentSlipModel.getRoomImgs().get(0).getImg());
            }

            TextViewSetTextUtils.setText(tv_home_page_recommend_title1, "房产:" + mPaymentSlipModel.getHouseName());
            TextViewSetTextUtils.setText(tv_home_page_recommend_title, "房号:" + mPaymentSlipModel.getRoomNo());

            // Area and floor parts are added only when present. Example: room "X", area "30", tier
            // "3" and total "6" give "X | 30 | 3/6层". With no area or floors the text ends in " |
            // ".
            String specifications = mPaymentSlipModel.getRoomHallToilet() + " | ";
            if (!TextUtils.isEmpty(mPaymentSlipModel.getRoomArea()))
                specifications += mPaymentSlipModel.getRoomArea() + " | ";
            if (!TextUtils.isEmpty(mPaymentSlipModel.getTier()))
                specifications += mPaymentSlipModel.getTier() + "/";
            if (!TextUtils.isEmpty(mPaymentSlipModel.getTotalTier()))
                specifications += mPaymentSlipModel.getTotalTier() + "层";
            tv_home_page_recommend_specifications.setText(specifications);

            TextViewSetTextUtils.setText(tv_renting_rent_owner, "房东：", mPaymentSlipModel.getHostName());

            // The amount string is shown as stored, not reformatted from the parsed value used
            // above.
            TextViewSetTextUtils.setText(tv_foot_total, "总计：￥", mPaymentSlipModel.getAmount());
            TextViewSetTextUtils.setText(tv_foot_remakes, mPaymentSlipModel.getRemarks());

        }
    }

    /**
     * Request codes 2 to 5 tag the TaskUser calls so the handler can tell replies apart. They must
     * differ from each other, from 1 used by loadData and from -2 checked in the handler.
     */
    private final int PAY_TENANT_BILL = 2;

    //支付
    public void pay() {
        // check() shows a set-password prompt and returns false when the user has no pay password,
        // so the password input dialog only opens once one exists.
        if (check()) {
            DialogTip.inputPayPassword(mContext, new DialogTip.InputPayPassword() {
                @Override
                public void inputPayPassword(String fpd) {
                    // The loading indicator shown here is hidden by the handler on whatever
                    // message arrives next.
                    showLoading();
                    // Bill status "6" pays rent and also sends the bill id, while any other status
                    // pays the slip by its id alone. Both use PAY_TENANT_BILL, so the handler
                    // treats either reply the same way.
                    if ("6".equals(mPaymentSlipModel.getBillStatus())) {
                        TaskUser.tenantPalyRent(getThis(), PAY_TENANT_BILL, Contants.getUser(mContext).getId(), Contants.getRegId(mContext),
                                fpd, mPaymentSlipModel.getId(), mPaymentSlipModel.getBillId());
                    }else{
                        TaskUser.payTenantBill(getThis(), PAY_TENANT_BILL, Contants.getUser(mContext).getId(), Contants.getRegId(mContext),
                                fpd, mPaymentSlipModel.getId());
                    }

                }
            });
        }
    }

    private final int DEL_FEE_BILL = 5;

    //删除缴费单
    public void delect() {
        // Only a positive tap in the confirmation dialog sends the delete request.
        DialogTip.customlTip(mContext, 2, false, "确定要删除缴费单吗？", new DialogTip.TipCallback() {
            @Override
            public void tipCallback(boolean onClick) {
                if (onClick) {
                    showLoading();
                    TaskUser.delFeeBill(getThis(), DEL_FEE_BILL, Contants.getUser(mContext).getId(), Contants.getRegId(mContext),
                            mPaymentSlipModel.getId());
                }
            }
        });
    }

    private final int TENANT_CONLEAVE = 3;

    //确认退租
    public void confirm() {
        DialogTip.customlTip(mContext, 2, false, "确认与房东办理好退租手续？", new DialogTip.TipCallback() {
            @Override
            public void tipCallback(boolean onClick) {
                if (onClick) {
                    showLoading();
                    // Confirming acts on the bill id, not the slip id.
                    TaskUser.tenantConLeave(getThis(), TENANT_CONLEAVE, Contants.getUser(mContext).getId(), Contants.getRegId(mContext),
                            mPaymentSlipModel.getBillId());
                }
            }
        });
    }

    private final int TENANT_CELLEAVE = 4;

    //取消退租
    public void cancel() {
        // Works like confirm, with a different request and code, and its reply is handled like a
        // delete: the "del_payment_item" broadcast, then closing.
        DialogTip.customlTip(mContext, 2, false, "确定要取消缴费单吗？", new DialogTip.TipCallback() {
            @Override
            public void tipCallback(boolean onClick) {
                if (onClick) {
                    showLoading();
                    TaskUser.tenantCelLeave(getThis(), TENANT_CELLEAVE, Contants.getUser(mContext).getId(), Contants.getRegId(mContext),
                            mPaymentSlipModel.getBillId());
                }
            }
        });
    }

    /**
     * 判断支付密码设置
     */
    private boolean check() {
        // isLogin records whether a pay password exists. The dialog does not block, so false is
        // returned at once, and a positive tap there opens SetPayPasswordActivity.
        boolean isLogin = true;
        if (TextUtils.isEmpty(Contants.getUser(mContext).getPasswordPay())) {
            DialogTip.customDialog(mContext, null, "您还没有设置支付密码！", "去设置", "取消", new DialogTip.TipCallback() {
                @Override
                public void tipCallback(boolean onClick) {
                    if (onClick)
                        SetPayPasswordActivity.start(mContext);
                }
            });
            isLogin = false;
        }
        return isLogin;
    }

    /**
     * No ids are bound here; the action button gets its listener in setData instead.
     */
    @OnClick({})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            default:
                break;
        }

    }

    @Override
    protected void loadData() {
        // Uses request code 1, which no handler case matches, so its reply only hides the loading
        // indicator.
        TaskUser.getSendMessageInfo(getThis(), 1, Contants.getUser(mContext).getId(), Contants.getRegId(mContext),
                mPaymentSlipModel.getId());
    }

    @Override
    protected Handler initHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Loading is hidden before the switch, so every reply, including failures and
                // unmatched codes, clears it.
                hiddenLoading();
                switch (msg.what) {
                    case -2:
                        // Only a -2 message whose obj equals this exact balance text gets the
                        // recharge prompt. Other -2 messages just hide loading.
                        if ("账户余额不足，请充值！".equals(msg.obj)) {
                            DialogTip.customlTip(mContext, 2, false, "账户余额不足，请充值！", new DialogTip.TipCallback() {
                                @Override
                                public void tipCallback(boolean onClick) {
                                    if (onClick)
                                        AccountRechargeActivity.start(mContext);
                                }
                            });
                        }
                        break;
                    case PAY_TENANT_BILL:
                        setBroadcast("del_payment_item", mPaymentSlipModel, "支付成功");
                        break;

                    case TENANT_CONLEAVE:
                        //房客办理退租
                        mPaymentSlipModel.setBillStatus("5");
                        setBroadcast("tenant_conleave", mPaymentSlipModel, "操作成功");
                        break;

                    case TENANT_CELLEAVE:
                        //取消退租
                        setBroadcast("del_payment_item", mPaymentSlipModel, "取消成功");
                        break;

                    case DEL_FEE_BILL:
                        setBroadcast("del_payment_item", mPaymentSlipModel, "删除成功");
                        break;

                }
            }
        };
    }

    /**
     * Sends a local broadcast whose action is paramsString, carrying the model when it is not
     * null. It then shows the tip and schedules the dialog's dismissal and this activity's finish.
     */
    private void setBroadcast(String paramsString, PaymentSlipModel mPaymentSlipModel, String tip) {
        Intent intent = new Intent(paramsString);
        if (mPaymentSlipModel != null)
            intent.putExtra("model", mPaymentSlipModel);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        final Dialog dialogTip = DialogTip.widthTip(this, tip);

        // Clearing all pending callbacks and messages first leaves only this one delayed close, so
        // a second reply cannot queue another. After Contants.dialogTimeShort the tip is dismissed
        // and the screen finishes.
        mHandler.removeCallbacksAndMessages(null);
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
        // No receiver or filter is supplied here; this screen only sends local broadcasts, through
        // setBroadcast.
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }
}
