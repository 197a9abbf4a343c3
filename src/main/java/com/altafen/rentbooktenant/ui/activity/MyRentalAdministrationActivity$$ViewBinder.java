/*
 * Binds the single list view of the rental-management menu into the activity's listView field,
 * throwing if the layout lacks it, and clears that field in unbind.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class MyRentalAdministrationActivity$$ViewBinder<T extends MyRentalAdministrationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
