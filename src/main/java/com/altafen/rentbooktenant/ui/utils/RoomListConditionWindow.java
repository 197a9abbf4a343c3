/*
 * Shows a drop-down list of choices under a given view and reports the chosen item to a callback.
 * All state is static: one PopupWindow with its list and adapter is built on the first call and
 * reused, while each call replaces the callback, the data and the click listeners. The list is
 * sized to at most half the screen height and refreshed through the adapter. Both an item click
 * and a click on the outer layout dismiss the popup.
 */
package com.altafen.rentbooktenant.ui.utils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alderia.zyjlib.utils.DensityUtils;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.ui.adapter.RoomListConditionAdapter;

import java.util.List;

/**
 * PopupWindow
 */
public class RoomListConditionWindow {

    private static PopupWindow popWindow;
    private static View view;
    private static ListView lv_condition;
    private static LinearLayout ll_condition;
    private static List listData;

    private static RoomListConditionAdapter mRoomListConditionAdapter;

    /**
     * Holds only the callback from the latest popupWindow call; an earlier caller's callback is
     * replaced.
     */
    public static RoomListCondition mRoomListCondition;

    public interface RoomListCondition {
        void roomListCondition(Object item);
    }

    /**
     * 满足条件弹窗
     */
    public static void popupWindow(View rl, Activity mActivity, List data, RoomListCondition roomListCondition) {
        // Stored before the popup shows, so the item listener below, which reads this field at
        // click time, reaches the current caller.
        mRoomListCondition = roomListCondition;
        if (popWindow == null) {
            // The layout and adapter are created once, from the application so that no closed
            // Activity is kept by them; later Activities reuse them.
            LayoutInflater layoutInflater = (LayoutInflater) mActivity.getApplicationContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.item_condition_list, null);
            ll_condition = (LinearLayout) view.findViewById(R.id.ll_condition);
            lv_condition = (ListView) view.findViewById(R.id.lv_condition);
            mRoomListConditionAdapter = new RoomListConditionAdapter(mActivity.getApplicationContext());
            lv_condition.setAdapter(mRoomListConditionAdapter);
            popWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        }
        //弹出动画..
        popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popWindow.setFocusable(true);  //点击外面消失
        popWindow.setOutsideTouchable(true);  //点击外面消失
        popWindow.setBackgroundDrawable(new BitmapDrawable());   //背景颜色
        //解决popupwindow中EditText弹开输入框，popupwindow页面不上移问题。
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //在rl下方显示,不偏移
        popWindow.showAsDropDown(rl, 0,0);


        ll_condition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });

        listData = data;

        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Half the screen height in pixels is the cap, and each row is counted as 42dp.
        int screenHeight = dm.heightPixels / 2;
        int height = DensityUtils.dp2px(mActivity, 42);

        // With null or empty data the list keeps the height set by the previous call.
        if (listData != null && listData.size() > 0) {
            android.widget.LinearLayout.LayoutParams para;
            para = (LinearLayout.LayoutParams) lv_condition.getLayoutParams();
            // E.g. with a half height of 960px and 42dp coming to 126px, 8 rows need 1008px, so
            // the list is capped at 960; 7 rows need 882px and wrap.
            if (screenHeight < listData.size() * height) {
                para.height = screenHeight;  // 列表高度限制为半屏
            } else {
                // A shorter list than the last one shown takes its own height again.
                para.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            }
        }

        mRoomListConditionAdapter.refresh(listData);
        lv_condition.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mRoomListCondition != null) {
                    mRoomListCondition.roomListCondition(mRoomListConditionAdapter.getItem(position));
                }
                popWindow.dismiss();
            }
        });

    }

}
