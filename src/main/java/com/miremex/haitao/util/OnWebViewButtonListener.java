package com.miremex.haitao.util;

/**
 * Receives clicks on buttons inside a WebView page.
 */
public interface OnWebViewButtonListener {
	/**
	 * 点击按钮触发的事件
	 * 
	 * @param buttonValue
	 *            按钮的values属性值
	 * */
	void onButtonClick(String buttonName,String buttonValue);
}
