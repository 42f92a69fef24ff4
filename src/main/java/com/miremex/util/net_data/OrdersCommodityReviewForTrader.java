/*
 * Fetches one page of a trader's reviews, with totals per review type, and passes them to a
 * callback. getOrdersCommodityReviewForTraderList turns its numeric arguments into form strings,
 * resolves the address through AppDataHelper, calls onStart, and then posts. The reply is read as
 * a JSON object. Its ReviewInfoList array is parsed again by fastjson into TraderReviewBean
 * objects, and four integer totals are read beside it. requestMode is not sent; it is only handed
 * back unchanged in onSuccess.
 */
package com.miremex.util.net_data;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.miremex.base.e_base.C;
import com.miremex.bean.buying.trader.TraderReviewBean;
import com.miremex.library.DebugUtil;
import com.miremex.util.AppDataHelper;
import com.miremex.util.GlobalContext;
import com.miremex.util.nfts.net.impl.NftsOKhttpClient;
import com.miremex.util.nfts.net.inter.TextHttpCallBack;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrdersCommodityReviewForTrader {

    private static Context context = GlobalContext.getInstance();
    private String url = C.API.API_RELEASE + "OrdersCommodityReviewForTrader";
    private static OrdersCommodityReviewForTrader instance = null;

    private OrdersCommodityReviewForTrader() {}

    /**
     * Creates the instance on the first call; every later call returns the same object.
     */
    public static OrdersCommodityReviewForTrader getInstance() {
        if (instance == null) {
            instance = new OrdersCommodityReviewForTrader();
        }
        return instance;
    }

    public interface GetOrdersCommodityReviewForTraderListCallback {

        public void onSuccess(int requestMode, List<TraderReviewBean> traderReviewList, int iReviewCount, int iGoodCount,
                int iMiddleCount, int iBadCount);

        public void onFail();

        public void onStart();
    }

    public void getOrdersCommodityReviewForTraderList(final int requestMode, String p_iTraderID, int p_iReviewType, 
            int p_iPageIndex, int p_iPageSize, final GetOrdersCommodityReviewForTraderListCallback getOrdersCommodityReviewForTraderListCallback) {
        NftsOKhttpClient oKhttpClient = new NftsOKhttpClient();
        // Overwritten a few lines below by the AppDataHelper address, which is the one actually
        // posted to.
        url = C.API.API_RELEASE + "OrdersCommodityReviewForTrader";
        MyRequestParams requestParams = new MyRequestParams();
        // Concatenating with an empty string turns the int arguments into decimal text, so page
        // index 2 is sent as "2".
        requestParams.addBodyParameter("p_iTraderID", "" + p_iTraderID);
        requestParams.addBodyParameter("p_iReviewType", "" + p_iReviewType);
        requestParams.addBodyParameter("p_iPageIndex", "" + p_iPageIndex);
        requestParams.addBodyParameter("p_iPageSize", "" + p_iPageSize);
        url = AppDataHelper.getAppDataHelper(context).getUrlWithApi("OrdersCommodityReviewForTrader");
        DebugUtil.i("OrdersCommodityReviewForTrader",url);
        
        if (getOrdersCommodityReviewForTraderListCallback != null) {
            // Runs synchronously before the post, so with a non-null callback onStart comes before
            // any result for this request.
            getOrdersCommodityReviewForTraderListCallback.onStart();
        }
        
        oKhttpClient.post(url, requestParams.getParams().getMap(),new TextHttpCallBack() {
            
            @Override
            public void onSuccess(String result) {
                
                try {
                    JSONObject jo = new JSONObject(result);
                    
                    // getJSONArray throws JSONException when ReviewInfoList is missing or not an
                    // array, and so do the getInt calls below when a count is missing or not
                    // numeric.
                    JSONArray jaReviewInfoList = jo.getJSONArray("ReviewInfoList");
                    // The array is turned back into text so fastjson can map each element onto
                    // TraderReviewBean.
                    List<TraderReviewBean> traderReviewBeans = JSON.parseArray(jaReviewInfoList.toString(), TraderReviewBean.class);
                    
                    int iReviewCount = jo.getInt("iReviewCount");
                    int iGoodCount = jo.getInt("iGoodCount");
                    int iMiddleCount = jo.getInt("iMiddleCount");
                    int iBadCount = jo.getInt("iBadCount");
                    
                    if (getOrdersCommodityReviewForTraderListCallback != null) {
                        getOrdersCommodityReviewForTraderListCallback.onSuccess(requestMode, traderReviewBeans, iReviewCount, iGoodCount, iMiddleCount, iBadCount);
                    }
                    
                } catch (JSONException e) {
                    // On a JSONException only the stack trace is printed; neither onSuccess nor
                    // onFail is called.
                    e.printStackTrace();
                }
            }
            
            @Override
            public void onFailure() {
                if (getOrdersCommodityReviewForTraderListCallback != null) {
                    getOrdersCommodityReviewForTraderListCallback.onFail();
                }
            }
        }); 
    }
}
