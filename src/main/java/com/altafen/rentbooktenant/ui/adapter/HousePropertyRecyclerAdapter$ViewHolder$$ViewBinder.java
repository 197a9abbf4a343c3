/*
 * Links the single list text view to the holder's tv_list field by id and sets it back to null in
 * unbind.
 */
package com.altafen.rentbooktenant.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class HousePropertyRecyclerAdapter$ViewHolder$$ViewBinder<T extends HousePropertyRecyclerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the item layout has no tv_list view, binding stops here with an error that names the
    // field.
    view = finder.findRequiredView(source, R.id.tv_list, "field 'tv_list'");
    target.tv_list = finder.castView(view, R.id.tv_list, "field 'tv_list'");
  }

  @Override public void unbind(T target) {
    target.tv_list = null;
  }
}
