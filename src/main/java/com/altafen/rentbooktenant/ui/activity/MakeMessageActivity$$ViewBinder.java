/*
 * Binds MakeMessageActivity's edit bar and its cancel and confirm text views: bind finds each
 * required view by id, casts it to LinearLayout or TextView and assigns the matching field, and
 * the quoted field name is passed along to describe the lookup. unbind sets all three fields back
 * to null, so the activity no longer holds those views after unbinding.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class MakeMessageActivity$$ViewBinder<T extends com.altafen.rentbooktenant.ui.activity.MakeMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_house_list_edit, "field 'll_house_list_edit'");
    target.ll_house_list_edit = (LinearLayout) finder.castView(view, R.id.ll_house_list_edit, "field 'll_house_list_edit'");
    view = (View) finder.findRequiredView(source, R.id.tv_house_list_cancel, "field 'tv_house_list_cancel'");
    target.tv_house_list_cancel = (TextView) finder.castView(view, R.id.tv_house_list_cancel, "field 'tv_house_list_cancel'");
    view = (View) finder.findRequiredView(source, R.id.tv_house_list_determine, "field 'tv_house_list_determine'");
    target.tv_house_list_determine = (TextView) finder.castView(view, R.id.tv_house_list_determine, "field 'tv_house_list_determine'");
  }

  @Override
  public void unbind(T target) {
    target.ll_house_list_edit = null;
    target.tv_house_list_cancel = null;
    target.tv_house_list_determine = null;
  }
}
