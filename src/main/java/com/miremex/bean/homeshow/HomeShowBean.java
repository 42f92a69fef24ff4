package com.miremex.bean.homeshow;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class HomeShowBean {
    public enum ModelType {HotData, IcoData, OrdersCommodityData, SpecialData, BrandExclusiveData}
    //查询模式
    private String modelType;
    //对应的数据
    private String result;
    private String title;
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
        jsonToArray();
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
        jsonToArray();
    }

    /**
     * The list is rebuilt only for a brand-exclusive block with a result, so it stays null until
     * both setters have been called, in either order.
     */
    private void jsonToArray() {
        if (ModelType.BrandExclusiveData.name().equals(modelType) && !TextUtils.isEmpty(result))//判空
        {
            //品质特卖
            // Only BrandExclusiveData fills the cached list. The other types, and types this
            // version does not know, go through getJsonArray instead.
            BrandExclusiveBeanlist = JSON.parseArray(result, BrandExclusiveBean.class);
        }
    }

    /**
     * 根据实际类型转换给定的Json
     *
     * @param c 实际类
     * @return 对应的Arraylist
     */
    public Object getJsonArray(Class c) {
        // Each call parses result again. The returned list is not cached.
        return JSON.parseArray(result, c);//通过Fastjson转化为数组
    }

    /*品质特卖*/
    private List<BrandExclusiveBean> BrandExclusiveBeanlist;

    public List<BrandExclusiveBean> getBrandExclusiveBeanlist() {
        return BrandExclusiveBeanlist;
    }
}
