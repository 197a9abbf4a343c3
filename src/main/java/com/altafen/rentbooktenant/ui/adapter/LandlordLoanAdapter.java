/*
 * Shows LandlordLoanModel items as rows with an icon, a name, an optional img_right image, an
 * optional divider line and an optional top margin. The base list adapter creates a row in
 * onCreateViewHolder and fills it for a position in onBindViewHolder. Every optional part is set
 * in both branches of its check, so a row that is filled again never keeps the state of the item
 * it showed before.
 */
package com.altafen.rentbooktenant.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alderia.zyjlib.base.BaseListAdapter;
import com.alderia.zyjlib.utils.DensityUtils;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.model.LandlordLoanModel;

public class LandlordLoanAdapter extends BaseListAdapter<LandlordLoanModel, LandlordLoanAdapter.ViewHolder> {
    /**
     * Kept only for turning the 10 dp top margin into pixels in onBindViewHolder.
     */
    private Context mContext;

    public LandlordLoanAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    protected ViewHolder onCreateViewHolder(int position, ViewGroup viewGroup, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_list_landlord_loan,null));
    }

    @Override
    protected void onBindViewHolder(int position, LandlordLoanModel loanModel, ViewHolder viewHolder) {
        viewHolder.img_landlord_loan.setImageResource(loanModel.getImgId());
        viewHolder.tv_landlord_loan.setText(loanModel.getName());
        // GONE rather than INVISIBLE takes img_right and v_line out of the layout, so a hidden
        // part leaves no empty space.
        if (loanModel.isRight()){
            viewHolder.img_right.setVisibility(View.VISIBLE);
        } else {
            viewHolder.img_right.setVisibility(View.GONE);
        }
        if (loanModel.isLine()){
            viewHolder.v_line.setVisibility(View.VISIBLE);
        } else {
            viewHolder.v_line.setVisibility(View.GONE);
        }
        if (loanModel.isMarginTop()){
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // DensityUtils.dp2px turns 10 dp into pixels for this context's screen, so the gap
            // looks the same size on screens of different density.
            lp.setMargins(0, DensityUtils.dp2px(mContext,10), 0, 0);
            // These params replace ll_all's existing ones outright, with width MATCH_PARENT,
            // height WRAP_CONTENT and a margin only at the top.
            viewHolder.ll_all.setLayoutParams(lp);
        } else {
            // A reused row drops the margin of the row it showed before.
            viewHolder.ll_all.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Its fields are package-private so the view binder in this package can set them, and each id
     * must exist in item_list_landlord_loan.
     */
    public static class ViewHolder extends BaseListAdapter.ViewHolder{

        @Bind(R.id.tv_landlord_loan)
        TextView tv_landlord_loan;
        @Bind(R.id.img_landlord_loan)
        ImageView img_landlord_loan;
        @Bind(R.id.img_right)
        ImageView img_right;
        @Bind(R.id.v_line)
        View v_line;
        @Bind(R.id.ll_all)
        LinearLayout ll_all;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
