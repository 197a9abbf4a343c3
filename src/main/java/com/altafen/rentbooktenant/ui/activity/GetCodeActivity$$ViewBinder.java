/*
 * Binder with empty bind and unbind, since GetCodeActivity looks up its own views in initView and
 * leaves no fields to bind here.
 */
package com.altafen.rentbooktenant.ui.activity;

import butterknife.ButterKnife;

public class GetCodeActivity$$ViewBinder<T extends GetCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

  }

  @Override public void unbind(T target) {
  }
}
