/*
 * Receives a login attempt's outcome: success with the user info and login type, failure with user
 * info carrying the server result, or timeout.
 */
package com.miremex.ui.usercenter.login;

import com.miremex.bean.usercenter.UserInfoModel;

public interface OnLoginListener {
	public void loginSuccess(UserInfoModel userInfoModel, String loginType);

	public void loginFailed(UserInfoModel userInfoModel);

	public void loginTimeout();
}
