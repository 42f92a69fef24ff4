package com.miremex.ui.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.haitao.R;
import com.miremex.library.DebugUtil;
import com.miremex.ui.common.SharePop;
import com.miremex.util.UIHelper;
import com.miremex.util.UserDataUtil;

public class WebViewActivity extends BackBnBaseActivityV2 {

    public static final String TITLE = "barTitle";
    public static final String URL = "activityUrl";
    public static final String ACTIVITYIMAGEURL = "activityImageUrl";
    public static final String ISCANGOTOVIEW = "isCanGotoView";
    private WebView webview;
    private ProgressBar progressBar;
    private String barTitle;
    private String activityUrl;
    private String activityImageUrl;
    private boolean isCanGotoView;
    private String shareUrl;

    @Override
    protected void onPause() {
        super.onPause();
        if (webview != null) {
            webview.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webview != null) {
            webview.onResume();

        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.ativity_agreement);
        changeBarTheme(1);
        barTitle = getIntent().getStringExtra(TITLE);
        activityUrl = getIntent().getStringExtra(URL);
        activityImageUrl = getIntent().getStringExtra(ACTIVITYIMAGEURL);
        isCanGotoView = getIntent().getBooleanExtra(ISCANGOTOVIEW, true);

        if (activityUrl.contains("?")) {
            shareUrl = activityUrl + "&from=web";
        } else {
            shareUrl = activityUrl + "?from=web";
        }

        UserDataUtil userDataUtil = UserDataUtil.getInstance(this);
        if (activityUrl.toLowerCase().contains("activity")) {
            setRightbnImage(R.drawable.listitem_share);
            if (userDataUtil.isLogin()) {
                if (activityUrl.contains("?")) {
                    activityUrl = activityUrl + "&userid=" + userDataUtil.getUserID();
                } else {
                    activityUrl = activityUrl + "?userid=" + userDataUtil.getUserID();
                }
            }
        }
        setTitle(barTitle);

        webview = (WebView) findViewById(R.id.agreement_wv);
        progressBar = (ProgressBar) findViewById(R.id.progressBar_horizontal);
        webview.loadUrl(activityUrl);
        WebSettings webSettings = webview.getSettings();
        //支持JavaScript调用
        webSettings.setJavaScriptEnabled(true);
        // 设置可以支持缩放
        webSettings.setSupportZoom(true);
        //开启数据库存储
        webSettings.setDatabaseEnabled(true);
        //获取数据库目录
        String dir = this.getApplicationContext().getDir("database",
                Context.MODE_PRIVATE).getPath();
        // 设置数据库路径
        webSettings.setDatabasePath(dir);
        //开启定位并设置定位的数据库路径
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(dir);
        //webview 支持dom
        webSettings.setDomStorageEnabled(true);
        //webview 支持文件存取
        webSettings.setAllowFileAccess(true);


        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isCanGotoView && !url.toLowerCase().contains("activity")&&UIHelper.gotoView(url, "", WebViewActivity.this)) {
                    return true;
                }
                DebugUtil.i("shouldOverrideUrlLoading", url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
                DebugUtil.i("onPageStarted", url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                DebugUtil.i("onPageFinished", url);
                if (view.canGoBack()) {
                    setCloseBnVisible(true);
                } else {
                    setCloseBnVisible(false);
                }
            }

        });
        webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (TextUtils.isEmpty(barTitle)) {
                    barTitle = title;
                }
                setTitle(barTitle);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
            }
        });


    }

    @Override
    public void clickRightbn() {
        super.clickRightbn();
        SharePop sharePop;
        String shareTitle = "比呀比海外购：" + barTitle;
        String shareContent = "比呀比海外购这个活动太赞了，立即来抢~";
        if (TextUtils.isEmpty(activityImageUrl)) {
            sharePop = new SharePop(this, shareUrl, shareContent, shareTitle, com.miremex.haitao.R.drawable.icon136);
        } else {
            sharePop = new SharePop(this, shareUrl, shareContent, shareTitle, activityImageUrl);
        }
        sharePop.setCircleContent("比呀比海外购：" + barTitle);
        sharePop.showAtBottom(getTopBar_layout());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 20:
                if (resultCode == RESULT_OK) {
                    UserDataUtil userDataUtil = UserDataUtil.getInstance(this);
                    if (activityUrl.toLowerCase().contains("activity") && !activityUrl.contains(userDataUtil.getUserID())) {
                        if (activityUrl.contains("?")) {
                            activityUrl = activityUrl + "&userid=" + userDataUtil.getUserID();
                        } else {
                            activityUrl = activityUrl + "?userid=" + userDataUtil.getUserID();
                        }
                    }
                    webview.loadUrl(activityUrl);
                }
                break;

        }

    }

    @Override
    public void clickLeftbn() {
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.clickLeftbn();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (webview.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            webview.goBack();

            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webview != null) {
            webview.stopLoading();
        }

    }
}
