/*
 * Binds the text view and the divider view of one condition-list row into its holder for
 * ButterKnife, and nulls both in unbind.
 */
package com.altafen.rentbooktenant.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class RoomListConditionAdapter$ViewHolder$$ViewBinder<T extends RoomListConditionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tv_text'");
    target.tv_text = finder.castView(view, R.id.tv_text, "field 'tv_text'");
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tv_line'");
    // tv_line is declared as a plain View, so the found view is stored without a cast.
    target.tv_line = view;
  }

  @Override public void unbind(T target) {
    target.tv_text = null;
    target.tv_line = null;
  }
}
