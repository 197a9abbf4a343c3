/*
 * Binds the two payment-password EditText fields of SetPayPasswordActivity to the views with
 * matching ids in the source, using the finder's required lookup for each one. On unbind it clears
 * both fields.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class SetPayPasswordActivity$$ViewBinder<T extends com.altafen.rentbooktenant.ui.activity.SetPayPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.et_pay_password, "field 'et_pay_password'");
    target.et_pay_password = (EditText) finder.castView(view, R.id.et_pay_password, "field 'et_pay_password'");
    view = (View) finder.findRequiredView(source, R.id.et_pay_password_cp, "field 'et_pay_password_cp'");
    target.et_pay_password_cp = (EditText) finder.castView(view, R.id.et_pay_password_cp, "field 'et_pay_password_cp'");
  }

  /**
   * Nulls both fields so the activity keeps no references to its views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.et_pay_password = null;
    target.et_pay_password_cp = null;
  }
}
