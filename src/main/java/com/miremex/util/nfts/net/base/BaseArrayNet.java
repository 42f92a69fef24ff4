/*
 * Posts a request built from params and an endpoint name through AppDataHelper, parses a
 * successful reply into BaseNetDataArrayBean and forwards the outcome to one BaseArrayNetCallBack.
 * Subclasses supply getApi; callers set params and the callback, then call doPost. AppDataHelper
 * reports back through the StringDataListener methods. These turn an empty reply, an unparsable
 * reply, a timeout and an empty query into onFailure, and pass onQueryComplete on as onComplete.
 */
package com.miremex.util.nfts.net.base;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.miremex.library.Interface.StringDataListener;
import com.miremex.util.AppDataHelper;
import com.miremex.util.nfts.net.bean.BaseNetDataArrayBean;
import com.miremex.util.nfts.net.inter.BaseArrayNetCallBack;

public abstract class BaseArrayNet implements StringDataListener {
    protected NftsRequestParams params;
    protected String api;
    protected BaseArrayNetCallBack baseArrayNetCallBack;
    protected Context mContext;
    protected AppDataHelper appDataHelper;
    //设置回调

    public void setBaseArrayNetCallBack(BaseArrayNetCallBack baseArrayNetCallBack) {
        this.baseArrayNetCallBack = baseArrayNetCallBack;
    }

    public BaseArrayNet(Context context) {
        mContext = context;
        appDataHelper = AppDataHelper.getAppDataHelper(context);
    }

    //设置参数
    public void setParams(NftsRequestParams params) {
        this.params = params;

    }

    //根据params在进行URLHelper.getApi
    public void doPost() {
        // Built on each post, so a post after a failover goes to the next domain.
        if (getApi() != null) {
            // When getApi returns null this line is skipped and api keeps its earlier value, which
            // is null if nothing has set it.
            api = appDataHelper.getUrlWithApi(getApi());
        }
        appDataHelper.postStringQuery(params, api, this);
    }

    protected abstract String getApi();

    @Override
    public void onQuerySuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            BaseNetDataArrayBean netDataBean;
            try {
                // A parse failure is reported as onFailure and returns here, so onSuccess is not
                // also called.
                netDataBean = JSON.parseObject(result, BaseNetDataArrayBean.class);
            } catch (JSONException e) {
                if (baseArrayNetCallBack != null) {
                    baseArrayNetCallBack.onFailure();
                }
                return;
            }

            if(baseArrayNetCallBack!=null){
                baseArrayNetCallBack.onSuccess(netDataBean);
            }
        } else {
            if (baseArrayNetCallBack != null) {
                baseArrayNetCallBack.onFailure();
            }
        }
    }

    @Override
    public void onQueryTimeout() {
        if (baseArrayNetCallBack != null) {
            baseArrayNetCallBack.onFailure();
        }
    }

    @Override
    public void onQueryEmpty() {
        if (baseArrayNetCallBack != null) {
            baseArrayNetCallBack.onFailure();
        }
    }

    @Override
    public void onQueryComplete() {
        if (baseArrayNetCallBack != null) {
            baseArrayNetCallBack.onComplete();
        }
    }

    /**
     * Dropping the callback before cancelling means any result delivered during or after
     * cancellation reaches no one.
     */
    public void cancelCallBack() {
        baseArrayNetCallBack = null;

        appDataHelper.cancelRequest();
    }
}
