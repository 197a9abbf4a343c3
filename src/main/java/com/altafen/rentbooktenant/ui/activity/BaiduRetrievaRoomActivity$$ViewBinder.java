/*
 * Finds the five views the map screen needs by id in the given source and stores each, cast, into
 * the matching field of the target activity. unbind sets those same five fields back to null. Each
 * lookup is required, so a layout missing any of these ids makes bind fail, and the quoted field
 * name in the message says which one.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.altafen.rentbooktenant.R;

public class BaiduRetrievaRoomActivity$$ViewBinder<T extends com.altafen.rentbooktenant.ui.activity.BaiduRetrievaRoomActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view variable is reused for every lookup. Each find is paired with a cast to that
    // field's declared type, e.g. MapView for mp.
    view = finder.findRequiredView(source, R.id.map_baidu_retrieva_room, "field 'mp'");
    target.mp = finder.castView(view, R.id.map_baidu_retrieva_room, "field 'mp'");
    view = finder.findRequiredView(source, R.id.img_room_title_back, "field 'img_room_title_back'");
    target.img_room_title_back = finder.castView(view, R.id.img_room_title_back, "field 'img_room_title_back'");
    view = finder.findRequiredView(source, R.id.tv_room_title_search, "field 'tv_room_title_search'");
    target.tv_room_title_search = finder.castView(view, R.id.tv_room_title_search, "field 'tv_room_title_search'");
    view = finder.findRequiredView(source, R.id.tv_room_title_map, "field 'tv_room_title_map'");
    target.tv_room_title_map = finder.castView(view, R.id.tv_room_title_map, "field 'tv_room_title_map'");
    view = finder.findRequiredView(source, R.id.ll_baidu_retrieva, "field 'll_baidu_retrieva'");
    target.ll_baidu_retrieva = finder.castView(view, R.id.ll_baidu_retrieva, "field 'll_baidu_retrieva'");
  }

  /**
   * Only the references held by the target are cleared; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.mp = null;
    target.img_room_title_back = null;
    target.tv_room_title_search = null;
    target.tv_room_title_map = null;
    target.ll_baidu_retrieva = null;
  }
}
