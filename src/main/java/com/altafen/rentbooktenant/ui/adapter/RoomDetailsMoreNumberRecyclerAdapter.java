/*
 * Shows the room numbers of a property as chips. The one whose model is selected is styled with
 * orange text and an orange outline, and the rest are gray.
 */
package com.altafen.rentbooktenant.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alderia.zyjlib.utils.DensityUtils;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.model.RoomDetailsModel;
import com.altafen.rentbooktenant.ui.utils.TextViewSetTextUtils;

/**
 * 房源详情更多
 */
public class RoomDetailsMoreNumberRecyclerAdapter extends BaseQuickAdapter<RoomDetailsModel, RoomDetailsMoreNumberRecyclerAdapter.ViewHolder> {

    /**
     * Context used for dp-to-pixel conversion and for reading colors on each bind.
     */
    private Context mContext;

    public RoomDetailsMoreNumberRecyclerAdapter(Context context) {
        super(R.layout.item_recycler_more_number, null);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder helper, RoomDetailsModel item) {
        TextViewSetTextUtils.setText(helper.tv_more_number, item.getRoomNo());
        // Padding is 15dp left and right and 3dp top and bottom, converted to pixels again on
        // every bind.
        int left = DensityUtils.dp2px(mContext, 15);
        int top = DensityUtils.dp2px(mContext, 3);
        int right = DensityUtils.dp2px(mContext, 15);
        int bottom = DensityUtils.dp2px(mContext, 3);
        if (item.isSelect()) {
            helper.tv_more_number.setTextColor(mContext.getResources().getColor(R.color.orange));
            helper.tv_more_number.setBackgroundResource(R.drawable.rectangular_rounded_transparent_orange_line_button_3);
            // Padding is set after setBackgroundResource because a new background drawable with
            // its own padding replaces the view's padding. Setting it again keeps selected and
            // unselected chips the same size.
            helper.tv_more_number.setPadding(left, top, right, bottom);
        }else{
            helper.tv_more_number.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            helper.tv_more_number.setBackgroundResource(R.drawable.rectangular_rounded_gray_line_3dp);
            helper.tv_more_number.setPadding(left, top, right, bottom);

        }

    }

    public static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_more_number)
        TextView tv_more_number;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
