/*
 * Wires an UncollectedBillDetailsAdapter.ViewHolder to its row layout through ButterKnife. bind
 * finds eight views in source, casts each to its field's type and stores it on the holder, and
 * unbind resets the same eight fields to null. The two LinearLayouts are the containers the
 * adapter toggles between, and the text views get the bill values.
 */
package com.altafen.rentbooktenant.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class UncollectedBillDetailsAdapter$ViewHolder$$ViewBinder<T extends UncollectedBillDetailsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each findRequiredView call fails, naming the quoted field, when the id is missing, so every
    // id listed here must exist in the row layout.
    view = finder.findRequiredView(source, R.id.tv_bill_water_charge, "field 'tv_bill_water_charge'");
    target.tv_bill_water_charge = finder.castView(view, R.id.tv_bill_water_charge, "field 'tv_bill_water_charge'");
    view = finder.findRequiredView(source, R.id.tv_bill_price, "field 'tv_bill_price'");
    target.tv_bill_price = finder.castView(view, R.id.tv_bill_price, "field 'tv_bill_price'");
    view = finder.findRequiredView(source, R.id.tv_bill_range, "field 'tv_bill_range'");
    target.tv_bill_range = finder.castView(view, R.id.tv_bill_range, "field 'tv_bill_range'");
    view = finder.findRequiredView(source, R.id.tv_bill_total, "field 'tv_bill_total'");
    target.tv_bill_total = finder.castView(view, R.id.tv_bill_total, "field 'tv_bill_total'");
    view = finder.findRequiredView(source, R.id.ll_reading, "field 'll_reading'");
    target.ll_reading = finder.castView(view, R.id.ll_reading, "field 'll_reading'");
    view = finder.findRequiredView(source, R.id.ll_other, "field 'll_other'");
    target.ll_other = finder.castView(view, R.id.ll_other, "field 'll_other'");
    view = finder.findRequiredView(source, R.id.tv_bill_other_name, "field 'tv_bill_other_name'");
    target.tv_bill_other_name = finder.castView(view, R.id.tv_bill_other_name, "field 'tv_bill_other_name'");
    view = finder.findRequiredView(source, R.id.tv_other_total, "field 'tv_other_total'");
    target.tv_other_total = finder.castView(view, R.id.tv_other_total, "field 'tv_other_total'");
  }

  @Override
  public void unbind(T target) {
    // Unbind clears exactly the fields bind set, so the holder keeps no row views afterward.
    target.tv_bill_water_charge = null;
    target.tv_bill_price = null;
    target.tv_bill_range = null;
    target.tv_bill_total = null;
    target.ll_reading = null;
    target.ll_other = null;
    target.tv_bill_other_name = null;
    target.tv_other_total = null;
  }
}
