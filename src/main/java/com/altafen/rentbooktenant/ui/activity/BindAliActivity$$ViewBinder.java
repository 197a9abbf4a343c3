/*
 * Copies the views of a BindAliActivity layout into that activity's fields and clears them again.
 * bind looks up each required view by id in source, casts it to the field's declared type and
 * assigns it. unbind sets the same seven fields back to null, so the activity must not touch them
 * after unbind.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class BindAliActivity$$ViewBinder<T extends BindAliActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup fails with the quoted field description when the id is absent from source. A
        // layout missing any of these seven views therefore fails at bind rather than at first
        // use.
        View view;
        view = finder.findRequiredView(source, R.id.et_bind_ali_account, "field 'et_bind_ali_account'");
        target.et_bind_ali_account = finder.castView(view, R.id.et_bind_ali_account, "field 'et_bind_ali_account'");
        view = finder.findRequiredView(source, R.id.et_bind_ali_true_name, "field 'et_bind_ali_true_name'");
        target.et_bind_ali_true_name = finder.castView(view, R.id.et_bind_ali_true_name, "field 'et_bind_ali_true_name'");
        view = finder.findRequiredView(source, R.id.et_bind_ali_password, "field 'et_bind_ali_password'");
        target.et_bind_ali_password = finder.castView(view, R.id.et_bind_ali_password, "field 'et_bind_ali_password'");
        view = finder.findRequiredView(source, R.id.et_bind_ali_code, "field 'et_bind_ali_code'");
        target.et_bind_ali_code = finder.castView(view, R.id.et_bind_ali_code, "field 'et_bind_ali_code'");
        view = finder.findRequiredView(source, R.id.bt_bind_ali, "field 'bt_bind_ali'");
        target.bt_bind_ali = finder.castView(view, R.id.bt_bind_ali, "field 'bt_bind_ali'");
        view = finder.findRequiredView(source, R.id.bt_bind_ali_get_code, "field 'bt_bind_ali_get_code'");
        target.bt_bind_ali_get_code = finder.castView(view, R.id.bt_bind_ali_get_code, "field 'bt_bind_ali_get_code'");
        view = finder.findRequiredView(source, R.id.bt_bind_cha_password, "field 'bt_bind_cha_password'");
        target.bt_bind_cha_password = finder.castView(view, R.id.bt_bind_cha_password, "field 'bt_bind_cha_password'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references lets the released views be garbage collected while the target
        // object lives on.
        target.et_bind_ali_account = null;
        target.et_bind_ali_true_name = null;
        target.et_bind_ali_password = null;
        target.et_bind_ali_code = null;
        target.bt_bind_ali = null;
        target.bt_bind_ali_get_code = null;
        target.bt_bind_cha_password = null;
    }
}
