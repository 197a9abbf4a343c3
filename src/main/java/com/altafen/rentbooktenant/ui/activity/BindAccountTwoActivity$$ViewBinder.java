/*
 * Connects BindAccountTwoActivity to its layout: the two selection ImageViews are cast into target
 * fields, and three clickable views, the Alipay row, the bank card row and the next button, each
 * get a DebouncingOnClickListener that calls target.onClick with the tapped view. The activity's
 * onClick then tells them apart by id. unbind clears the two image fields only.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altafen.rentbooktenant.R;

public class BindAccountTwoActivity$$ViewBinder<T extends BindAccountTwoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_bind_ali_select, "field 'img_bind_ali_select'");
    target.img_bind_ali_select = finder.castView(view, R.id.img_bind_ali_select, "field 'img_bind_ali_select'");
    view = finder.findRequiredView(source, R.id.img_bind_bank_card_select, "field 'img_bind_bank_card_select'");
    target.img_bind_bank_card_select = finder.castView(view, R.id.img_bind_bank_card_select, "field 'img_bind_bank_card_select'");
    // All three listeners share target.onClick, so adding a clickable view here also needs a
    // matching case there.
    view = finder.findRequiredView(source, R.id.ll_bind_ali, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bind_bank_card, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_bind_account_next, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.img_bind_ali_select = null;
    target.img_bind_bank_card_select = null;
  }
}
