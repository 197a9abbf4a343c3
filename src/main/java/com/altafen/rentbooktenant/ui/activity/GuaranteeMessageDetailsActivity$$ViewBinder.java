/*
 * Binds the repair-detail screen's eight views by ID onto the activity's fields, and later clears
 * them. bind looks up each required view in the source, casts it to the field's declared type and
 * assigns it. unbind sets the same eight fields back to null. Both methods must stay in step with
 * the activity's @Bind fields, so a view added to one list needs a matching line in the other.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class GuaranteeMessageDetailsActivity$$ViewBinder<T extends GuaranteeMessageDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup. Each pair of lines finds the view and then
    // casts and stores it, so a missing ID or a wrong widget type fails at that step, before any
    // later field is set. The quoted field name is the text ButterKnife puts in that error.
    View view;
    view = finder.findRequiredView(source, R.id.tv_guarantee_details_title, "field 'tv_guarantee_details_title'");
    target.tv_guarantee_details_title = finder.castView(view, R.id.tv_guarantee_details_title, "field 'tv_guarantee_details_title'");
    view = finder.findRequiredView(source, R.id.tv_guarantee_details_content, "field 'tv_guarantee_details_content'");
    target.tv_guarantee_details_content = finder.castView(view, R.id.tv_guarantee_details_content, "field 'tv_guarantee_details_content'");
    view = finder.findRequiredView(source, R.id.tv_guarantee_details_time, "field 'tv_guarantee_details_time'");
    target.tv_guarantee_details_time = finder.castView(view, R.id.tv_guarantee_details_time, "field 'tv_guarantee_details_time'");
    view = finder.findRequiredView(source, R.id.bt_guarantee_details_own, "field 'bt_guarantee_details_own'");
    target.bt_guarantee_details_own = finder.castView(view, R.id.bt_guarantee_details_own, "field 'bt_guarantee_details_own'");
    view = finder.findRequiredView(source, R.id.bt_guarantee_details_complete, "field 'bt_guarantee_details_complete'");
    target.bt_guarantee_details_complete = finder.castView(view, R.id.bt_guarantee_details_complete, "field 'bt_guarantee_details_complete'");
    // castView takes its target type from the field, so the layout must hold a RecyclerView under
    // this ID for the image grid.
    view = finder.findRequiredView(source, R.id.rv_repair_img, "field 'rv_repair_img'");
    target.rv_repair_img = finder.castView(view, R.id.rv_repair_img, "field 'rv_repair_img'");
    view = finder.findRequiredView(source, R.id.tv_guarantee_details_house_room, "field 'tv_guarantee_details_house_room'");
    target.tv_guarantee_details_house_room = finder.castView(view, R.id.tv_guarantee_details_house_room, "field 'tv_guarantee_details_house_room'");
    view = finder.findRequiredView(source, R.id.tv_guarantee_details_contacts, "field 'tv_guarantee_details_contacts'");
    target.tv_guarantee_details_contacts = finder.castView(view, R.id.tv_guarantee_details_contacts, "field 'tv_guarantee_details_contacts'");
  }

  @Override
  public void unbind(T target) {
    target.tv_guarantee_details_title = null;
    target.tv_guarantee_details_content = null;
    target.tv_guarantee_details_time = null;
    target.bt_guarantee_details_own = null;
    target.bt_guarantee_details_complete = null;
    target.rv_repair_img = null;
    target.tv_guarantee_details_house_room = null;
    target.tv_guarantee_details_contacts = null;
  }
}
