/*
 * Stand-in for the WeChat SDK's BaseReq (sign-in, pay and share, not served): a request to the
 * WeChat client.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public abstract int getType();
}
