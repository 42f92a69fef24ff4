/*
 * Implements the binding model by forwarding both operations to the inherited appDataHelper. The
 * listeners the presenter supplies are passed through untouched, so results reach the presenter
 * directly from that helper.
 */
package com.miremex.ui.usercenter.mobilecomplete;

import android.content.Context;

import com.miremex.ui.usercenter.login.OnLoginListener;
import com.miremex.ui.usercenter.login.OnRequestCodeListener;
import com.miremex.util.nfts.net.base.BaseStringNet;

public class UserMobileCompeteModel extends BaseStringNet implements IUserMobileCompleteModel {
    public UserMobileCompeteModel(Context mContext) {
        super(mContext);
    }

    @Override
    public void requestCode(String mobileNum, OnRequestCodeListener requestCodeListener) {
        // The number argument is passed unchanged to appDataHelper alongside the mobile number and
        // listener.
        appDataHelper.requestCode(mobileNum, 4, requestCodeListener);
    }

    @Override
    public void mobileComplete(String userID, String mobile, String code, OnLoginListener onLoginListener) {
        // The binding result comes back through the OnLoginListener methods, so the presenter
        // handles it exactly like a login response.
        appDataHelper.mobileComplete(userID, mobile, code, onLoginListener);
    }

    @Override
    protected String getApi() {
        return null;
    }
}
