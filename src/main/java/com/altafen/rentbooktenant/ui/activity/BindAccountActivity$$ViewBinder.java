/*
 * Connects BindAccountActivity's two view fields to the inflated layout: bind looks up
 * tv_bind_account and bt_bind_account by id in source and casts each into the target's field, and
 * unbind sets both fields back to null so the activity no longer holds those views.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class BindAccountActivity$$ViewBinder<T extends BindAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_bind_account, "field 'tv_bind_account'");
    target.tv_bind_account = finder.castView(view, R.id.tv_bind_account, "field 'tv_bind_account'");
    view = finder.findRequiredView(source, R.id.bt_bind_account, "field 'bt_bind_account'");
    target.bt_bind_account = finder.castView(view, R.id.bt_bind_account, "field 'bt_bind_account'");
  }

  @Override public void unbind(T target) {
    target.tv_bind_account = null;
    target.bt_bind_account = null;
  }
}
