/*
 * Sets MakeRoomRecyclerAdapter.ViewHolder's single tv_text field from the view with id tv_text in
 * the source, cast to the field's type, and sets it back to null on unbind.
 */
package com.altafen.rentbooktenant.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class MakeRoomRecyclerAdapter$ViewHolder$$ViewBinder<T extends MakeRoomRecyclerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tv_text'");
    target.tv_text = finder.castView(view, R.id.tv_text, "field 'tv_text'");
  }

  @Override
  public void unbind(T target) {
    target.tv_text = null;
  }
}
