/*
 * Renders shopping mall items as RecyclerView rows through BaseQuickAdapter. convert loads the
 * item image, sets its name, shows the score with its number coloured, styles the exchange button,
 * and wires that button back to the host screen. The adapter is made with either a Fragment or an
 * Activity. That host supplies the context for the dp padding and decides which exchangeCommodity
 * method receives a click. The isExchange flag is fixed at construction and styles every row
 * alike.
 */
package com.altafen.rentbooktenant.ui.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alderia.zyjlib.utils.DensityUtils;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.model.ShoppingMallModel;
import com.altafen.rentbooktenant.ui.activity.ShoppingMallActivity;
import com.altafen.rentbooktenant.ui.fragment.MessageFragment;
import com.altafen.rentbooktenant.ui.utils.GlideUtil;
import com.altafen.rentbooktenant.ui.utils.TextViewSetTextUtils;

public class ShoppingMallRecyclerAdapter extends BaseQuickAdapter<ShoppingMallModel, ShoppingMallRecyclerAdapter.ViewHolder> {

    /**
     * Only the field matching the constructor used is set; the other stays null, and convert and
     * the click listener test fragment before activity.
     */
    private Fragment fragment;
    private Activity activity;
    /**
     * true:兑换按钮显示灰色背景,false:显示橙色背景
     */
    private boolean isExchange;

    public ShoppingMallRecyclerAdapter(Fragment fragment, boolean isExchange) {
        super(R.layout.item_recycler_shopping_mall, null);
        this.fragment = fragment;
        this.isExchange = isExchange;
    }

    public ShoppingMallRecyclerAdapter(Activity activity, boolean isExchange) {
        super(R.layout.item_recycler_shopping_mall, null);
        this.activity = activity;
        this.isExchange = isExchange;
    }

    @Override
    protected void convert(final ViewHolder helper, ShoppingMallModel item) {
        GlideUtil.loadUrlWithImageView(helper.img_shopping_mall, item.getImg());

        TextViewSetTextUtils.setText(helper.tv_shopping_mall_content, item.getName());
        String score;
        // A null or empty score shows as 0, so the label still has a number before the suffix.
        if (!TextUtils.isEmpty(item.getScore())) {
            score = item.getScore() + "积分";
        } else {
            score = "0积分";
        }
        SpannableStringBuilder spannable = new SpannableStringBuilder(score);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_blue));
        // The span ends two characters before the end, so the two-character suffix stays
        // uncoloured: a score of "150" gives "150积分" of length 5, and the span 0 to 3 colours just
        // "150".
        spannable.setSpan(redSpan, 0, score.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.tv_shopping_mall_integral.setText(spannable);
        if (!isExchange) {
            helper.tv_shopping_mall_exchange.setBackgroundResource(R.drawable.rectangular_rounded_orange_button_3dp);
        } else {
            helper.tv_shopping_mall_exchange.setBackgroundResource(R.drawable.rectangular_rounded_gary_button_3dp);
        }
        // Padding of 7dp left and right and 2dp top and bottom is converted to pixels with the
        // host's context and applied after the background. With no host set, the padding is left
        // untouched.
        if (fragment != null) {
            helper.tv_shopping_mall_exchange.setPadding(DensityUtils.dp2px(fragment.getContext(), 7), DensityUtils.dp2px(fragment.getContext(), 2), DensityUtils.dp2px(fragment.getContext(), 7), DensityUtils.dp2px(fragment.getContext(), 2));
        } else if (activity != null) {
            helper.tv_shopping_mall_exchange.setPadding(DensityUtils.dp2px(activity, 7), DensityUtils.dp2px(activity, 2), DensityUtils.dp2px(activity, 7), DensityUtils.dp2px(activity, 2));
        }
        helper.tv_shopping_mall_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time from getLayoutPosition. A host of any other
                // type makes the click do nothing.
                if (fragment instanceof MessageFragment) {
                    ((MessageFragment) fragment).exchangeCommodity(helper.getLayoutPosition());
                } else if (activity instanceof ShoppingMallActivity) {
                    ((ShoppingMallActivity) activity).exchangeCommodity(helper.getLayoutPosition());
                }
            }
        });
    }

    public static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_shopping_mall_content)
        TextView tv_shopping_mall_content;
        @Bind(R.id.tv_shopping_mall_exchange)
        TextView tv_shopping_mall_exchange;
        @Bind(R.id.tv_shopping_mall_integral)
        TextView tv_shopping_mall_integral;
        @Bind(R.id.img_shopping_mall)
        ImageView img_shopping_mall;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor fills the four fields before convert ever runs for this
            // holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
