/*
 * Shows the stored user's avatar, nickname, phone and WeChat number from Contants.getUser and lets
 * the user change them. Tapping the nickname or WeChat row opens EditUserDataActivity with an
 * EditUserDataModel and a request code, and onActivityResult writes the returned content into the
 * matching text view. Tapping the avatar row opens a photo picker built on getTakePhoto.
 * takeSuccess then shows the compressed image and uploads it through TaskUser.saveUserData while a
 * loading indicator is shown, and a message to the Handler from initHandler hides it. The
 * pay-password row leads to setting a password when none is stored, and to changing it otherwise.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.alderia.zyjlib.utils.L;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.data.TaskUser;
import com.altafen.rentbooktenant.model.EditUserDataModel;
import com.altafen.rentbooktenant.ui.baes.BaseActivity;
import com.altafen.rentbooktenant.ui.utils.DialogTip;
import com.altafen.rentbooktenant.ui.utils.FastClick;
import com.altafen.rentbooktenant.ui.utils.GlideUtil;
import com.altafen.rentbooktenant.ui.utils.SelectOneImg;
import com.altafen.rentbooktenant.ui.utils.TextViewSetTextUtils;

import java.util.ArrayList;

public class MyInformationActivity extends BaseActivity {
    /**
     * Request codes that tell onActivityResult which edit screen returned. The two values must
     * stay distinct.
     */
    private final int EDIT_WXNO = 100;
    private final int EDIT_NAME = 101;

    @Bind(R.id.img_my_head)
    ImageView img_my_head;
    @Bind(R.id.tv_my_name)
    TextView tv_my_name;
    @Bind(R.id.tv_my_phone)
    TextView tv_my_phone;
    @Bind(R.id.ll_my_weixin)
    LinearLayout ll_my_weixin;
    @Bind(R.id.tv_my_weixin)
    TextView tv_my_weixin;
    @Bind(R.id.ll_my_pay_password)
    LinearLayout ll_my_pay_password;

    /**
     * Launches only when FastClick.isFastClick() returns true. Otherwise the call does nothing.
     */
    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, MyInformationActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_information;
    }

    @Override
    protected void initView() {
        mTextTitle.setText("个人信息");
        widthTitle();
        // These two rows are wired here rather than through @OnClick, so onClick receives their
        // ids through this listener as well.
        ll_my_weixin.setOnClickListener(this);
        ll_my_pay_password.setOnClickListener(this);

        setData();

    }

    private void setData() {
        // A new Handler from initHandler is passed to the avatar load, and any message it gets
        // hides the loading indicator.
        GlideUtil.loadNetworkWithHeadView(mContext, img_my_head,initHandler(), Contants.getUser(mContext).getAvatar());
        TextViewSetTextUtils.setText(tv_my_name, Contants.getUser(mContext).getNickname());
        TextViewSetTextUtils.setText(tv_my_phone, Contants.getUser(mContext).getPhone());
        TextViewSetTextUtils.setText(tv_my_weixin, Contants.getUser(mContext).getWxNo());
    }

    @Override
    @OnClick({R.id.ll_my_name, R.id.ll_my_head})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_my_head:
                // The picker popup is anchored at the tapped row. A chosen photo comes back
                // through takeSuccess.
                SelectOneImg.popupWindow(view, mContext, getTakePhoto());
                break;
            case R.id.ll_my_name:
                if (FastClick.isFastClick()) {
                    EditUserDataModel mEditUserDataModel = new EditUserDataModel();
                    // The text currently shown is sent as the starting content. The title, hint,
                    // type "1" and size 6 are read by EditUserDataActivity.
                    mEditUserDataModel.setContent(tv_my_name.getText().toString());
                    mEditUserDataModel.setTitle("昵称");
                    mEditUserDataModel.setHint("请输入昵称");
                    mEditUserDataModel.setType("1");
                    mEditUserDataModel.setSize(6);
                    Intent intent = new Intent();
                    intent.setClass(mContext, EditUserDataActivity.class);
                    intent.putExtra("model", mEditUserDataModel);
                    startActivityForResult(intent, EDIT_NAME);
                }
                break;
            case R.id.ll_my_weixin:
                if (FastClick.isFastClick()) {
                    EditUserDataModel mEditUserDataModel = new EditUserDataModel();
                    // Same flow as the nickname row, but with type "2", size 30 and request code
                    // EDIT_WXNO, so the result lands in tv_my_weixin.
                    mEditUserDataModel.setContent(tv_my_weixin.getText().toString());
                    mEditUserDataModel.setTitle("微信");
                    mEditUserDataModel.setHint("请输入微信号");
                    mEditUserDataModel.setType("2");
                    mEditUserDataModel.setSize(30);
                    Intent intent = new Intent();
                    intent.setClass(mContext, EditUserDataActivity.class);
                    intent.putExtra("model", mEditUserDataModel);
                    startActivityForResult(intent, EDIT_WXNO);
                }
                break;
            case R.id.ll_my_pay_password:
                // TextUtils.isEmpty treats both null and "" as no pay password set, which leads to
                // the setup dialog.
                if(TextUtils.isEmpty(Contants.getUser(mContext).getPasswordPay())){
                    DialogTip.customDialog(mContext, null, "您还没有设置支付密码", "马上设置", "取消", new DialogTip.TipCallback() {
                        @Override
                        public void tipCallback(boolean onClick) {
                            // Only a true callback value opens SetPayPasswordActivity. A false
                            // value just closes the dialog.
                            if (onClick) {
                                SetPayPasswordActivity.start(mContext);
                            }
                        }
                    });
                }else {
                    EditPayPasswordActivity.start(mContext);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled edit, leaves the shown text unchanged. The
        // edit screen is expected to return the model under the same "model" key.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case EDIT_NAME:
                    EditUserDataModel mEditUserDataModel = (EditUserDataModel) data.getSerializableExtra("model");
                    // Only the text view changes here. The user object returned by
                    // Contants.getUser is not updated by this code.
                    tv_my_name.setText(mEditUserDataModel.getContent());
                    break;
                case EDIT_WXNO:
                    EditUserDataModel mEditUserDataModel2 = (EditUserDataModel) data.getSerializableExtra("model");
                    tv_my_weixin.setText(mEditUserDataModel2.getContent());
                    break;
            }
        }
    }

    /**
     * Compressed file path of the last picked avatar, which is shown locally and sent in the
     * upload.
     */
    private String temppath;

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        showImg(result.getImages());
    }

    private void showImg(ArrayList<TImage> images) {
        // Only the first image is used. An empty list would throw IndexOutOfBoundsException here.
        temppath = images.get(0).getCompressPath();
        L.i("temppath=" + temppath);
        GlideUtil.loadUrlWithHeadView(mContext, img_my_head, temppath);
        showLoading();
        // The upload sends the displayed nickname, the stored WeChat number and sex, and the new
        // avatar path. The loading indicator shown just before stays visible until the Handler
        // receives a message.
        TaskUser.saveUserData(getThis(), 1, Contants.getUser(mContext).getId(), Contants.getRegId(mContext), tv_my_name.getText().toString(), Contants.getUser(mContext).getWxNo(), Contants.getUser(mContext).getSex(), temppath);

    }


    @Override
    protected Handler initHandler() {
        // Each call builds a new Handler. Any message, whatever its content, hides the loading
        // indicator.
        return new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                hiddenLoading();

            }
        };
    }

    /**
     * No broadcasts are used here, so both the receiver and the filter are null.
     */
    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }
}
