/*
 * Connects each row holder of the renting management list to the views of its row layout, for
 * ButterKnife. bind looks up each of the thirteen @Bind fields by id inside source and stores the
 * typed view in the target holder. unbind clears the same thirteen fields to null, so the holder
 * no longer keeps those views. The fields set in the two methods must stay matched with the @Bind
 * fields declared in the holder.
 */
package com.altafen.rentbooktenant.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class RentingManagementRecyclerAdapter$ViewHolder$$ViewBinder<T extends RentingManagementRecyclerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which fails with an error naming the quoted field
   * when the id is not in source, so a layout missing any of these ids stops binding. castView
   * then converts the view to the field's declared type and fails with the same field name if the
   * types do not match.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_renting_static, "field 'img_renting_static'");
    target.img_renting_static = finder.castView(view, R.id.img_renting_static, "field 'img_renting_static'");
    view = finder.findRequiredView(source, R.id.img_home_page_recommend_big, "field 'img_home_page_recommend_big'");
    target.img_home_page_recommend_big = finder.castView(view, R.id.img_home_page_recommend_big, "field 'img_home_page_recommend_big'");
    view = finder.findRequiredView(source, R.id.tv_renting_house_room_name, "field 'tv_renting_house_room_name'");
    target.tv_renting_house_room_name = finder.castView(view, R.id.tv_renting_house_room_name, "field 'tv_renting_house_room_name'");
    view = finder.findRequiredView(source, R.id.tv_home_page_recommend_title, "field 'tv_home_page_recommend_title'");
    target.tv_home_page_recommend_title = finder.castView(view, R.id.tv_home_page_recommend_title, "field 'tv_home_page_recommend_title'");
    view = finder.findRequiredView(source, R.id.tv_home_page_recommend_title1, "field 'tv_home_page_recommend_title1'");
    target.tv_home_page_recommend_title1 = finder.castView(view, R.id.tv_home_page_recommend_title1, "field 'tv_home_page_recommend_title1'");
    view = finder.findRequiredView(source, R.id.tv_home_page_recommend_specifications, "field 'tv_home_page_recommend_specifications'");
    target.tv_home_page_recommend_specifications = finder.castView(view, R.id.tv_home_page_recommend_specifications, "field 'tv_home_page_recommend_specifications'");
    view = finder.findRequiredView(source, R.id.tv_renting_rent, "field 'tv_renting_rent'");
    target.tv_renting_rent = finder.castView(view, R.id.tv_renting_rent, "field 'tv_renting_rent'");
    view = finder.findRequiredView(source, R.id.tv_renting_rent_type, "field 'tv_renting_rent_type'");
    target.tv_renting_rent_type = finder.castView(view, R.id.tv_renting_rent_type, "field 'tv_renting_rent_type'");
    view = finder.findRequiredView(source, R.id.tv_renting_rent_owner, "field 'tv_renting_rent_owner'");
    target.tv_renting_rent_owner = finder.castView(view, R.id.tv_renting_rent_owner, "field 'tv_renting_rent_owner'");
    view = finder.findRequiredView(source, R.id.tv_renting_date, "field 'tv_renting_date'");
    target.tv_renting_date = finder.castView(view, R.id.tv_renting_date, "field 'tv_renting_date'");
    view = finder.findRequiredView(source, R.id.tv_renting_tip, "field 'tv_renting_tip'");
    target.tv_renting_tip = finder.castView(view, R.id.tv_renting_tip, "field 'tv_renting_tip'");
    // tv_renting_buttom and tv_renting_orange are the two action buttons whose click listeners the
    // adapter sets on every bind.
    view = finder.findRequiredView(source, R.id.tv_renting_buttom, "field 'tv_renting_buttom'");
    target.tv_renting_buttom = finder.castView(view, R.id.tv_renting_buttom, "field 'tv_renting_buttom'");
    view = finder.findRequiredView(source, R.id.tv_renting_orange, "field 'tv_renting_orange'");
    target.tv_renting_orange = finder.castView(view, R.id.tv_renting_orange, "field 'tv_renting_orange'");
  }

  /**
   * Sets each bound field back to null; it does not touch the views themselves, only the holder's
   * references to them.
   */
  @Override public void unbind(T target) {
    target.img_renting_static = null;
    target.img_home_page_recommend_big = null;
    target.tv_renting_house_room_name = null;
    target.tv_home_page_recommend_title = null;
    target.tv_home_page_recommend_title1 = null;
    target.tv_home_page_recommend_specifications = null;
    target.tv_renting_rent = null;
    target.tv_renting_rent_type = null;
    target.tv_renting_rent_owner = null;
    target.tv_renting_date = null;
    target.tv_renting_tip = null;
    target.tv_renting_buttom = null;
    target.tv_renting_orange = null;
  }
}
