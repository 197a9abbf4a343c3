/*
 * Builds a tab from item_res_tab that has two title views holding the same text, one plain and one
 * inside rl_tab_line, plus two order-count badges. setTextVisibility and setScopeType choose which
 * title shows. setTextColor colours both titles alike, so the visible one matches the selection,
 * and setOrderNum shows or hides one badge. getTabView must run before any other method, since it
 * looks up the views they change.
 */
package com.altafen.rentbooktenant.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alderia.zyjlib.utils.L;
import com.altafen.rentbooktenant.R;

public class MyTabRESItem {
    TextView mTvTitle,tv_tab_line,tv_payment_num,tv_payment_num2;
    FrameLayout fl_tab_left;
    LinearLayout ll_tab,ll_payment_num,ll_payment_num2;
    RelativeLayout rl_tab_line;
    private Context context;
    String mTabText;
    View v_bottom_line;

    public View getTabView(){
        View v = LayoutInflater.from(context).inflate( R.layout.item_res_tab, null);
        ll_tab = (LinearLayout) v.findViewById(R.id.ll_tab);

        mTvTitle = (TextView) v.findViewById(R.id.textView);
        fl_tab_left = (FrameLayout) v.findViewById(R.id.fl_tab_left);
        tv_tab_line = (TextView) v.findViewById(R.id.tv_tab_line);
        rl_tab_line = (RelativeLayout) v.findViewById(R.id.rl_tab_line);
        ll_payment_num = (LinearLayout) v.findViewById(R.id.ll_payment_num);
        tv_payment_num = (TextView) v.findViewById(R.id.tv_payment_num);
        ll_payment_num2 = (LinearLayout) v.findViewById(R.id.ll_payment_num2);
        tv_payment_num2 = (TextView) v.findViewById(R.id.tv_payment_num2);
        v_bottom_line = v.findViewById(R.id.v_bottom_line);

        mTvTitle.setText(mTabText);
        tv_tab_line.setText(mTabText);
        return v;
    }

    public MyTabRESItem(Context context, String text){
        this.mTabText = text;
        this.context = context;
    }

    /**
     * true shows the plain title and hides the line variant; false does the reverse.
     */
    public void setTextVisibility(boolean isGoneAll) {
        if(isGoneAll){
            rl_tab_line.setVisibility(View.GONE);
            mTvTitle.setVisibility(View.VISIBLE);
        }else{
            rl_tab_line.setVisibility(View.VISIBLE);
            mTvTitle.setVisibility(View.GONE);
        }
    }

    public void setTextColor(boolean isSelection) {
        if (isSelection) {
            mTvTitle.setTextColor(context.getResources().getColor(R.color.orange));
            tv_tab_line.setTextColor(context.getResources().getColor(R.color.orange));
        } else {
            mTvTitle.setTextColor(context.getResources().getColor(R.color.text_black));
            tv_tab_line.setTextColor(context.getResources().getColor(R.color.text_black));
        }
    }

    public void setViewWidth(int width, double maxNum){
        ViewGroup.LayoutParams para;
        para = ll_tab.getLayoutParams();
        // Width is the total split evenly, e.g. 720 / 3.0 = 240px; unlike MyTabItem, the height is
        // left as it was.
        para.width = (int) (width / maxNum );
        L.i("width=" + width +" " +  (width / maxNum));
    }

    /**
     * Same result as setTextVisibility(false).
     */
    public void setScopeType(){
        mTvTitle.setVisibility(View.GONE);
        rl_tab_line.setVisibility(View.VISIBLE);
    }

    /**
     * showAllOrderNum picks the badge: true uses ll_payment_num, false uses ll_payment_num2.
     * isShowAll then shows that badge with orderNum, or hides it and clears its text. The other
     * badge is left untouched, so callers switching badges must hide the old one themselves.
     */
    public void setOrderNum(boolean isShowAll,boolean showAllOrderNum,String orderNum) {
        if(showAllOrderNum){
            if(isShowAll){
                ll_payment_num.setVisibility(View.VISIBLE);
                tv_payment_num.setText(orderNum);
            }else{
                ll_payment_num.setVisibility(View.GONE);
                tv_payment_num.setText("");
            }
        }else{
            if(isShowAll){
                ll_payment_num2.setVisibility(View.VISIBLE);
                tv_payment_num2.setText(orderNum);
            }else{
                ll_payment_num2.setVisibility(View.GONE);
                tv_payment_num2.setText("");
            }
        }
    }
}
