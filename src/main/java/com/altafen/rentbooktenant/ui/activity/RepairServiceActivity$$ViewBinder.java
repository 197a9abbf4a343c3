/*
 * Wires the eight view fields of RepairServiceActivity to the views in its layout, and later
 * clears them. bind looks up each required view by resource id through the Finder and then casts
 * it to the field's declared type. The quoted label names the field in the error ButterKnife
 * raises when a view is missing or has the wrong type. unbind sets the same fields to null, so
 * bind must run before the activity touches them.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class RepairServiceActivity$$ViewBinder<T extends RepairServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, because each view is assigned to its field
    // right after it is found.
    View view;
    view = finder.findRequiredView(source, R.id.tv_repair_house_room, "field 'tv_repair_house_room'");
    target.tv_repair_house_room = finder.castView(view, R.id.tv_repair_house_room, "field 'tv_repair_house_room'");
    view = finder.findRequiredView(source, R.id.ll_repair_house_room, "field 'll_repair_house_room'");
    target.ll_repair_house_room = finder.castView(view, R.id.ll_repair_house_room, "field 'll_repair_house_room'");
    view = finder.findRequiredView(source, R.id.et_repair_name, "field 'et_repair_name'");
    target.et_repair_name = finder.castView(view, R.id.et_repair_name, "field 'et_repair_name'");
    view = finder.findRequiredView(source, R.id.et_repair_phone, "field 'et_repair_phone'");
    target.et_repair_phone = finder.castView(view, R.id.et_repair_phone, "field 'et_repair_phone'");
    view = finder.findRequiredView(source, R.id.et_repair_title, "field 'et_repair_title'");
    target.et_repair_title = finder.castView(view, R.id.et_repair_title, "field 'et_repair_title'");
    view = finder.findRequiredView(source, R.id.et_repair_content, "field 'et_repair_content'");
    target.et_repair_content = finder.castView(view, R.id.et_repair_content, "field 'et_repair_content'");
    view = finder.findRequiredView(source, R.id.rv_repair_img, "field 'rv_repair_img'");
    target.rv_repair_img = finder.castView(view, R.id.rv_repair_img, "field 'rv_repair_img'");
    view = finder.findRequiredView(source, R.id.bt_repair_submit, "field 'bt_repair_submit'");
    target.bt_repair_submit = finder.castView(view, R.id.bt_repair_submit, "field 'bt_repair_submit'");
  }

  /**
   * Nulls exactly the fields that bind set, so the activity stops holding references to its views.
   */
  @Override
  public void unbind(T target) {
    target.tv_repair_house_room = null;
    target.ll_repair_house_room = null;
    target.et_repair_name = null;
    target.et_repair_phone = null;
    target.et_repair_title = null;
    target.et_repair_content = null;
    target.rv_repair_img = null;
    target.bt_repair_submit = null;
  }
}
