/*
 * Binds the four TextView fields of MakeMessageDetailsActivity to views found by resource id in
 * the source, and clears them again. bind must run once the layout is in place, because
 * findRequiredView throws when an id is missing, and castView checks that each view really is a
 * TextView. unbind sets all four fields back to null so the activity keeps no view references
 * after it is released.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class MakeMessageDetailsActivity$$ViewBinder<T extends MakeMessageDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup; each found view goes through castView before it is
    // stored in its field.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_rent_details_title, "field 'tv_rent_details_title'");
    target.tv_rent_details_title = (TextView) finder.castView(view, R.id.tv_rent_details_title, "field 'tv_rent_details_title'");
    view = (View) finder.findRequiredView(source, R.id.tv_rent_details_content, "field 'tv_rent_details_content'");
    target.tv_rent_details_content = (TextView) finder.castView(view, R.id.tv_rent_details_content, "field 'tv_rent_details_content'");
    view = (View) finder.findRequiredView(source, R.id.tv_rent_details_time, "field 'tv_rent_details_time'");
    target.tv_rent_details_time = (TextView) finder.castView(view, R.id.tv_rent_details_time, "field 'tv_rent_details_time'");
    view = (View) finder.findRequiredView(source, R.id.tv_rent_details_name, "field 'tv_rent_details_name'");
    target.tv_rent_details_name = (TextView) finder.castView(view, R.id.tv_rent_details_name, "field 'tv_rent_details_name'");
  }

  @Override
  public void unbind(T target) {
    // Cleared in the same order they were bound, matching the four fields set in bind.
    target.tv_rent_details_title = null;
    target.tv_rent_details_content = null;
    target.tv_rent_details_time = null;
    target.tv_rent_details_name = null;
  }
}
