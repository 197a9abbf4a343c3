/*
 * Shows payment slips in a list, one PaymentSlipModel per row, using BaseQuickAdapter with the
 * item_recycler_renting_management layout. For each row, convert picks the status icon and decides
 * which of the two action buttons shows, based on the slip's status, amount and bill status. It
 * then fills in the room, rent, period, picture, property and specification text. Clicks go to the
 * hosting fragment only when it is a PaymentSlipFragment, which receives the row's layout position
 * through delect, pay or confirm. The click rules repeat part of the display rules, so each button
 * acts only in some of the states where it is shown.
 */
package com.altafen.rentbooktenant.ui.adapter;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.model.PaymentSlipModel;
import com.altafen.rentbooktenant.ui.fragment.PaymentSlipFragment;
import com.altafen.rentbooktenant.ui.utils.GlideUtil;
import com.altafen.rentbooktenant.ui.utils.TextViewSetTextUtils;

public class PaymentSlipRecyclerAdapter extends BaseQuickAdapter<PaymentSlipModel, PaymentSlipRecyclerAdapter.ViewHolder> {

    /**
     * Kept so the click handlers can call back into the host; its type is checked at click time
     * rather than here.
     */
    private Fragment fragment;

    /**
     * The list starts with no data passed in; rows are shown from whatever data the adapter holds
     * later.
     */
    public PaymentSlipRecyclerAdapter(Fragment fragment) {
        super(R.layout.item_recycler_renting_management, null);
        this.fragment = fragment;
    }

    public static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.img_renting_static)
        ImageView img_renting_static;
        @Bind(R.id.img_home_page_recommend_big)
        ImageView img_home_page_recommend_big;
        @Bind(R.id.tv_renting_house_room_name)
        TextView tv_renting_house_room_name;
        @Bind(R.id.tv_home_page_recommend_title)
        TextView tv_home_page_recommend_title;
        @Bind(R.id.tv_home_page_recommend_title1)
        TextView tv_home_page_recommend_title1;
        @Bind(R.id.tv_home_page_recommend_specifications)
        TextView tv_home_page_recommend_specifications;
        @Bind(R.id.tv_renting_rent)
        TextView tv_renting_rent;
        @Bind(R.id.tv_renting_rent_type)
        TextView tv_renting_rent_type;
        @Bind(R.id.tv_renting_rent_owner)
        TextView tv_renting_rent_owner;
        @Bind(R.id.tv_renting_date)
        TextView tv_renting_date;
        @Bind(R.id.tv_renting_tip)
        TextView tv_renting_tip;
        @Bind(R.id.tv_renting_buttom)
        TextView tv_renting_buttom;
        @Bind(R.id.tv_renting_orange)
        TextView tv_renting_orange;
        @Bind(R.id.tv_renting_date_name)
        TextView tv_renting_date_name;

        public ViewHolder(View view) {
            super(view);
            // Fills the @Bind fields through PaymentSlipRecyclerAdapter$ViewHolder$$ViewBinder;
            // without this call every field stays null and convert would fail on first use.
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected void convert(final ViewHolder helper, final PaymentSlipModel item) {
        helper.tv_renting_date_name.setText("缴费周期");
        // A new listener replaces the old one on every bind, capturing this row's item; the
        // position is read at click time with getLayoutPosition so it matches where the row is
        // now.
        helper.tv_renting_buttom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching on a String needs a non-null status; only status "3" reacts to this
                // button, which is also the only status that shows it.
                switch (item.getStatus()) {
                    case "3":
                        if (fragment instanceof PaymentSlipFragment) {
                            PaymentSlipFragment mFragment = (PaymentSlipFragment) fragment;
                            mFragment.delect(helper.getLayoutPosition());
                        }
                        break;
                }
            }
        });
        helper.tv_renting_orange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (item.getStatus()) {
                    case "1":
                        // The empty check short-circuits before Double.parseDouble, which needs a
                        // numeric amount; for example "120.5" calls pay, while "0" with bill
                        // status "6" calls confirm.
                        if (!TextUtils.isEmpty(item.getAmount()) && Double.parseDouble(item.getAmount()) > 0) {
                            if (fragment instanceof PaymentSlipFragment) {
                                PaymentSlipFragment mFragment = (PaymentSlipFragment) fragment;
                                mFragment.pay(helper.getLayoutPosition());
                            }
                        } else {
                            // Bill status "5" falls through with no action, although the display
                            // code shows this button for it with a different caption.
                            if (!TextUtils.isEmpty(item.getAmount()) && Double.parseDouble(item.getAmount()) <= 0) {
                                if ("6".equals(item.getBillStatus())) {
                                    if (fragment instanceof PaymentSlipFragment) {
                                        PaymentSlipFragment mFragment = (PaymentSlipFragment) fragment;
                                        mFragment.confirm(helper.getLayoutPosition());
                                    }
                                }
                            }
                        }
                        break;
                }
            }
        });
        // Chooses the icon and buttons from the status; for example, status "1" with amount "0"
        // and bill status "5" shows only the orange button captioned 待收款, and status "3" shows
        // only the bottom button.
        switch (item.getStatus()) {
            case "1":
                helper.img_renting_static.setImageResource(R.mipmap.icon_tzf);
                // No button unless a branch below shows one.
                helper.tv_renting_buttom.setVisibility(View.GONE);
                helper.tv_renting_orange.setVisibility(View.GONE);
                // Same amount test as the click handler, so the pay caption appears exactly when a
                // click would call pay.
                if (!TextUtils.isEmpty(item.getAmount()) && Double.parseDouble(item.getAmount()) > 0) {
                    helper.tv_renting_buttom.setVisibility(View.GONE);
                    helper.tv_renting_orange.setVisibility(View.VISIBLE);
                    helper.tv_renting_orange.setText("去支付");
                } else {
                    // An amount of zero or less with a bill status other than "5" or "6" keeps
                    // both buttons hidden, as set just above.
                    if (!TextUtils.isEmpty(item.getAmount()) && Double.parseDouble(item.getAmount()) <= 0) {
                        if ("6".equals(item.getBillStatus())) {
                            helper.tv_renting_buttom.setVisibility(View.GONE);
                            helper.tv_renting_orange.setVisibility(View.VISIBLE);
                            helper.tv_renting_orange.setText("确定");
                        } else if ("5".equals(item.getBillStatus())) {
                            helper.tv_renting_buttom.setVisibility(View.GONE);
                            helper.tv_renting_orange.setVisibility(View.VISIBLE);
                            helper.tv_renting_orange.setText("待收款");
                        }
                    }
                }
                break;
            // Status "2" shows the orange button, but its click handler only acts on status "1",
            // so tapping it here does nothing.
            case "2":
                helper.img_renting_static.setImageResource(R.mipmap.icon_tzf);
                helper.tv_renting_buttom.setVisibility(View.GONE);
                helper.tv_renting_orange.setVisibility(View.VISIBLE);
                helper.tv_renting_orange.setText("待收款");
                break;
            case "3":
                helper.img_renting_static.setImageResource(R.mipmap.icon_ywc);
                helper.tv_renting_buttom.setVisibility(View.VISIBLE);
                helper.tv_renting_orange.setVisibility(View.GONE);
                helper.tv_renting_buttom.setText("删除");
                break;
            // Any other status hides both buttons.
            default:
                helper.tv_renting_buttom.setVisibility(View.GONE);
                helper.tv_renting_orange.setVisibility(View.GONE);
                break;
        }

        helper.tv_renting_house_room_name.setText(item.getHouseRoom());
        TextViewSetTextUtils.setText(helper.tv_renting_rent, item.getAmount(), "元");
        helper.tv_renting_date.setText(item.getStartAndEnd());
        if (item.getRoomImgs() != null && item.getRoomImgs().size() > 0) {
            // Only the first room image is shown; a null or empty image list passes null to the
            // loader instead.
            GlideUtil.loadUrlWithImageView(helper.img_home_page_recommend_big, item.getRoomImgs().get(0).getImg());
        } else {
            GlideUtil.loadUrlWithImageView(helper.img_home_page_recommend_big, null);
        }
        // The property and room-number captions are prefixed here, so the utility receives the
        // full text.
        TextViewSetTextUtils.setText(helper.tv_home_page_recommend_title1, "房产:" + item.getHouseName());
        TextViewSetTextUtils.setText(helper.tv_home_page_recommend_title, "房号:" + item.getRoomNo());
        // Empty parts are skipped. For example "A", "80", "3", "6" gives "A | 80 | 3/6层", and with
        // no area it gives "A | 3/6层", and with no total tier "A | 80 | 3层".
        String specifications = item.getRoomHallToilet() + " | ";
        if (!TextUtils.isEmpty(item.getRoomArea()))
            specifications += item.getRoomArea() + " | ";
        if (!TextUtils.isEmpty(item.getTier()))
            specifications += item.getTier() + (TextUtils.isEmpty(item.getTotalTier()) ? "层" : "/");
        if (!TextUtils.isEmpty(item.getTotalTier()))
            specifications += item.getTotalTier() + "层";
        helper.tv_home_page_recommend_specifications.setText(specifications);
        // The landlord label and name are passed separately to the text utility rather than joined
        // here.
        TextViewSetTextUtils.setText(helper.tv_renting_rent_owner, "房东：", item.getHostName());
    }
}
