/*
 * Lists bill cost entries in a list view through BaseListAdapter. onCreateViewHolder inflates one
 * row and lets the holder bind its views, and onBindViewHolder fills that row from a CostSetModel.
 * Each row shows one of two blocks, chosen by the item's type. One is a reading block with price,
 * reading range and total; the other is a plain block with name and amount.
 */
package com.altafen.rentbooktenant.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alderia.zyjlib.base.BaseListAdapter;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.model.CostSetModel;
import com.altafen.rentbooktenant.ui.utils.TextViewSetTextUtils;

public class UncollectedBillDetailsAdapter extends BaseListAdapter<CostSetModel, UncollectedBillDetailsAdapter.ViewHolder> {
    public UncollectedBillDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateViewHolder(int position, ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root's layout params from the XML are not applied
        // to the row.
        return new ViewHolder(inflater.inflate(R.layout.item_list_un_bill_details, null));
    }

    @Override
    protected void onBindViewHolder(int position, CostSetModel item, ViewHolder viewHolder) {
        // Type "0" shows the reading block and hides the other one; any other type, including
        // null, shows the other block.
        if ("0".equals(item.getType())) {
            viewHolder.ll_reading.setVisibility(View.VISIBLE);
            viewHolder.ll_other.setVisibility(View.GONE);
        } else {
            viewHolder.ll_reading.setVisibility(View.GONE);
            viewHolder.ll_other.setVisibility(View.VISIBLE);
        }
        // Both name views get the name whatever the type, so whichever block is visible shows it.
        TextViewSetTextUtils.setText(viewHolder.tv_bill_water_charge, item.getName());
        TextViewSetTextUtils.setText(viewHolder.tv_bill_other_name, item.getName());
        TextViewSetTextUtils.setText(viewHolder.tv_bill_price, item.getPrice(), item.getShowUnit());
        TextViewSetTextUtils.setText(viewHolder.tv_other_total, "￥", item.getMoney());
        // Builds the range from the last and this readings, leaving out empty ones: "120" and
        // "135" give "(120-135)", and two empty readings give "(-)".
        String str = "(";
        if (!TextUtils.isEmpty(item.getLastValue())) {
            str += item.getLastValue();
        }
        str += "-";
        if (!TextUtils.isEmpty(item.getThisValue())) {
            str += item.getThisValue();
        }
        str += ")";
        viewHolder.tv_bill_range.setText(str);
        TextViewSetTextUtils.setText(viewHolder.tv_bill_total, item.getMoney());
    }

    public static class ViewHolder extends BaseListAdapter.ViewHolder {
        @Bind(R.id.tv_bill_water_charge)
        TextView tv_bill_water_charge;
        @Bind(R.id.tv_bill_price)
        TextView tv_bill_price;
        @Bind(R.id.tv_bill_range)
        TextView tv_bill_range;
        @Bind(R.id.tv_bill_total)
        TextView tv_bill_total;
        @Bind(R.id.ll_reading)
        LinearLayout ll_reading;
        @Bind(R.id.ll_other)
        LinearLayout ll_other;
        @Bind(R.id.tv_bill_other_name)
        TextView tv_bill_other_name;
        @Bind(R.id.tv_other_total)
        TextView tv_other_total;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
