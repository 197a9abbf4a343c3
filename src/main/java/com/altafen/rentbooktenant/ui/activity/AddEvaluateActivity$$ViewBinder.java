/*
 * Binds the rating bar and comment field of AddEvaluateActivity to the views with matching ids in
 * source, failing if either id is missing. unbind() nulls both fields so the activity no longer
 * refers to those views.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class AddEvaluateActivity$$ViewBinder<T extends AddEvaluateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup result is cast to the field's declared type before it is assigned.
        View view;
        view = finder.findRequiredView(source, R.id.rb_add_evaluate, "field 'rb_add_evaluate'");
        target.rb_add_evaluate = finder.castView(view, R.id.rb_add_evaluate, "field 'rb_add_evaluate'");
        view = finder.findRequiredView(source, R.id.et_add_evaluate, "field 'et_add_evaluate'");
        target.et_add_evaluate = finder.castView(view, R.id.et_add_evaluate, "field 'et_add_evaluate'");
    }

    @Override
    public void unbind(T target) {
        target.rb_add_evaluate = null;
        target.et_add_evaluate = null;
    }
}
