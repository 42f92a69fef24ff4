/*
 * Looks up one trader's details and hands them to a callback as a TraderBean.
 * getPurchasingTradersDetail sends the trader id as the only form field, posts to the address
 * AppDataHelper resolves, and parses the whole reply with fastjson. The class is a lazily created
 * singleton, and its url field is rewritten on every call.
 */
package com.miremex.util.net_data;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.miremex.base.e_base.C;
import com.miremex.bean.buying.trader.TraderBean;
import com.miremex.library.DebugUtil;
import com.miremex.util.AppDataHelper;
import com.miremex.util.GlobalContext;
import com.miremex.util.nfts.net.impl.NftsOKhttpClient;
import com.miremex.util.nfts.net.inter.TextHttpCallBack;

public class PurchasingTradersDetailQuery {

    private static Context context = GlobalContext.getInstance();
    String url = C.API.API_RELEASE + "PurchasingTradersDetailQuery";
    private static PurchasingTradersDetailQuery instance = null;
    /**
     * Parameter name for the trader id; the method argument with the same name hides it, so the
     * method refers to it through the class name.
     */
    private final static String p_iTraderID = "p_iTraderID";

    private PurchasingTradersDetailQuery() {

    }

    public static PurchasingTradersDetailQuery getInstance() {
        if (instance == null) {
            instance = new PurchasingTradersDetailQuery();
        }
        return instance;
    }

    public interface GetPurchasingTradersDetailCallback {
        public void onSuccess(TraderBean traderBean);

        public void onFail();
    }

    public void getPurchasingTradersDetail(String p_iTraderID, final GetPurchasingTradersDetailCallback getPurchasingTradersDetailCallback) {
        NftsOKhttpClient oKhttpClient = new NftsOKhttpClient();
        url = C.API.API_RELEASE + "PurchasingTradersDetailQuery";
        MyRequestParams requestParams = new MyRequestParams();
        requestParams.addBodyParameter(PurchasingTradersDetailQuery.p_iTraderID, p_iTraderID);

        url = AppDataHelper.getAppDataHelper(context).getUrlWithApi("PurchasingTradersDetailQuery");
        DebugUtil.i("PurchasingTradersDetailQuery",url);
        oKhttpClient.post(url, requestParams.getParams().getMap(), new TextHttpCallBack() {
            
            @Override
            public void onSuccess(String result) {
                // The parsed bean goes straight to onSuccess; a fastjson parse error is a
                // RuntimeException that is not caught in this handler.
                TraderBean traderBean = JSON.parseObject(result, TraderBean.class);
                getPurchasingTradersDetailCallback.onSuccess(traderBean);
            }
            
            // When the request fails, no callback method runs.
            @Override
            public void onFailure() {
                
            }
        });

    }

}
