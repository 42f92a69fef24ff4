/*
 * Passes data straight through without parsing it. getData posts the params to the URL from
 * getApi(), and every reply event, including the raw string, is relayed unchanged to the listener
 * set with setOnStringDataListener. closeListener detaches that listener and stops the request
 * tagged with the last URL.
 */
package com.miremex.util.nfts.net.base;

import android.content.Context;
import android.text.TextUtils;

import com.miremex.library.Interface.StringDataListener;
import com.miremex.util.AppDataHelper;
import com.miremex.util.nfts.net.inter.StringNetDataInterface;

public abstract class BaseStringNet implements StringNetDataInterface,StringDataListener{

    protected Context mContext;
    protected AppDataHelper appDataHelper;
    protected   NftsRequestParams params;
    protected String api;
    /**
     * The downstream listener; while it is null, replies are dropped.
     */
    protected StringDataListener stringDataListener;

    public void setOnStringDataListener(StringDataListener stringDataListener){
        this.stringDataListener = stringDataListener;
    }

    public BaseStringNet(Context mContext){
        this.mContext = mContext;
        appDataHelper = AppDataHelper.getAppDataHelper(mContext);
    }

    public void setParams(NftsRequestParams params){
        this.params = params;
    }

    @Override
    public void getData(){
        // Built on each call, so a request after a failover goes to the next domain; a subclass
        // that sets a full address in api returns no method name.
        if (getApi() != null){
            api = appDataHelper.getUrlWithApi(getApi());
        }
        // Passing this routes the reply through the relay methods below.
        appDataHelper.postStringQuery(params,api,this);
    }

//===============net interface begin========================================

    @Override
    public void onQuerySuccess(String response) {
        // The response is passed on even when empty. Unlike BaseObjectNet, there is no emptiness
        // check here.
        if (stringDataListener != null){
            stringDataListener.onQuerySuccess(response);
        }
    }

    @Override
    public void onQueryTimeout() {
        if (stringDataListener != null){
            stringDataListener.onQueryTimeout();
        }
    }

    @Override
    public void onQueryEmpty() {
        if (stringDataListener != null){
            stringDataListener.onQueryEmpty();
        }
    }

    @Override
    public void onQueryComplete() {
        if (stringDataListener != null){
            stringDataListener.onQueryComplete();
        }
    }

//===============net interface end=============================================

//===============other interface begin=============================================

    public void closeListener(){
        stringDataListener = null;
        // The tag is the URL last stored in api by getData, so this targets the most recent
        // request. Before any getData call it is whatever api held.
        appDataHelper.stopRequestByTag(api);
    }

    protected abstract String getApi();

//===============other interface end=============================================



}
