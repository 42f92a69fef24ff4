/*
 * Stand-in for the WeChat SDK's WXAPIFactory (billing and sign-in, not served): the WeChat client
 * it makes takes every request and does nothing. It keeps the last request and the client's
 * answer: -2 (cancelled, so not paid), or 0 for a payment once a test has called
 * setPaidForTest(true). The app has no WeChat entry screen that would read the answer.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    private static volatile boolean paidForTest;
    private static BaseReq lastReq;
    private static BaseResp lastResp;

    /** Only a test's own call may set this; the default is unpaid. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public static synchronized BaseReq getLastReq() {
        return lastReq;
    }

    public static synchronized BaseResp getLastResp() {
        return lastResp;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                synchronized (WXAPIFactory.class) {
                    lastReq = req;
                    lastResp = new BaseResp(req.getType(), paidForTest && req instanceof PayReq ? 0 : -2);
                }
                return true;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return true;
            }
        };
    }
}
