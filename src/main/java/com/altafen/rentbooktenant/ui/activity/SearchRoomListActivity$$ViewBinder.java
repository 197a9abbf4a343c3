/*
 * Finds the four title-bar views SearchRoomListActivity uses by id and assigns them to its fields.
 * unbind sets them back to null so the activity stops referencing them. No click listener is
 * attached here, because the activity registers its own handlers in initView.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class SearchRoomListActivity$$ViewBinder<T extends SearchRoomListActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field description if the layout lacks the id, so
    // every one of these ids must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.et_room_title_search, "field 'et_room_title_search'");
    target.et_room_title_search = finder.castView(view, R.id.et_room_title_search, "field 'et_room_title_search'");
    view = finder.findRequiredView(source, R.id.tv_room_title_search, "field 'tv_room_title_search'");
    target.tv_room_title_search = finder.castView(view, R.id.tv_room_title_search, "field 'tv_room_title_search'");
    view = finder.findRequiredView(source, R.id.img_room_title_back, "field 'img_room_title_back'");
    target.img_room_title_back = finder.castView(view, R.id.img_room_title_back, "field 'img_room_title_back'");
    view = finder.findRequiredView(source, R.id.tv_room_title_map, "field 'tv_room_title_map'");
    target.tv_room_title_map = finder.castView(view, R.id.tv_room_title_map, "field 'tv_room_title_map'");
  }

  @Override public void unbind(T target) {
    target.et_room_title_search = null;
    target.tv_room_title_search = null;
    target.img_room_title_back = null;
    target.tv_room_title_map = null;
  }
}
