/*
 * Links each facility row's name text, icon and outer layout to the holder's fields by resource
 * id, and nulls those fields again in unbind.
 */
package com.altafen.rentbooktenant.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class FacilitiesShowRecyclerAdapter$ViewHolder$$ViewBinder<T extends FacilitiesShowRecyclerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if the item layout has no view with this id, binding fails here,
    // and the quoted field name appears in the error.
    view = finder.findRequiredView(source, R.id.tv_fac, "field 'tv_fac'");
    target.tv_fac = finder.castView(view, R.id.tv_fac, "field 'tv_fac'");
    view = finder.findRequiredView(source, R.id.img_fac, "field 'img_fac'");
    target.img_fac = finder.castView(view, R.id.img_fac, "field 'img_fac'");
    view = finder.findRequiredView(source, R.id.ll_fac_all, "field 'll_fac_all'");
    target.ll_fac_all = finder.castView(view, R.id.ll_fac_all, "field 'll_fac_all'");
  }

  /**
   * Clearing the fields means the holder no longer refers to the row's views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.tv_fac = null;
    target.img_fac = null;
    target.ll_fac_all = null;
  }
}
