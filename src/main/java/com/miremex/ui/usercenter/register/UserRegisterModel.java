/*
 * Passes each registration-related request to appDataHelper, which comes from BaseStringNet. The
 * caller's listener is handed through unchanged, so results go straight back to the presenter. The
 * interface's register call maps to the helper's mobileRegister; the other two calls keep their
 * names.
 */
package com.miremex.ui.usercenter.register;

import android.content.Context;

import com.miremex.ui.usercenter.login.OnRequestCodeListener;
import com.miremex.util.nfts.net.base.BaseStringNet;

public class UserRegisterModel extends BaseStringNet implements
        IUserRegisterModel {



    /**
     * The context goes to the base network class, which provides appDataHelper.
     */
    public UserRegisterModel(Context mContext) {
        super(mContext);
    }


    @Override
    public void requestCode(String mobileNum, int codeType,
                            OnRequestCodeListener requestCodeListener) {
        appDataHelper.requestCode(mobileNum, codeType, requestCodeListener);
    }

    @Override
    public void register(String mobileNum, String code, String nickname,
                         String password,  OnRegisterListener onRegisterListener
    ) {
        appDataHelper.mobileRegister(mobileNum, code, nickname, password, onRegisterListener);
    }

    @Override
    public void nickNameComplete(String mobileNum, String code,
                                 String nickName, String password, OnRegisterListener onRegisterListener) {
        appDataHelper.nickNameComplete(mobileNum, code, nickName, password, onRegisterListener);
    }



    @Override
    protected String getApi() {
        return null;
    }

}
