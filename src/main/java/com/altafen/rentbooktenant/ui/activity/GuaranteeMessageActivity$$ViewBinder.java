/*
 * Attaches the activity's edit bar and its cancel and confirm labels to their views in bind, and
 * clears the same three fields in unbind. Each lookup goes through findRequiredView and then
 * castView, with the quoted field name passed along for error reporting.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class GuaranteeMessageActivity$$ViewBinder<T extends GuaranteeMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_house_list_edit, "field 'll_house_list_edit'");
    target.ll_house_list_edit = finder.castView(view, R.id.ll_house_list_edit, "field 'll_house_list_edit'");
    view = finder.findRequiredView(source, R.id.tv_house_list_cancel, "field 'tv_house_list_cancel'");
    target.tv_house_list_cancel = finder.castView(view, R.id.tv_house_list_cancel, "field 'tv_house_list_cancel'");
    view = finder.findRequiredView(source, R.id.tv_house_list_determine, "field 'tv_house_list_determine'");
    target.tv_house_list_determine = finder.castView(view, R.id.tv_house_list_determine, "field 'tv_house_list_determine'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the view references the activity holds once it unbinds.
    target.ll_house_list_edit = null;
    target.tv_house_list_cancel = null;
    target.tv_house_list_determine = null;
  }
}
