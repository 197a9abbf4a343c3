/*
 * Connects the six views of the login screen to their fields: the phone and password inputs, the
 * forgot password link, the login and register buttons, and the background layout. bind resolves
 * each one as a required view and casts it to the field's type. unbind nulls the same six fields
 * so the activity no longer holds them.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView call fails when its id is missing from the layout, so a completed
        // bind leaves all six fields non-null.
        view = finder.findRequiredView(source, R.id.et_login_phone, "field 'et_login_phone'");
        target.et_login_phone = finder.castView(view, R.id.et_login_phone, "field 'et_login_phone'");
        view = finder.findRequiredView(source, R.id.et_login_password, "field 'et_login_password'");
        target.et_login_password = finder.castView(view, R.id.et_login_password, "field 'et_login_password'");
        view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tv_forget_password'");
        target.tv_forget_password = finder.castView(view, R.id.tv_forget_password, "field 'tv_forget_password'");
        view = finder.findRequiredView(source, R.id.bt_login_go, "field 'bt_login_go'");
        target.bt_login_go = finder.castView(view, R.id.bt_login_go, "field 'bt_login_go'");
        view = finder.findRequiredView(source, R.id.bt_login_register, "field 'bt_login_register'");
        target.bt_login_register = finder.castView(view, R.id.bt_login_register, "field 'bt_login_register'");
        view = finder.findRequiredView(source, R.id.ll_login_bg, "field 'll_login_bg'");
        target.ll_login_bg = finder.castView(view, R.id.ll_login_bg, "field 'll_login_bg'");
    }

    @Override
    public void unbind(T target) {
        // Exactly the six fields assigned in bind are cleared, in the same order.
        target.et_login_phone = null;
        target.et_login_password = null;
        target.tv_forget_password = null;
        target.bt_login_go = null;
        target.bt_login_register = null;
        target.ll_login_bg = null;
    }
}
