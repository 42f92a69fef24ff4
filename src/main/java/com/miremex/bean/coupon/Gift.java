/*
 * Holds one gift's data: its id and texts, a start and end time, coin and score costs, stock
 * counts, a sort order, several int-coded options and two flags for a delete button. Each field
 * has one getter and one setter that pass the value straight through. No method validates,
 * converts or links fields. There is no declared constructor, so Java's default one leaves ints at
 * 0, booleans false and strings null. Because Gift is Serializable, a Coupon that holds a Gift can
 * be serialized along with it.
 */
package com.miremex.bean.coupon;

import com.miremex.bean.BaseBean;

import java.io.Serializable;

/**
 * 礼品实体类
 */
public class Gift extends BaseBean implements Serializable {
    private int iGiftID;//礼品ID
    private String strGiftName;//礼品名称
    private String strGiftContent;//礼品描述
    private String strDiscounts;//折扣
    /**
     * Both times are plain strings, so nothing here parses them or checks that the end comes after
     * the start.
     */
    private String dtStartTime;//开始时间
    private String dtEndTime;//截止时间
    /**
     * Coin and score costs are separate ints. Either may be 0, and nothing here makes one exclude
     * the other.
     */
    private int iReduceGold;//钬币兑换数量
    private int giftType;//优惠券类型
    private int iReduceScore;//积分兑换数量
    private String strGiftImage;//礼品图片
    private String strMallImage;//商城图片
    /**
     * iGiftCount and iGiftTotal are independent. No method updates one when the other changes or
     * keeps the issued total within the count. For example, setting iGiftCount to 10 and
     * iGiftTotal to 12 stores both values as they are.
     */
    private int iGiftCount;//礼品数量
    private int iGiftTotal;//已发放数量
    private int iMaxExchangeCount;//用户兑换最大数量
    private int iOrderby;//优先级别
    /**
     * The bt fields are plain ints, so their setters store any value, including values outside the
     * codes noted beside each field. Readers may therefore meet unknown codes.
     */
    private int btGiftStatus;//礼品状态  0显示，1：修改
    private int btIsPublicGift;//是否公共礼品  0个人用礼品  1公共礼品
    private int btGiftMold;//礼品模式  0不能兑换 1有数量限制   2无数量限制
    private int btGiftTarget;//礼品类型 0没有操作 1手机登录 2电子邮件登陆  3领取礼品
    private int btGiftClient;//礼品兑换平台   0平台不限  1浏览器兑换 2客户端兑换
    private int btGiftRange;//礼品作用范围  0平台不限 1钬吧   2商城
    private String strGiftRemark;//行为描述
    /**
     * bShowFlag and bDeleteFlag are set separately, and changing one leaves the other as it was.
     */
    private boolean bShowFlag;//显示删除按钮
    private boolean bDeleteFlag;//删除图标是否被选中


    /**
     * Accessor names keep each field's prefix, as in getiGiftID, isbShowFlag and setBtGiftMold, so
     * callers must use those exact spellings.
     */
    public int getiGiftID() {
        return iGiftID;
    }

    public void setiGiftID(int iGiftID) {
        this.iGiftID = iGiftID;
    }

    public String getStrGiftName() {
        return strGiftName;
    }

    public void setStrGiftName(String strGiftName) {
        this.strGiftName = strGiftName;
    }

    public String getStrGiftContent() {
        return strGiftContent;
    }

    public void setStrGiftContent(String strGiftContent) {
        this.strGiftContent = strGiftContent;
    }

    public String getStrDiscounts() {
        return strDiscounts;
    }

    public void setStrDiscounts(String strDiscounts) {
        this.strDiscounts = strDiscounts;
    }

    public String getDtStartTime() {
        return dtStartTime;
    }

    public void setDtStartTime(String dtStartTime) {
        this.dtStartTime = dtStartTime;
    }

    public String getDtEndTime() {
        return dtEndTime;
    }

    public void setDtEndTime(String dtEndTime) {
        this.dtEndTime = dtEndTime;
    }

    public String getStrGiftImage() {
        return strGiftImage;
    }

    public void setStrGiftImage(String strGiftImage) {
        this.strGiftImage = strGiftImage;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public int getiReduceScore() {
        return iReduceScore;
    }

    public void setiReduceScore(int iReduceScore) {
        this.iReduceScore = iReduceScore;
    }

    public int getiReduceGold() {
        return iReduceGold;
    }

    public void setiReduceGold(int iReduceGold) {
        this.iReduceGold = iReduceGold;
    }

    public String getStrMallImage() {
        return strMallImage;
    }

    public void setStrMallImage(String strMallImage) {
        this.strMallImage = strMallImage;
    }

    public int getiGiftTotal() {
        return iGiftTotal;
    }

    public void setiGiftTotal(int iGiftTotal) {
        this.iGiftTotal = iGiftTotal;
    }

    public int getiGiftCount() {
        return iGiftCount;
    }

    public void setiGiftCount(int iGiftCount) {
        this.iGiftCount = iGiftCount;
    }

    public int getiMaxExchangeCount() {
        return iMaxExchangeCount;
    }

    public void setiMaxExchangeCount(int iMaxExchangeCount) {
        this.iMaxExchangeCount = iMaxExchangeCount;
    }

    public int getiOrderby() {
        return iOrderby;
    }

    public void setiOrderby(int iOrderby) {
        this.iOrderby = iOrderby;
    }

    public int getBtGiftStatus() {
        return btGiftStatus;
    }

    public void setBtGiftStatus(int btGiftStatus) {
        this.btGiftStatus = btGiftStatus;
    }

    public int getBtIsPublicGift() {
        return btIsPublicGift;
    }

    public void setBtIsPublicGift(int btIsPublicGift) {
        this.btIsPublicGift = btIsPublicGift;
    }

    public int getBtGiftMold() {
        return btGiftMold;
    }

    public void setBtGiftMold(int btGiftMold) {
        this.btGiftMold = btGiftMold;
    }

    public int getBtGiftTarget() {
        return btGiftTarget;
    }

    public void setBtGiftTarget(int btGiftTarget) {
        this.btGiftTarget = btGiftTarget;
    }

    public int getBtGiftClient() {
        return btGiftClient;
    }

    public void setBtGiftClient(int btGiftClient) {
        this.btGiftClient = btGiftClient;
    }

    public int getBtGiftRange() {
        return btGiftRange;
    }

    public void setBtGiftRange(int btGiftRange) {
        this.btGiftRange = btGiftRange;
    }

    public String getStrGiftRemark() {
        return strGiftRemark;
    }

    public void setStrGiftRemark(String strGiftRemark) {
        this.strGiftRemark = strGiftRemark;
    }

    public boolean isbShowFlag() {
        return bShowFlag;
    }

    public void setbShowFlag(boolean bShowFlag) {
        this.bShowFlag = bShowFlag;
    }

    public boolean isbDeleteFlag() {
        return bDeleteFlag;
    }

    public void setbDeleteFlag(boolean bDeleteFlag) {
        this.bDeleteFlag = bDeleteFlag;
    }
}
