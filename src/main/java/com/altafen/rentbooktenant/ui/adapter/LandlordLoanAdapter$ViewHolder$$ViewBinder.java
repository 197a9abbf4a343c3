/*
 * Fills and clears the view fields of a LandlordLoanAdapter.ViewHolder. bind looks up each field's
 * view by its resource id in the given source and stores it in the matching field, and unbind sets
 * every one of those five fields back to null. ButterKnife.bind, called in the holder's
 * constructor, hands the work to this class, so its fields must match the holder's @Bind fields.
 */
package com.altafen.rentbooktenant.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class LandlordLoanAdapter$ViewHolder$$ViewBinder<T extends LandlordLoanAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is not in the source,
    // so a missing view shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.tv_landlord_loan, "field 'tv_landlord_loan'");
    target.tv_landlord_loan = finder.castView(view, R.id.tv_landlord_loan, "field 'tv_landlord_loan'");
    view = finder.findRequiredView(source, R.id.img_landlord_loan, "field 'img_landlord_loan'");
    target.img_landlord_loan = finder.castView(view, R.id.img_landlord_loan, "field 'img_landlord_loan'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'img_right'");
    target.img_right = finder.castView(view, R.id.img_right, "field 'img_right'");
    // v_line is a plain View, so it is stored without the castView step the other fields go
    // through.
    target.v_line = finder.findRequiredView(source, R.id.v_line, "field 'v_line'");
    view = finder.findRequiredView(source, R.id.ll_all, "field 'll_all'");
    target.ll_all = finder.castView(view, R.id.ll_all, "field 'll_all'");
  }

  @Override
  public void unbind(T target) {
    target.tv_landlord_loan = null;
    target.img_landlord_loan = null;
    target.img_right = null;
    target.v_line = null;
    target.ll_all = null;
  }
}
