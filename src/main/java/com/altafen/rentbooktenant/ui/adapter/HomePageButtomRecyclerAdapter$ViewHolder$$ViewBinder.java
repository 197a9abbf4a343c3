/*
 * Links the home-page grid cell's label, icon and its bottom and right divider lines to the
 * holder's fields, and clears all four in unbind.
 */
package com.altafen.rentbooktenant.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class HomePageButtomRecyclerAdapter$ViewHolder$$ViewBinder<T extends HomePageButtomRecyclerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_home_page_buttom, "field 'tv_home_page_buttom'");
    target.tv_home_page_buttom = finder.castView(view, R.id.tv_home_page_buttom, "field 'tv_home_page_buttom'");
    view = finder.findRequiredView(source, R.id.img_home_page_buttom, "field 'img_home_page_buttom'");
    target.img_home_page_buttom = finder.castView(view, R.id.img_home_page_buttom, "field 'img_home_page_buttom'");
    // The divider fields are declared as plain View, so the found view is assigned directly and
    // needs no castView.
    target.v_line_bottom = finder.findRequiredView(source, R.id.v_line_bottom, "field 'v_line_bottom'");
    target.v_line_right = finder.findRequiredView(source, R.id.v_line_right, "field 'v_line_right'");
  }

  @Override public void unbind(T target) {
    target.tv_home_page_buttom = null;
    target.img_home_page_buttom = null;
    target.v_line_bottom = null;
    target.v_line_right = null;
  }
}
