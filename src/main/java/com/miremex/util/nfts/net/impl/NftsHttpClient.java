/*
 * Wraps a single NftsOKhttpClient, applies a connect timeout to it and relays each post result to
 * the caller's callback. The URL and body are logged on success, and a null callback is ignored on
 * both paths.
 */
package com.miremex.util.nfts.net.impl;

import com.miremex.library.DebugUtil;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.miremex.util.nfts.net.inter.TextHttpCallBack;

public class NftsHttpClient {
	private final String TAG="NftsHttpClient";
	private NftsOKhttpClient nftsOKhttpClient=new NftsOKhttpClient();
	
	/**连接超时时间
	 * 
	 */
	private int timeoutSeconds=5;
	
	/**
	 * Pushes the default of 5 seconds to the wrapped client. setTimeoutSeconds updates both this
	 * field and the client.
	 */
	public NftsHttpClient(){
		nftsOKhttpClient.setConnectTimeOutSeconds(timeoutSeconds);
	}
	
	public void setTimeoutSeconds(int timeoutSeconds){
		this.timeoutSeconds=timeoutSeconds;
		nftsOKhttpClient.setConnectTimeOutSeconds(timeoutSeconds);
	}
	
	public void post(final String url,NftsRequestParams params,final TextHttpCallBack textHttpCallBack){
		// With null params no request is made, and the callback is never called, neither onSuccess
		// nor onFailure.
		if (params != null) {
			nftsOKhttpClient.post(url, params, new TextHttpCallBack() {
				@Override
				public void onSuccess(String result) {
					DebugUtil.i(TAG, "url:"+url+"\nonSuccess:" + result);
					if(textHttpCallBack!=null){
						textHttpCallBack.onSuccess(result);
					}

				}

				@Override
				public void onFailure() {
					if(textHttpCallBack!=null){
						textHttpCallBack.onFailure();
					}
				}
			});
		}
	}
}
