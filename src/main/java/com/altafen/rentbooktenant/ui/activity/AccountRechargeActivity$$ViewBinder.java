/*
 * Looks up six views of an AccountRechargeActivity by id and assigns them to its fields in bind,
 * then clears each field in unbind. Each lookup goes through findRequiredView, so a layout missing
 * any of these ids makes binding fail rather than leaving a null field. The description string
 * names the field in that failure.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class AccountRechargeActivity$$ViewBinder<T extends com.altafen.rentbooktenant.ui.activity.AccountRechargeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // castView converts the found view to the field's declared type, for example LinearLayout
        // for ll_account_type and ImageView for img_account_type below.
        view = finder.findRequiredView(source, R.id.ll_account_type, "field 'll_account_type'");
        target.ll_account_type = finder.castView(view, R.id.ll_account_type, "field 'll_account_type'");
        view = finder.findRequiredView(source, R.id.tv_account_type, "field 'tv_account_type'");
        target.tv_account_type = finder.castView(view, R.id.tv_account_type, "field 'tv_account_type'");
        view = finder.findRequiredView(source, R.id.et_account_money, "field 'et_account_money'");
        target.et_account_money = finder.castView(view, R.id.et_account_money, "field 'et_account_money'");
        view = finder.findRequiredView(source, R.id.bt_account_next, "field 'bt_account_next'");
        target.bt_account_next = finder.castView(view, R.id.bt_account_next, "field 'bt_account_next'");
        view = finder.findRequiredView(source, R.id.img_account_type, "field 'img_account_type'");
        target.img_account_type = finder.castView(view, R.id.img_account_type, "field 'img_account_type'");
        view = finder.findRequiredView(source, R.id.ll_account_password, "field 'll_account_password'");
        target.ll_account_password = finder.castView(view, R.id.ll_account_password, "field 'll_account_password'");
    }

    /**
     * Setting every field to null releases the views, so none of these fields may be read after
     * this call.
     */
    @Override public void unbind(T target) {
        target.ll_account_type = null;
        target.tv_account_type = null;
        target.et_account_money = null;
        target.bt_account_next = null;
        target.img_account_type = null;
        target.ll_account_password = null;
    }
}
