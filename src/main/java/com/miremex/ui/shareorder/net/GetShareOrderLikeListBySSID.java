/*
 * Requests a page of praise records for an item from the GetPraise endpoint and returns the raw
 * response text through a callback. A lazily created shared instance holds the URL. Each call
 * builds its own client and parameters.
 */
package com.miremex.ui.shareorder.net;

import com.miremex.base.e_base.C;
import com.miremex.library.LogUtils;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.miremex.util.nfts.net.impl.NftsOKhttpClient;
import com.miremex.util.nfts.net.inter.TextHttpCallBack;

/**
 * 获取喜欢列表
 *
 */
public class GetShareOrderLikeListBySSID {

    private static GetShareOrderLikeListBySSID instance;

    private String url = C.API.API_RELEASE + "GetPraise";

    public static GetShareOrderLikeListBySSID getInstance() {
        if (instance == null) {
            instance = new GetShareOrderLikeListBySSID();
        }
        return instance;
    }

    /**
     * Here InfoType is a parameter rather than a constant. For example, infoid 57, page 1,
     * pageSize 10, infoType 3, Praise 1 sends InfoID=57, Page=1, PageSize=10, InfoType=3,
     * PraiseVal=1.
     */
    public void getItemUseOkHttp(int infoid, int page, int pageSize, int infoType, int Praise, final GetShareOrderLikeListCallback callback) {
        NftsOKhttpClient client = new NftsOKhttpClient();
        NftsRequestParams params = new NftsRequestParams();

        params.add("InfoID", infoid + "");
        params.add("Page", page + "");
        params.add("PageSize", pageSize + "");
        params.add("InfoType", infoType + "");
        params.add("PraiseVal", Praise + "");//1为赞，0为不赞

        // A null callback drops both outcomes silently. A failure passes an empty error message.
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
     * Gets the raw response text on success, or an empty string on failure.
     */
    public interface GetShareOrderLikeListCallback {
        void onSuccess(String result);

        void onFailure(String errorMsg);
    }
}
