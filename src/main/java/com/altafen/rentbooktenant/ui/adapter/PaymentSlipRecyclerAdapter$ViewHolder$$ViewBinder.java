/*
 * Wires the views of one payment-slip row into the fields of
 * PaymentSlipRecyclerAdapter.ViewHolder, and later releases them. bind looks up each of the
 * fourteen views by resource id inside source through the ButterKnife Finder, casts it to the
 * field's declared type and stores it on target. unbind sets the same fourteen fields back to
 * null. The holder's fields can only be used between a call to bind and the next call to unbind.
 * Any view added to the holder needs a matching find, cast and clear here.
 */
package com.altafen.rentbooktenant.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altafen.rentbooktenant.R;

/**
 * T is bounded by the holder type so the assignments below can reach its package-private fields
 * directly.
 */
public class PaymentSlipRecyclerAdapter$ViewHolder$$ViewBinder<T extends PaymentSlipRecyclerAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each view is stored on target before the next
        // lookup overwrites it.
        View view;
        // ButterKnife's findRequiredView fails if the id is not found under source, and its error
        // names the quoted field, so a missing view in the row layout surfaces here when the
        // holder is built.
        view = finder.findRequiredView(source, R.id.img_renting_static, "field 'img_renting_static'");
        // castView converts the found View to the field's type (ImageView or TextView), with the
        // same id and description used in its error if the types do not match.
        target.img_renting_static = finder.castView(view, R.id.img_renting_static, "field 'img_renting_static'");
        view = finder.findRequiredView(source, R.id.img_home_page_recommend_big, "field 'img_home_page_recommend_big'");
        target.img_home_page_recommend_big = finder.castView(view, R.id.img_home_page_recommend_big, "field 'img_home_page_recommend_big'");
        view = finder.findRequiredView(source, R.id.tv_renting_house_room_name, "field 'tv_renting_house_room_name'");
        target.tv_renting_house_room_name = finder.castView(view, R.id.tv_renting_house_room_name, "field 'tv_renting_house_room_name'");
        view = finder.findRequiredView(source, R.id.tv_home_page_recommend_title, "field 'tv_home_page_recommend_title'");
        target.tv_home_page_recommend_title = finder.castView(view, R.id.tv_home_page_recommend_title, "field 'tv_home_page_recommend_title'");
        view = finder.findRequiredView(source, R.id.tv_home_page_recommend_title1, "field 'tv_home_page_recommend_title1'");
        target.tv_home_page_recommend_title1 = finder.castView(view, R.id.tv_home_page_recommend_title1, "field 'tv_home_page_recommend_title1'");
        view = finder.findRequiredView(source, R.id.tv_home_page_recommend_specifications, "field 'tv_home_page_recommend_specifications'");
        target.tv_home_page_recommend_specifications = finder.castView(view, R.id.tv_home_page_recommend_specifications, "field 'tv_home_page_recommend_specifications'");
        view = finder.findRequiredView(source, R.id.tv_renting_rent, "field 'tv_renting_rent'");
        target.tv_renting_rent = finder.castView(view, R.id.tv_renting_rent, "field 'tv_renting_rent'");
        view = finder.findRequiredView(source, R.id.tv_renting_rent_type, "field 'tv_renting_rent_type'");
        target.tv_renting_rent_type = finder.castView(view, R.id.tv_renting_rent_type, "field 'tv_renting_rent_type'");
        view = finder.findRequiredView(source, R.id.tv_renting_rent_owner, "field 'tv_renting_rent_owner'");
        target.tv_renting_rent_owner = finder.castView(view, R.id.tv_renting_rent_owner, "field 'tv_renting_rent_owner'");
        view = finder.findRequiredView(source, R.id.tv_renting_date, "field 'tv_renting_date'");
        target.tv_renting_date = finder.castView(view, R.id.tv_renting_date, "field 'tv_renting_date'");
        view = finder.findRequiredView(source, R.id.tv_renting_tip, "field 'tv_renting_tip'");
        target.tv_renting_tip = finder.castView(view, R.id.tv_renting_tip, "field 'tv_renting_tip'");
        // The odd spellings in these ids and field names must match the R.id constants and holder
        // fields exactly, so they are kept as they stand.
        view = finder.findRequiredView(source, R.id.tv_renting_buttom, "field 'tv_renting_buttom'");
        target.tv_renting_buttom = finder.castView(view, R.id.tv_renting_buttom, "field 'tv_renting_buttom'");
        view = finder.findRequiredView(source, R.id.tv_renting_orange, "field 'tv_renting_orange'");
        target.tv_renting_orange = finder.castView(view, R.id.tv_renting_orange, "field 'tv_renting_orange'");
        view = finder.findRequiredView(source, R.id.tv_renting_date_name, "field 'tv_renting_date_name'");
        target.tv_renting_date_name = finder.castView(view, R.id.tv_renting_date_name, "field 'tv_renting_date_name'");
    }

    /**
     * Clears every field bound above so that the holder no longer refers to the row's views;
     * reading a field after this gives null.
     */
    @Override
    public void unbind(T target) {
        target.img_renting_static = null;
        target.img_home_page_recommend_big = null;
        target.tv_renting_house_room_name = null;
        target.tv_home_page_recommend_title = null;
        target.tv_home_page_recommend_title1 = null;
        target.tv_home_page_recommend_specifications = null;
        target.tv_renting_rent = null;
        target.tv_renting_rent_type = null;
        target.tv_renting_rent_owner = null;
        target.tv_renting_date = null;
        target.tv_renting_tip = null;
        target.tv_renting_buttom = null;
        target.tv_renting_orange = null;
        target.tv_renting_date_name = null;
    }
}
