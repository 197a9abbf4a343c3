/*
 * Binds the rating bar and the three text views of one review row into its holder for ButterKnife,
 * and clears all four in unbind.
 */
package com.altafen.rentbooktenant.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class ScoreAdapter$ViewHolder$$ViewBinder<T extends ScoreAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the quoted field if the row layout lacks the id.
    // castView fails the same way if the view is not the field's type, such as rb_score not being
    // a RatingBar.
    view = finder.findRequiredView(source, R.id.rb_score, "field 'rb_score'");
    target.rb_score = finder.castView(view, R.id.rb_score, "field 'rb_score'");
    view = finder.findRequiredView(source, R.id.tv_score_leven, "field 'tv_score_leven'");
    target.tv_score_leven = finder.castView(view, R.id.tv_score_leven, "field 'tv_score_leven'");
    view = finder.findRequiredView(source, R.id.tv_score_content, "field 'tv_score_content'");
    target.tv_score_content = finder.castView(view, R.id.tv_score_content, "field 'tv_score_content'");
    view = finder.findRequiredView(source, R.id.tv_score_date, "field 'tv_score_date'");
    target.tv_score_date = finder.castView(view, R.id.tv_score_date, "field 'tv_score_date'");
  }

  @Override public void unbind(T target) {
    target.rb_score = null;
    target.tv_score_leven = null;
    target.tv_score_content = null;
    target.tv_score_date = null;
  }
}
