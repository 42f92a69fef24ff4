/*
 * Posts the request params to a URL built from the subclass's getApi() through AppDataHelper, and
 * takes the raw string reply back as its own StringDataListener. A non-empty reply is parsed with
 * fastjson into a BaseNetDataObjectBean and handed to the BaseObjectNetCallBack. An empty reply, a
 * timeout, an empty query or a parse error all become onFailure, and the end of the query becomes
 * onComplete. Callers set the params and the callback before doPost; closeListener and
 * cancelCallBack drop the callback so that a late reply reaches no one.
 */
package com.miremex.util.nfts.net.base;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.miremex.library.Interface.StringDataListener;
import com.miremex.util.AppDataHelper;
import com.miremex.util.nfts.net.bean.BaseNetDataObjectBean;
import com.miremex.util.nfts.net.inter.BaseObjectNetCallBack;

/**
 *
 * 显示数据为object类的net封装，
 *返回格式为{"code":200,"message":"...","result":{object数据}}时，用该类解析成BaseNetDataObjectBean返回给调用接口
 *
 */

public abstract  class BaseObjectNet  implements StringDataListener {

    protected Context mContext;
    protected AppDataHelper appDataHelper;
    protected NftsRequestParams params;
    protected String api;
    protected BaseObjectNetCallBack baseObjectNetCallBack;

    protected void setBaseObjectNetCallBack(BaseObjectNetCallBack baseObjectNetCallBack){
        this.baseObjectNetCallBack = baseObjectNetCallBack;
    }

    public BaseObjectNet(Context mContext){
        this.mContext = mContext;
        appDataHelper = AppDataHelper.getAppDataHelper(mContext);
    }

    public void setParams(NftsRequestParams params){
        this.params = params;
    }


    /**
     * The URL is resolved from getApi() on each post, so a post after a failover goes to the next
     * domain.
     */
    public void doPost(){
        // When getApi() returns null, the api field is left as it is and the post goes to that
        // value unchanged.
        if (getApi() != null){
            api = appDataHelper.getUrlWithApi(getApi());
        }

       // Passing this as the listener routes the reply to the onQuery methods below.
       appDataHelper.postStringQuery(params,api,this);
    }

//===============net interface begin========================================

    @Override
    public void onQuerySuccess(String response) {
        if (!TextUtils.isEmpty(response)){
            BaseNetDataObjectBean baseNetDataBean;
            try {
                // Malformed text throws JSONException, which is reported as a failure. The return
                // then keeps onSuccess from being called with an unset bean.
                baseNetDataBean = JSON.parseObject(response,BaseNetDataObjectBean.class);
            } catch (JSONException e) {
                if (baseObjectNetCallBack != null){
                    baseObjectNetCallBack.onFailure();
                }
                return;
            }
            // The code field is not checked here, so a reply with code 500 also arrives at
            // onSuccess.
            if (baseObjectNetCallBack != null){
                baseObjectNetCallBack.onSuccess(baseNetDataBean);
            }
        }else {
            if (baseObjectNetCallBack != null){
                baseObjectNetCallBack.onFailure();
            }
        }
    }

    @Override
    public void onQueryTimeout() {
        if (baseObjectNetCallBack != null){
            baseObjectNetCallBack.onFailure();
        }
    }

    @Override
    public void onQueryEmpty() {
        if (baseObjectNetCallBack != null){
            baseObjectNetCallBack.onFailure();
        }
    }

    @Override
    public void onQueryComplete() {
        if (baseObjectNetCallBack != null){
            baseObjectNetCallBack.onComplete();
        }
    }

//===============net interface end=============================================

//===============other interface begin=============================================

    public void cancelCallBack(){
        // The callback is cleared before the request is cancelled, so any reply that still arrives
        // is dropped.
        this.baseObjectNetCallBack = null;
        appDataHelper.cancelRequest();
    }

    public void closeListener(){
        // Unlike cancelCallBack, this leaves the request running and only ignores its reply.
        this.baseObjectNetCallBack = null;
    }

    protected abstract String getApi();

//===============other interface end=============================================



}
