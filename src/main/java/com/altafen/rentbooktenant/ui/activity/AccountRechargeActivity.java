/*
 * Lets the user top up their account by Alipay or WeChat Pay. The typed amount and the method held
 * in type are sent to TaskUser under the request codes GET_ALIPAY_DATA or GET_WEIXIN_DATA, which
 * the handler treats as payment parameters. For Alipay the handler runs PayTask on a worker thread
 * and reads its result as SDK_PAY_FLAG. On success it broadcasts upload_my_account and closes the
 * screen. For WeChat it builds a PayReq and hands it to the WeChat app. A pay_success broadcast
 * also closes the screen.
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
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.alderia.zyjlib.utils.L;
import com.alderia.zyjlib.utils.MyJsonUtils;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.alipay.PayResult;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.data.TaskUser;
import com.altafen.rentbooktenant.ui.baes.BaseActivity;
import com.altafen.rentbooktenant.ui.utils.CashierInputFilter;
import com.altafen.rentbooktenant.ui.utils.DialogTip;
import com.altafen.rentbooktenant.ui.utils.FastClick;
import com.altafen.rentbooktenant.wxapi.WXPayModel;

import java.util.Map;

/**
 * 账户充值
 */
public class AccountRechargeActivity extends BaseActivity {
    @Bind(R.id.ll_account_type)
    LinearLayout ll_account_type;
    @Bind(R.id.tv_account_type)
    TextView tv_account_type;
    @Bind(R.id.et_account_money)
    EditText et_account_money;
    @Bind(R.id.bt_account_next)
    Button bt_account_next;
    @Bind(R.id.img_account_type)
    ImageView img_account_type;
    @Bind(R.id.ll_account_password)
    LinearLayout ll_account_password;

    /**
     * Selected payment method: "1" means Alipay and is the starting value, "2" means WeChat.
     * onClick treats any value other than "1" as WeChat.
     */
    private String type = "1";
    /**
     * Payment-method dialog, built on first use in popupWindow and reused after that.
     */
    private Dialog dialog;

    /**
     * These are what codes for this screen's handler. They must stay distinct, because
     * handleMessage chooses its branch by this value alone.
     */
    private final int GET_ALIPAY_DATA = 2;
    // 支付宝支付结果返回
    private final int SDK_PAY_FLAG = 3;
    // 微信充值回调
    private final int GET_WEIXIN_DATA = 4;
    /****
     * 充值页面
     */
    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, AccountRechargeActivity.class);
            context.startActivity(intent);
        }
    }
    @Override
    protected int getContentLayout() {
        return R.layout.activity_account_recharge;
    }

    @Override
    protected void initView() {
        widthTitle();
        mTextTitle.setText("选择支付方式");
        // The listeners are set by hand because the @OnClick annotation on onClick lists no ids.
        // Both clicks arrive in onClick below.
        ll_account_type.setOnClickListener(this);
        bt_account_next.setOnClickListener(this);
        InputFilter[] filters = {new CashierInputFilter()};
        et_account_money.setFilters(filters);
        // The password row is hidden, and nothing in this class shows it again.
        ll_account_password.setVisibility(View.GONE);
    }

    /********************
     * 选择
     *********************/
    @OnClick({})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_account_type:
                popupWindow();
                break;
            case R.id.bt_account_next:
                // Because && short-circuits, check() and its toast run only after
                // FastClick.isFastClick() returns true. The amount is sent as the raw typed text.
                if (FastClick.isFastClick() && check()) {
                    if ("1".equals(type)) {
                        showLoading();
                        TaskUser.chargeAlipay(getThis(), GET_ALIPAY_DATA,Contants.getUser(mContext).getId(),Contants.getRegId(mContext),et_account_money.getText().toString());
                    } else {
                        showLoading();
                        TaskUser.chargeTenpayHost(getThis(), GET_WEIXIN_DATA,Contants.getUser(mContext).getId(),Contants.getRegId(mContext),et_account_money.getText().toString());
                    }
                }
                break;
        }
    }

    /**
     * 钱是否为空
     **/
    private boolean check() {
        boolean isCorrect = true;
        // Only emptiness is tested here, so "0" or "0.00" passes and is sent as the amount.
        if (TextUtils.isEmpty(et_account_money.getText().toString())) {
            isCorrect = false;
            com.alderia.zyjlib.utils.T.showShort(mContext, "请输入要充值的金额");
            return isCorrect;
        }
        return isCorrect;
    }

    /**
     * 选择支付宝支付
     **/
    private void selectAli() {
        // selectAli and selectWeixin keep type, the label and the icon in step, but onClick reads
        // only type.
        type = "1";
        tv_account_type.setText("支付宝支付");
        img_account_type.setImageResource(R.mipmap.icon_zhifubao);
    }

    /**
     * 选择微信支付
     **/
    private void selectWeixin() {
        type = "2";
        tv_account_type.setText("微信支付");
        img_account_type.setImageResource(R.mipmap.icon_wepay);
    }


    /**
     * 创建弹窗
     **/
    @SuppressWarnings("deprecation")
    private void popupWindow() {
        // The dialog and its content view are built once, so initPop attaches the row listeners
        // only once. Later calls reshow the same dialog.
        if (null == dialog) {
            dialog = new Dialog(mContext, R.style.dialogTheme);
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.item_recharge_type, null);
            initPop(view);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
        }

        // Placement is reapplied on every show: bottom gravity with zero decor padding, so the
        // sheet can reach the screen edges.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.citystyle);
        window.getDecorView().setPadding(0, 0, 0, 0);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        /*
         * lp.x与lp.y表示相对于原始位置的偏移. 当参数值包含Gravity.LEFT时, 对话框出现在左边, 所以lp.x就表示相对左边的偏移;
		 * 当参数值包含Gravity.TOP时, 对话框出现在上边, 所以lp.y就表示相对上边的偏移. 默认情况下对话框是出现在中间的.
		 */
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The width is the full display width in pixels from the current display metrics. The
        // height is a fixed 300 pixels, whatever the screen density.
        lp.width = dm.widthPixels; // 设置宽度
        lp.height = 300;
        lp.x = 0; // 新位置X坐标
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    /**
     * 初始化popWindow
     **/
    private void initPop(View view) {
        LinearLayout ll_weixin_pay = (LinearLayout) view.findViewById(R.id.ll_weixin_pay);
        LinearLayout ll_ali_pay = (LinearLayout) view.findViewById(R.id.ll_ali_pay);

        ll_weixin_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row updates the selection before it dismisses the dialog, so the next tap
                // on bt_account_next uses the new type.
                selectWeixin();
                dialog.dismiss();
            }
        });
        ll_ali_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAli();
                dialog.dismiss();
            }
        });
    }

    @Override
    protected Handler initHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Loading is hidden for every message, so the spinner shown in onClick ends when
                // the first reply arrives. This screen shows no spinner while PayTask runs.
                hiddenLoading();
                switch (msg.what) {
                    // 支付宝回调
                    case GET_ALIPAY_DATA:
                        final String content = (String) msg.obj;
                        L.i("用来发起支付的参数：" + content);
                        // An empty payment string ends the flow with a toast, and PayTask is never
                        // started.
                        if (TextUtils.isEmpty(content)) {
                            com.alderia.zyjlib.utils.T.showShort(mContext, "支付信息有误");
                            return;
                        }
                        // payV2 blocks until the Alipay flow finishes, so it runs on a new thread.
                        // Its result map is posted back as SDK_PAY_FLAG and read on the handler's
                        // thread.
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // 构造PayTask 对象
                                PayTask alipay = new PayTask(AccountRechargeActivity.this);
                                // 调用支付接口，获取支付结果
                                Map<String, String> result = alipay.payV2(content, true);
                                Log.i("msp", result.toString());
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                        break;
                    // 支付宝返回
                    case SDK_PAY_FLAG:
                        // The map returned by payV2 is wrapped in PayResult to read its status and
                        // its result text.
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        // 支付宝返回此次支付结果及加签
                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        L.i("支付宝返回：" + resultInfo + " " + resultStatus);
                        // resultStatus 为“9000”则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // On "9000" the upload_my_account local broadcast goes out first. Then
                            // the tip shows, and after Contants.dialogTimeShort the tip is
                            // dismissed and the screen finishes.
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("upload_my_account"));
                            // Inside this block the local mHandler hides the mHandler field, so
                            // the delayed dismissal is posted to a new handler on the current
                            // thread.
                            final Handler mHandler = new Handler();
                            final Dialog dialog = DialogTip.widthTip(AccountRechargeActivity.this, "支付成功");
                            mHandler.removeCallbacksAndMessages(null);
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    finish();
                                }
                            }, Contants.dialogTimeShort);
                        } else {
                            // Any status other than "9000" only shows the failure tip for
                            // dialogTimeShort and leaves the screen open, so the user can pay
                            // again.
                            final Handler mHandler = new Handler();
                            final Dialog dialog = DialogTip.widthTip(AccountRechargeActivity.this, "支付失败");
                            mHandler.removeCallbacksAndMessages(null);
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                }
                            }, Contants.dialogTimeShort);
                        }
                        break;
                    // 微信充值回調
                    case GET_WEIXIN_DATA:
                        String weixin = (String) msg.obj;
                        // The same JSON text is parsed twice: once into WXPayModel and once as a
                        // raw JSONObject.
                        WXPayModel mWXPayModel = (WXPayModel) MyJsonUtils.JsonO(weixin, WXPayModel.class);
                        JSONObject jsonObject = JSON.parseObject(weixin);
                        // A Java field cannot be named package, so that key is read from the raw
                        // object. wxpackage stays empty when JSON.parseObject returns null.
                        String wxpackage = "";
                        if (jsonObject != null) {
                            wxpackage = jsonObject.getString("package");
                        }
                        if (mWXPayModel != null) {
                            mWXPayModel.setWxpackage(wxpackage);
                            L.i(mWXPayModel.toString());

                            IWXAPI api = WXAPIFactory.createWXAPI(mContext, Contants.APP_ID);
                            // The installed WeChat app must report a support level of at least
                            // 0x22000001. Below that no request is sent, and a tip is shown
                            // instead.
                            boolean isPaySupported = api.getWXAppSupportAPI() >= 0x22000001;
                            if (isPaySupported) {
                                try {
                                    // Every PayReq field comes from the server model except two:
                                    // appId comes from Contants.APP_ID, and packageValue is the
                                    // fixed text Sign=WXPay.
                                    PayReq req = new PayReq();
                                    req.appId = Contants.APP_ID;
                                    req.partnerId = mWXPayModel.getPartnerid();
                                    req.prepayId = mWXPayModel.getPrepayid();
                                    req.nonceStr = mWXPayModel.getNoncestr();
                                    req.timeStamp = mWXPayModel.getTimestamp();
                                    req.packageValue = "Sign=WXPay";
                                    req.sign = mWXPayModel.getSign();
                                    // registerApp runs before sendReq on each payment. Any
                                    // exception is only logged, and because loading was already
                                    // hidden, the user sees no message.
                                    api.registerApp(Contants.APP_ID);
                                    api.sendReq(req);
                                } catch (Exception e) {
                                    Log.e("PAY_GET", "异常：" + e.getMessage());
                                }
                            } else {
                                final Dialog dialog = DialogTip.widthTip(AccountRechargeActivity.this,
                                        "您的微信版本不支持微信支付，请下载最新版的微信后再试");
                                // This is the activity's mHandler field, so this call clears every
                                // pending message and callback on that handler before it posts the
                                // dismissal.
                                mHandler.removeCallbacksAndMessages(null);
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                }, Contants.dialogTimeShort);

                            }
                        } else {
                            // When the reply cannot be turned into a WXPayModel, only a toast is
                            // shown.
                            com.alderia.zyjlib.utils.T.showShort(mContext, "支付信息有误");
                        }
                        break;
                }
            }
        };
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // pay_success finishes this screen unless it is already finishing. Every other
                // action is ignored.
                switch (intent.getAction()) {
                    case "pay_success":
                        if (!isFinishing()) {
                            finish();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        // Only pay_success is listed, which matches the one action the receiver handles.
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("pay_success");
        return intentFilter;
    }
}
