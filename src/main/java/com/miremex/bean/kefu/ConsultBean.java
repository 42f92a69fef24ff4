package com.miremex.bean.kefu;

import java.util.List;

/**
 * A trader's customer-service contacts (GetTraderKefuListJson), one list per kind, matching the
 * three kinds of KefuListAdapter: WeChat, QQ and phone.
 */
public class ConsultBean {
    /**
     * Each list stays null until set, so callers must check before reading its size.
     */
    private List<KeFuBean> WeixinList;
    private List<KeFuBean> QQList;
    private List<KeFuBean> PhoneList;

    public List<KeFuBean> getWeixinList() {
        return WeixinList;
    }

    public void setWeixinList(List<KeFuBean> weixinList) {
        WeixinList = weixinList;
    }

    public List<KeFuBean> getQQList() {
        return QQList;
    }

    /**
     * The parameter shares the field name, which is why this method assigns through this.
     */
    public void setQQList(List<KeFuBean> QQList) {
        this.QQList = QQList;
    }

    public List<KeFuBean> getPhoneList() {
        return PhoneList;
    }

    public void setPhoneList(List<KeFuBean> phoneList) {
        PhoneList = phoneList;
    }
}
