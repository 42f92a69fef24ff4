/*
 * Adds the password and nickname getters and the registration outcome callbacks that the presenter
 * calls to the base user view.
 */
package com.miremex.ui.usercenter.register;

import com.miremex.base.usercenter.IBaseUserView;

public interface IUserRegisterUserView extends IBaseUserView{
    
	/**
	 * 获取密码
	 * @return
	 */
	String getPassword();
	/**
	 * 获取用户输入的用户名
	 * @return
	 */
	String getNickname();

	void RegisterSuccess();

	void RegisterTimeOut();

}
