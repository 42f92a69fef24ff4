package com.miremex.bean.infodetail;

import java.io.Serializable;

/**
 * The editor who published an info ("editor" in GetInfoData), shaped like User.
 */
public class Editor implements Serializable {
    /**
     * This is the only field kept, and it stays null until set.
     */
    private String strNickname;

    public String getStrNickname() {
        return strNickname;
    }

    public void setStrNickname(String strNickname) {
        this.strNickname = strNickname;
    }
}
