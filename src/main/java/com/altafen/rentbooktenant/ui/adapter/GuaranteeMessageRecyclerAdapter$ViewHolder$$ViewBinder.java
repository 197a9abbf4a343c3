/*
 * Links the message row's unread marker, title, content text, selection icon and right arrow to
 * the holder's fields by resource id. Unbind sets the same five fields back to null.
 */
package com.altafen.rentbooktenant.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class GuaranteeMessageRecyclerAdapter$ViewHolder$$ViewBinder<T extends GuaranteeMessageRecyclerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: a missing id stops binding with an error that names the field,
    // rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.img_message_un_read, "field 'img_message_un_read'");
    target.img_message_un_read = finder.castView(view, R.id.img_message_un_read, "field 'img_message_un_read'");
    view = finder.findRequiredView(source, R.id.tv_message_title, "field 'tv_message_title'");
    target.tv_message_title = finder.castView(view, R.id.tv_message_title, "field 'tv_message_title'");
    view = finder.findRequiredView(source, R.id.tv_message_content, "field 'tv_message_content'");
    target.tv_message_content = finder.castView(view, R.id.tv_message_content, "field 'tv_message_content'");
    view = finder.findRequiredView(source, R.id.img_house_select, "field 'img_house_select'");
    target.img_house_select = finder.castView(view, R.id.img_house_select, "field 'img_house_select'");
    view = finder.findRequiredView(source, R.id.img_house_right, "field 'img_house_right'");
    target.img_house_right = finder.castView(view, R.id.img_house_right, "field 'img_house_right'");
  }

  /**
   * Releases all five views so the holder keeps no reference to a detached row.
   */
  @Override public void unbind(T target) {
    target.img_message_un_read = null;
    target.tv_message_title = null;
    target.tv_message_content = null;
    target.img_house_select = null;
    target.img_house_right = null;
  }
}
