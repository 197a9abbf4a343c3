/*
 * Looks up the five account-screen views in the given source by resource id, casts each one to its
 * widget type and stores it in the matching MyAccountActivity field. unbind sets the same fields
 * back to null. Because every lookup uses findRequiredView, a missing id makes bind fail instead
 * of leaving a field null.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class MyAccountActivity$$ViewBinder<T extends MyAccountActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The field name string passed with each lookup is used only to describe the field in the
   * failure message if that view is absent or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_my_account_money, "field 'tv_my_account_money'");
    target.tv_my_account_money = finder.<TextView>castView(view, R.id.tv_my_account_money, "field 'tv_my_account_money'");
    view = finder.findRequiredView(source, R.id.tv_my_account_recharge, "field 'tv_my_account_recharge'");
    target.tv_my_account_recharge = finder.<TextView>castView(view, R.id.tv_my_account_recharge, "field 'tv_my_account_recharge'");
    view = finder.findRequiredView(source, R.id.tv_my_account_reflect, "field 'tv_my_account_reflect'");
    target.tv_my_account_reflect = finder.<TextView>castView(view, R.id.tv_my_account_reflect, "field 'tv_my_account_reflect'");
    view = finder.findRequiredView(source, R.id.ll_my_account_bind, "field 'll_my_account_bind'");
    target.ll_my_account_bind = finder.<LinearLayout>castView(view, R.id.ll_my_account_bind, "field 'll_my_account_bind'");
    view = finder.findRequiredView(source, R.id.ll_my_account_details, "field 'll_my_account_details'");
    target.ll_my_account_details = finder.<LinearLayout>castView(view, R.id.ll_my_account_details, "field 'll_my_account_details'");
  }

  /**
   * Clears every field that bind set, so the activity holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.tv_my_account_money = null;
    target.tv_my_account_recharge = null;
    target.tv_my_account_reflect = null;
    target.ll_my_account_bind = null;
    target.ll_my_account_details = null;
  }
}
