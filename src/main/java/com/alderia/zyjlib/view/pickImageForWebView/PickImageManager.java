/*
 * Makes the pictures on a WebView page tappable and reports the page's picture URLs to a listener.
 * When a page finishes, injected script points every img onclick at the "imagelistner" bridge, and
 * the page HTML is sent to the "HTMLOUT" bridge, which stores it in content. On a tap, openImage
 * either passes the cached infos list to the listener or, when it is empty, parses the stored HTML
 * in a background AsyncTask. onPostExecute keeps unique .jpg and .png URLs in infos and calls
 * overSearchAllPics or searchFail. isPicClikable drops taps while a parse runs, and onPageStarted
 * empties infos for each new page.
 */
package com.alderia.zyjlib.view.pickImageForWebView;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.alderia.zyjlib.utils.L;

import java.util.ArrayList;
import java.util.List;

public class PickImageManager {
    private Context mContext;
    private WebView contentWebView;
    /**
     * False only while a GetImaTask is running; taps that arrive then get no listener call at all.
     */
    boolean isPicClikable = true;
    SearchPicsListener searchPicsListener;

    public void setSearchPicsListener(SearchPicsListener searchPicsListener) {
        this.searchPicsListener = searchPicsListener;
    }

    /**
     * Unique picture URLs from the current page whose text ends in ".jpg" or ".png"; the suffix
     * match is case-sensitive, so ".JPG" is skipped.
     */
    List<String> infos = new ArrayList<>();

    public PickImageManager(WebView webView, Context context) {
        contentWebView = webView;
        mContext = context;
        // Bridges and clients are set as soon as the manager is built.
        start();
    }

    private void start() {
        contentWebView.getSettings().setJavaScriptEnabled(true);
        // These bridge names must match the window.imagelistner and window.HTMLOUT names used in
        // the injected script.
        contentWebView.addJavascriptInterface(new JavascriptInterface(mContext), "imagelistner");
        contentWebView.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
        contentWebView.setWebViewClient(new MyWebViewClient());
        contentWebView.setWebChromeClient(new WebChromeClient());
    }

    class MyJavaScriptInterface {

        @android.webkit.JavascriptInterface
        public void processHTML(String html) {
            L.i(html);
            // Keeps only the latest HTML sent; openImage passes it to GetImaTask as the text to
            // parse, so it stays null until a page has finished.
            content = html;
        }

    }


    private String content;
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //加载在当前的Webview中网页
            return super.shouldOverrideUrlLoading(view, url);
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // Click hooks are injected first, then the page HTML is pulled out through HTMLOUT.
            addImageClickListner();
            // Sends the html element's inner markup, wrapped in head tags, to processHTML.
            contentWebView.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
        }



        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            // A new page has its own pictures, so the list found on the last one is dropped.
            infos = new ArrayList<>();
            super.onPageStarted(view, url, favicon);
        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }


    public class JavascriptInterface {
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }
        @android.webkit.JavascriptInterface
        public void openImage(final String img) {
            // 把被点击图片的链接传过来
            L.i("zyj 日报 点击图片->"+img);
            // A tap while a parse is running is dropped, not queued.
            if (isPicClikable){
                // Once infos is filled, later taps on the same page reuse it without parsing the
                // HTML again.
                if (infos.size() > 0){
                    if (searchPicsListener!=null){
                        searchPicsListener.overSearchAllPics(infos, img);
                    }
                }else {
                    Toast.makeText(context, "开始读取图片", Toast.LENGTH_SHORT).show();
                    // The argument order is HTML first, then the tapped URL. doInBackground reads
                    // them in that order.
                    // Cleared before the task starts, so its result cannot re-enable taps first.
                    isPicClikable = false;
                    new GetImaTask().execute(content, img);
                }
            }
        }

    }


    // js通信接口
    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        contentWebView.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\"); "
                + "for(var i=0;i<objs.length;i++)  " + "{"
                + "    objs[i].onclick=function()  " + "    {  "
                + "        window.imagelistner.openImage(this.src);  "
                + // 通过js代码找到标签为img的代码块，设置点击的监听方法与本地的openImage方法进行连接
                "    }  " + "}" + "})()");
    }

    /**
     * overSearchAllPics receives the full picture list plus the tapped URL; searchFail receives
     * only the tapped URL.
     */
    public interface SearchPicsListener {
        void overSearchAllPics(List<String> pics, String currentPic);
        void searchFail(String currentPic);
    }

    /**
     * Runs the HTML parse off the UI thread and reports the result on the UI thread in
     * onPostExecute.
     */
    private class GetImaTask extends AsyncTask<String, TextView, List<String>> {
        String img;
        @Override
        protected List<String> doInBackground(String... params) {
            // Stored in a field so onPostExecute can report which picture was tapped.
            img = params[1];
            // A null or empty list from CatchImage.getPics2 leads to searchFail.
            return CatchImage.getPics2(params[0]);
        }

        @Override
        protected void onPostExecute(List<String> pics) {
            // Taps are re-enabled first, so any result, success or failure, frees them again.
            isPicClikable = true;
            super.onPostExecute(pics);
            if (pics!=null && pics.size()!=0){
                Log.i("u1kj", "zyj 日报pic size" + pics.size());
                for (int i=0;i<pics.size();i++){
                    String end = pics.get(i).substring(pics.get(i).length() - 4, pics.get(i).length());
                    if (end.equals(".jpg")||end.equals(".png")){
                        boolean isAdd = true;
                        // A linear scan keeps each URL once. For example, ["a.jpg", "a.jpg",
                        // "b.gif"] leaves infos as ["a.jpg"].
                        for (String info:infos){
                            if (info.equals(pics.get(i))){
                                isAdd = false;
                            }
                        }
                        if (isAdd){
                            infos.add(pics.get(i));
                        }
                    }

                }
                if (searchPicsListener!=null){
                    // The listener gets the same infos list this class keeps adding to, or a
                    // failure when no picture is a .jpg or .png.
                    if (infos.isEmpty()) {
                        searchPicsListener.searchFail(img);
                    } else {
                        searchPicsListener.overSearchAllPics(infos, img);
                    }
                }
            }else {
                Log.i("u1kj", "zyj 日报 2->");
                if (searchPicsListener!=null){
                    searchPicsListener.searchFail(img);
                }
            }
        }

    }
}
