/*
 * Opens the web page passed in the launching Intent under the TITLE and URL keys, with JavaScript
 * enabled and a bridge object exposed as mWebViewClickListener on API 17 and newer. The
 * WebViewClient first lets UIHelper.gotoView claim a link. Otherwise, for a logged-in user, a URL
 * that contains "activity" but not the user ID gets the ID appended as a path segment and is
 * reloaded. currentUrl and preUrl track the last two intercepted links, so onActivityResult can
 * apply the same rewrite to the earlier link when request 20 returns RESULT_OK. Back presses step
 * through WebView history before leaving the screen.
 */
package com.miremex.ui.usercenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.haitao.R;
import com.miremex.util.UIHelper;
import com.miremex.util.UserDataUtil;

public class MiremexActivityActivity extends BackBnBaseActivityV2 {

    public static final String TITLE = "Title";
    public static final String URL = "Url";

    private String pageTitle;
    private String startUrl;
    private WebView webview;
    private String currentUrl;
    private String preUrl;

    private UserDataUtil userDataUtil;

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.ativity_agreement);
        changeBarTheme(1);

        pageTitle = getIntent().getStringExtra(TITLE);
        startUrl = getIntent().getStringExtra(URL);
        currentUrl = startUrl;

        userDataUtil = UserDataUtil.getInstance(this);

        setTitle(pageTitle);

        webview = (WebView) findViewById(R.id.agreement_wv);
        webview.loadUrl(startUrl);
        WebSettings websettings = webview.getSettings();
        websettings.setJavaScriptEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // The bridge is registered only from API 17, where only methods annotated with
            // @JavascriptInterface, as onButtonClick is, can be called from the page.
            webview.addJavascriptInterface(new OnWebViewClickListener(),"mWebViewClickListener");
        }

            webview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    // Shifts the previous link into preUrl before recording the new one, so preUrl
                    // always holds the link before the latest one.
                    preUrl = currentUrl;
                    currentUrl = url;

                    // When gotoView returns true the link has been handled natively, and returning
                    // true keeps the WebView from loading it.
                    if (UIHelper.gotoView(url, "", MiremexActivityActivity.this)) {
                        return true;
                    } else {
                        // 已登录时给活动页地址补上用户ID
                        if (userDataUtil.isLogin()) {
                            // For user ID 42, ".../activity/5" becomes ".../activity/5/42" and
                            // ".../activity/" becomes ".../activity/42". The "activity" test
                            // ignores case, but the ID test is a plain substring check, so a URL
                            // already holding the ID is left as it is.
                            if (url.toLowerCase().contains("activity") && !url.contains(userDataUtil.getUserID())) {
                                if (url.endsWith("/"))
                                {
                                    url += userDataUtil.getUserID();
                                }
                                else
                                {
                                    url += "/" + userDataUtil.getUserID();
                                }
                                webview.loadUrl(url);
                                return true;
                            }
                        }
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);

                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    // The page's own title is used only when the Intent carried no title.
                    if(TextUtils.isEmpty(pageTitle))
                        setTitle(view.getTitle());
                    hideLoadingBar();
                }
            });
        }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 20:{
                if (resultCode == RESULT_OK) {
                    // Applies the same user-ID rewrite to the link recorded before the last one; a
                    // null preUrl, meaning fewer than two links have been intercepted, skips the
                    // reload.
                    if (preUrl != null && preUrl.toLowerCase().contains("activity") && !preUrl.contains(userDataUtil.getUserID())) {
                        if (preUrl.endsWith("/"))
                        {
                            preUrl += userDataUtil.getUserID();
                        }
                        else
                        {
                            preUrl += "/" + userDataUtil.getUserID();
                        }
                        webview.loadUrl(preUrl);
                    }
                }
                break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the WebView has history, Back goes to the previous page instead of closing the
        // screen.
        if (webview.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            webview.goBack();
            return  false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public class OnWebViewClickListener {

        /**
         * Called from page JavaScript; a null or empty URL is ignored, and any other URL is handed
         * to gotoView.
         */
        @JavascriptInterface
        public void onButtonClick(String url) {
            if(!TextUtils.isEmpty(url)) {
                UIHelper.gotoView(url, "", MiremexActivityActivity.this);
            }
        }

    }
}
