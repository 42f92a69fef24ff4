package com.miremex.bean.usercenter;

/**
 * 我的晒单列表中的一条
 */
public class MyShareOrderBean {
}
