/*
 * Loads the details of one share order, keyed by SSID and the requesting user ID. It posts to the
 * GetShareShoppingInfoBySSID endpoint and forwards the raw response string through a callback. A
 * lazily created shared instance holds the endpoint URLs, and each request gets a fresh client and
 * parameters.
 */
package com.miremex.ui.shareorder.net;

import com.miremex.base.e_base.C;
import com.miremex.library.LogUtils;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.miremex.util.nfts.net.impl.NftsOKhttpClient;
import com.miremex.util.nfts.net.inter.TextHttpCallBack;

/**
 * 获取晒单具体信息，通过ssid
 *
 */
public class GetShareOrderItemBySSID {

    private static GetShareOrderItemBySSID instance;

    private String url = C.API.API_RELEASE + "GetShareShoppingInfoBySSID";
    private String urlToRead = C.API.API_RELEASE + "GetShareShoppingInfoBySSIDToRead";

    public static GetShareOrderItemBySSID getInstance() {
        if (instance == null) {
            instance = new GetShareOrderItemBySSID();
        }

        return instance;
    }

    /**
     * Posts SSID and UserID as decimal strings. On success the body is logged and passed on. On
     * failure an empty message is passed. Either step is skipped when callback is null.
     */
    public void getItemUseOkHttp(int userid, int SSID, boolean toRead, final GetShareOrderItemCallback callback) {
        NftsOKhttpClient client = new NftsOKhttpClient();
        NftsRequestParams params = new NftsRequestParams();

        params.add("SSID", SSID + "");
        params.add("UserID", userid + "");

        String urlStr = url;


        client.post(urlStr, params, new TextHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d(result);
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure() {
                if (callback != null) {
                    callback.onFailure("");
                }
            }
        });

    }

    /**
     * Implemented by callers to get either the unparsed response text or an empty error string.
     */
    public interface GetShareOrderItemCallback {
        void onSuccess(String result);

        void onFailure(String errorMsg);
    }


}
