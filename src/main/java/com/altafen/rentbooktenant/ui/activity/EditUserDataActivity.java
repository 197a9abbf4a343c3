/*
 * Edits one text value described by the EditUserDataModel passed in the "model" extra, with a
 * counter of characters left. The model's type decides what saving does. "1" sends a new nickname
 * and "2" sends a new WeChat id through TaskUser.saveUserData, and both reply with what 1. "3"
 * turns the text into a selected FacilitiesListModel and returns it without any request. On a
 * non-null User reply the user is saved, and the updated model is returned with RESULT_OK.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alderia.zyjlib.utils.T;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.data.TaskUser;
import com.altafen.rentbooktenant.model.EditUserDataModel;
import com.altafen.rentbooktenant.model.FacilitiesListModel;
import com.altafen.rentbooktenant.model.User;
import com.altafen.rentbooktenant.ui.baes.BaseActivity;
import com.altafen.rentbooktenant.ui.utils.FastClick;

public class EditUserDataActivity extends BaseActivity{
    @Bind(R.id.et_edit_user_data)
    EditText et_edit_user_data;
    /**
     * Read from the "model" extra in initView. Every later step reads this model, so the extra
     * must be present.
     */
    EditUserDataModel mEditUserDataModel;
    /**
     * textLenght holds the character limit taken from the model's size, and content holds the
     * latest text kept within it.
     */
    private int textLenght = 0;
    private String content = "";
    private final int SAVE_GROUP_DATA = 2;
    @Bind(R.id.tv_edit_user_data)
    TextView tv_edit_user_data;
    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, EditUserDataActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_edit_user_data;
    }

    @Override
    protected void initView() {
        mEditUserDataModel = (EditUserDataModel) getIntent().getSerializableExtra("model");
        setData();
    }
    private void setData(){
        mTextTitleRight.setVisibility(View.VISIBLE);
        mViewTitleRight.setOnClickListener(this);
        mTextTitleRight.setText("保存");
        // Type "3" skips widthTitle(), and every other type calls it.
        if(!"3".equals(mEditUserDataModel.getType())){
            widthTitle();
        }
        if (!TextUtils.isEmpty(mEditUserDataModel.getTitle())) {
            mTextTitle.setText(mEditUserDataModel.getTitle());
        }else{
            mTextTitle.setText("");
        }
        if (!TextUtils.isEmpty(mEditUserDataModel.getContent())) {
            et_edit_user_data.setText(mEditUserDataModel.getContent());
        }else{
            et_edit_user_data.setText("");
        }
        if (!TextUtils.isEmpty(mEditUserDataModel.getHint())) {
            et_edit_user_data.setHint(mEditUserDataModel.getHint());
        }else{
            et_edit_user_data.setHint("");
        }
        // The counter starts at the size minus the initial content length; for example, size 20
        // with "abc" shows 17.
        tv_edit_user_data.setText(""+(mEditUserDataModel.getSize()-mEditUserDataModel.getContent().length()));
        content = mEditUserDataModel.getContent();
        textLenght = mEditUserDataModel.getSize();
        et_edit_user_data.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Within the limit the text is kept and the counter is updated. Past the limit the
                // text is cut to the limit and set again, which runs this method once more with
                // the length equal to the limit. With a limit of 10 and 12 characters pasted, the
                // text is cut to 10 and the counter then shows 0.
                if (textLenght - s.toString().length() >= 0) {
                    content = et_edit_user_data.getText().toString();
                    tv_edit_user_data.setText(""+(textLenght - s.toString().length()));
                } else {
                    content = s.toString().substring(0, textLenght);
                    et_edit_user_data.setText(content);
                    T.showShort(mContext, "最多只能输入" + mEditUserDataModel.getSize() + "个文字");
                }
            }
        });
    }
    @OnClick({})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewTitleRight://保存
                // Empty text shows the model's hint as a toast and returns before the click
                // throttle.
                if (TextUtils.isEmpty(et_edit_user_data.getText().toString())) {
                    T.showShort(mContext, mEditUserDataModel.getHint());
                    return;
                }
                if (FastClick.isFastGoodClick()) {
                    showLoading();
                    // Types "1" and "2" resend the stored user's other fields unchanged, so only
                    // the edited field differs, and both replies use what 1.
                    switch (mEditUserDataModel.getType()) {
                        case "1"://修改昵称
                            TaskUser.saveUserData(getThis(), 1, Contants.getUser(mContext).getId(),
                                    Contants.getRegId(mContext),
                                    et_edit_user_data.getText().toString(),
                                    Contants.getUser(mContext).getWxNo(),
                                    Contants.getUser(mContext).getSex(),
                                    Contants.getUser(mContext).getAvatar());
                            break;
                        case "2"://修改微信号
                            TaskUser.saveUserData(getThis(), 1, Contants.getUser(mContext).getId(),
                                    Contants.getRegId(mContext),
                                    Contants.getUser(mContext).getNickname(),
                                    et_edit_user_data.getText().toString(),
                                    Contants.getUser(mContext).getSex(),
                                    Contants.getUser(mContext).getAvatar());
                            break;
                        case "3"://添加配套设施
                                // Type "3" hands the text back to the caller as a selected
                                // facility through setResult and closes the screen.
                                FacilitiesListModel mFacilitiesListModel = new FacilitiesListModel();
                                mFacilitiesListModel.setSelect(true);
                                mFacilitiesListModel.setName(et_edit_user_data.getText().toString());
                                Intent intent = new Intent();
                                intent.putExtra("model", mFacilitiesListModel);
                                setResult(RESULT_OK, intent);
                                finish();
                            break;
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
                hiddenLoading();
                switch (msg.what) {
                    case 1://修改个人信息
                        // Only a non-null User is saved and returned. A null reply just hides
                        // loading and leaves the screen open.
                        User user = (User) msg.obj;
                        if (user != null) {
                            Contants.saveUser(mContext, user);
                            // The model's content is updated with the edited text so the caller
                            // receives the new value.
                            mEditUserDataModel.setContent(et_edit_user_data.getText().toString());
                            Intent intent = new Intent();
                            intent.putExtra("model", mEditUserDataModel);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                        break;
                    // SAVE_GROUP_DATA returns the edited model without saving a user.
                    case SAVE_GROUP_DATA:
                        mEditUserDataModel.setContent(et_edit_user_data.getText().toString());
                        Intent intent = new Intent();
                        intent.putExtra("model", mEditUserDataModel);
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                }
            }
        };
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        // No receiver or intent filter is supplied for this screen.
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }
}
