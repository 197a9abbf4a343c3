/*
 * Binds MainActivity's tab bar: bind finds the required view with id tl_1, casts it to
 * CommonTabLayout and stores it in mTabLayout_1, and unbind clears that field again.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.altafen.rentbooktenant.R;

public class MainActivity$$ViewBinder<T extends com.altafen.rentbooktenant.ui.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tl_1, "field 'mTabLayout_1'");
    target.mTabLayout_1 = (CommonTabLayout) finder.castView(view, R.id.tl_1, "field 'mTabLayout_1'");
  }

  @Override
  public void unbind(T target) {
    target.mTabLayout_1 = null;
  }
}
