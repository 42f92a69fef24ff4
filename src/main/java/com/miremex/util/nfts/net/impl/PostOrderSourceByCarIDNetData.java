/*
 * Records where an order came from for an item and car by posting the caller's user, link,
 * keyword, source and app fields to the OrderSourceByCarInsert service. The base class is typed
 * with BaseNetDataObjectBean for the reply.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.util.nfts.net.base.BaseNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.miremex.util.nfts.net.bean.BaseNetDataObjectBean;

public class PostOrderSourceByCarIDNetData extends BaseNet<BaseNetDataObjectBean> {

	public PostOrderSourceByCarIDNetData(Context mContext) {
		super(mContext, BaseNetDataObjectBean.class);
	}

	@Override
	protected String getApi() {
		return "OrderSourceByCarInsert";
	}

	/**
	 * Every argument is added under its own name without any check, so a null string is handed to
	 * NftsRequestParams as given.
	 */
	public void post(int CarID,int InfoID,String InfoTitle,int UserID,String UserName,String NickName,int SourceType,int ClickCount,String CatUrl,String MallUrl,String BrandUrl,
			String KeyWord,int AppID,String AppName,int ClientLanType) {
		NftsRequestParams params=new NftsRequestParams();
		params.add("CarID", CarID );
		params.add("InfoID", InfoID );
		params.add("InfoTitle", InfoTitle );
		params.add("UserID", UserID );
		params.add("UserName", UserName );
		params.add("NickName", NickName );
		params.add("SourceType", SourceType );
		params.add("ClickCount", ClickCount );
		params.add("CatUrl", CatUrl );
		params.add("MallUrl", MallUrl );
		params.add("BrandUrl", BrandUrl );
		
		params.add("KeyWord", KeyWord );
		params.add("AppID", AppID );
		params.add("AppName", AppName );
		// PhoneType is always sent as 0, and the caller cannot set it.
		params.add("PhoneType", 0 );
		params.add("ClientLanType", ClientLanType);
		setParams(params);
		
		getData();
	}

}
