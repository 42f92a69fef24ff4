/*
 * Treats a mobile number as valid when it is non-empty and exactly 11 characters long.
 */
package com.miremex.util;

import android.text.TextUtils;

public class VaildateUtil {

    public static boolean vaildateMobileNum(String mobileNum){
        if (TextUtils.isEmpty(mobileNum) || mobileNum.length()!=11){
            return false;
        }

        return true;
    }
}
