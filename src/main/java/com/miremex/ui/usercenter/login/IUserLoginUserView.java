/*
 * View side of the login flow. The presenter reads the entered account, password, login type,
 * social service and platform from it, and calls it back with results and with which completion
 * screen to open. It also uses the loading bar, mobile number, code, toast and alert methods
 * inherited from IBaseUserView.
 */
package com.miremex.ui.usercenter.login;

import com.miremex.base.usercenter.IBaseUserView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

public interface IUserLoginUserView extends IBaseUserView {
	public UMSocialService getSocialService();

	public SHARE_MEDIA getShare_Media();

	public String getMulitAccount();

	public String getPassword();

	public String getLoginType();

	public void toRegisterActivity(String mobileNum);

	public void toMobileCompleteActivity(String UserID);

	public void toNickNameComplete(String mobileNum, String code);

	public void LoginTimeOut();

	public void LoginFaild();

	public void LoginSuccess();

	public void AccountVaildFaild();

	public void toUserDataCompleteActivity(String userName, String loginType, String headImage);
}
