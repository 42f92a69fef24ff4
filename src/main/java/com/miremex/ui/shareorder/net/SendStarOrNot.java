/*
 * Posts a collection request for a share order to the CollectInfoInsertOrDel endpoint, and the
 * request carries no add-or-remove flag. A lazily created shared instance holds the URL, and each
 * call builds its own client and parameters.
 */
package com.miremex.ui.shareorder.net;

import com.miremex.base.e_base.C;
import com.miremex.library.LogUtils;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.miremex.util.nfts.net.impl.NftsOKhttpClient;
import com.miremex.util.nfts.net.inter.TextHttpCallBack;

/**
 * 收藏和取消收藏
 *
 */
public class SendStarOrNot {

    private static SendStarOrNot instance;

    private String url = C.API.API_RELEASE + "CollectInfoInsertOrDel";

    public static SendStarOrNot getInstance() {
        if (instance == null) {
            instance = new SendStarOrNot();
        }

        return instance;
    }

    /**
     * ssid is sent as InfoID with InfoType fixed at 3. userName is sent as given, next to the user
     * ID.
     */
    public void sendUseOkHttp(int userid, String userName, int ssid, final SendStarOrNotCallback callback) {
        NftsOKhttpClient client = new NftsOKhttpClient();
        NftsRequestParams params = new NftsRequestParams();

        params.add("InfoID", "" + ssid);
        params.add("InfoType", "3");
        params.add("UserID", "" + userid);
        params.add("UserName", userName);

        // A null callback drops both outcomes. A failure passes an empty error message.
        client.post(url, params, new TextHttpCallBack() {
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
     * Gets the raw response text or an empty error string.
     */
    public interface SendStarOrNotCallback {
        void onSuccess(String result);

        void onFailure(String errorMsg);
    }


}
