/*
 * Stand-in for umeng social's UMSsoHandler (share and social sign-in, not served): a platform's
 * sign-in handler, registered on the SocializeConfig under its request code. Sign-in is not
 * rebuilt, so no sign-in screen is ever started and there is no result to finish.
 */
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SocializeConfig;

public abstract class UMSsoHandler {

    private final int requestCode;

    protected UMSsoHandler(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void addToSocialSDK() {
        SocializeConfig.getSocializeConfig().setSsoHandler(this);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
