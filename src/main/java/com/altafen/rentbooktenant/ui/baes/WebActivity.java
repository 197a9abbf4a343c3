/*
 * Web screen: it shows the page named by the "url" extra under the "title" extra, in a shared web
 * layout. The web view is taken from the layout before initWebView runs, and ButterKnife binds the
 * title before it is filled. An image manager attached to the web view reports, by toast, where
 * the tapped image sits among the images it found, or the tapped image alone when the search
 * fails.
 */
package com.altafen.rentbooktenant.ui.baes;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alderia.zyjlib.base.LibBaseWebActivity;
import com.alderia.zyjlib.utils.T;
import com.alderia.zyjlib.view.pickImageForWebView.PickImageManager;
import com.altafen.rentbooktenant.R;

import java.util.Arrays;
import java.util.List;

public class WebActivity extends LibBaseWebActivity {
    @Bind(R.id.textTitleMiddle)
    TextView textTitleMiddle;

    @Override
    public Handler getHandler() {
        // This screen has no handler; callers receive null.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_common_web);
        webView = (WebView) findViewById(R.id.webView);
        initWebView();
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        textTitleMiddle.setText(title);
        String url = getIntent().getStringExtra("url");
        webView.loadUrl(url);
        PickImageManager pickImageManager = new PickImageManager(webView, mContext);
        pickImageManager.setSearchPicsListener(new PickImageManager.SearchPicsListener() {
            @Override
            public void overSearchAllPics(List<String> pics, String clickImg) {
                // If the tapped image is not in the list, the index stays 0, the same as a tap on
                // the first image; TextUtils.equals also treats two nulls as equal.
                String[] strings = new String[pics.size()];
                int i = 0;
                pics.toArray(strings);
                for (int j = 0; j < strings.length; j++) {
                    if (TextUtils.equals(strings[j], clickImg)) {
                        i = j;
                        break;
                    }
                }
                T.showShort(mContext, "overSearchAllPics " + i);
            }

            @Override
            public void searchFail(String clickImg) {
                // The single image is wrapped in an array so the toast shows it in brackets.
                String[] strings = new String[1];
                strings[0] = clickImg;
                T.showShort(mContext, "searchFail " + Arrays.toString(strings));
            }
        });
    }
}
