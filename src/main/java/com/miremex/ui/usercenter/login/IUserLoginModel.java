/*
 * Login operations used by the presenter: account and password, mobile number with code,
 * third-party open id, and requesting a code. Each reports its result through the listener passed
 * in, not through a return value.
 */
package com.miremex.ui.usercenter.login;

public interface IUserLoginModel {

	public void loginWithAcount(String acount, String password, OnLoginListener loginListener);

	public void loginWithMobileNum(String moblieNum, String code, OnLoginListener loginListener);

	public void oauthLogin(String openID, String platForm, String platFormNickName, OnLoginListener loginListener);

	public void requestCode(String mobileNum, OnRequestCodeListener requestCodeListener);
}
