/*
 * Asks the server for an order's price with coupon codes and coupon lists applied, and returns the
 * parsed result through a Callback. send packs every argument as a form field, posts it to the
 * address AppDataHelper resolves, and hands the raw reply text to an AsyncTask. That task parses
 * the text into a BillConfirmCategory on a background thread and lets CommodityListPrice adjust it
 * for display. It then reports from onPostExecute: onSuccess with the object, or onFail when
 * parsing threw.
 */
package com.miremex.util.net_data;

import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.miremex.base.e_base.C;
import com.miremex.bean.buying.bill_confirm_page.BillConfirmCategory;
import com.miremex.library.DebugUtil;
import com.miremex.library.LogUtils;
import com.miremex.util.AppDataHelper;
import com.miremex.util.GlobalContext;
import com.miremex.util.nfts.net.impl.NftsOKhttpClient;
import com.miremex.util.nfts.net.inter.TextHttpCallBack;

public class GetOrderPriceWithCoupon {
    
    /**
     * Application context from GlobalContext, shared by all instances and used only to reach
     * AppDataHelper.
     */
    private static Context context = GlobalContext.getInstance();
    /**
     * This starting value is replaced in send by the AppDataHelper address before each post.
     */
    private String url = C.API.API_RELEASE + "GetOrderPriceWithCoupon";
    
    public interface Callback {
        public void onSuccess(BillConfirmCategory billConfirmCategory);
        public void onFail();
    }
    
    /**
     * Each argument is sent as a string under its own parameter name; callback may be null, and
     * then results are dropped.
     */
    public void send(String p_Commoditylist, String fremdnessCode , String cashCode , String bybCode , String fremdnessCouponList , 
            String bybCouponList , String cashCouponList , String p_iUserID , String p_strPwd , String p_AddressNumber, 
            String AppID , String AppName , String ClientLanType , final Callback callback ) {
      
        NftsOKhttpClient oKhttpClient = new NftsOKhttpClient();
        MyRequestParams params = new MyRequestParams();
        params.addBodyParameter("p_Commoditylist", p_Commoditylist);
        params.addBodyParameter("fremdnessCode", fremdnessCode);
        params.addBodyParameter("cashCode", cashCode);
        params.addBodyParameter("bybCode", bybCode);
        params.addBodyParameter("fremdnessCouponList", fremdnessCouponList);
        params.addBodyParameter("bybCouponList", bybCouponList);
        params.addBodyParameter("cashCouponList", cashCouponList);
        params.addBodyParameter("p_iUserID", p_iUserID);
        params.addBodyParameter("p_strPwd", p_strPwd);
        params.addBodyParameter("p_AddressNumber", p_AddressNumber);
        params.addBodyParameter("AppID", AppID);
        params.addBodyParameter("AppName", AppName);
        params.addBodyParameter("ClientLanType", ClientLanType);
        
        url = AppDataHelper.getAppDataHelper(context).getUrlWithApi("GetOrderPriceWithCoupon");
        DebugUtil.i("GetOrderPriceWithCoupon",url);
        oKhttpClient.post(url, params.getParams().getMap()  , new TextHttpCallBack() {
            
            @Override
            public void onSuccess(String result) {
                // Each reply gets a new task, because an AsyncTask instance can run only once.
                new AsyncTaskParseJson(callback).execute(result);
            }
            
            @Override
            public void onFailure() {
                // A failed request skips parsing and goes straight to onFail.
                if (callback != null) {
                    callback.onFail();
                }
                
            }
        });
        
    }
    
    class AsyncTaskParseJson extends AsyncTask<String, Integer, BillConfirmCategory> {
        
        Callback mCallback;

        public AsyncTaskParseJson(Callback callback) {
            mCallback = callback;
        }

        @Override
        protected BillConfirmCategory doInBackground(String... jsonResult) {
            BillConfirmCategory category;
            // Any RuntimeException from fastjson or from the display fix-up, such as one caused by
            // malformed JSON, becomes a null result, which onPostExecute reports as onFail.
            try {
                category = JSON.parseObject(jsonResult[0], BillConfirmCategory.class);
                // Runs before the result leaves the background thread, so the Callback only ever
                // receives the adjusted object.
                CommodityListPrice.fixCategoryBeanForUI(category);
            } catch (RuntimeException e) {
                return null;
            }
            return category;
        }
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            LogUtils.d(values[0].toString());
        }
        @Override
        protected void onPostExecute(BillConfirmCategory billConfirmCategory) {
            super.onPostExecute(billConfirmCategory);
            if (mCallback != null) {
                // Null here means doInBackground caught an exception or parsing produced no
                // object.
                if (billConfirmCategory == null) {
                    mCallback.onFail();
                    return;
                }
                mCallback.onSuccess(billConfirmCategory);
            }
        }
    
    }
}
