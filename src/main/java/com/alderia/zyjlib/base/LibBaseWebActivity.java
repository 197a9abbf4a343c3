package com.alderia.zyjlib.base;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Base of screens that show a web page in {@link #webView}.
 */
public abstract class LibBaseWebActivity extends LibBaseFragmentActivity {

	protected WebView webView;

	/**
	 * Sets up webView for page display. It does nothing while webView is still unassigned.
	 */
	protected void initWebView() {
		if (webView == null) {
			return;
		}
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		// Links open inside this screen instead of an outside browser.
		webView.setWebViewClient(new WebViewClient());
	}
}
