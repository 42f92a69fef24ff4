/*
 * Fetches the user's cart items, sorts them by mall name and then trader name, and flattens them
 * into one list in which a CartCategory header precedes each run of items from the same mall and
 * trader. The result reaches the caller through GetCartCommodityListCallback: onSuccess with the
 * flattened list, onEmpty when the reply fails AppDataHelper's JSON check or holds no items, and
 * onFail on a network failure.
 */
package com.miremex.util.net_data;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.miremex.base.e_base.C;
import com.miremex.bean.buying.cart.BaseCartItemBean;
import com.miremex.bean.buying.cart.CartCategory;
import com.miremex.bean.buying.cart.CartCommodity;
import com.miremex.library.LogUtils;
import com.miremex.util.AppDataHelper;
import com.miremex.util.GlobalContext;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.miremex.util.nfts.net.impl.NftsOKhttpClient;
import com.miremex.util.nfts.net.inter.TextHttpCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CartCommodityListQuery {

    /**
     * Overwritten on each request by the URL from AppDataHelper.
     */
    private static String url = C.API.API_RELEASE + "CartCommodityListQuery";

    private static Context context = GlobalContext.getInstance();

    private static CartCommodityListQuery instance = null;


    private CartCommodityListQuery() {}


    public static CartCommodityListQuery getInstance() {
        if(instance == null)
        {
            instance = new CartCommodityListQuery();
        }
        return instance;
    }


    public void getCartCommodityList(String p_iUserID, String p_strPwd, final GetCartCommodityListCallback getCartCommodityListCallback) {
        NftsOKhttpClient nftsOKhttpClient = new NftsOKhttpClient();
        NftsRequestParams params = new NftsRequestParams();
        params.add("p_iUserID", p_iUserID);
        params.add("p_strPwd", p_strPwd);
        url = AppDataHelper.getAppDataHelper(context).getUrlWithApi("CartCommodityListQuery");

        nftsOKhttpClient.post(url, params, new TextHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                if (AppDataHelper.checkResultForJson(result)){
                    List<CartCommodity> cartCommodities = JSON.parseArray(result, CartCommodity.class);
                    LogUtils.d(cartCommodities.size() + "");
                    // Returning here also keeps get(0) below from running on an empty list.
                    if (cartCommodities.size() <= 0){
                        getCartCommodityListCallback.onEmpty();
                        return;
                    }

                    // Sorting first puts items of the same mall and trader next to each other,
                    // which the single grouping pass below relies on.
                    Collections.sort(cartCommodities, new Comparator<CartCommodity>() {
                        @Override
                        public int compare(CartCommodity lhs, CartCommodity rhs) {
                            // Orders by mall name, then trader name: ("A","x") against ("A","y")
                            // gives -1, ("B","x") against ("A","z") gives 1, and equal pairs give
                            // 0. A null name throws NullPointerException.
                            return lhs.getStrMallName().compareTo(rhs.getStrMallName())>=0?(lhs.getStrMallName().compareTo(rhs.getStrMallName())>0 ? 1 : (lhs.getStrTraderName().compareTo(rhs.getStrTraderName())>= 0? (lhs.getStrTraderName().compareTo(rhs.getStrTraderName()) > 0? 1: lhs.getStrTraderName().compareTo(rhs.getStrTraderName())): - 1)): - 1;
                        }
                    });
                    List<BaseCartItemBean> baseCartItemBeans = new ArrayList<>();
                    // These track the group of the previous item so a header is added only when
                    // the pair changes.
                    String lastMallName = cartCommodities.get(0).getStrMallName();
                    String lastTraderName = cartCommodities.get(0).getStrTraderName();
                    for (int i = 0;i < cartCommodities.size();i++) {
                        CartCommodity curCartCommodity = cartCommodities.get(i);
                        // The first item always opens a group, so it gets a header for its own
                        // mall and trader.
                        if (i == 0) {
                            CartCategory cartCategory = new CartCategory(lastMallName, lastTraderName);
                            baseCartItemBeans.add(cartCategory);
                            baseCartItemBeans.add(curCartCommodity);
                        } else {
                            String curMallName = curCartCommodity.getStrMallName();
                            String curTraderName = curCartCommodity.getStrTraderName();

                            // Example: sorted items (A,x),(A,x),(B,y) yield header(A,x), item,
                            // item, header(B,y), item.
                            if (curMallName.equals(lastMallName) && curTraderName.equals(lastTraderName)) {
                                baseCartItemBeans.add(curCartCommodity);
                            } else {
                                // A new pair starts a group: add its header, then the item, and
                                // remember the pair for the next comparison.
                                baseCartItemBeans.add(new CartCategory(curMallName, curTraderName));
                                baseCartItemBeans.add(curCartCommodity);
                                lastMallName = curMallName;
                                lastTraderName = curTraderName;

                            }
                        }
                    }
                    LogUtils.d(baseCartItemBeans.size() + "");
                    if(getCartCommodityListCallback!=null) {
                        getCartCommodityListCallback.onSuccess(baseCartItemBeans);
                    }
                }else {
                    getCartCommodityListCallback.onEmpty();
                }
            }
            @Override
            public void onFailure() {
                getCartCommodityListCallback.onFail();
            }
        });
    }

    public interface GetCartCommodityListCallback{
        void onSuccess(List<BaseCartItemBean> list);
        void onEmpty();
        void onFail();
    }
}
