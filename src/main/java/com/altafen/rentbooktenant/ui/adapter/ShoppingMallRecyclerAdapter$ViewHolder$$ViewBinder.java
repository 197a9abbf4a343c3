/*
 * Wires a ShoppingMallRecyclerAdapter.ViewHolder to its row layout through ButterKnife. bind looks
 * up the four row views in source, casts each to its field's type and stores it on the holder, and
 * unbind sets those same fields back to null.
 */
package com.altafen.rentbooktenant.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class ShoppingMallRecyclerAdapter$ViewHolder$$ViewBinder<T extends ShoppingMallRecyclerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message if the id is absent from
    // the row, so the layout and the holder must keep these ids in step.
    view = finder.findRequiredView(source, R.id.tv_shopping_mall_content, "field 'tv_shopping_mall_content'");
    target.tv_shopping_mall_content = finder.castView(view, R.id.tv_shopping_mall_content, "field 'tv_shopping_mall_content'");
    view = finder.findRequiredView(source, R.id.tv_shopping_mall_exchange, "field 'tv_shopping_mall_exchange'");
    target.tv_shopping_mall_exchange = finder.castView(view, R.id.tv_shopping_mall_exchange, "field 'tv_shopping_mall_exchange'");
    view = finder.findRequiredView(source, R.id.tv_shopping_mall_integral, "field 'tv_shopping_mall_integral'");
    target.tv_shopping_mall_integral = finder.castView(view, R.id.tv_shopping_mall_integral, "field 'tv_shopping_mall_integral'");
    view = finder.findRequiredView(source, R.id.img_shopping_mall, "field 'img_shopping_mall'");
    target.img_shopping_mall = finder.castView(view, R.id.img_shopping_mall, "field 'img_shopping_mall'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field bound above lets the holder drop its references to the row's views.
    target.tv_shopping_mall_content = null;
    target.tv_shopping_mall_exchange = null;
    target.tv_shopping_mall_integral = null;
    target.img_shopping_mall = null;
  }
}
