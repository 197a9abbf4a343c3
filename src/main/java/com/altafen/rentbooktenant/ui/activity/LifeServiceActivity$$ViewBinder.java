/*
 * Connects the life service ListView to its field. bind looks it up as a required view, and unbind
 * clears it.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class LifeServiceActivity$$ViewBinder<T extends LifeServiceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if lv_life_service is absent, so the field is set whenever bind
        // returns.
        view = finder.findRequiredView(source, R.id.lv_life_service, "field 'lv_life_service'");
        target.lv_life_service = finder.castView(view, R.id.lv_life_service, "field 'lv_life_service'");
    }

    @Override
    public void unbind(T target) {
    	target.lv_life_service = null;
    }
}
