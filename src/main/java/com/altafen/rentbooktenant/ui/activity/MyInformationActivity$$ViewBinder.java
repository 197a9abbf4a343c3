/*
 * Binds the information screen's views into the activity's fields and sends clicks on the name and
 * avatar rows to its onClick. bind looks up each view by id with findRequiredView, which throws
 * when the layout lacks that id, then casts it to the field's type. The description strings appear
 * only in those error messages. unbind clears the six view fields again, but the two click
 * listeners stay attached to their rows.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altafen.rentbooktenant.R;

public class MyInformationActivity$$ViewBinder<T extends MyInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_my_head, "field 'img_my_head'");
    target.img_my_head = finder.castView(view, R.id.img_my_head, "field 'img_my_head'");
    view = finder.findRequiredView(source, R.id.tv_my_name, "field 'tv_my_name'");
    target.tv_my_name = finder.castView(view, R.id.tv_my_name, "field 'tv_my_name'");
    view = finder.findRequiredView(source, R.id.tv_my_phone, "field 'tv_my_phone'");
    target.tv_my_phone = finder.castView(view, R.id.tv_my_phone, "field 'tv_my_phone'");
    view = finder.findRequiredView(source, R.id.ll_my_weixin, "field 'll_my_weixin'");
    target.ll_my_weixin = finder.castView(view, R.id.ll_my_weixin, "field 'll_my_weixin'");
    view = finder.findRequiredView(source, R.id.tv_my_weixin, "field 'tv_my_weixin'");
    target.tv_my_weixin = finder.castView(view, R.id.tv_my_weixin, "field 'tv_my_weixin'");
    view = finder.findRequiredView(source, R.id.ll_my_pay_password, "field 'll_my_pay_password'");
    target.ll_my_pay_password = finder.castView(view, R.id.ll_my_pay_password, "field 'll_my_pay_password'");
    // The name and avatar rows have no field. Only a click listener is attached, so their ids must
    // still exist in the layout or bind throws.
    view = finder.findRequiredView(source, R.id.ll_my_name, "method 'onClick'");
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been handled, then passes the tapped view on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_head, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets to null only the fields that bind assigned, so the activity stops holding those views.
   * The listeners on the name and avatar rows are left in place.
   */
  @Override public void unbind(T target) {
    target.img_my_head = null;
    target.tv_my_name = null;
    target.tv_my_phone = null;
    target.ll_my_weixin = null;
    target.tv_my_weixin = null;
    target.ll_my_pay_password = null;
  }
}
