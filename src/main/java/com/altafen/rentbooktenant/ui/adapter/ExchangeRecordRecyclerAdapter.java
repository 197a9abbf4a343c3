/*
 * Fills goods rows for two screens that share one layout: the points mall and the exchange record.
 * convert loads the goods image and name, then builds the points line with its number coloured. It
 * picks the exchange button's background from the isExchange flag, which is fixed at construction.
 */
package com.altafen.rentbooktenant.ui.adapter;

import android.app.Activity;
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
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.model.ExchangeRecordModel;
import com.altafen.rentbooktenant.ui.utils.GlideUtil;
import com.altafen.rentbooktenant.ui.utils.TextViewSetTextUtils;

/**
 * 功   能: 积分商城 - 兑换记录
 */

public class ExchangeRecordRecyclerAdapter  extends BaseQuickAdapter<ExchangeRecordModel,ExchangeRecordRecyclerAdapter.ViewHolder> {

    private boolean isExchange; // true兑换记录 false积分商城
    private Activity activity;
    public ExchangeRecordRecyclerAdapter(Activity activity,boolean isExchange) {
        super(R.layout.item_recycler_shopping_mall,null);
        this.activity = activity;
        this.isExchange = isExchange;
    }

    @Override
    protected void convert(ViewHolder helper, ExchangeRecordModel item) {
        GlideUtil.loadUrlWithImageView(helper.img_shopping_mall, item.getGoodsImg());
        TextViewSetTextUtils.setText(helper.tv_shopping_mall_content, item.getGoodsName());
        // A null or empty score shows as "0积分".
        String str = "";
        if (!TextUtils.isEmpty(item.getGoodsScore())){
            str = item.getGoodsScore()+"积分";
        }else{
            str = "0积分";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_blue));
        // The span runs from 0 to length minus 2, colouring only the number and leaving the
        // two-character suffix plain, e.g. "120积分" has length 5, so characters 0 to 3 exclusive,
        // "120", are coloured, and "0积分" colours just "0".
        builder.setSpan(redSpan, 0, str.length()-2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.tv_shopping_mall_integral.setText(builder);
        // The mall screen (isExchange false) gets the orange button and the exchange record gets
        // the gray one; both branches set it, so each row follows the flag.
        if(!isExchange){
            helper.tv_shopping_mall_exchange.setBackgroundResource(R.drawable.rectangular_rounded_orange_button_3dp);
        }else {
            helper.tv_shopping_mall_exchange.setBackgroundResource(R.drawable.rectangular_rounded_gary_button_3dp);
        }
    }

 public static class ViewHolder  extends BaseViewHolder {

     @Bind(R.id.img_shopping_mall)
     ImageView img_shopping_mall;
     @Bind(R.id.tv_shopping_mall_content)
     TextView tv_shopping_mall_content;
     @Bind(R.id.tv_shopping_mall_integral)
     TextView tv_shopping_mall_integral;
     @Bind(R.id.tv_shopping_mall_exchange)
     TextView tv_shopping_mall_exchange;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

}
}
