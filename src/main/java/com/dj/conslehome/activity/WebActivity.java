/*
 * Loads the address from the "url" extra in a WebView with JavaScript on, under the fixed title
 * 详情.
 */
package com.dj.conslehome.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dj.conslehome.R;

/**
 * 网页; extra "url" (OneFragment banner)
 */
public class WebActivity extends BaseActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        // The extra is read once here; a new intent to this screen does not reload the page.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_web;
    }

    @Override
    public String setTitleText() {
        return "详情";
    }
}
