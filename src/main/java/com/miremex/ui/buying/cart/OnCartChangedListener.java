/*
 * Each method signals one cart event and carries no data, except onCartEditableChanged, which
 * passes the new edit-mode flag. Listeners must read the cart state themselves.
 */
package com.miremex.ui.buying.cart;

/**
 * 购物车列表的变化回调：CartAdapter 在选择状态和数量改变时通知购物车页面刷新合计、全选等界面。
 */
public interface OnCartChangedListener {

    void onCartListCommodityCountChanged();

    void onCartListCommodityDeleted();

    void onCartCleared();

    void onCartEditableChanged(boolean isCartEditable);

    void onCartAllSelected();

    void onCartNotAllSelected();

    void onUpateCart();
}
