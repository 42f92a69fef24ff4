/*
 * Holds the outcome of a coupon claim as a success flag and a result text. Each is read and
 * written by a plain getter and setter.
 */
package com.miremex.bean.coupon;

/**
 * 获取优惠券返回数据
 */
public class CouponReturnBean {
    //是否领取成功
    private boolean CouponReturnResult;

    public boolean isCouponReturnResult() {
        return CouponReturnResult;
    }

    public void setCouponReturnResult(boolean couponReturnResult) {
        CouponReturnResult = couponReturnResult;
    }

    public String getCouponReturnDes() {
        return CouponReturnDes;
    }

    public void setCouponReturnDes(String couponReturnDes) {
        CouponReturnDes = couponReturnDes;
    }

    //获取结果
    private String CouponReturnDes;
}
