/*
 * Parses a successful string reply that passes checkResultForJson into the class given to the
 * constructor and hands it to one BaseNetCallBack. Timeouts map to onFailure, empty replies to
 * onEmpty and completion to onComplete. The constructor registers the object as its own
 * string-data listener, so replies reach these overrides.
 */
package com.miremex.util.nfts.net.base;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.miremex.util.AppDataHelper;
import com.miremex.util.nfts.net.inter.BaseNetCallBack;

public abstract class BaseNet<T>  extends BaseStringNet{

    protected BaseNetCallBack<T> baseNetCallBack;
    //设置回调

    public void setBaseNetCallBack(BaseNetCallBack<T> baseNetCallBack) {
        this.baseNetCallBack = baseNetCallBack;
    }

    private Class<T> tClass;
    public BaseNet(Context context,Class<T> tClass) {
        super(context);
        this.tClass=tClass;
        setOnStringDataListener(this);

    }

    @Override
    public void onQuerySuccess(String result) {
        // A reply failing checkResultForJson produces no callback at all, neither success nor
        // failure.
        if (AppDataHelper.checkResultForJson(result)) {
            if(baseNetCallBack!=null){
                try {
                    baseNetCallBack.onSuccess(JSON.parseObject(result,tClass));
                }catch (Exception ex){
                    ex.printStackTrace();

                    // Parse errors surface as onFailure.
                    baseNetCallBack.onFailure();
                }

            }
        }
    }

    @Override
    public void onQueryTimeout() {
        if(baseNetCallBack!=null){
            baseNetCallBack.onFailure();
        }
    }

    @Override
    public void onQueryEmpty() {
        if(baseNetCallBack!=null){
            baseNetCallBack.onEmpty();
        }
    }

    @Override
    public void onQueryComplete() {
        if(baseNetCallBack!=null){
            baseNetCallBack.onComplete();
        }
    }
}
