/*
 * Ties BindAccountDetailsActivity's lv_bind_account_details field to the ListView with that id in
 * source, failing through the finder if the view is missing, and unbind sets the field back to
 * null.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class BindAccountDetailsActivity$$ViewBinder<T extends BindAccountDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_bind_account_details, "field 'lv_bind_account_details'");
    target.lv_bind_account_details = finder.castView(view, R.id.lv_bind_account_details, "field 'lv_bind_account_details'");
  }

  @Override public void unbind(T target) {
    target.lv_bind_account_details = null;
  }
}
