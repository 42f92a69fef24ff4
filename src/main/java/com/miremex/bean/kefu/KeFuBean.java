package com.miremex.bean.kefu;

/**
 * One customer-service contact of a trader: a display name and its WeChat ID, QQ number or phone
 * number.
 */
public class KeFuBean {
    private String strNickName;
    /**
     * One field serves all three kinds. Whether it holds a WeChat ID, a QQ number or a phone
     * number depends on which list holds the contact.
     */
    private String strCode;

    public String getStrNickName() {
        return strNickName;
    }

    public void setStrNickName(String strNickName) {
        this.strNickName = strNickName;
    }

    public String getStrCode() {
        return strCode;
    }

    public void setStrCode(String strCode) {
        this.strCode = strCode;
    }
}
