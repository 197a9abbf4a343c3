/*
 * Binds the nine @Bind fields of MyFragment to views of its layout. For each id, findRequiredView
 * looks the view up in the source and castView converts it to the field's type; unbind then sets
 * the same nine fields back to null.
 */
package com.altafen.rentbooktenant.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

/**
 * Binds the header views and the row list of MyFragment. All views are required.
 */
public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused because each view only passes from findRequiredView to castView.
    View view;
    // The quoted text only names the field in the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.ll_release_title, "field 'll_release_title'");
    target.ll_release_title = finder.castView(view, R.id.ll_release_title, "field 'll_release_title'");
    view = finder.findRequiredView(source, R.id.ll_my_head, "field 'll_my_head'");
    target.ll_my_head = finder.castView(view, R.id.ll_my_head, "field 'll_my_head'");
    view = finder.findRequiredView(source, R.id.img_my_head, "field 'img_my_head'");
    target.img_my_head = finder.castView(view, R.id.img_my_head, "field 'img_my_head'");
    view = finder.findRequiredView(source, R.id.tv_my_name, "field 'tv_my_name'");
    target.tv_my_name = finder.castView(view, R.id.tv_my_name, "field 'tv_my_name'");
    view = finder.findRequiredView(source, R.id.tv_my_phone, "field 'tv_my_phone'");
    target.tv_my_phone = finder.castView(view, R.id.tv_my_phone, "field 'tv_my_phone'");
    view = finder.findRequiredView(source, R.id.ll_my_balance, "field 'll_my_balance'");
    target.ll_my_balance = finder.castView(view, R.id.ll_my_balance, "field 'll_my_balance'");
    view = finder.findRequiredView(source, R.id.tv_my_balance, "field 'tv_my_balance'");
    target.tv_my_balance = finder.castView(view, R.id.tv_my_balance, "field 'tv_my_balance'");
    view = finder.findRequiredView(source, R.id.tv_my_score, "field 'tv_my_score'");
    target.tv_my_score = finder.castView(view, R.id.tv_my_score, "field 'tv_my_score'");
    // MyFragment.init reads these fields, so bind has to have run before it.
    view = finder.findRequiredView(source, R.id.lv_my, "field 'lv_my'");
    target.lv_my = finder.castView(view, R.id.lv_my, "field 'lv_my'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields set in bind; a field added there needs a matching line here.
    target.ll_release_title = null;
    target.ll_my_head = null;
    target.img_my_head = null;
    target.tv_my_name = null;
    target.tv_my_phone = null;
    target.ll_my_balance = null;
    target.tv_my_balance = null;
    target.tv_my_score = null;
    target.lv_my = null;
  }
}
