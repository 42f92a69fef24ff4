/*
 * Records one boundary range, from fromIndex to toIndex, together with its layout type. All three
 * values are set only in the constructor.
 */
package com.miremex.bean.homeshow;

/**
 * 存储分界点的帮助类
 */
public class HomeShowHelper {
    public HomeShowHelper(int fromIndex,int toIndex,int viewType)
    {
        this.fromIndex=fromIndex;
        this.toIndex=toIndex;
        this.viewType=viewType;
    }
    private int fromIndex;// 分界点的起始坐标
    private int toIndex;// 分界点的目标坐标
    private int viewType;// 分界点对应的布局样式
}
