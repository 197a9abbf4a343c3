/*
 * Connects CityListActivity's annotated members to its layout for ButterKnife. bind looks up the
 * quick-index bar and the large letter view by id and stores them in the activity's fields. It
 * also wires the search header so each click reaches onClick through a debouncing listener. unbind
 * clears the two view fields and leaves the click listener on its view.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altafen.rentbooktenant.R;

public class CityListActivity$$ViewBinder<T extends com.altafen.rentbooktenant.ui.activity.CityListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.wqbv_address_select, "field 'wqbv_address_select'");
    target.wqbv_address_select = finder.castView(view, R.id.wqbv_address_select, "field 'wqbv_address_select'");
    view = finder.findRequiredView(source, R.id.tv_address_select_big_e, "field 'tv_address_select_big_e'");
    target.tv_address_select_big_e = finder.castView(view, R.id.tv_address_select_big_e, "field 'tv_address_select_big_e'");
    view = finder.findRequiredView(source, R.id.ll_head_alumni_details_seach, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.wqbv_address_select = null;
    target.tv_address_select_big_e = null;
  }
}
