/*
 * Shows a list of CitySelectModel entries, one text line per city. The base adapter calls
 * onCreateViewHolder to inflate a row and build its holder, whose ButterKnife.bind fills the two
 * view fields. It then calls onBindViewHolder to write the city name and give the row a white
 * background.
 */
package com.altafen.rentbooktenant.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import torvotor.xgh.com.selector.model.CitySelectModel;

import com.alderia.zyjlib.base.BaseListAdapter;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.ui.utils.TextViewSetTextUtils;

public class CityListAdapter extends BaseListAdapter<CitySelectModel,CityListAdapter.ViewHolder> {

    public CityListAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateViewHolder(int position, ViewGroup parent, int viewType) {
        // No parent is passed, so layout parameters on the row root in the XML are not applied.
        return new ViewHolder(inflater.inflate(R.layout.item_list_text_line,null));
    }

    @Override
    protected void onBindViewHolder(int position, CitySelectModel item, ViewHolder viewHolder) {
        TextViewSetTextUtils.setText(viewHolder.tv_text, item.getName());
        // The background is set on every bind, so each row ends up white regardless of the item it
        // showed before.
        viewHolder.ll_bg.setBackgroundColor(context.getResources().getColor(R.color.white));
    }

    public static class ViewHolder extends BaseListAdapter.ViewHolder {

        @Bind(R.id.tv_text)
        TextView tv_text;
        @Bind(R.id.ll_bg)
        LinearLayout ll_bg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
