/*
 * Finds the required WebView wv_integral in the source and stores it in the guide activity's
 * field; unbind sets that field back to null.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class BeginnerGuideActivity$$ViewBinder<T extends com.altafen.rentbooktenant.ui.activity.BeginnerGuideActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_integral, "field 'wv_integral'");
    target.wv_integral = finder.castView(view, R.id.wv_integral, "field 'wv_integral'");
  }

  @Override public void unbind(T target) {
    target.wv_integral = null;
  }
}
