/*
 * Declares the view contract for the mobile-binding screen: the user ID and typed inputs, plus
 * success and timeout outcomes.
 */
package com.miremex.ui.usercenter.mobilecomplete;

import com.miremex.base.usercenter.IBaseUserView;

public interface IUserMobileCompleteUserView extends IBaseUserView {
    String getUserID();

    @Override
    String getMobileNum();

    @Override
    String getCode();

    void mobileCompleteSuccess();
    void mobileCompleteTimeout();
}
