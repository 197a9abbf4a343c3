/*
 * Binds the single tv_more_number text view of a room-number chip row into its holder for
 * ButterKnife, failing if the id is missing, and clears it again in unbind.
 */
package com.altafen.rentbooktenant.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class RoomDetailsMoreNumberRecyclerAdapter$ViewHolder$$ViewBinder<T extends RoomDetailsMoreNumberRecyclerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_more_number, "field 'tv_more_number'");
    target.tv_more_number = finder.castView(view, R.id.tv_more_number, "field 'tv_more_number'");
  }

  @Override public void unbind(T target) {
    target.tv_more_number = null;
  }
}
