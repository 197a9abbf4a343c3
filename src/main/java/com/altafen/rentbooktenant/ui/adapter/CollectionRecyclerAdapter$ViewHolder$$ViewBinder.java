/*
 * Binds the seven views of the house-recommend row layout into
 * CollectionRecyclerAdapter.ViewHolder: picture, title, specifications, price, address, date and
 * selection icon. bind looks up each id in the row and casts it to the field's type; unbind sets
 * every field back to null.
 */
package com.altafen.rentbooktenant.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class CollectionRecyclerAdapter$ViewHolder$$ViewBinder<T extends CollectionRecyclerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a layout missing this id, or one whose view is not an ImageView,
    // fails here with the quoted field name instead of leaving the field null.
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
    // This is the icon that CollectionRecyclerAdapter shows or hides according to its edit flag.
    view = finder.findRequiredView(source, R.id.img_house_select, "field 'img_house_select'");
    target.img_house_select = finder.castView(view, R.id.img_house_select, "field 'img_house_select'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row's views, so the holder must be
    // bound again before it is used.
    target.img_home_page_recommend_big = null;
    target.tv_home_page_recommend_title = null;
    target.tv_home_page_recommend_specifications = null;
    target.tv_home_page_recommend_price = null;
    target.tv_home_page_recommend_addres = null;
    target.tv_home_page_recommend_date = null;
    target.img_house_select = null;
  }
}
