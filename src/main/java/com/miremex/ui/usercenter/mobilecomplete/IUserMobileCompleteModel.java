/*
 * Declares the two network operations of the mobile-binding screen: requesting a verification
 * code, and binding a mobile number to a user with a callback.
 */
package com.miremex.ui.usercenter.mobilecomplete;

import com.miremex.ui.usercenter.login.OnLoginListener;
import com.miremex.ui.usercenter.login.OnRequestCodeListener;

public interface IUserMobileCompleteModel {
    void requestCode(String mobileNum, OnRequestCodeListener requestCodeListener);
    void mobileComplete(String userID, String mobile, String code, OnLoginListener onLoginListener);
}
