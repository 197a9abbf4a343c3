/*
 * Shows a beginner's guide as HTML in a WebView. loadData asks for the guide using the user id and
 * reg id. When the handler gets a message whose what is 1, it reads msg.obj as a String, and
 * setData wraps that fragment in a styled page and loads it with JavaScript enabled.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.OnClick;

import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.data.TaskUser;
import com.altafen.rentbooktenant.ui.baes.BaseActivity;
import com.altafen.rentbooktenant.ui.utils.FastClick;

/**
 * 界面功能描述
 * 新手指南
 */
public class BeginnerGuideActivity extends BaseActivity {

    @Bind(R.id.wv_integral)
    WebView wv_integral;

    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, BeginnerGuideActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_beginner_guide;
    }


    @Override
    protected void initView() {
        mTextTitle.setText("新手指南");
    }


    /**
     * The request uses the logged-in user's id and the reg id taken from Contants.
     */
    @Override
    protected void loadData() {
        //获取到新手指南
        TaskUser.aboutGuide(getThis(), 1, Contants.getUser(mContext).getId(), Contants.getRegId(mContext));

    }


    @Override
    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {
        }

    }

    /**
     * JavaScript is enabled before loading. With a null base URL, relative links and image paths
     * in the fragment have no base to resolve against.
     */
    private void setData(String data) {
        String html = getJSContent(data);
        wv_integral.getSettings().setJavaScriptEnabled(true);
        wv_integral.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }


    /**
     * Joins the parts in a fixed order: the html tag, a style head, an opening div, the fragment,
     * then the closing tags. The styles stretch every img to full width with auto height and
     * remove side margins, so an image 2000 px wide fits the screen width, and the text takes the
     * color #676767.
     */
    public String getJSContent(String html) {
        String startStr = "<html>";
        String headStr = "<head><style>" +
                "*{margin-left:0;margin-right:0;padding-left:5;padding-right:5;}" +
                "img{width:100%!important;height:auto !important;margin:0 !important;padding:0 !important;}" +
                "p{padding:0 !important;margin-left:0 !important;margin-right:0 !important;}" +
                "p *{padding:0 !important;margin:0 !important;position:relative !important;}" +
                "</style></head>";
        String bodyStr = "<body><div id=\"small\" class=\"main\"" +
                "style=\"color:#676767\" style=\"width:device-width\" " +
                "type = \"application/x-shockwave-flash\">";

        String endStr = "</div></body><html>";
        return startStr + headStr + bodyStr + html + endStr;
    }


    @Override
    protected Handler initHandler() {

        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Loading is hidden for any message, even one whose what is not 1.
                hiddenLoading();
                String message = "";
                switch (msg.what) {
                    case 1:
                        message = (String) msg.obj;
                        setData(message);
                        break;
                }
            }
        };
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }


}
