/*
 * Callback through which a registration or profile-completion request reports a timeout, a failure
 * or a success.
 */
package com.miremex.ui.usercenter.register;

import com.miremex.bean.usercenter.UserInfoModel;

public interface OnRegisterListener {

	void onTimeOut();

	void onFailure(UserInfoModel userLoginInfo);

	void onSuccess(UserInfoModel userInfoModel);
	
	

}
