/*
 * Sends form POST requests through the shared OkHttpUtils singleton and reports each outcome to a
 * TextHttpCallBack. Every post first pushes this object's connect, read and write timeouts onto
 * that shared instance, then tags the request and runs it with MyStringCallback. On an error,
 * changeApi and changeSoApi are called on APIUtil. On a success, checkApiInfo may ask the update
 * service for ApiIP, GoApiIP and SoApi values and save them in ConfigUtil. Because the timeouts
 * live on the singleton, they also apply to any other request made through OkHttpUtils.
 */
package com.miremex.util.nfts.net.impl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.miremex.library.ConfigUtil;
import com.miremex.library.DebugUtil;
import com.miremex.library.model.UpdateInfoModel;
import com.miremex.util.APIUtil;
import com.miremex.util.GlobalContext;
import com.miremex.util.StaticDataUtil;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.miremex.util.nfts.net.inter.TextHttpCallBack;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

public class NftsOKhttpClient {
	private final String TAG = "NftsOKhttpClient";
	/**
	 * Request tag used in the logs and by cancel(). It is set to the first posted URL and kept for
	 * all later posts from this instance.
	 */
	private String tag;

	private int connectTimeOut = 10;// 连接超时时间，单位/秒
	private int readTimeOut = 10;// 读取超时时间，单位/秒
	private int writeTimeOut = 10;// 写入超时时间，单位/秒

	private APIUtil apiUtil;

	private ConfigUtil configUtil;

	public NftsOKhttpClient() {
		connectTimeOut = 10;
		readTimeOut = 10;
		writeTimeOut = 10;

		connectTimeOut = 10;
		readTimeOut = 10;
		writeTimeOut = 10;
		apiUtil=APIUtil.getApiUtil(GlobalContext.getInstance());
		configUtil=ConfigUtil.getInstance(GlobalContext.getInstance());
	}

	/**
	 * 设置读取超时时间，单位/秒
	 * @param readTimeOut
	 */
	public void setReadTimeOut(int readTimeOut) {
		this.readTimeOut = readTimeOut;
		OkHttpUtils.getInstance().setReadTimeout(readTimeOut, TimeUnit.SECONDS);
	}

	/**
	 * 设置写入超时时间，单位/秒
	 * @param writeTimeOut
	 */
	public void setWriteTimeOut(int writeTimeOut) {
		this.writeTimeOut = writeTimeOut;
		OkHttpUtils.getInstance().setWriteTimeout(writeTimeOut,TimeUnit.SECONDS);
	}

	/**
	 * Applies the value to the shared instance at once, without storing it in connectTimeOut.
	 */
	public void setConnectTimeOutSeconds(int connectTimeOutSeconds) {
		OkHttpUtils.getInstance().setConnectTimeout(connectTimeOutSeconds,TimeUnit.SECONDS);
	}

	public void cancel() {
		OkHttpUtils.getInstance().cancelTag(tag);
	}

	public void cancel(Object tag) {
		if (tag != null) {
			OkHttpUtils.getInstance().cancelTag(tag);
		}
	}
	
	/**
	 * Called at the start of each post, so the shared OkHttpUtils instance carries this object's
	 * three timeout fields for the request.
	 */
	private void initTimeOutValue() {
		OkHttpUtils.getInstance().setConnectTimeout(connectTimeOut,TimeUnit.SECONDS);
		OkHttpUtils.getInstance().setReadTimeout(readTimeOut, TimeUnit.SECONDS);
		OkHttpUtils.getInstance().setWriteTimeout(writeTimeOut,TimeUnit.SECONDS);
	}

	/**
	 * Unwraps the parameter object into its map. A null object becomes a null map and is still
	 * posted.
	 */
	public void post(String url, NftsRequestParams nftsRequestParams,
			TextHttpCallBack textHttpCallBack) {
		Map<String, String> params=null;
		if(nftsRequestParams!=null){
			params = nftsRequestParams.getMap();
		}
		this.post(url,params,textHttpCallBack);
	}

	public void post(String url, Map<String, String> params, TextHttpCallBack textHttpCallBack) {
		initTimeOutValue();
		
		if (params != null) {
			DebugUtil.i(TAG, "url:"+url+"\nparams:" + params.toString());
		}else{
			DebugUtil.i(TAG, "url:"+url+"\nparams:null");
		}
		
		// Only the first URL becomes the tag. Later posts to other URLs reuse it, so cancel()
		// covers all requests from this instance.
		if (TextUtils.isEmpty(tag)) {
			tag = url;
		}
		
		OkHttpUtils
				.post()
				.params(params)
				.url(url)
				.tag(tag)
				.build()
				.execute(new MyStringCallback(textHttpCallBack));
	}
	
	/**
	 * Adapts the OkHttpUtils string callback to TextHttpCallBack, forwarding only when the caller
	 * gave one.
	 */
	public class MyStringCallback extends StringCallback{
		private TextHttpCallBack textHttpCallBack;
		
		public MyStringCallback(TextHttpCallBack textHttpCallBack){
			this.textHttpCallBack=textHttpCallBack;
		}

		@Override
		public void onAfter() {
			super.onAfter();
		}

		@Override
		public void onError(Call call, Exception e) {
			if(textHttpCallBack!=null){
				textHttpCallBack.onFailure();
			}
			
			DebugUtil.i(TAG, tag + "\nonFailure:" + e);
			
			// changeApi and changeSoApi run after every error, whether or not the caller supplied
			// a callback.
			apiUtil.changeApi();
			apiUtil.changeSoApi();
		}

		@Override
		public void onResponse(String response) {	
			if(textHttpCallBack!=null){
				textHttpCallBack.onSuccess(response);
			}
			
			DebugUtil.i(TAG, tag + "\nonSuccess:" + response);
			
			// Runs after the caller's onSuccess. For the update-info request below, that onSuccess
			// has already cleared the check flag, so this call does not start another check.
			checkApiInfo();
		}
		
	}
	
	public void checkApiInfo(){
		// The check runs only while the config flag is set. The flag stays set after a failed
		// check, so the next successful response tries again.
		if(configUtil.getISshouldCheckApiInfo()){
			checkUpdateWithQueryField("ApiIP,GoApiIP,SoApi");
		}
	}
	
	public void checkUpdateWithQueryField(String QueryField){
		final String url=StaticDataUtil.getBASEURL()+"GetAppUpdateInfoWithPackageNameJson";
		NftsRequestParams params = new NftsRequestParams();
		params.add("PackageName", GlobalContext.getInstance().getPackageName());
		params.add("QueryField", QueryField);
		this.post(url, params,new TextHttpCallBack() {
			
			@Override
			public void onSuccess(String result) {
				DebugUtil.i(url, "onSuccess:"+result);
				// The flag is cleared before parsing, so a malformed reply still ends the checking
				// instead of repeating it after every response.
				configUtil.setISshouldCheckApiInfo(false);
				try {
					// Takes the first element of the JSON array. An empty array or bad JSON throws
					// before any address is set, and the exception is caught and printed.
					UpdateInfoModel updateInfoModel=JSON.parseArray(result, UpdateInfoModel.class).get(0);
					configUtil.setApi(updateInfoModel.getApiIP());
					configUtil.setGoApi(updateInfoModel.getGoApiIP());
					configUtil.setSoApi(updateInfoModel.getSoApi());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure() {
			}
		});
				
	}
}
