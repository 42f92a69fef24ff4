/*
 * Stand-in for umeng social's SHARE_MEDIA (share and social sign-in, not served): the platforms
 * the app shares to or signs in with.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, SINA, TENCENT, WEIXIN, WEIXIN_CIRCLE
}
