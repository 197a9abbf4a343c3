/*
 * Looks up the six views SetActivity binds, from the logout button to the about row, and assigns
 * each to its matching field. unbind nulls them all, so a destroyed activity no longer holds its
 * views. Clicks are not wired here, because SetActivity registers itself as the listener in
 * initView.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class SetActivity$$ViewBinder<T extends SetActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with the quoted description when the id is missing from the
    // layout, and castView fails the same way when the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.bt_logout, "field 'bt_logout'");
    target.bt_logout = finder.castView(view, R.id.bt_logout, "field 'bt_logout'");
    view = finder.findRequiredView(source, R.id.ll_set_version, "field 'll_set_version'");
    target.ll_set_version = finder.castView(view, R.id.ll_set_version, "field 'll_set_version'");
    view = finder.findRequiredView(source, R.id.img_set_version, "field 'img_set_version'");
    target.img_set_version = finder.castView(view, R.id.img_set_version, "field 'img_set_version'");
    view = finder.findRequiredView(source, R.id.tv_set_version, "field 'tv_set_version'");
    target.tv_set_version = finder.castView(view, R.id.tv_set_version, "field 'tv_set_version'");
    view = finder.findRequiredView(source, R.id.ll_set_password, "field 'll_set_password'");
    target.ll_set_password = finder.castView(view, R.id.ll_set_password, "field 'll_set_password'");
    view = finder.findRequiredView(source, R.id.ll_set_about, "field 'll_set_about'");
    target.ll_set_about = finder.castView(view, R.id.ll_set_about, "field 'll_set_about'");
  }

  @Override public void unbind(T target) {
    target.bt_logout = null;
    target.ll_set_version = null;
    target.img_set_version = null;
    target.tv_set_version = null;
    target.ll_set_password = null;
    target.ll_set_about = null;
  }
}
