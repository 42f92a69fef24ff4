/*
 * Callback receiving the URL of an image clicked in a web view.
 */
package com.miremex.haitao.util;

public interface OnWebViewImageListener {  
	/** 
	* 回调方法，当webview的图片被点击时执行 
	*/  
	public void onImageClick(String imageUrl);  
}
