/*
 * Connects BindAccountListActivity to its layout: tv_bind_account_name and tv_bind_account are
 * looked up and cast into the target's fields, and the ll_bind_account_list row gets a
 * DebouncingOnClickListener that forwards to target.onClick. unbind clears only the two fields;
 * the row's listener stays set.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altafen.rentbooktenant.R;

public class BindAccountListActivity$$ViewBinder<T extends BindAccountListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_bind_account_name, "field 'tv_bind_account_name'");
    target.tv_bind_account_name = finder.castView(view, R.id.tv_bind_account_name, "field 'tv_bind_account_name'");
    view = finder.findRequiredView(source, R.id.tv_bind_account, "field 'tv_bind_account'");
    target.tv_bind_account = finder.castView(view, R.id.tv_bind_account, "field 'tv_bind_account'");
    view = finder.findRequiredView(source, R.id.ll_bind_account_list, "method 'onClick'");
    // Rapid repeat taps are swallowed before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_bind_account_name = null;
    target.tv_bind_account = null;
  }
}
