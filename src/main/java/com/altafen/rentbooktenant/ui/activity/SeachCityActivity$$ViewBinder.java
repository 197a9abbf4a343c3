/*
 * Looks up each view SeachCityActivity binds by id in the given source, stores it on the activity,
 * and routes clicks on tv_title_seach_cancel to the activity's onClick. bind must run before the
 * activity touches those fields. unbind clears them so the views are not held after the activity
 * is torn down.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altafen.rentbooktenant.R;

public class SeachCityActivity$$ViewBinder<T extends SeachCityActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so a layout change that drops one of these views fails here.
    view = finder.findRequiredView(source, R.id.lv_balance_detailed, "field 'lv_balance_detailed'");
    target.lv_balance_detailed = finder.castView(view, R.id.lv_balance_detailed, "field 'lv_balance_detailed'");
    view = finder.findRequiredView(source, R.id.ll_null, "field 'll_null'");
    target.ll_null = finder.castView(view, R.id.ll_null, "field 'll_null'");
    view = finder.findRequiredView(source, R.id.et_title_seach, "field 'et_title_seach'");
    target.et_title_seach = finder.castView(view, R.id.et_title_seach, "field 'et_title_seach'");
    view = finder.findRequiredView(source, R.id.tv_title_seach_cancel, "method 'onClick'");
    // The debouncing listener ignores a repeat click that lands before the earlier one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.lv_balance_detailed = null;
    target.ll_null = null;
    target.et_title_seach = null;
  }
}
