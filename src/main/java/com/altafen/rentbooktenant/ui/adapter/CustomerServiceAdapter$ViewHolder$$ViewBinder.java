/*
 * Binds the customer-service row's name text, value text, row-spacing view and right-arrow image
 * into CustomerServiceAdapter.ViewHolder, and nulls all four in unbind.
 */
package com.altafen.rentbooktenant.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class CustomerServiceAdapter$ViewHolder$$ViewBinder<T extends CustomerServiceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required and cast to its field's type; a missing id or a wrong view type fails
    // at bind time with the quoted field description, not later at first use.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.tv_row_spacing, "field 'tv_row_spacing'");
    target.tv_row_spacing = finder.castView(view, R.id.tv_row_spacing, "field 'tv_row_spacing'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'img_right'");
    target.img_right = finder.castView(view, R.id.img_right, "field 'img_right'");
  }

  @Override
  public void unbind(T target) {
    target.tv_name = null;
    target.tv_num = null;
    target.tv_row_spacing = null;
    target.img_right = null;
  }
}
