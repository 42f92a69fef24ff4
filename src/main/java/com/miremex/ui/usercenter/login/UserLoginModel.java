/*
 * Implements each login operation by delegating straight to the inherited appDataHelper, passing
 * the caller's listener through unchanged, so results reach that listener and not this class. No
 * request state is kept here, so one instance can serve every login path of the presenter that
 * owns it.
 */
package com.miremex.ui.usercenter.login;

import android.content.Context;

import com.miremex.util.nfts.net.base.BaseStringNet;

public class UserLoginModel extends BaseStringNet implements IUserLoginModel {

    public UserLoginModel(Context mContext) {
        super(mContext);
    }



    @Override
    public void loginWithAcount(String acount, String password,
                                OnLoginListener loginListener) {
        appDataHelper.loginWithAccount(acount, password, loginListener);
    }

    @Override
    public void oauthLogin(String openID, String platForm,
                           String platFormNickName, OnLoginListener loginListener) {
        appDataHelper.OAuthLogin(openID, platForm, platFormNickName, loginListener);
    }

    @Override
    public void loginWithMobileNum(String moblieNum, String code,
                                   OnLoginListener loginListener) {
        appDataHelper.loginWithMobileNum(moblieNum, code, loginListener);
    }

    @Override
    public void requestCode(String mobileNum, OnRequestCodeListener requestCodeListener) {
        appDataHelper.requestCode(mobileNum, 2, requestCodeListener);
    }

    @Override
    protected String getApi() {
        // Returns null; every operation above goes through appDataHelper rather than through an
        // endpoint of this class.
        return null;
    }
}
