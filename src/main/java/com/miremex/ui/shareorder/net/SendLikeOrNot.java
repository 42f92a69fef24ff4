/*
 * Adds or removes a praise on a share order. sendUseOkHttp posts to InsertPraise and
 * deleteUseOkHttp posts to DelPraise, and both fix InfoType at 3. They share one lazily created
 * instance and one four-method callback interface, and each reports through the Send or Del pair
 * that matches its request. Each call builds its own client and parameters, and responses are
 * passed on as raw text.
 */
package com.miremex.ui.shareorder.net;

import com.miremex.base.e_base.C;
import com.miremex.library.LogUtils;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.miremex.util.nfts.net.impl.NftsOKhttpClient;
import com.miremex.util.nfts.net.inter.TextHttpCallBack;

/**
 * 发送和取消点赞
 *
 */
public class SendLikeOrNot {

    private static SendLikeOrNot instance;

    private String url_send = C.API.API_RELEASE + "InsertPraise";
    private String url_del = C.API.API_RELEASE + "DelPraise";

    public static SendLikeOrNot getInstance() {
        if (instance == null) {
            instance = new SendLikeOrNot();
        }

        return instance;
    }

    /**
     * like becomes PraiseVal 1 or 0, so true sends PraiseVal=1. The title and image strings are
     * sent as given, alongside the IDs.
     */
    public void sendUseOkHttp(int userid, int infoID, boolean like, String infoTailer, String infoImage, final SendLikeOrNotCallback callback) {
        NftsOKhttpClient client = new NftsOKhttpClient();
        NftsRequestParams params = new NftsRequestParams();

        params.add("InfoID", infoID + "");
        params.add("UserID", userid + "");
        params.add("InfoType", "3");
        params.add("InfoTitle", infoTailer);
        params.add("InfoImage", infoImage);
        params.add("PraiseVal", (like ? 1 + "" : 0 + ""));

        client.post(url_send, params, new TextHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d(result);
                if (callback != null) {
                    callback.onSendSuccess(result);
                }
            }

            @Override
            public void onFailure() {
                if (callback != null) {
                    callback.onSendFailure("");
                }
            }
        });
    }

    /**
     * Sends the same InfoID, UserID, InfoType and PraiseVal as sendUseOkHttp, but no title or
     * image.
     */
    public void deleteUseOkHttp(int userid, int infoid, boolean like, final SendLikeOrNotCallback callback) {
        NftsOKhttpClient client = new NftsOKhttpClient();
        NftsRequestParams params = new NftsRequestParams();

        params.add("InfoID", infoid + "");
        params.add("UserID", userid + "");
        params.add("InfoType", "3");
        params.add("PraiseVal", (like ? 1 + "" : 0 + ""));


        // Results arrive only on onDelSuccess or onDelFailure, so one callback object can serve
        // both calls without mixing them up.
        client.post(url_del, params, new TextHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d(result);
                if (callback != null) {
                    callback.onDelSuccess(result);
                }
            }

            @Override
            public void onFailure() {
                if (callback != null) {
                    callback.onDelFailure("");
                }
            }
        });


    }

    /**
     * Implementers must handle all four methods. Both failure methods always get an empty message.
     */
    public interface SendLikeOrNotCallback {
        void onSendSuccess(String result);

        void onSendFailure(String errorMsg);

        void onDelSuccess(String result);

        void onDelFailure(String errorMsg);
    }


}
