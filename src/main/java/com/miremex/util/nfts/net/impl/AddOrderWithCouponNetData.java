/*
 * Places an order for cart commodities through the AddOrderWithCouponV2 endpoint. It sends the
 * user credentials, the commodity list and an address number, plus app identity read from
 * AppMetaData. This instance is its own BaseNet callback and turns each result into an
 * AddOrderCallBack call. Success passes the order cart string and the parsed OrderModel list,
 * while a server error passes its message. Both a network failure and an empty reply become
 * onTimeOut, and onComplete is forwarded when a request finishes.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.bean.usercenter.OrderModel;
import com.miremex.util.nfts.AppMetaData;
import com.miremex.util.nfts.net.base.BaseNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.miremex.util.nfts.net.bean.BaseNetDataObjectBean;
import com.miremex.util.nfts.net.inter.BaseNetCallBack;

import java.util.List;

/**
 * 加入订单
 *
 */
public class AddOrderWithCouponNetData extends BaseNet<BaseNetDataObjectBean> implements BaseNetCallBack<BaseNetDataObjectBean> {

    private AddOrderCallBack addOrderCallBack;


    public void setAddOrderCallBack(AddOrderCallBack addOrderCallBack) {
        this.addOrderCallBack = addOrderCallBack;
    }

    public AddOrderWithCouponNetData(Context mContext) {
        super(mContext, BaseNetDataObjectBean.class);
        setBaseNetCallBack(this);
    }

    /**
     * The commodity list is sent as one string and is not parsed or checked here.
     */
    public void add(int p_iUserID, String p_strPwd, String p_Commoditylist, int p_AddressNumber) {

        // Uses the mContext field inherited from BaseNet to look up the app's metadata.
        AppMetaData appMetaData = AppMetaData.getAppMetaData(mContext);
        NftsRequestParams params = new NftsRequestParams();
        params.add("p_iUserID", p_iUserID);
        params.add("p_strPwd", p_strPwd);
        params.add("p_Commoditylist", p_Commoditylist);
        params.add("p_AddressNumber", p_AddressNumber);
        params.add("p_appID", appMetaData.getAppID());
        // Name and version are joined by one space; for example, name "Shop" with version "1.2" is
        // sent as "Shop 1.2".
        params.add("p_appName", appMetaData.getAppName() + " " + appMetaData.getVersion());
        params.add("p_clientLanType",1);
        setParams(params);
        getData();

    }
    @Override
    protected String getApi() {
        return "AddOrderWithCouponV2";
    }

    @Override
    public void onSuccess(BaseNetDataObjectBean baseNetDataObjectBean) {

        if(baseNetDataObjectBean.getCode() == 200) {
            // Both values come from the same successful response: ordercarlist is read as a string
            // from the result object, and orderlist is mapped from a JSON array into OrderModel
            // items.
            String ordercarlist=baseNetDataObjectBean.getResult().getString("ordercarlist");

            List<OrderModel> orderModelList = baseNetDataObjectBean.getJsonArray("orderlist", OrderModel.class);

            if(addOrderCallBack != null) {

                addOrderCallBack.onSuccess(ordercarlist,orderModelList);

            }
        }else{

            if(addOrderCallBack != null) {

                addOrderCallBack.onFailure(baseNetDataObjectBean.getMessage());

            }

        }
    }

    @Override
    public void onFailure() {

        if(addOrderCallBack != null) {
            addOrderCallBack.onTimeOut();
        }
    }

    @Override
    public void onComplete() {


        if(addOrderCallBack != null) {
            addOrderCallBack.onComplete();
        }
    }

    /**
     * An empty reply is reported to callers the same way as a timeout.
     */
    @Override
    public void onEmpty() {

        if(addOrderCallBack != null) {
            addOrderCallBack.onTimeOut();
        }
    }

    public interface AddOrderCallBack{
        public void onComplete();
        public void onSuccess(String ordercarlist, List<OrderModel> orderModelList);
        public void onFailure(String message);
        public void onTimeOut();
    }
}
