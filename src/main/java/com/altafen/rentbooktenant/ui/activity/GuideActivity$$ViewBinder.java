/*
 * Assigns GuideActivity's ViewPager and dot container from their layout IDs in bind, failing if
 * either view is missing or of the wrong type, and nulls both in unbind. Each entry must match an
 * @Bind field in the activity.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.layoutCircles, "field 'layoutCircles'");
    target.layoutCircles = finder.castView(view, R.id.layoutCircles, "field 'layoutCircles'");
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.layoutCircles = null;
  }
}
