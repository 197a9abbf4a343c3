/*
 * Connects the three views ExtensionActivity shows to its fields. bind looks each one up by id in
 * the source, casts it to the field's type and stores it on the target, and unbind later drops the
 * same three references.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class ExtensionActivity$$ViewBinder<T extends ExtensionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the given field description when the id is
    // absent, so a layout lacking any of these views stops binding here.
    view = finder.findRequiredView(source, R.id.img_extension_qr_code, "field 'img_extension_qr_code'");
    target.img_extension_qr_code = finder.castView(view, R.id.img_extension_qr_code, "field 'img_extension_qr_code'");
    view = finder.findRequiredView(source, R.id.tv_extension_total, "field 'tv_extension_total'");
    target.tv_extension_total = finder.castView(view, R.id.tv_extension_total, "field 'tv_extension_total'");
    view = finder.findRequiredView(source, R.id.tv_extension_content, "field 'tv_extension_content'");
    target.tv_extension_content = finder.castView(view, R.id.tv_extension_content, "field 'tv_extension_content'");
  }

  /**
   * Nulling the fields lets the views be released once the activity is unbound.
   */
  @Override public void unbind(T target) {
    target.img_extension_qr_code = null;
    target.tv_extension_total = null;
    target.tv_extension_content = null;
  }
}
