/*
 * ButterKnife binder for MessageFragment. bind looks up the required view ll_release_title in the
 * source and casts it into the fragment's field; unbind clears that field so the fragment no
 * longer holds the view.
 */
package com.altafen.rentbooktenant.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_release_title, "field 'll_release_title'");
        target.ll_release_title = finder.castView(view, R.id.ll_release_title, "field 'll_release_title'");
    }

    @Override
    public void unbind(T target) {
        target.ll_release_title = null;
    }

}
