/*
 * Shows the integral rule text in a WebView. loadData asks TaskUser for the rules with message
 * code 1. The handler's case 1 takes the String result, setData wraps it in an HTML page through
 * getJSContent, and the page is loaded into the WebView. No broadcasts are used.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.OnClick;

import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.data.TaskUser;
import com.altafen.rentbooktenant.ui.baes.BaseActivity;
import com.altafen.rentbooktenant.ui.utils.FastClick;

public class IntegralRuleActivity extends BaseActivity {

    @Bind(R.id.wv_integral)
    WebView wv_integral;

    /**
     * The activity is launched only when FastClick.isFastClick() returns true.
     */
    public static void start(Context mContext) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(mContext, IntegralRuleActivity.class);
            mContext.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_integral_rule;
    }

    @Override
    protected void initView() {
        mTextTitle.setText("积分规则");
    }

    /**
     * 设置数据
     *
     * @param data 规则内容
     */
    private void setData(String data) {
        // The server text is wrapped before loading, so its images and paragraphs follow the
        // page's width rules.
        String content = getJSContent(data);
        // 使用javascript
        WebSettings ws = wv_integral.getSettings();
        // JavaScript is turned on before the page loads, so any script inside the rule text can
        // run.
        ws.setJavaScriptEnabled(true);

        // With no base URL, relative links in the rule text have nothing to resolve against, and
        // no history URL is recorded.
        wv_integral.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    /**
     * Builds an HTML page around msg. The CSS clears horizontal margins and padding, stretches
     * images to full width with automatic height, and strips paragraph spacing. msg goes into the
     * grey div unescaped, so its markup is rendered as HTML.
     */
    public String getJSContent(String msg) {
        String code = "";
        code += "<html>";
        code += "<head><style>*{margin-left:0;margin-right:0;padding-left:0;padding-right:0;}"
                + "img{width:100%!important;height:auto !important;margin:0 !important;padding:0 !important;}"
                + "p{padding:0 !important;margin-left:0 !important;margin-right:0 !important;}"
                + "p *{padding:0 !important;margin:0 !important;position:relative !important;}" + "</style></head>";
        code += "<body>";
        code += "<div id=\"small\" class=\"main\"style=\"color:#676767\" style=\"width:device-width\" type = \"application/x-shockwave-flash\">"
                + msg + "</div>";
        code += "</body>";
        code += "<html>";
        return code;
    }

    @Override
    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    protected Handler initHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                hiddenLoading();
                switch (msg.what) {
                    // Code 1 is the message code passed in loadData, and the object is expected to
                    // be the rule text as a String.
                    case 1:
                        String data = (String) msg.obj;
                        setData(data);
                        break;
                }
            }
        };
    }

    @Override
    protected void loadData() {
        //积分规则
        TaskUser.integralRule(getThis(), 1, Contants.getUser(mContext).getId(), Contants.getRegId(mContext));
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        // Returning null means the screen registers no receiver.
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }
}
