/*
 * Adds a commodity to the user's cart by posting five request fields to the AddCartV2 endpoint and
 * passing the outcome to an optional AddCartCallBack. The constructor registers this instance as
 * BaseNet's callback, so the base class delivers each result to onSuccess or onFailure here. Set
 * the callback before calling post, because results are dropped while it is null.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.util.nfts.net.base.BaseNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.miremex.util.nfts.net.bean.BaseNetDataObjectBean;
import com.miremex.util.nfts.net.inter.BaseNetCallBack;

/**
 * 添加商品到购物车
 */
public class AddCartNetData extends BaseNet<BaseNetDataObjectBean> implements BaseNetCallBack<BaseNetDataObjectBean> {
    /**
     * Stays null until setAddCartCallBack is called; each handler checks it before forwarding
     * anything.
     */
    private AddCartCallBack addCartCallBack;

    public void setAddCartCallBack(AddCartCallBack addCartCallBack) {
        this.addCartCallBack = addCartCallBack;
    }

    public AddCartNetData(Context mContext) {
        super(mContext, BaseNetDataObjectBean.class);
        setBaseNetCallBack(this);
    }

    /**
     * Each call replaces the stored parameters with a fresh set and starts the request at once
     * through getData.
     */
    public void post(int p_iUserID, String p_strPwd, int p_iCommodityTagID, int p_iTraderID, int p_iCount) {
        NftsRequestParams params = new NftsRequestParams();
        params.add("p_iUserID", p_iUserID);
        params.add("p_strPwd", p_strPwd);
        params.add("p_iCommodityTagID", p_iCommodityTagID);
        params.add("p_iTraderID", p_iTraderID);
        params.add("p_iCount", p_iCount);
        setParams(params);
        getData();
    }



    @Override
    protected String getApi() {
        return "AddCartV2";
    }

    @Override
    public void onSuccess(BaseNetDataObjectBean baseNetDataObjectBean) {
        // Only a code of 200 counts as success; any other code sends the server message to
        // onFailure.
        if(baseNetDataObjectBean.getCode() == 200) {
            //先获取CartCommodityID
          int iCartCommodityID=  baseNetDataObjectBean.getResult().getInteger("CartCommodityID");
            if(addCartCallBack != null) {
                addCartCallBack.onSuccess(iCartCommodityID);
            }
        }else {
            if(addCartCallBack != null) {
                addCartCallBack.onFailure(baseNetDataObjectBean.getMessage());
            }
        }
    }

    @Override
    public void onFailure() {
        if(addCartCallBack != null) {
            addCartCallBack.onTimeOut();
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onEmpty() {

    }

    class CartCommodityIDBean{
        int CartCommodityID;

        public CartCommodityIDBean() {
        }

        public int getCartCommodityID() {
            return CartCommodityID;
        }

        public void setCartCommodityID(int cartCommodityID) {
            CartCommodityID = cartCommodityID;
        }
    }

    public interface AddCartCallBack{
        public void onSuccess(int iCartCommodityID);
        public void onFailure(String message);
        public void onTimeOut();
    }
}
