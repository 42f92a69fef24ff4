/*
 * Holds one coupon: its code, password, exchange time and receive status, a flag for the delete
 * button, a display title, a selection flag, an id and the Gift it refers to. Accessors read and
 * write each field exactly as given, with no checks. Serialization also covers a held Gift, since
 * Gift implements Serializable too.
 */
package com.miremex.bean.coupon;

import com.miremex.bean.BaseBean;

import java.io.Serializable;

public class Coupon extends BaseBean implements Serializable {
    /**
     * These five fields have package access, so code in this package can reach them without going
     * through the accessors.
     */
    String strCouponCode;//优惠券号码
    String strCouponPwd;//优惠券密码
    String dtExchangeTime;//兑换时间
    int receiveStatus;//领取状态
    boolean bShowFlag;//显示删除按钮
    /**
     * Starts empty rather than null, so a Coupon made with the no-argument constructor still
     * returns a non-null title.
     */
    private String title = "";
    private boolean isSelected = false;
    private int iCuID;
    private Gift gift;


    public Coupon() {
    }

    public Coupon(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;

    }

    public int getiCuID() {
        return iCuID;
    }

    public void setiCuID(int iCuID) {
        this.iCuID = iCuID;
    }

    public Gift getGift() {
        return gift;
    }

    /**
     * Stores the given Gift itself, not a copy, so a change made through either reference is seen
     * through both.
     */
    public void setGift(Gift gift) {
        this.gift = gift;
    }

    public String getStrCouponCode() {
        return strCouponCode;
    }

    public void setStrCouponCode(String strCouponCode) {
        this.strCouponCode = strCouponCode;
    }

    public String getStrCouponPwd() {
        return strCouponPwd;
    }

    public void setStrCouponPwd(String strCouponPwd) {
        this.strCouponPwd = strCouponPwd;
    }

    public String getDtExchangeTime() {
        return dtExchangeTime;
    }

    public void setDtExchangeTime(String dtExchangeTime) {
        this.dtExchangeTime = dtExchangeTime;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public boolean isbShowFlag() {
        return bShowFlag;
    }

    public void setbShowFlag(boolean bShowFlag) {
        this.bShowFlag = bShowFlag;
    }
}
