/*
 * Uploads the cached crash log and clears it once the server accepts it. The constructor binds the
 * crash-log cache and installs a listener. insertData reads the log and sends it with the app's ID
 * and name. The listener wipes the cache only when the response reports true, so a rejected or
 * failed upload leaves the log for a later attempt.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;
import android.text.TextUtils;

import com.miremex.bean.response.Response;
import com.miremex.util.cache.CrashLogCacheUtil;
import com.miremex.util.nfts.net.base.BaseBeanNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.miremex.util.nfts.net.inter.OnBeanDataListener;

public class InsertErrorMessage extends BaseBeanNet<Response> {
	
	CrashLogCacheUtil cacheUtil=null;

	public InsertErrorMessage(Context mContext) {
		super(mContext, Response.class);
		cacheUtil=CrashLogCacheUtil.getCrashLogCacheUtil(mContext);
		setOnBeanDataListener(new OnBeanDataListener<Response>() {

			@Override
			public void onSuccess(Response model) {
				if(model.isBool()){
					cacheUtil.clearCrashLog();
				}
			}

			@Override
			public void onEmpty() {
			}

			@Override
			public void onTimeout() {
			}

			@Override
			public void onComplete() {
			}

		});
	}

	@Override
	protected String getApi() {
		return "InsertErrorMessage";
	}

	public void insertData() {
		String strCrashLog=cacheUtil.getCrashLog();
		// Nothing is sent when the log is null or empty, so calling this with no crash recorded
		// makes no request.
		if(!TextUtils.isEmpty(strCrashLog)){
			NftsRequestParams params=new NftsRequestParams();
			params.add("appid", appDataHelper.getAppID());
			params.add("appname", appDataHelper.getAppName());
			// methodname, remarkmessage and projectname are always sent as empty strings.
			params.add("methodname", "");
			params.add("syserrormessage", cacheUtil.getCrashLog());
			params.add("remarkmessage", "");
			params.add("projectname", "");
			// The local set is assigned to the inherited params field before getData, so the
			// request carries it.
			this.params=params;
			getData();
		}
	}

}
