/*
 * Looks up the two RecyclerView widgets of the more-room-numbers screen in the given source and
 * assigns them to the target's fields. Unbinding clears those same fields.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class RoomDetailsMoreNumberActivity$$ViewBinder<T extends RoomDetailsMoreNumberActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView reports the quoted field description when the id is absent, so both
        // grids must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.rv_room_layout, "field 'rv_room_layout'");
        target.rv_room_layout = finder.castView(view, R.id.rv_room_layout, "field 'rv_room_layout'");
        view = finder.findRequiredView(source, R.id.rv_room_number, "field 'rv_room_number'");
        target.rv_room_number = finder.castView(view, R.id.rv_room_number, "field 'rv_room_number'");
    }

    @Override
    public void unbind(T target) {
        // Both references are nulled so the activity keeps no view after unbinding.
        target.rv_room_layout = null;
        target.rv_room_number = null;
    }
}
