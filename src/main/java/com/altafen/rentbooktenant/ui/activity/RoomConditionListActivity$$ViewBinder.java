/*
 * Connects RoomConditionListActivity to its layout: bind looks up each of the eleven annotated
 * views by resource id and stores it in the matching field, and unbind sets those same eleven
 * fields back to null. The class sits in the activity's package because the fields it writes have
 * package access. bind has to run after the layout is inflated and before the activity touches any
 * of these fields.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

/**
 * The type bound T lets the same binder fill a subclass of the activity, since every assignment
 * goes through the target's fields.
 */
public class RoomConditionListActivity$$ViewBinder<T extends com.altafen.rentbooktenant.ui.activity.RoomConditionListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source and names the field in its message,
    // so a layout without one of these ids stops binding here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.img_room_title_back, "field 'img_room_title_back'");
    // castView converts the found View to the field's declared type, here ImageView, and reuses
    // the same id and field text for any error.
    target.img_room_title_back = finder.castView(view, R.id.img_room_title_back, "field 'img_room_title_back'");
    view = finder.findRequiredView(source, R.id.tv_room_title_search, "field 'tv_room_title_search'");
    target.tv_room_title_search = finder.castView(view, R.id.tv_room_title_search, "field 'tv_room_title_search'");
    view = finder.findRequiredView(source, R.id.tv_room_title_map, "field 'tv_room_title_map'");
    target.tv_room_title_map = finder.castView(view, R.id.tv_room_title_map, "field 'tv_room_title_map'");
    view = finder.findRequiredView(source, R.id.rl_room_condition_district, "field 'rl_room_condition_district'");
    target.rl_room_condition_district = finder.castView(view, R.id.rl_room_condition_district, "field 'rl_room_condition_district'");
    view = finder.findRequiredView(source, R.id.tv_room_condition_district, "field 'tv_room_condition_district'");
    target.tv_room_condition_district = finder.castView(view, R.id.tv_room_condition_district, "field 'tv_room_condition_district'");
    view = finder.findRequiredView(source, R.id.rl_room_condition_rent, "field 'rl_room_condition_rent'");
    target.rl_room_condition_rent = finder.castView(view, R.id.rl_room_condition_rent, "field 'rl_room_condition_rent'");
    view = finder.findRequiredView(source, R.id.tv_room_condition_rent, "field 'tv_room_condition_rent'");
    target.tv_room_condition_rent = finder.castView(view, R.id.tv_room_condition_rent, "field 'tv_room_condition_rent'");
    view = finder.findRequiredView(source, R.id.rl_room_condition_layout, "field 'rl_room_condition_layout'");
    target.rl_room_condition_layout = finder.castView(view, R.id.rl_room_condition_layout, "field 'rl_room_condition_layout'");
    view = finder.findRequiredView(source, R.id.tv_room_condition_layout, "field 'tv_room_condition_layout'");
    target.tv_room_condition_layout = finder.castView(view, R.id.tv_room_condition_layout, "field 'tv_room_condition_layout'");
    view = finder.findRequiredView(source, R.id.rl_room_condition_property, "field 'rl_room_condition_property'");
    target.rl_room_condition_property = finder.castView(view, R.id.rl_room_condition_property, "field 'rl_room_condition_property'");
    view = finder.findRequiredView(source, R.id.tv_room_condition_property, "field 'tv_room_condition_property'");
    target.tv_room_condition_property = finder.castView(view, R.id.tv_room_condition_property, "field 'tv_room_condition_property'");
  }

  @Override
  public void unbind(T target) {
    // Clearing each field drops the activity's references to the views; any access to these fields
    // after unbind gives null.
    target.img_room_title_back = null;
    target.tv_room_title_search = null;
    target.tv_room_title_map = null;
    target.rl_room_condition_district = null;
    target.tv_room_condition_district = null;
    target.rl_room_condition_rent = null;
    target.tv_room_condition_rent = null;
    target.rl_room_condition_layout = null;
    target.tv_room_condition_layout = null;
    target.rl_room_condition_property = null;
    target.tv_room_condition_property = null;
  }
}
