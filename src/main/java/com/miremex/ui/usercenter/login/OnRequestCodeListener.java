/*
 * Receives the steps of a verification-code request: start, the server's result bean, or failure.
 */
package com.miremex.ui.usercenter.login;

import com.miremex.bean.usercenter.AppResultBean;

public interface OnRequestCodeListener {

	public void onStart();

	public void onSuccess(AppResultBean resultBean);

	public void onFaild();
}
