/*
 * Sends a cancel-cart request with user ID, password and cart ID list, and maps the plain-text
 * reply to a CancelCartCallback. A reply of "true" calls onSuccess, "false" calls onFail with a
 * failure message, and any other text calls neither.
 */
package com.miremex.util.net_data;

import android.content.Context;

import com.miremex.base.e_base.C;
import com.miremex.library.DebugUtil;
import com.miremex.util.AppDataHelper;
import com.miremex.util.GlobalContext;
import com.miremex.util.nfts.net.impl.NftsOKhttpClient;
import com.miremex.util.nfts.net.inter.TextHttpCallBack;

public class CancelCart {
    private static Context context = GlobalContext.getInstance();
    private static CancelCart instance = null;
    /**
     * Replaced on every send by the URL AppDataHelper builds for CancelCart.
     */
    String url = C.API.API_RELEASE + "CancelCart";

    private CancelCart() {
    }

    public static CancelCart getInstance() {
        if(instance == null) {
            instance = new CancelCart();
        }
        return instance;
    }

    public void send(String  p_iUserID, String p_strPwd, String CartIDList, final CancelCartCallback cancelCartCallback) {
        // A new client is made for each call.
        NftsOKhttpClient nftsOKhttpClient = new NftsOKhttpClient();
        MyRequestParams params = new MyRequestParams();
        params.addBodyParameter("p_iUserID", p_iUserID);
        params.addBodyParameter("p_strPwd", p_strPwd);
        params.addBodyParameter("CartIDList", CartIDList);
        url = AppDataHelper.getAppDataHelper(context).getUrlWithApi("CancelCart");
        DebugUtil.i("CancelCart", url);
        nftsOKhttpClient.post(url, params.getParams().getMap(), new TextHttpCallBack() {
            @Override
            public void onSuccess(String responseInfo) {
                String result = responseInfo;
                if ("true".equals(result)) {
                    if (cancelCartCallback != null) {
                        cancelCartCallback.onSuccess();
                    }
                } else if ("false".equals(result)) {
                    cancelCartCallback.onFail("删除失败");
                }
            }
            @Override
            public void onFailure() {
                // Network failures report a connection failure message when a callback is given.
                if(cancelCartCallback != null) {
                    cancelCartCallback.onFail("网络连接失败");
                }
            }
        });
    }

    /**
     * Receives the outcome of send; onFail carries a text message.
     */
    public interface CancelCartCallback {
        void onSuccess();
        void onFail(String message);
    }
}
