/*
 * Declares the network calls the register presenter needs: requesting a verification code,
 * registering by mobile number, and completing a profile. Each call reports back through a
 * callback.
 */
package com.miremex.ui.usercenter.register;

import com.miremex.ui.usercenter.login.OnRequestCodeListener;

public interface IUserRegisterModel {

	void requestCode(final String mobileNum, int codeType,
			OnRequestCodeListener requestCodeListener);

	void register(String modbileNum, String codeNum, String nickname,
			String password,  OnRegisterListener onRegisterListener);

	void nickNameComplete(String mobileNum, String code, String nickName,
			String password, OnRegisterListener onRegisterListener);
}
