/*
 * Sends an order-source record to the OrderSourceInsertNoCarID API through BaseNet, with the
 * response typed as BaseNetDataObjectBean. A caller builds it with a Context and then calls post
 * for each submission. post puts its fifteen arguments and a fixed PhoneType into one parameter
 * set, passes it to setParams, and then calls getData.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.util.nfts.net.base.BaseNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.miremex.util.nfts.net.bean.BaseNetDataObjectBean;

/**
 * 描述：当没有选择购物车的时候的提交
 */
public class PostOrderSourceInsertNoCarIDNetData extends BaseNet<BaseNetDataObjectBean> {

    public PostOrderSourceInsertNoCarIDNetData(Context mContext) {
        super(mContext, BaseNetDataObjectBean.class);
    }

    @Override
    protected String getApi() {
        return "OrderSourceInsertNoCarID";
    }

    public void post(int OrderID, int InfoID, String InfoTitle, int UserID, String UserName, String NickName, int SourceType, int ClickCount, String CatUrl, String MallUrl, String BrandUrl, String KeyWord, int AppID, String AppName, int ClientLanType) {
        NftsRequestParams params = new NftsRequestParams();
        params.add("OrderID", OrderID);
        params.add("InfoID", InfoID);
        params.add("InfoTitle", InfoTitle);
        params.add("UserID", UserID);
        params.add("UserName", UserName);
        params.add("NickName", NickName);
        params.add("SourceType", SourceType);
        params.add("ClickCount",ClickCount);
        params.add("CatUrl", CatUrl);
        params.add("MallUrl", MallUrl);
        params.add("BrandUrl", BrandUrl);
        params.add("KeyWord", KeyWord);
        params.add("AppID", AppID);
        params.add("AppName", AppName);
        // PhoneType is not an argument of post, and every call sends 0 for it.
        params.add("PhoneType", 0);
        params.add("ClientLanType", ClientLanType);
        setParams(params);
        // The parameters reach the request only through setParams, so setParams has to run before
        // this call.
        getData();
    }
}
