/*
 * Holds a server reply whose result is a JSON array, with code and message beside it; getJsonArray
 * turns that array into typed objects by writing it back to text and parsing that with fastjson.
 */
package com.miremex.util.nfts.net.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来保存code,message,result的基本数据单元（result是一个json数组）
 */

public class BaseNetDataArrayBean {

    private int code;
    private String message;
    private JSONArray result;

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

    public JSONArray getResult() {
        return result;
    }

    public void setResult(JSONArray result) {
        this.result = result;
    }

    /**
     * 把result数组转成某个类的列表；没有result时返回空列表
     */
    public <T> List<T> getJsonArray(Class<T> c) {
        if (result == null) {
            return new ArrayList<T>();
        }
        // Going through the JSON string lets fastjson build each element as an instance of c.
        return JSON.parseArray(result.toJSONString(), c);
    }
}
