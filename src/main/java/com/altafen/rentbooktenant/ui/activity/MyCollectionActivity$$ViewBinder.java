/*
 * Looks up the edit bar and its cancel and confirm buttons by resource id, casts each one and
 * stores it in the matching MyCollectionActivity field. unbind sets those three fields back to
 * null. Each lookup is required, so the layout used by the activity must contain all three ids or
 * bind fails.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class MyCollectionActivity$$ViewBinder<T extends MyCollectionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs before initView uses these fields to attach click listeners.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_house_list_edit, "field 'll_house_list_edit'");
    target.ll_house_list_edit = finder.<LinearLayout>castView(view, R.id.ll_house_list_edit, "field 'll_house_list_edit'");
    view = finder.findRequiredView(source, R.id.tv_house_list_cancel, "field 'tv_house_list_cancel'");
    target.tv_house_list_cancel = finder.<TextView>castView(view, R.id.tv_house_list_cancel, "field 'tv_house_list_cancel'");
    view = finder.findRequiredView(source, R.id.tv_house_list_determine, "field 'tv_house_list_determine'");
    target.tv_house_list_determine = finder.<TextView>castView(view, R.id.tv_house_list_determine, "field 'tv_house_list_determine'");
  }

  @Override public void unbind(T target) {
    target.ll_house_list_edit = null;
    target.tv_house_list_cancel = null;
    target.tv_house_list_determine = null;
  }
}
