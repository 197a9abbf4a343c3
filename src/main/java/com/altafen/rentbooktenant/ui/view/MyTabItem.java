/*
 * Builds one tab's view from item_tab, restyles it for selection in one of two styles, and sets
 * its width as a share of a given total. getTabView must run first, since it looks up the views
 * that setTextColor and setViewWidth change.
 */
package com.altafen.rentbooktenant.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alderia.zyjlib.utils.L;
import com.altafen.rentbooktenant.R;

public class MyTabItem {
    TextView tv_item;
    View v_line;
    LinearLayout ll_tab;
    private Context context;
    String mTabText;
    /**
     * 1代表样式1  2代表样式2
     */
    private int showType = 1;

    public void setItemShowType(int showType) {
        this.showType = showType;
    }

    public MyTabItem(Context context, String text){
        this.mTabText = text;
        this.context = context;
    }

    public View getTabView(){
        View v = LayoutInflater.from(context).inflate( R.layout.item_tab, null);
        tv_item = (TextView) v.findViewById(R.id.tv_item);
        ll_tab = (LinearLayout) v.findViewById(R.id.ll_tab);
        v_line = v.findViewById(R.id.v_line);
        tv_item.setText(mTabText);
        return v;
    }

    /**
     * Style 1 changes only the text colour, orange when selected. Style 2 also fills the tab
     * orange with white text and hides v_line when selected, and restores a white fill and a
     * visible line otherwise. Any other showType changes nothing.
     */
    public void setTextColor(boolean isSelection) {
        if(showType == 1){
            if (isSelection) {
                 tv_item.setTextColor(context.getResources().getColor(R.color.orange));
            } else {
                tv_item.setTextColor(context.getResources().getColor(R.color.text_black));
            }
        }else if(showType == 2){
            if (isSelection) {
                tv_item.setTextColor(context.getResources().getColor(R.color.white));
                ll_tab.setBackgroundColor(context.getResources().getColor(R.color.orange));
                v_line.setVisibility(View.GONE);
            } else {
                tv_item.setTextColor(context.getResources().getColor(R.color.text_black));
                ll_tab.setBackgroundColor(context.getResources().getColor(R.color.white));
                v_line.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * A maxNum of 0 divides to infinity, which the int cast turns into Integer.MAX_VALUE.
     */
    public void setViewWidth(int width, double maxNum){
        ViewGroup.LayoutParams para;
        para = ll_tab.getLayoutParams();
            // Splits width evenly, e.g. 1080 / 4.0 = 270px; the cast truncates.
            para.width = (int) (width / maxNum);
        para.height = ViewGroup.LayoutParams.MATCH_PARENT;
        L.i("width=" + width +" " +  (width / maxNum));
    }
}
