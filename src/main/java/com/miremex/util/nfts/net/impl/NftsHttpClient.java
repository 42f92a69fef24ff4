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
	private int timeout=5;
	
	public NftsHttpClient(){
		nftsOKhttpClient.setConnectTimeOutSeconds(timeout);
	}
	
	public void setTimeout(int timeout){
		this.timeout=timeout;
		nftsOKhttpClient.setConnectTimeOutSeconds(timeout);
	}
	
	/**
	 * When params is null nothing is posted and neither callback fires, so the caller gets no
	 * failure signal. Otherwise the result is logged and relayed to textHttpCallBack when one is
	 * given.
	 */
	public void post(final String url,NftsRequestParams params,final TextHttpCallBack textHttpCallBack){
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
