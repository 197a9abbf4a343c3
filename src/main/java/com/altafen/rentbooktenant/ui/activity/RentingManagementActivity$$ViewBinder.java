/*
 * Binds and clears nothing, because RentingManagementActivity has no bound fields; both methods
 * are empty.
 */
package com.altafen.rentbooktenant.ui.activity;

import butterknife.ButterKnife;

public class RentingManagementActivity$$ViewBinder<T extends RentingManagementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {

  }

  @Override public void unbind(T target) {
  }
}
