/*
 * Screen-state contract letting shared code switch a view between loading, empty and network-error
 * displays.
 */
package com.miremex.util.nfts.inter;

public interface IBaseView {

    /**
     * 展示加载页面
     */
    void showLoading();

    /**
     * 隐藏加载页面
     */
    void hideLoading();

    /**
     * 展示空页面
     */
    void showEmpty();

    /**
     * 展示网络错误页面
     */
    void showNetError();
}
