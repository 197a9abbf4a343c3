/*
 * Binds nothing: the payment-slip activity has no bound views, so both bind and unbind are empty.
 */
package com.altafen.rentbooktenant.ui.activity;

import butterknife.ButterKnife;

public class PaymentSlipActivity$$ViewBinder<T extends PaymentSlipActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

  }

  @Override public void unbind(T target) {
  }
}
