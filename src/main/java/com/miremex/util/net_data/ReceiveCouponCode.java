/*
 * Submits a coupon code together with the current order and coupon selections, and reports whether
 * the server accepted it. send posts every argument as a form field to the address AppDataHelper
 * resolves. The couponReturn object in the reply decides the outcome. A false CouponReturnResult
 * leads to onFail with the server's CouponReturnDes text. A true one parses the whole reply into a
 * Coupon whose title is copied from its gift name. Failed requests and org.json parse errors also
 * end in onFail with a message string.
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

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveCouponCode {

    private static Context context = GlobalContext.getInstance();
    private String url = C.API.API_RELEASE + "ReceiveCouponCode";
    
    public interface Callback {
        public void onSuccess(Coupon couponAdding);
        /**
         * message is the server's description, an exception message, or an empty string after a
         * failed request.
         */
        public void onFail(String message);
    }
    
    
    public void send(String p_Commoditylist, String couponCode  , String fremdnessCouponList , 
            String bybCouponList , String cashCouponList , String p_iUserID , String p_strPwd , String p_AddressNumber, 
            String AppID , String AppName , String ClientLanType , final Callback callback ) {
        NftsOKhttpClient nftsOKhttpClient = new NftsOKhttpClient();
        MyRequestParams params = new MyRequestParams();
        params.addBodyParameter("p_Commoditylist", p_Commoditylist);
        params.addBodyParameter("couponCode", couponCode);
        params.addBodyParameter("fremdnessCouponList", fremdnessCouponList);
        params.addBodyParameter("bybCouponList", bybCouponList);
        params.addBodyParameter("cashCouponList", cashCouponList);
        params.addBodyParameter("p_iUserID", p_iUserID);
        params.addBodyParameter("p_strPwd", p_strPwd);
        params.addBodyParameter("p_AddressNumber", p_AddressNumber);
        params.addBodyParameter("AppID", AppID);
        params.addBodyParameter("AppName", AppName);
        params.addBodyParameter("ClientLanType", ClientLanType);
        
        url = AppDataHelper.getAppDataHelper(context).getUrlWithApi("ReceiveCouponCode");
        DebugUtil.i("ReceiveCouponCode",url);
        
        nftsOKhttpClient.post(url, params.getParams().getMap(), new TextHttpCallBack() {
            
            @Override
            public void onSuccess(String result) {
                JSONObject jo;
                try {
                    jo = new JSONObject(result);
                    // Throws JSONException if couponReturn or CouponReturnResult is missing, and
                    // the catch below turns that into onFail.
                    boolean couponAvailable = jo.getJSONObject("couponReturn").getBoolean("CouponReturnResult");
                    if (!couponAvailable) {
                        String CouponReturnDes = jo.getJSONObject("couponReturn").getString("CouponReturnDes");
                        if (callback != null) {
                            callback.onFail(CouponReturnDes);
                        }
                    } else {
                        // fastjson maps the entire reply onto Coupon, not just the couponReturn
                        // part.
                        Coupon couponAdding = JSON.parseObject(result, Coupon.class);
                        // Expects the reply to map to a non-null gift; the coupon's title is set
                        // to the gift's name.
                        couponAdding.setTitle(couponAdding.getGift().getStrGiftName());
                        if (callback != null) {
                            callback.onSuccess(couponAdding);
                        }
                    }
                } catch (JSONException e) {
                    if (callback != null) {
                        callback.onFail(e.getMessage());
                    }
                }
            }
            
            @Override
            public void onFailure() {
                if (callback != null) {
                    // A failed request reports an empty message.
                    callback.onFail("");
                }
            }
        });
    }
}
