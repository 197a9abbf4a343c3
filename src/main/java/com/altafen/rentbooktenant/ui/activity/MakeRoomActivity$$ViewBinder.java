/*
 * Binds nine views of MakeRoomActivity by resource id: the room image, the house, room number and
 * price labels, the name and phone inputs, the time label, the time row and the submit button.
 * Each lookup is required, so a layout missing any of these ids makes bind throw, and castView
 * checks each view against the field's type, for example that the time row really is a
 * LinearLayout. No click listeners are set here; the activity attaches them itself in initView.
 * unbind sets all nine fields back to null.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class MakeRoomActivity$$ViewBinder<T extends MakeRoomActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each of the nine lookups before the view is cast and stored.
    View view;
    view = (View) finder.findRequiredView(source, R.id.img_make_room_big, "field 'img_make_room_big'");
    target.img_make_room_big = (ImageView) finder.castView(view, R.id.img_make_room_big, "field 'img_make_room_big'");
    view = (View) finder.findRequiredView(source, R.id.tv_make_room_house, "field 'tv_make_room_house'");
    target.tv_make_room_house = (TextView) finder.castView(view, R.id.tv_make_room_house, "field 'tv_make_room_house'");
    view = (View) finder.findRequiredView(source, R.id.tv_make_room_room_nub, "field 'tv_make_room_room_nub'");
    target.tv_make_room_room_nub = (TextView) finder.castView(view, R.id.tv_make_room_room_nub, "field 'tv_make_room_room_nub'");
    view = (View) finder.findRequiredView(source, R.id.tv_make_room_price, "field 'tv_make_room_price'");
    target.tv_make_room_price = (TextView) finder.castView(view, R.id.tv_make_room_price, "field 'tv_make_room_price'");
    view = (View) finder.findRequiredView(source, R.id.et_make_room_room_name, "field 'et_make_room_room_name'");
    target.et_make_room_room_name = (EditText) finder.castView(view, R.id.et_make_room_room_name, "field 'et_make_room_room_name'");
    view = (View) finder.findRequiredView(source, R.id.et_make_room_phone, "field 'et_make_room_phone'");
    target.et_make_room_phone = (EditText) finder.castView(view, R.id.et_make_room_phone, "field 'et_make_room_phone'");
    view = (View) finder.findRequiredView(source, R.id.tv_make_room_time, "field 'tv_make_room_time'");
    target.tv_make_room_time = (TextView) finder.castView(view, R.id.tv_make_room_time, "field 'tv_make_room_time'");
    // The time row is stored as a LinearLayout; changing its type in the layout breaks this cast.
    view = (View) finder.findRequiredView(source, R.id.ll_make_room_time, "field 'll_make_room_time'");
    target.ll_make_room_time = (LinearLayout) finder.castView(view, R.id.ll_make_room_time, "field 'll_make_room_time'");
    view = (View) finder.findRequiredView(source, R.id.bt_make_room_submit, "field 'bt_make_room_submit'");
    target.bt_make_room_submit = (Button) finder.castView(view, R.id.bt_make_room_submit, "field 'bt_make_room_submit'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same nine fields set in bind so the activity drops its view references.
    target.img_make_room_big = null;
    target.tv_make_room_house = null;
    target.tv_make_room_room_nub = null;
    target.tv_make_room_price = null;
    target.et_make_room_room_name = null;
    target.et_make_room_phone = null;
    target.tv_make_room_time = null;
    target.ll_make_room_time = null;
    target.bt_make_room_submit = null;
  }
}
