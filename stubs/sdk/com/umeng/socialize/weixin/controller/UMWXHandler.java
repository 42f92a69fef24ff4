/*
 * Stand-in for umeng social's UMWXHandler (share and social sign-in, not served): the WeChat
 * handler, for chats or, with setToCircle(true), for moments; keeps the title and link of its
 * shares.
 */
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

    private String title;
    private String targetUrl;
    private boolean toCircle;

    public UMWXHandler(Context context, String appId, String appSecret) {
        super(5659);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }

    public String getTitle() {
        return title;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public boolean isToCircle() {
        return toCircle;
    }
}
