/*
 * Binds the list row's text view and right-side image into
 * ExchangeHousesRecyclerAdapter.ViewHolder, and clears both on unbind.
 */
package com.altafen.rentbooktenant.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class ExchangeHousesRecyclerAdapter$ViewHolder$$ViewBinder<T extends ExchangeHousesRecyclerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both lookups are required: a missing id or a view of the wrong type fails here with the
    // quoted field description.
    view = finder.findRequiredView(source, R.id.tv_list, "field 'tv_list'");
    target.tv_list = finder.castView(view, R.id.tv_list, "field 'tv_list'");
    view = finder.findRequiredView(source, R.id.img_list_right, "field 'img_list_right'");
    target.img_list_right = finder.castView(view, R.id.img_list_right, "field 'img_list_right'");
  }

  @Override
  public void unbind(T target) {
    target.tv_list = null;
    target.img_list_right = null;
  }
}
