/*
 * Hosts one WebView set up for mobile shop pages: JavaScript and DOM storage on, pinch zoom
 * without on-screen controls, and pages fitted to the screen width. The WebViewClient drives the
 * progress bar's visibility and the close button, and the WebChromeClient drives the bar's
 * progress and the page title. The toolbar's left button and system Back both go through
 * onBackPressed. The WebView is paused and resumed together with the activity.
 */
package com.miremex.ui.external_web;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.haitao.R;

/**
 * Opens a shop's page ("url" extra) in a WebView; the bar shows the "title" extra, or the page's
 * own title when that is empty. Links stay inside this WebView, and Back walks its history first.
 */
public class MallViewActivity extends BackBnBaseActivityV2 {

    private WebView webview;
    private ProgressBar progressBar;
    private String barTitle;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_mall_view);
        changeBarTheme(1);
        String url = getIntent().getStringExtra("url");
        barTitle = getIntent().getStringExtra("title");
        // A missing title shows as empty until onReceivedTitle fills it from the page.
        setTitle(TextUtils.isEmpty(barTitle) ? "" : barTitle);

        webview = (WebView) findViewById(R.id.webview_mallview);
        progressBar = (ProgressBar) findViewById(R.id.progressbar_mallview);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Wide viewport plus overview mode lays the page out at its full width and zooms out so
        // the whole width fits the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only web pages load here; other schemes (an app's own links) are not followed.
                return !(url.startsWith("http://") || url.startsWith("https://"));
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                // The close button is shown only while the WebView has history, for example after
                // a link has been followed from the first page.
                setCloseBnVisible(view.canGoBack());
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title given in the intent always wins, and the page's own title is used only
                // when none was given.
                if (TextUtils.isEmpty(barTitle)) {
                    setTitle(title);
                }
            }
        });
        // Without a url nothing is loaded and the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            webview.loadUrl(url);
        }
    }

    @Override
    public void clickLeftbn() {
        // Sends the bar's back button through the same history walk as the system Back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Each Back steps one page back through the WebView's history, and the activity closes
        // only once there is nothing left to go back to.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the WebView together with the activity, and onResume starts it again.
        webview.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webview.onResume();
    }
}
