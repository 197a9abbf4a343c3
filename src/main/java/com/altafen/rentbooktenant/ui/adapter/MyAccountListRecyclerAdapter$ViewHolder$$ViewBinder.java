/*
 * Fills the five view fields of a MyAccountListRecyclerAdapter.ViewHolder from the row view and
 * clears them again. bind looks up each id in the source, casts the view to its field's type and
 * stores it. It fails with the quoted field name if the id is missing. unbind sets all five fields
 * to null.
 */
package com.altafen.rentbooktenant.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class MyAccountListRecyclerAdapter$ViewHolder$$ViewBinder<T extends MyAccountListRecyclerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_my_account_name, "field 'tv_my_account_name'");
    target.tv_my_account_name = finder.castView(view, R.id.tv_my_account_name, "field 'tv_my_account_name'");
    view = finder.findRequiredView(source, R.id.tv_my_account_date, "field 'tv_my_account_date'");
    target.tv_my_account_date = finder.castView(view, R.id.tv_my_account_date, "field 'tv_my_account_date'");
    view = finder.findRequiredView(source, R.id.tv_my_account_money, "field 'tv_my_account_money'");
    target.tv_my_account_money = finder.castView(view, R.id.tv_my_account_money, "field 'tv_my_account_money'");
    view = finder.findRequiredView(source, R.id.img_house_select, "field 'img_house_select'");
    target.img_house_select = finder.castView(view, R.id.img_house_select, "field 'img_house_select'");
    view = finder.findRequiredView(source, R.id.img_house_right, "field 'img_house_right'");
    // img_house_select and img_house_right use the same ids as in MakeMessageRecyclerAdapter's
    // holder, but each binder searches only the row view it is given.
    target.img_house_right = finder.castView(view, R.id.img_house_right, "field 'img_house_right'");
  }

  @Override
  public void unbind(T target) {
    target.tv_my_account_name = null;
    target.tv_my_account_date = null;
    target.tv_my_account_money = null;
    target.img_house_select = null;
    target.img_house_right = null;
  }
}
