/*
 * Links the room card's large photo, title, layout-and-area text, price, address, publish date and
 * selection icon to the holder's seven fields by resource id, and nulls them again in unbind.
 */
package com.altafen.rentbooktenant.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class HomePageHotRecyclerAdapter$ViewHolder$$ViewBinder<T extends HomePageHotRecyclerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup goes through findRequiredView. If the card layout lacks one of these ids,
    // binding fails at that field, and the quoted string names the field in the error.
    view = finder.findRequiredView(source, R.id.img_home_page_recommend_big, "field 'img_home_page_recommend_big'");
    target.img_home_page_recommend_big = finder.castView(view, R.id.img_home_page_recommend_big, "field 'img_home_page_recommend_big'");
    view = finder.findRequiredView(source, R.id.tv_home_page_recommend_title, "field 'tv_home_page_recommend_title'");
    target.tv_home_page_recommend_title = finder.castView(view, R.id.tv_home_page_recommend_title, "field 'tv_home_page_recommend_title'");
    view = finder.findRequiredView(source, R.id.tv_home_page_recommend_specifications, "field 'tv_home_page_recommend_specifications'");
    target.tv_home_page_recommend_specifications = finder.castView(view, R.id.tv_home_page_recommend_specifications, "field 'tv_home_page_recommend_specifications'");
    view = finder.findRequiredView(source, R.id.tv_home_page_recommend_price, "field 'tv_home_page_recommend_price'");
    target.tv_home_page_recommend_price = finder.castView(view, R.id.tv_home_page_recommend_price, "field 'tv_home_page_recommend_price'");
    view = finder.findRequiredView(source, R.id.tv_home_page_recommend_addres, "field 'tv_home_page_recommend_addres'");
    target.tv_home_page_recommend_addres = finder.castView(view, R.id.tv_home_page_recommend_addres, "field 'tv_home_page_recommend_addres'");
    view = finder.findRequiredView(source, R.id.tv_home_page_recommend_date, "field 'tv_home_page_recommend_date'");
    target.tv_home_page_recommend_date = finder.castView(view, R.id.tv_home_page_recommend_date, "field 'tv_home_page_recommend_date'");
    // The id is looked up only inside this card's own item view, so reusing the same id name in
    // other row layouts does not clash.
    view = finder.findRequiredView(source, R.id.img_house_select, "field 'img_house_select'");
    target.img_house_select = finder.castView(view, R.id.img_house_select, "field 'img_house_select'");
  }

  /**
   * Nulling the fields lets the holder outlive the card's views without holding on to them.
   */
  @Override public void unbind(T target) {
    target.img_home_page_recommend_big = null;
    target.tv_home_page_recommend_title = null;
    target.tv_home_page_recommend_specifications = null;
    target.tv_home_page_recommend_price = null;
    target.tv_home_page_recommend_addres = null;
    target.tv_home_page_recommend_date = null;
    target.img_house_select = null;
  }
}
