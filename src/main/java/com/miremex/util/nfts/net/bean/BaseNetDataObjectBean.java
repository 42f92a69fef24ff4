/*
 * Holds the code, message and result JSONObject of a reply. The helpers turn all or part of result
 * into typed objects or lists with fastjson by serializing to a string and parsing again. Every
 * helper needs result to be non-null.
 */
package com.miremex.util.nfts.net.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 用来保存code,message,result的基本数据单元（result一般是一个json数据）
 */

public class BaseNetDataObjectBean {

    private int code;
    private String message;
    private JSONObject result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public JSONObject getResult() {
        return result;
    }

    public void setResult(JSONObject result) {
        this.result = result;
    }

    public String getJson(String name){
        return result.getString(name);
    }

    /**
     * 按照某个name取得json键值对数据,并转成class赋值给该class
     */
    public <T> T getJsonObject(String name,Class<T> c){
        // If name is absent, subObject is null and the next line throws.
        JSONObject subObject = result.getJSONObject(name);
        String subString = subObject.toJSONString();
        return JSON.parseObject(subString,c);
    }

    /**
     * 把result里面的东西直接转成某个类
     */
    public <T> T getJsonObject(Class<T> c){
        return JSON.parseObject(result.toJSONString(),c);
    }
    public <T> List<T> getJsonArray(String name,Class<T> c){
        String jsonArrayString = getJson(name);
        List<T> mList = null;
        if (!TextUtils.isEmpty(jsonArrayString)){
            // A single object in place of an array is replaced by "[{}]", which the check below
            // then turns into null instead of a one-element list.
            if (jsonArrayString.startsWith("{")){
                jsonArrayString = "[{}]";
            }
            // An empty array or an array holding one empty object yields null. For example, "[]"
            // gives null, while "[{\"a\":1}]" is parsed into a list.
            if (!jsonArrayString.matches("\\[\\{\\s*\\}\\]||\\[\\s*\\]")){
                mList = JSON.parseArray(jsonArrayString,c);
            }
        }
        return mList;
    }
}
