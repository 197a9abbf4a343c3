/*
 * Both bind and unbind are empty, because this screen has no bound view fields.
 */
package com.altafen.rentbooktenant.ui.activity;

import butterknife.ButterKnife;

public class RoomListSelectActivity$$ViewBinder<T extends RoomListSelectActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
    }

    @Override
    public void unbind(T target) {
    }
}
