/*
 * Holds a user's nickname as one Serializable field, referenced by InfoDataResult's user field.
 */
package com.miremex.bean.infodetail;

import java.io.Serializable;

/**
 * User information
 */
public class User implements Serializable {
    private String strNickname;

    public String getStrNickname() {
        return strNickname;
    }

    public void setStrNickname(String strNickname) {
        this.strNickname = strNickname;
    }
}
