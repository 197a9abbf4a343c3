/*
 * Sets LifeServiceAdapter.ViewHolder's single tv_list field from the view with id tv_list in the
 * source, cast to the field's type, and sets it back to null on unbind.
 */
package com.altafen.rentbooktenant.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class LifeServiceAdapter$ViewHolder$$ViewBinder<T extends LifeServiceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_list, "field 'tv_list'");
    target.tv_list = finder.castView(view, R.id.tv_list, "field 'tv_list'");
  }

  @Override
  public void unbind(T target) {
    target.tv_list = null;
  }
}
