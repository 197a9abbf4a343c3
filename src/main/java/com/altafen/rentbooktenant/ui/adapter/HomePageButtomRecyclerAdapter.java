/*
 * Renders home-page shortcut cells from HomePageButtomModel, each with a label and a drawable
 * resource id for its icon. Two constructor settings apply to every cell alike. A positive size
 * forces the icon to a square of that many pixels, and isHaveLine shows or hides both divider
 * lines. Neither setting can change after construction.
 */
package com.altafen.rentbooktenant.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.model.HomePageButtomModel;
import com.altafen.rentbooktenant.ui.utils.TextViewSetTextUtils;

public class HomePageButtomRecyclerAdapter extends BaseQuickAdapter<HomePageButtomModel, HomePageButtomRecyclerAdapter.ViewHolder> {
    private boolean isHaveLine = false;
    private int size = 0;
    public HomePageButtomRecyclerAdapter(boolean isHaveLine,int size) {
        super(R.layout.item_recycler_home_page_buttom, null);
        this.isHaveLine = isHaveLine;
        this.size = size;
    }

    @Override
    protected void convert(ViewHolder helper, HomePageButtomModel item) {
        TextViewSetTextUtils.setText(helper.tv_home_page_buttom, item.getText());
        // getImg supplies a drawable resource id, which goes straight to setImageResource.
        helper.img_home_page_buttom.setImageResource(item.getImg());
        // a positive size overrides the icon's width and height
        if(size>0){
            // The cast requires the icon's parent in the item layout to be a LinearLayout, or a
            // ClassCastException is thrown. The existing params object is edited in place. For
            // example, size 96 makes the icon 96×96 pixels, and size 0 keeps the layout's own
            // dimensions.
            LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) helper.img_home_page_buttom.getLayoutParams();
            params.height=size;
            params.width=size;
        }

        // Both dividers follow the one flag, and both branches set them, so recycled cells always
        // match the adapter's setting.
        if (isHaveLine) {
            helper.v_line_bottom.setVisibility(View.VISIBLE);
            helper.v_line_right.setVisibility(View.VISIBLE);
        } else {
            helper.v_line_bottom.setVisibility(View.GONE);
            helper.v_line_right.setVisibility(View.GONE);
        }

    }


    public static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_home_page_buttom)
        TextView tv_home_page_buttom;
        @Bind(R.id.img_home_page_buttom)
        ImageView img_home_page_buttom;
        @Bind(R.id.v_line_bottom)
        View v_line_bottom;
        @Bind(R.id.v_line_right)
        View v_line_right;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
