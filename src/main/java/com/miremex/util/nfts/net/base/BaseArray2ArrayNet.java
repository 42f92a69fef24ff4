/*
 * Adds page fields (page 1, 20 items) to BaseArrayNet, leaving its request and callback handling
 * unchanged.
 */
package com.miremex.util.nfts.net.base;

import android.content.Context;

/**
 * 带下拉刷新、上拉加载的列表
 *
 */
public abstract class BaseArray2ArrayNet extends BaseArrayNet {

    //页数、以及页长度
    public int pageIndex = 1;
    public int pageSize = 20;
    private boolean isRefresh;

    public BaseArray2ArrayNet(Context context) {
        super(context);
    }
}
