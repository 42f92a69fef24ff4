/*
 * Stand-in for umeng social's UMQQSsoHandler (share and social sign-in, not served): QQ's
 * sign-in handler; keeps the link QQ shares point to.
 */
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler extends UMSsoHandler {

    private String targetUrl;

    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
        super(5657);
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
