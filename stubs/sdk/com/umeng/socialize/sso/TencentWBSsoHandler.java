/*
 * Stand-in for umeng social's TencentWBSsoHandler (share and social sign-in, not served): Tencent
 * Weibo's sign-in handler.
 */
package com.umeng.socialize.sso;

public class TencentWBSsoHandler extends UMSsoHandler {

    public TencentWBSsoHandler() {
        super(5658);
    }
}
