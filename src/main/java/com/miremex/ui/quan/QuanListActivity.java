/*
 * Opens the in-app web view on the coupon list page, titled 优惠券, unless the caller already
 * supplied a url or title.
 */
package com.miremex.ui.quan;

import android.os.Bundle;

import com.miremex.ui.usercenter.WebViewActivity;

/**
 * 优惠券列表：在应用内打开券站首页，页中的券链接经 UIHelper.gotoView 进入 QuanDetailActivity。
 */
public class QuanListActivity extends WebViewActivity {

    private static final String QUANLISTURL = "http://quan.shop.example/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Defaults go into the intent before super.onCreate runs.
        if (getIntent().getStringExtra(URL) == null) {
            getIntent().putExtra(URL, QUANLISTURL);
        }
        if (getIntent().getStringExtra(TITLE) == null) {
            getIntent().putExtra(TITLE, "优惠券");
        }
        super.onCreate(savedInstanceState);
    }
}
