/*
 * Copies 29 views from the room details layout into the matching fields of a RoomDetailsActivity,
 * and later clears them. bind looks up each id through the ButterKnife Finder, casts the view to
 * the field's declared type and assigns it, so every bound field in the activity is non-null once
 * it returns. unbind sets the same fields back to null. The two methods must stay paired: a field
 * added to one needs the same entry in the other, and the ids, field names and types must match
 * the activity's declarations and the layout.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

/**
 * Because it sits in the activity's package it can write the package-private fields directly;
 * moving either class to another package would break these assignments.
 */
public class RoomDetailsActivity$$ViewBinder<T extends RoomDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of statements finds a required view by id in source, then casts it into the field
   * named in the description string. The description is the text the library's error names when a
   * view is missing or of the wrong type, so a layout lacking any of these ids makes the whole
   * bind fail rather than leave one field null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for all lookups; it only carries each found view from findRequiredView
    // to castView.
    View view;
    // castView takes its target type from the field, here ImageCycleView, so a layout that puts
    // another view class at this id fails at bind time instead of on first use.
    view = finder.findRequiredView(source, R.id.icv_home_page, "field 'icv_home_page'");
    target.icv_home_page = finder.castView(view, R.id.icv_home_page, "field 'icv_home_page'");
    view = finder.findRequiredView(source, R.id.tv_room_details_title, "field 'tv_room_details_title'");
    target.tv_room_details_title = finder.castView(view, R.id.tv_room_details_title, "field 'tv_room_details_title'");
    view = finder.findRequiredView(source, R.id.tv_room_details_date, "field 'tv_room_details_date'");
    target.tv_room_details_date = finder.castView(view, R.id.tv_room_details_date, "field 'tv_room_details_date'");
    view = finder.findRequiredView(source, R.id.tv_room_details_rent, "field 'tv_room_details_rent'");
    target.tv_room_details_rent = finder.castView(view, R.id.tv_room_details_rent, "field 'tv_room_details_rent'");
    view = finder.findRequiredView(source, R.id.tv_room_details_layout, "field 'tv_room_details_layout'");
    target.tv_room_details_layout = finder.castView(view, R.id.tv_room_details_layout, "field 'tv_room_details_layout'");
    view = finder.findRequiredView(source, R.id.tv_room_details_area, "field 'tv_room_details_area'");
    target.tv_room_details_area = finder.castView(view, R.id.tv_room_details_area, "field 'tv_room_details_area'");
    view = finder.findRequiredView(source, R.id.tv_room_details_room_num, "field 'tv_room_details_room_num'");
    target.tv_room_details_room_num = finder.castView(view, R.id.tv_room_details_room_num, "field 'tv_room_details_room_num'");
    view = finder.findRequiredView(source, R.id.ll_room_details_more, "field 'll_room_details_more'");
    target.ll_room_details_more = finder.castView(view, R.id.ll_room_details_more, "field 'll_room_details_more'");
    view = finder.findRequiredView(source, R.id.tv_room_details_charges_paid, "field 'tv_room_details_charges_paid'");
    target.tv_room_details_charges_paid = finder.castView(view, R.id.tv_room_details_charges_paid, "field 'tv_room_details_charges_paid'");
    view = finder.findRequiredView(source, R.id.tv_room_details_floor, "field 'tv_room_details_floor'");
    target.tv_room_details_floor = finder.castView(view, R.id.tv_room_details_floor, "field 'tv_room_details_floor'");
    view = finder.findRequiredView(source, R.id.tv_room_details_orientation, "field 'tv_room_details_orientation'");
    target.tv_room_details_orientation = finder.castView(view, R.id.tv_room_details_orientation, "field 'tv_room_details_orientation'");
    view = finder.findRequiredView(source, R.id.tv_room_details_layout_two, "field 'tv_room_details_layout_two'");
    target.tv_room_details_layout_two = finder.castView(view, R.id.tv_room_details_layout_two, "field 'tv_room_details_layout_two'");
    view = finder.findRequiredView(source, R.id.tv_room_details_area_two, "field 'tv_room_details_area_two'");
    target.tv_room_details_area_two = finder.castView(view, R.id.tv_room_details_area_two, "field 'tv_room_details_area_two'");
    // The facilities RecyclerView is bound here but gets its layout manager and adapter only
    // later, when the activity fills in room data.
    view = finder.findRequiredView(source, R.id.rv_room_details_facilities, "field 'rv_room_details_facilities'");
    target.rv_room_details_facilities = finder.castView(view, R.id.rv_room_details_facilities, "field 'rv_room_details_facilities'");
    view = finder.findRequiredView(source, R.id.tv_room_details_describe, "field 'tv_room_details_describe'");
    target.tv_room_details_describe = finder.castView(view, R.id.tv_room_details_describe, "field 'tv_room_details_describe'");
    view = finder.findRequiredView(source, R.id.tv_room_details_addres, "field 'tv_room_details_addres'");
    target.tv_room_details_addres = finder.castView(view, R.id.tv_room_details_addres, "field 'tv_room_details_addres'");
    view = finder.findRequiredView(source, R.id.tv_room_details_describe_two, "field 'tv_room_details_describe_two'");
    target.tv_room_details_describe_two = finder.castView(view, R.id.tv_room_details_describe_two, "field 'tv_room_details_describe_two'");
    view = finder.findRequiredView(source, R.id.img_room_details_head, "field 'img_room_details_head'");
    target.img_room_details_head = finder.castView(view, R.id.img_room_details_head, "field 'img_room_details_head'");
    view = finder.findRequiredView(source, R.id.tv_room_details_user_name, "field 'tv_room_details_user_name'");
    target.tv_room_details_user_name = finder.castView(view, R.id.tv_room_details_user_name, "field 'tv_room_details_user_name'");
    view = finder.findRequiredView(source, R.id.rb_room_detail_score, "field 'rb_room_detail_score'");
    target.rb_room_detail_score = finder.castView(view, R.id.rb_room_detail_score, "field 'rb_room_detail_score'");
    view = finder.findRequiredView(source, R.id.tv_room_details_phone, "field 'tv_room_details_phone'");
    target.tv_room_details_phone = finder.castView(view, R.id.tv_room_details_phone, "field 'tv_room_details_phone'");
    view = finder.findRequiredView(source, R.id.tv_room_details_weixin, "field 'tv_room_details_weixin'");
    target.tv_room_details_weixin = finder.castView(view, R.id.tv_room_details_weixin, "field 'tv_room_details_weixin'");
    view = finder.findRequiredView(source, R.id.ll_room_details_call, "field 'll_room_details_call'");
    target.ll_room_details_call = finder.castView(view, R.id.ll_room_details_call, "field 'll_room_details_call'");
    view = finder.findRequiredView(source, R.id.ll_room_details_collection, "field 'll_room_details_collection'");
    target.ll_room_details_collection = finder.castView(view, R.id.ll_room_details_collection, "field 'll_room_details_collection'");
    view = finder.findRequiredView(source, R.id.img_room_details_collection, "field 'img_room_details_collection'");
    target.img_room_details_collection = finder.castView(view, R.id.img_room_details_collection, "field 'img_room_details_collection'");
    view = finder.findRequiredView(source, R.id.ll_room_details_make, "field 'll_room_details_make'");
    target.ll_room_details_make = finder.castView(view, R.id.ll_room_details_make, "field 'll_room_details_make'");
    // The MapView at id mp is bound like the others; the activity takes its BaiduMap from this
    // field right after binding, so the lookup must succeed before that call.
    view = finder.findRequiredView(source, R.id.mp, "field 'mp'");
    target.mp = finder.castView(view, R.id.mp, "field 'mp'");
    // This BaiduMapLayout and the ScrollView bound next are linked by the activity through
    // setScrollView after binding, so both must be present in the layout.
    view = finder.findRequiredView(source, R.id.ll_room_details_three, "field 'll_room_details_three'");
    target.ll_room_details_three = finder.castView(view, R.id.ll_room_details_three, "field 'll_room_details_three'");
    view = finder.findRequiredView(source, R.id.sv_room_details_three, "field 'sv_room_details_three'");
    target.sv_room_details_three = finder.castView(view, R.id.sv_room_details_three, "field 'sv_room_details_three'");
  }

  /**
   * Clears the same 29 fields in the same order as bind, so the activity no longer holds its views
   * after unbinding; any later read of them sees null. Nothing is done to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.icv_home_page = null;
    target.tv_room_details_title = null;
    target.tv_room_details_date = null;
    target.tv_room_details_rent = null;
    target.tv_room_details_layout = null;
    target.tv_room_details_area = null;
    target.tv_room_details_room_num = null;
    target.ll_room_details_more = null;
    target.tv_room_details_charges_paid = null;
    target.tv_room_details_floor = null;
    target.tv_room_details_orientation = null;
    target.tv_room_details_layout_two = null;
    target.tv_room_details_area_two = null;
    target.rv_room_details_facilities = null;
    target.tv_room_details_describe = null;
    target.tv_room_details_addres = null;
    target.tv_room_details_describe_two = null;
    target.img_room_details_head = null;
    target.tv_room_details_user_name = null;
    target.rb_room_detail_score = null;
    target.tv_room_details_phone = null;
    target.tv_room_details_weixin = null;
    target.ll_room_details_call = null;
    target.ll_room_details_collection = null;
    target.img_room_details_collection = null;
    target.ll_room_details_make = null;
    target.mp = null;
    target.ll_room_details_three = null;
    target.sv_room_details_three = null;
  }
}
