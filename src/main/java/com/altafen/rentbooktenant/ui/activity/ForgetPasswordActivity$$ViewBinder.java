/*
 * Binds nothing of its own: both methods defer to GetCodeActivity's binder, which itself binds no
 * fields, since that class finds its views in initView.
 */
package com.altafen.rentbooktenant.ui.activity;

import butterknife.ButterKnife;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> extends GetCodeActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

  }

  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
