package com.miremex.bean.usercenter;

/**
 * 一页收藏的晒单
 */
public class CollectionShareOrderListBean extends BaseShareOrderBean<CollectionShareOrderBean> {
}
