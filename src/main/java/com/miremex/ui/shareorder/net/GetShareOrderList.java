/*
 * Fetches paged share-order lists from three endpoints: the general feed, one user's own orders,
 * and the circle feed keyed by the logged-in user. All three methods use one lazily created
 * instance that holds the URLs, and they share one callback type. Each call builds a fresh client
 * and parameter set, so requests in flight share no state. Every response is logged and passed on
 * as raw text, and failures pass an empty message.
 */
package com.miremex.ui.shareorder.net;

import com.miremex.base.e_base.C;
import com.miremex.library.LogUtils;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.miremex.util.nfts.net.impl.NftsOKhttpClient;
import com.miremex.util.nfts.net.inter.TextHttpCallBack;

/**
 * 获取晒单列表
 *
 */
public class GetShareOrderList {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static GetShareOrderList instance;

    private String url = C.API.API_RELEASE + "GetShareShoppingInfo";
    private String urlByUserId = C.API.API_RELEASE + "GetShareShoppingInfoByUserIDs";
    private String urlQuanzi = C.API.API_RELEASE + "GetShareShoppingInfoByBeUserIDs";

    public static GetShareOrderList getInstance() {
        if (instance == null) {
            instance = new GetShareOrderList();
        }

        return instance;
    }

    /**
     * Sends the user ID, the Selected value and the tag string s, together with the paging values,
     * to the general endpoint.
     */
    public void getListUseOkHttp(int userId, int selected, String s, int page, int pageSize, final GetShareOrderListCallback callback) {
        NftsOKhttpClient client = new NftsOKhttpClient();
        NftsRequestParams params = new NftsRequestParams();

        params.add("UserID", userId + "");
        params.add("Selected", selected + "");
        // A null tag is sent as an empty TagURL instead of being left out, so the request always
        // carries the key.
        if (s != null) {
            params.add("TagURL", s);
        } else {
            params.add("TagURL", "");
        }

        params.add("Page", page + "");
        params.add("PageSize", pageSize + "");


        // A null callback drops the result after it is logged.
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
     * 获取个人晒单列表
     */
    public void getUserShareOrderListUseOkHttp(int UserID, int UserId, int Status, int ShowFlag, int Page, int PageSize, final GetShareOrderListCallback callbackByUser) {
        // The first int parameter, UserID, fills UserID, and the second, UserId, fills LogUserID.
        // For example, UserID 8 and UserId 3 send UserID=8 and LogUserID=3. The names differ only
        // by case, so swapping the arguments at a call site still compiles.
        NftsOKhttpClient client = new NftsOKhttpClient();
        NftsRequestParams params = new NftsRequestParams();

        params.add("UserID", UserID + "");
        params.add("LogUserID", UserId + "");
        params.add("Status", Status + "");
        params.add("ShowFlag", ShowFlag + "");
        params.add("Page", Page + "");
        params.add("PageSize", PageSize + "");


        // Posts to the per-user endpoint and reports to callbackByUser, which may be null.
        client.post(urlByUserId, params, new TextHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d(result);
                if (callbackByUser != null) {
                    callbackByUser.onSuccess(result);
                }
            }

            @Override
            public void onFailure() {
                if (callbackByUser != null) {
                    callbackByUser.onFailure("");
                }
            }
        });
    }

    /**
     * 获取圈子晒单列表
     */
    public void getQuanziShareOrderListUseOkHttp(int UserId, int Page, int PageSize, final GetShareOrderListCallback callbackByUser) {
        NftsOKhttpClient client = new NftsOKhttpClient();
        NftsRequestParams params = new NftsRequestParams();

        // Only the logged-in user ID and the paging values are sent. No Selected or TagURL
        // parameter is added here.
        params.add("LogUserID", UserId + "");
        params.add("Page", Page + "");
        params.add("PageSize", PageSize + "");

        // Same result handling as the other two list methods.
        client.post(urlQuanzi, params, new TextHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d(result);
                if (callbackByUser != null) {
                    callbackByUser.onSuccess(result);
                }
            }

            @Override
            public void onFailure() {
                if (callbackByUser != null) {
                    callbackByUser.onFailure("");
                }
            }
        });
    }

    /**
     * All three list methods report through this one interface, so a caller that needs to know
     * which request answered must pass a separate callback object to each.
     */
    public interface GetShareOrderListCallback {
        void onSuccess(String result);

        void onFailure(String errorMsg);
    }


}
