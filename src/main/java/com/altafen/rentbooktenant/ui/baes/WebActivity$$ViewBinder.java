/*
 * Ties WebActivity's title field to the view with id textTitleMiddle when ButterKnife binds it,
 * failing if that view is missing, and clears the field again on unbind.
 */
package com.altafen.rentbooktenant.ui.baes;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textTitleMiddle, "field 'textTitleMiddle'");
    target.textTitleMiddle = finder.castView(view, R.id.textTitleMiddle, "field 'textTitleMiddle'");
  }

  @Override public void unbind(T target) {
    target.textTitleMiddle = null;
  }
}
