/*
 * Binds FeedbackActivity's single text input: bind looks up et_feedback by id, casts it to
 * EditText and stores it, and unbind clears it again.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_feedback, "field 'et_feedback'");
    target.et_feedback = finder.castView(view, R.id.et_feedback, "field 'et_feedback'");
  }

  @Override public void unbind(T target) {
    target.et_feedback = null;
  }
}
