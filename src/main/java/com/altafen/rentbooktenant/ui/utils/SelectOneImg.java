/*
 * Shows a centered popup offering camera, album or cancel, and hands the choice to a TakePhoto
 * instance through CustomHelper. The popup and its view are static and built once. Each
 * popupWindow call rebinds the three buttons to the given TakePhoto and makes a new CustomHelper,
 * so the buttons act for the latest caller.
 */
package com.altafen.rentbooktenant.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.helper.CustomHelper;
import com.altafen.rentbooktenant.R;

public class SelectOneImg {
    private static PopupWindow popWindow;
    private static View view;
    private static LayoutInflater layoutInflater;
    private static TextView photograph, albums;
    private static LinearLayout cancel;

    private static CustomHelper customHelper;

    public static void popupWindow(View rl, Context context, final TakePhoto takePhoto) {
        if (popWindow == null) {
            // Inflated from the application, so the static view keeps no closed screen.
            layoutInflater = (LayoutInflater) context.getApplicationContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.pop_select_photo, null);
            popWindow = new PopupWindow(view,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    true);
        }
        // Listeners are set before customHelper is replaced below; this works because they read
        // the static customHelper only when clicked, by which time the new one is in place.
        initPop(view, takePhoto);
        customHelper = new CustomHelper();
        //弹出动画..
        popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popWindow.setFocusable(true);  //点击外面消失
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());   //背景颜色
        //解决popupwindow中EditText弹开输入框，popupwindow页面不上移问题。
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Shown at the center of the window that holds rl; rl supplies only the window, not a
        // position.
        popWindow.showAtLocation(rl, Gravity.CENTER, 0, 0);
    }
    private static void initPop(View conentView, final TakePhoto takePhoto) {
        photograph = (TextView) conentView.findViewById(R.id.photograph);
        albums = (TextView) conentView.findViewById(R.id.albums);
        cancel = (LinearLayout) conentView.findViewById(R.id.cancel);
        //相机
        photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the camera or album is opened. Both paths pass 1
                // and true with the given TakePhoto, differing only in PHOTOGRAPH versus
                // SELECT_PICTURE.
                popWindow.dismiss();
                customHelper.onClickSelect(CustomHelper.PHOTOGRAPH,1,true,takePhoto);
            }
        });
        //图片
        albums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                customHelper.onClickSelect(CustomHelper.SELECT_PICTURE,1,true,takePhoto);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
    }
}
