/*
 * Fetches one page of replies for a share-order SSID by posting to the GetReviewAndFloodInfoJson
 * endpoint, then hands the raw response text to a caller's callback. A lazily created shared
 * instance holds the endpoint URL. Each getItem call builds its own client and parameter set, so
 * calls share no request state.
 */
package com.miremex.ui.shareorder.net;

import com.miremex.base.e_base.C;
import com.miremex.library.LogUtils;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.miremex.util.nfts.net.impl.NftsOKhttpClient;
import com.miremex.util.nfts.net.inter.TextHttpCallBack;

/**
 * 获取SSID下回复列表
 *
 */
public class GetShareOrderCommentListBySSID {

    private static GetShareOrderCommentListBySSID instance;

    private String url = C.API.API_RELEASE + "GetReviewAndFloodInfoJson";

    public static GetShareOrderCommentListBySSID getInstance() {
        if (instance == null) {
            instance = new GetShareOrderCommentListBySSID();
        }

        return instance;
    }

    /**
     * Numbers go out as decimal strings, so page 2 with pageSize 20 sends Page=2 and PageSize=20.
     * InfoType is fixed at 3 in this request.
     */
    public void getItem(int ssid, int page, int pageSize, final GetShareOrderCommentListCallback callback) {
        NftsOKhttpClient client = new NftsOKhttpClient();
        NftsRequestParams params = new NftsRequestParams();


        params.add("SSID", ssid + "");
        params.add("Page", page + "");
        params.add("PageSize", pageSize + "");
        params.add("InfoType", "3");

        // A null callback is allowed, and both outcomes are then dropped after logging. On failure
        // the callback gets an empty string as its error message.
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
     * Receives the response body unparsed, so parsing is left to the implementer.
     */
    public interface GetShareOrderCommentListCallback {
        void onSuccess(String result);

        void onFailure(String errorMsg);
    }


}
