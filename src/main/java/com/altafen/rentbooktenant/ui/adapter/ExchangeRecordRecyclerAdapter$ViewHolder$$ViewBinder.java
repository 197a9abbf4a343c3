/*
 * Binds the four views of the shopping-mall row into ExchangeRecordRecyclerAdapter.ViewHolder:
 * goods image, name, points text and exchange button. unbind nulls them so the holder keeps no
 * views after release.
 */
package com.altafen.rentbooktenant.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class ExchangeRecordRecyclerAdapter$ViewHolder$$ViewBinder<T extends ExchangeRecordRecyclerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required and cast to the field's type; a layout missing the id, or holding a
    // view of another type, fails here, naming the field in the quoted text.
    view = finder.findRequiredView(source, R.id.tv_shopping_mall_content, "field 'tv_shopping_mall_content'");
    target.tv_shopping_mall_content = finder.castView(view, R.id.tv_shopping_mall_content, "field 'tv_shopping_mall_content'");
    // This is the view whose background the adapter switches according to its mode.
    view = finder.findRequiredView(source, R.id.tv_shopping_mall_exchange, "field 'tv_shopping_mall_exchange'");
    target.tv_shopping_mall_exchange = finder.castView(view, R.id.tv_shopping_mall_exchange, "field 'tv_shopping_mall_exchange'");
    view = finder.findRequiredView(source, R.id.tv_shopping_mall_integral, "field 'tv_shopping_mall_integral'");
    target.tv_shopping_mall_integral = finder.castView(view, R.id.tv_shopping_mall_integral, "field 'tv_shopping_mall_integral'");
    view = finder.findRequiredView(source, R.id.img_shopping_mall, "field 'img_shopping_mall'");
    target.img_shopping_mall = finder.castView(view, R.id.img_shopping_mall, "field 'img_shopping_mall'");
  }

  @Override
  public void unbind(T target) {
    target.tv_shopping_mall_content = null;
    target.tv_shopping_mall_exchange = null;
    target.tv_shopping_mall_integral = null;
    target.img_shopping_mall = null;
  }
}
