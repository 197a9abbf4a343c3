/*
 * Fills the activity's list field and pay button field by finding each id in the source and
 * casting the view, then clears both fields in unbind.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class PaymentSlipDetailsActivity$$ViewBinder<T extends PaymentSlipDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field name is what appears in
    // that error.
    view = finder.findRequiredView(source, R.id.lv_payment_slip_details, "field 'lv_payment_slip_details'");
    target.lv_payment_slip_details = (ListView) finder.castView(view, R.id.lv_payment_slip_details, "field 'lv_payment_slip_details'");
    view = finder.findRequiredView(source, R.id.bt_payment_slip_right, "field 'bt_payment_slip_right'");
    target.bt_payment_slip_right = (Button) finder.castView(view, R.id.bt_payment_slip_right, "field 'bt_payment_slip_right'");
  }

  /**
   * Nulling the fields drops the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.lv_payment_slip_details = null;
    target.bt_payment_slip_right = null;
  }
}
