/*
 * Builds its only view in code, with no layout resource. A plain WebViewClient keeps links the
 * user follows loading inside this WebView instead of opening another app. JavaScript stays off,
 * which is the WebView default.
 */
package com.zaltelio;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page at extra "url", titled by extra "title".
 */
public class WebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
