/*
 * Stand-in for umeng social's WXCallbackActivity (share and social sign-in, not served): the
 * screen WeChat answers to. No WeChat client answers here, so it only closes.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
