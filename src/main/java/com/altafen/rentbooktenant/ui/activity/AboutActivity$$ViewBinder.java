/*
 * Binds the tv_about_us text view of an AboutActivity in bind and clears it in unbind, so the
 * field can be used only between those two calls.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class AboutActivity$$ViewBinder<T extends com.altafen.rentbooktenant.ui.activity.AboutActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_about_us, "field 'tv_about_us'");
        target.tv_about_us = finder.castView(view, R.id.tv_about_us, "field 'tv_about_us'");
    }

    @Override public void unbind(T target) {
        target.tv_about_us = null;
    }
}
