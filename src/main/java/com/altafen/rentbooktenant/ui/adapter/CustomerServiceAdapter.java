/*
 * Shows customer-service entries as a list of name and value rows. The base adapter inflates a row
 * through onCreateViewHolder, and the new holder gets its four fields from ButterKnife.
 * onBindViewHolder then writes the item's name and value and switches two optional views on or off
 * from the item's flags.
 */
package com.altafen.rentbooktenant.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alderia.zyjlib.base.BaseListAdapter;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.model.CustomerServiceModel;
import com.altafen.rentbooktenant.ui.utils.TextViewSetTextUtils;

public class CustomerServiceAdapter extends BaseListAdapter<CustomerServiceModel,CustomerServiceAdapter.ViewHolder> {

    public CustomerServiceAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateViewHolder(int position, ViewGroup parent, int viewType) {
        // No parent is given, so layout parameters on the row root are not applied.
        return new ViewHolder(inflater.inflate(R.layout.item_list_customer_service,null));
    }

    @Override
    protected void onBindViewHolder(int position, CustomerServiceModel item, ViewHolder viewHolder) {
        TextViewSetTextUtils.setText(viewHolder.tv_name, item.getName());
        TextViewSetTextUtils.setText(viewHolder.tv_num,item.getValue());
        // isRight shows the arrow image and isRowSpacing shows the spacing view. Each is set in
        // both branches, so the result depends only on the current item, and GONE removes the view
        // from the layout entirely.
        if (item.isRight()){
            viewHolder.img_right.setVisibility(View.VISIBLE);
        }else{
            viewHolder.img_right.setVisibility(View.GONE);
        }
        if(item.isRowSpacing()){
            viewHolder.tv_row_spacing.setVisibility(View.VISIBLE);
        }else{
            viewHolder.tv_row_spacing.setVisibility(View.GONE);
        }
    }

    public static class ViewHolder extends BaseListAdapter.ViewHolder {

        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_num)
        TextView tv_num;
        @Bind(R.id.tv_row_spacing)
        TextView tv_row_spacing;
        @Bind(R.id.img_right)
        ImageView img_right;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
