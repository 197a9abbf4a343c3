/*
 * Fills each facility row from a FacilitiesListModel. The name goes into the text view, the icon
 * shows whether the facility is selected, and a row whose name is empty is collapsed. The adapter
 * is built with its item layout and no initial list. The holder binds its own views in its
 * constructor, so convert can use the fields directly.
 */
package com.altafen.rentbooktenant.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.model.FacilitiesListModel;
import com.altafen.rentbooktenant.ui.utils.TextViewSetTextUtils;

public class FacilitiesShowRecyclerAdapter extends BaseQuickAdapter<FacilitiesListModel, FacilitiesShowRecyclerAdapter.ViewHolder> {

    public FacilitiesShowRecyclerAdapter() {
        super(R.layout.item_list_facilities_show, null);

    }

    @Override
    protected void convert(final ViewHolder helper, FacilitiesListModel item) {
        TextViewSetTextUtils.setText(helper.tv_fac,item.getName());

        // Both branches set an icon, because holders are reused and a recycled row must not keep
        // the previous item's state.
        if(item.isSelect()){
            helper.img_fac.setImageResource(R.mipmap.default1);
        }else{
            helper.img_fac.setImageResource(R.mipmap.disabled);
        }

        // A null or empty name sets the row to GONE, so it takes no space. The else branch has to
        // restore VISIBLE for a recycled holder that an earlier item had collapsed.
        if(TextUtils.isEmpty(item.getName())){
            helper.ll_fac_all.setVisibility(View.GONE);
        }else{
            helper.ll_fac_all.setVisibility(View.VISIBLE);
        }
    }

    public static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_fac)
        TextView tv_fac;
        @Bind(R.id.img_fac)
        ImageView img_fac;
        @Bind(R.id.ll_fac_all)
        LinearLayout ll_fac_all;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
