/*
 * Opens the password editor in pay-password mode. initView sets typeGetCode to "3" before the
 * parent's initView reads it, so the pay-password title, hints and request are used.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.altafen.rentbooktenant.ui.utils.FastClick;

public class EditPayPasswordActivity extends EditPasswordActivity {

    //启动方法
    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, EditPayPasswordActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected void initView() {
        typeGetCode = "3";//支付密码
        super.initView();
    }
}
