/*
 * Satisfies the ButterKnife view-binder contract with an empty bind and unbind, so no field of the
 * property selection screen is looked up or cleared here.
 */
package com.altafen.rentbooktenant.ui.activity;

import butterknife.ButterKnife;

public class HousePropertyListSelectActivity$$ViewBinder<T extends HousePropertyListSelectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    }

    @Override
    public void unbind(T target) {
    }
}
