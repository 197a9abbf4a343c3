/*
 * Binds views for RegisterActivity by deferring entirely to the GetCodeActivity binder, adding and
 * clearing no fields of its own.
 */
package com.altafen.rentbooktenant.ui.activity;

import butterknife.ButterKnife;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> extends GetCodeActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

  }

  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
