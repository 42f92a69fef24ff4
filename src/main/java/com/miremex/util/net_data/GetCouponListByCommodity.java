/*
 * Asks the server which coupons apply to a commodity list and returns them as three lists of
 * Coupon. send posts the commodity list, the three current coupon lists, user credentials, address
 * number and app details, then parses the reply object's three arrays and sets each coupon's title
 * from its gift name. cancel calls cancel on the same client that send posts through.
 */
package com.miremex.util.net_data;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.miremex.base.e_base.C;
import com.miremex.bean.coupon.Coupon;
import com.miremex.library.DebugUtil;
import com.miremex.util.AppDataHelper;
import com.miremex.util.GlobalContext;
import com.miremex.util.nfts.net.impl.NftsOKhttpClient;
import com.miremex.util.nfts.net.inter.TextHttpCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCouponListByCommodity {
    /**
     * Reset on each send to the URL AppDataHelper builds for GetCouponListByCommodity.
     */
    private static String url = C.API.API_RELEASE + "GetCouponListByCommodity";
    private static GetCouponListByCommodity instance = null;
    private static Context context = GlobalContext.getInstance();
    /**
     * One client per singleton, reused by every send, so cancel acts on the client those requests
     * went through.
     */
    NftsOKhttpClient nftsOKhttpClient = new NftsOKhttpClient();
    public static GetCouponListByCommodity getInstance() {
        if (instance == null) {
            instance = new GetCouponListByCommodity();
        }
        return instance;
    }

    private GetCouponListByCommodity() {
    }
    /**
     * All ten text arguments go into the request body under the same names as the parameters.
     */
    public void send(String p_Commoditylist, String fremdnessCouponList, String bybCouponList, String cashCouponList, String p_iUserID, String p_strPwd, String p_AddressNumber, String AppID, String AppName, String ClientLanType, final Callback callback) {
        MyRequestParams mParams = new MyRequestParams();
        mParams.addBodyParameter("p_Commoditylist", p_Commoditylist);
        mParams.addBodyParameter("fremdnessCouponList", fremdnessCouponList);
        mParams.addBodyParameter("bybCouponList", bybCouponList);
        mParams.addBodyParameter("cashCouponList", cashCouponList);
        mParams.addBodyParameter("p_iUserID", p_iUserID);
        mParams.addBodyParameter("p_strPwd", p_strPwd);
        mParams.addBodyParameter("p_AddressNumber", p_AddressNumber);
        mParams.addBodyParameter("AppID", AppID);
        mParams.addBodyParameter("AppName", AppName);
        mParams.addBodyParameter("ClientLanType", ClientLanType);
        url = AppDataHelper.getAppDataHelper(context).getUrlWithApi("GetCouponListByCommodity");
        DebugUtil.i("GetCouponListByCommodity", url);
        nftsOKhttpClient.post(url, mParams.getParams().getMap(), new TextHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // Start empty so the variables are assigned before parsing; each is replaced by
                // its parsed list.
                List<Coupon> bybCoupons = new ArrayList<>();
                List<Coupon> fremdessCoupons = new ArrayList<>();
                List<Coupon> cashCoupons = new ArrayList<>();
                try {
                    JSONObject mJSONObject = new JSONObject(result);
                    // The response is expected to hold FremdnessCouponList, CashCouponList and
                    // BybCouponList arrays; a missing key throws JSONException, which is logged
                    // and reported through onFail.
                    fremdessCoupons = JSON.parseArray(mJSONObject.get("FremdnessCouponList").toString(), Coupon.class);

                    for (Coupon coupon : fremdessCoupons) {
                        // Each coupon's title is filled from its gift's name; the same step
                        // repeats for the cash and byb lists.
                        coupon.setTitle(coupon.getGift().getStrGiftName());
                    }
                    cashCoupons = JSON.parseArray(mJSONObject.get("CashCouponList").toString(), Coupon.class);
                    for (Coupon coupon : cashCoupons) {
                        coupon.setTitle(coupon.getGift().getStrGiftName());
                    }
                    bybCoupons = JSON.parseArray(mJSONObject.get("BybCouponList").toString(), Coupon.class);
                    for (Coupon coupon : bybCoupons) {
                        coupon.setTitle(coupon.getGift().getStrGiftName());
                    }
                    if (callback != null) {
                        // Arguments go in the order fremdness, cash, byb, which differs from the
                        // request's order of fremdness, byb, cash.
                        callback.onSuccess( fremdessCoupons, cashCoupons, bybCoupons);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        // Parse errors and network failures both call onFail with the same blank
                        // message, so callers cannot tell them apart by text.
                        callback.onFail("");
                    }
                }
            }
            @Override
            public void onFailure() {
                if (callback != null) {
                    callback.onFail("");
                }
            }
        });
    }


    /**
     * Cancels through the shared client field, the one every send posts with.
     */
    public void cancel(Context context) {
        nftsOKhttpClient.cancel();
    }

    /**
     * Implemented by callers to receive the three coupon lists or a failure.
     */
    public interface Callback {
        void onSuccess(List<Coupon> fremdessCoupons, List<Coupon> cashCoupons, List<Coupon> bybCoupons);
        void onFail(String message);
    }

}
