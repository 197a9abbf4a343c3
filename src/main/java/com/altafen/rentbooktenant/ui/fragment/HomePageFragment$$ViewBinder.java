/*
 * Copies views out of the fragment's inflated layout into its annotated fields, with one lookup
 * and one cast per field, and clears the same fields again on unbind. bind has to run after the
 * layout exists and before the fragment touches any of these fields. unbind follows once the views
 * are gone, so the fragment stops holding them. Both methods cover the same fifteen fields in the
 * same order, so a field added to one needs a matching line in the other.
 */
package com.altafen.rentbooktenant.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alderia.zyjlib.view.swipeRefresh.SwipeRefreshLayout;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.ui.view.imageCycle.ImageCycleView;

/**
 * The type bound lets one binder serve HomePageFragment and any subclass of it, since target is
 * used only through the fields HomePageFragment declares.
 */
public class HomePageFragment$$ViewBinder<T extends HomePageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it only carries the found view from findRequiredView to castView.
    View view;
    // This is a required lookup. If the layout has no view with this id, binding stops with an
    // error that names this field, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.srl_success, "field 'srl_success'");
    // The cast goes to the field's declared type, here the library SwipeRefreshLayout rather than
    // the support one, so a layout view of another type fails at this step.
    target.srl_success = finder.castView(view, R.id.srl_success, "field 'srl_success'");
    view = finder.findRequiredView(source, R.id.ll_home_city, "field 'll_home_city'");
    target.ll_home_city = finder.castView(view, R.id.ll_home_city, "field 'll_home_city'");
    view = finder.findRequiredView(source, R.id.tv_home_city, "field 'tv_home_city'");
    target.tv_home_city = finder.castView(view, R.id.tv_home_city, "field 'tv_home_city'");
    view = finder.findRequiredView(source, R.id.tv_home_search, "field 'tv_home_search'");
    target.tv_home_search = finder.castView(view, R.id.tv_home_search, "field 'tv_home_search'");
    view = finder.findRequiredView(source, R.id.icv_home_page, "field 'icv_home_page'");
    target.icv_home_page = finder.castView(view, R.id.icv_home_page, "field 'icv_home_page'");
    view = finder.findRequiredView(source, R.id.tv_home_page_member, "field 'tv_home_page_member'");
    target.tv_home_page_member = finder.castView(view, R.id.tv_home_page_member, "field 'tv_home_page_member'");
    view = finder.findRequiredView(source, R.id.tv_home_page_turnover, "field 'tv_home_page_turnover'");
    target.tv_home_page_turnover = finder.castView(view, R.id.tv_home_page_turnover, "field 'tv_home_page_turnover'");
    view = finder.findRequiredView(source, R.id.rv_home_page_buttom, "field 'rv_home_page_buttom'");
    target.rv_home_page_buttom = finder.castView(view, R.id.rv_home_page_buttom, "field 'rv_home_page_buttom'");
    view = finder.findRequiredView(source, R.id.tv_home_page_recommend, "field 'tv_home_page_recommend'");
    target.tv_home_page_recommend = finder.castView(view, R.id.tv_home_page_recommend, "field 'tv_home_page_recommend'");
    view = finder.findRequiredView(source, R.id.rv_home_page_recommend, "field 'rv_home_page_recommend'");
    target.rv_home_page_recommend = finder.castView(view, R.id.rv_home_page_recommend, "field 'rv_home_page_recommend'");
    view = finder.findRequiredView(source, R.id.tv_home_page_hot, "field 'tv_home_page_hot'");
    target.tv_home_page_hot = finder.castView(view, R.id.tv_home_page_hot, "field 'tv_home_page_hot'");
    view = finder.findRequiredView(source, R.id.rv_home_page_hot, "field 'rv_home_page_hot'");
    target.rv_home_page_hot = finder.castView(view, R.id.rv_home_page_hot, "field 'rv_home_page_hot'");
    view = finder.findRequiredView(source, R.id.icv_home_page_mid, "field 'icv_home_page_mid'");
    target.icv_home_page_mid = finder.castView(view, R.id.icv_home_page_mid, "field 'icv_home_page_mid'");
    view = finder.findRequiredView(source, R.id.ll_home_page_all, "field 'll_home_page_all'");
    target.ll_home_page_all = finder.castView(view, R.id.ll_home_page_all, "field 'll_home_page_all'");
    view = finder.findRequiredView(source, R.id.ll_release_title, "field 'll_release_title'");
    target.ll_release_title = finder.castView(view, R.id.ll_release_title, "field 'll_release_title'");
  }

  /**
   * Nulling each reference lets the views and their context be released while the fragment
   * instance lives on, for example on a back stack; the fields stay null until the next bind.
   */
  @Override
  public void unbind(T target) {
    target.srl_success = null;
    target.ll_home_city = null;
    target.tv_home_city = null;
    target.tv_home_search = null;
    target.icv_home_page = null;
    target.tv_home_page_member = null;
    target.tv_home_page_turnover = null;
    target.rv_home_page_buttom = null;
    target.tv_home_page_recommend = null;
    target.rv_home_page_recommend = null;
    target.tv_home_page_hot = null;
    target.rv_home_page_hot = null;
    target.icv_home_page_mid = null;
    target.ll_home_page_all = null;
    target.ll_release_title = null;
  }
}
