/*
 * Lists LandlordLoanModel items as plain text rows that show only each item's name. The item's
 * image, flags and margin are not read here. The base list adapter inflates item_list for each row
 * in onCreateViewHolder and fills it in onBindViewHolder.
 */
package com.altafen.rentbooktenant.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alderia.zyjlib.base.BaseListAdapter;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.model.LandlordLoanModel;

public class LifeServiceAdapter extends BaseListAdapter<LandlordLoanModel, LifeServiceAdapter.ViewHolder> {

    public LifeServiceAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateViewHolder(int position, ViewGroup viewGroup, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_list, null));
    }

    @Override
    protected void onBindViewHolder(int position, LandlordLoanModel loanModel, ViewHolder viewHolder) {
        viewHolder.tv_list.setText(loanModel.getName());
    }

    /**
     * tv_list is filled by ButterKnife.bind in the constructor, so it is set before
     * onBindViewHolder first uses it.
     */
    public static class ViewHolder extends BaseListAdapter.ViewHolder{
        @Bind(R.id.tv_list)
        TextView tv_list;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
