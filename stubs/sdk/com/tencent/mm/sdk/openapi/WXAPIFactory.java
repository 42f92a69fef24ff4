/*
 * Stand-in for the WeChat SDK's WXAPIFactory (billing and sign-in, not served): the WeChat client
 * it makes takes every request and moves no money. It keeps the last request and the client's
 * answer: -2 (cancelled, so not paid), or 0 for a payment once a test has called
 * setPaidForTest(true). As WeChat does, a payment's answer is delivered to the app's
 * wxapi.WXPayEntryActivity, whose handleIntent hands it to the handler's onResp.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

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

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                BaseResp resp = new BaseResp(req.getType(), paidForTest && req instanceof PayReq ? 0 : -2);
                synchronized (WXAPIFactory.class) {
                    lastReq = req;
                    lastResp = resp;
                }
                if (req instanceof PayReq) {
                    String entry = context.getPackageName() + ".wxapi.WXPayEntryActivity";
                    context.startActivity(new Intent().setClassName(context, entry)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("_wxapi_baseresp_type", req.getType())
                            .putExtra("_wxapi_baseresp_errcode", resp.errCode));
                }
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (!intent.hasExtra("_wxapi_baseresp_type")) {
                    return false;
                }
                handler.onResp(new BaseResp(intent.getIntExtra("_wxapi_baseresp_type", 0),
                        intent.getIntExtra("_wxapi_baseresp_errcode", -1)));
                return true;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return true;
            }
        };
    }
}
