/*
 * Binds CustomerServiceActivity's listView field to the R.id.listView view for ButterKnife.
 * findRequiredView fails if the layout lacks that id, and unbind drops the reference.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class CustomerServiceActivity$$ViewBinder<T extends com.altafen.rentbooktenant.ui.activity.CustomerServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
