/*
 * Fetches the number of items in the user's cart from GetCartCount as plain text and turns it into
 * CartCountCallBack calls. The constructor installs a StringDataListener that parses the reply as
 * an integer. A positive count goes to onSuccess and zero or less goes to onEmpty. Both a timeout
 * and an empty reply become onFailure.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.library.Interface.StringDataListener;
import com.miremex.util.nfts.net.base.BaseStringNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;

/**
 * 获取购物车商品个数
 */

public class GetCartCountNetData extends BaseStringNet {

    private CartCountCallBack cartCountCallBack;

    public void setCartCountCallBack(CartCountCallBack cartCountCallBack) {
        this.cartCountCallBack = cartCountCallBack;
    }

    public GetCartCountNetData(Context mContext) {
        super(mContext);
        setOnStringDataListener(new StringDataListener() {


            @Override
            public void onQuerySuccess(String result) {

                // A reply that is not a plain integer makes Integer.parseInt throw
                // NumberFormatException, and nothing here catches it.
                int count = Integer.parseInt(result);
                // For example, a reply of "3" reports 3 through onSuccess, while "0" calls
                // onEmpty.
                if(count > 0) {

                    if(cartCountCallBack != null) {
                        cartCountCallBack.onSuccess(count);
                    }

                }else{
                    if(cartCountCallBack != null) {
                        cartCountCallBack.onEmpty();
                    }

                }
            }

            @Override
            public void onQueryTimeout() {

                if(cartCountCallBack != null) {
                    cartCountCallBack.onFailure();
                }

            }

            @Override
            public void onQueryComplete() {

            }

            @Override
            public void onQueryEmpty() {

                if(cartCountCallBack != null) {
                    cartCountCallBack.onFailure();
                }
            }
        });
    }

    /**
     * Overloads the inherited getData: it stores the user id and password as parameters, then
     * calls the no-argument getData to send the request.
     */
    public void getData(String userID, String strPwd) {
        NftsRequestParams params = new NftsRequestParams();
        params.add("p_iUserID", userID);
        params.add("p_strPwd", strPwd);
        setParams(params);
        getData();
    }

    @Override
    protected String getApi() {
        return "GetCartCount";
    }

    public interface CartCountCallBack{
        public void onSuccess(int count);
        public void onEmpty();
        public void onFailure();
    }
}
