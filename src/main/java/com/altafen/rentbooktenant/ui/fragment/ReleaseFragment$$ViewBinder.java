/*
 * Binds the two views ReleaseFragment needs from its inflated layout into its fields, and clears
 * those fields again on unbind.
 */
package com.altafen.rentbooktenant.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

public class ReleaseFragment$$ViewBinder<T extends ReleaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is not in the layout.
    view = finder.findRequiredView(source, R.id.rv_renting_service, "field 'rv_renting_service'");
    target.rv_renting_service = finder.castView(view, R.id.rv_renting_service, "field 'rv_renting_service'");
    view = finder.findRequiredView(source, R.id.ll_release_title, "field 'll_release_title'");
    target.ll_release_title = finder.castView(view, R.id.ll_release_title, "field 'll_release_title'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the view references so the fragment holds none after unbinding.
    target.rv_renting_service = null;
    target.ll_release_title = null;
  }
}
