/*
 * Turns a string reply into one object of the given class and reports it through
 * OnBeanDataListener, after first letting BaseStringNet handle each query event through the super
 * calls. A reply wrapped as a one-element JSON array is unwrapped to its object before parsing.
 */
package com.miremex.util.nfts.net.base;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.miremex.util.AppDataHelper;
import com.miremex.util.nfts.net.inter.OnBeanDataListener;

public abstract class BaseBeanNet<T> extends BaseStringNet {

    public BaseBeanNet(Context context,Class<T> tClass) {
        super(context);
        this.tClass=tClass;
    }

    private Class<T> tClass;

    protected OnBeanDataListener<T> onBeanDataListener;

    @Override
    public void onQuerySuccess(String result) {
        super.onQuerySuccess(result);
        if (AppDataHelper.checkResultForJson(result)) {
            // Anchored at the start and end, these two replacements turn [{"id":1}] into {"id":1}
            // and leave a reply that is already an object unchanged.
            result = result.replaceFirst("^\\[\\{", "{");
            result = result.replaceFirst("\\}\\]$", "}");
            try {
                if(onBeanDataListener!=null){
                    onBeanDataListener.onSuccess(JSON.parseObject(result, tClass));
                }
            }catch (Exception ex){
                ex.printStackTrace();
                if(onBeanDataListener!=null){
                    onBeanDataListener.onTimeout();
                }
            }

        }
    }

    @Override
    public void onQueryTimeout() {
        super.onQueryTimeout();
        if(onBeanDataListener!=null){
            onBeanDataListener.onTimeout();
        }
    }

    @Override
    public void onQueryEmpty() {
        super.onQueryEmpty();
        if(onBeanDataListener!=null){
            onBeanDataListener.onEmpty();
        }
    }

    @Override
    public void onQueryComplete() {
        super.onQueryComplete();
        if(onBeanDataListener!=null){
            onBeanDataListener.onComplete();
        }
    }

    public void setOnBeanDataListener(OnBeanDataListener<T> onBeanDataListener) {
        this.onBeanDataListener = onBeanDataListener;
    }

    @Override
    public void closeListener() {
        onBeanDataListener=null;
    }
}
