/*
 * Binds EditUserDataActivity's text field and its characters-left counter by id, and clears both
 * on unbind.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class EditUserDataActivity$$ViewBinder<T extends EditUserDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not found in source, and castView casts the view to
    // the field's type before it is assigned.
    view = finder.findRequiredView(source, R.id.et_edit_user_data, "field 'et_edit_user_data'");
    target.et_edit_user_data = finder.castView(view, R.id.et_edit_user_data, "field 'et_edit_user_data'");
    view = finder.findRequiredView(source, R.id.tv_edit_user_data, "field 'tv_edit_user_data'");
    target.tv_edit_user_data = finder.castView(view, R.id.tv_edit_user_data, "field 'tv_edit_user_data'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls both fields so the target no longer holds its views.
    target.et_edit_user_data = null;
    target.tv_edit_user_data = null;
  }
}
