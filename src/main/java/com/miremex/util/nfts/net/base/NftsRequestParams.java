/*
 * A RequestParams from android-async-http that also copies each add or put into a HashMap, so
 * getMap can read the parameters back as plain key/value strings.
 */
package com.miremex.util.nfts.net.base;

import android.support.annotation.NonNull;

import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

public class NftsRequestParams extends RequestParams {

    /**
     * Keeps only the latest value for each key, even where the base class's add holds several.
     */
    private  Map<String,String> map;

    public NftsRequestParams(){
        super();
        map = new HashMap<>();
    }

    // 重写add
    @Override
    public void add(@NonNull String key, @NonNull String value) {
        super.add(key, value);
        map.put(key,value);
    }

    public void add(@NonNull String key, @NonNull int value){
        // Ints are sent as decimal strings, so 5 becomes "5".
        super.add(key,""+value);
        map.put(key,""+value);
    }

    // 重写put
    @Override
    public void put(@NonNull String key, @NonNull String value) {
        super.put(key, value);
        map.put(key,value);
    }

    // 重写put
    @Override
    public void put(@NonNull String key, @NonNull int value) {
        super.put(key, ""+value);
        map.put(key,""+value);
    }

    public RequestParams getParams(){
       return this;
    }

    public Map<String, String> getMap(){
        // This is the live map, not a copy. Writing to it does not change what RequestParams
        // sends.
        return map;
    }


}
