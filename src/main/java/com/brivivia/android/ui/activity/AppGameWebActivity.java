/*
 * Shows a single URL in a WebView with JavaScript and DOM storage enabled. readIntent fills webUrl
 * and title. onCreate configures the view and either loads the page or finishes when the URL is
 * empty. Back presses walk the web history first, and onDestroy destroys the WebView.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivivia.android.R;
import com.brivivia.sdk.common.base.BaseTitleActivity;

import lib.game.framework.base.Presenter;

/**
 * 应用内网页（也用来玩 H5 游戏）：extra "web_url" 的页面，标题为 extra "title"，为空时用网页的标题；
 * 返回键先在网页里后退
 */
public class AppGameWebActivity extends BaseTitleActivity<Presenter> {

    public String webUrl;
    public String title;
    public WebView webView;

    @Override
    public void readIntent() {
        webUrl = getIntent().getStringExtra("web_url");
        title = getIntent().getStringExtra("title");
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_web;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null title shows as empty until the page reports its own title.
        setPageTitle(title == null ? "" : title);
        webView = (WebView) findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // The page title replaces the header only when no title extra was given; a given
                // title stays fixed.
                if (TextUtils.isEmpty(title)) {
                    setPageTitle(pageTitle);
                }
            }
        });
        // Checked after setup, so webView is already assigned when finish leads to onDestroy.
        if (TextUtils.isEmpty(webUrl)) {
            showToast("网页地址为空");
            finish();
            return;
        }
        webView.loadUrl(webUrl);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Frees the WebView before the activity is destroyed.
            webView.destroy();
        }
        super.onDestroy();
    }
}
