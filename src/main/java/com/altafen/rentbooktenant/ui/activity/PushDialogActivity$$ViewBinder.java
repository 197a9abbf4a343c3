/*
 * Assigns PushDialogActivity's confirm and content text views by finding each required id in the
 * source and casting it, then sets both back to null on unbind.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class PushDialogActivity$$ViewBinder<T extends PushDialogActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_determine, "field 'tv_determine'");
    target.tv_determine = (TextView) finder.castView(view, R.id.tv_determine, "field 'tv_determine'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = (TextView) finder.castView(view, R.id.tv_content, "field 'tv_content'");
  }

  @Override public void unbind(T target) {
    target.tv_determine = null;
    target.tv_content = null;
  }
}
