/*
 * Pages through "GetInfoListWithHomeshowAndIstop_exceptMallUrlJson" with a fixed set of filters.
 * Either refresh overload stores the filters in fields, resets pageIndex to 1 and builds a fresh
 * parameter set before beginRefresh. loadMore rebuilds the same set from the stored fields with
 * the current pageIndex and pageSize, then calls beginLoadMore. So a refresh must come first for
 * loadMore to send the intended filters. A non-empty keyword switches the base into search mode.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;
import android.text.TextUtils;

import com.miremex.bean.usercenter.InfoListParams;
import com.miremex.library.model.InfoListModel;
import com.miremex.util.nfts.net.base.BaseListNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;

/**
 * 获取商品列表总接口GetInfoListWithHomeshowAndIstop_exceptMallUrlJson 有置顶
 * 
 */
public class GetInfoList extends BaseListNet<InfoListModel> {

	private String catUrl;
	private String tagUrl;
	private String brightUrl;
	private String keyWord;
	private String mallUrl;
	private String exceptMallUrl;

	private int infoType;
	private int homeShow;
	private int isTop;
	private int infoNation;

	public GetInfoList(Context mContext) {
		super(mContext, InfoListModel.class);
	}

	@Override
	protected String getApi() {
		return "GetInfoListWithHomeshowAndIstop_exceptMallUrlJson";
	}

	/**
	 * 刷新请求
	 * 
	 * @param infoType
	 *            加载类型按钮
	 */
	public void refresh(int infoType, int homeShow, int isTop, String catUrl,
			String tagUrl, String brightUrl, String keyWord, String mallUrl,
			String exceptMallUrl, int infoNation) {

		// The search flag is only ever set to true here, so it stays set for later refreshes on
		// the same instance.
		if (!TextUtils.isEmpty(keyWord)) {
			setIsSearchApi(true);
		}

		// The page is reset before it is written to the params, so every refresh asks for page 1;
		// for example, after pages 1 to 3 were loaded, refresh sends pageIndex 1 again.
		this.pageIndex = 1;
		this.infoType = infoType;
		this.homeShow = homeShow;
		this.isTop = isTop;
		this.catUrl = catUrl;
		this.tagUrl = tagUrl;
		this.brightUrl = brightUrl;
		this.keyWord = keyWord;
		this.mallUrl = mallUrl;
		this.exceptMallUrl = exceptMallUrl;
		this.infoNation = infoNation;

		// A new params object replaces the previous one, so no keys from an earlier request carry
		// over.
		params = new NftsRequestParams();
		params.add("pageIndex", pageIndex);
		params.add("pageSize", pageSize);
		params.add("infoType", infoType);
		params.add("homeShow", homeShow);
		params.add("isTop", isTop);
		params.add("catUrl", catUrl);
		params.add("tagUrl", tagUrl);
		params.add("brightUrl", brightUrl);
		params.add("keyWord", keyWord);
		params.add("mallUrl", mallUrl);
		params.add("exceptMallUrl", exceptMallUrl);
		params.add("infoNation", infoNation);

		beginRefresh();
	}

	/**
	 * 刷新请求
	 * 
	 * @param infoListParams
	 *            加载物品列表数据时所需要传递的参数
	 */
	public void refresh(InfoListParams infoListParams) {
		// A null argument does nothing: no fields change and no request is sent.
		if (infoListParams != null) {

			// 是否属于搜索调用接口
			if (!TextUtils.isEmpty(infoListParams.getKeyWord())) {
				setIsSearchApi(true);
			}

			// The filters are copied into fields so that loadMore can send them again without the
			// caller passing them.
			this.pageIndex = 1;
			this.infoType = infoListParams.getInfoType();
			this.homeShow = infoListParams.getHomeShow();
			this.isTop = infoListParams.getIsTop();
			this.catUrl = infoListParams.getCatUrl();
			this.tagUrl = infoListParams.getTagUrl();
			this.brightUrl = infoListParams.getBrightUrl();
			this.keyWord = infoListParams.getKeyWord();
			this.mallUrl = infoListParams.getMallUrl();
			this.exceptMallUrl = infoListParams.getExceptMallUrl();
			this.infoNation = infoListParams.getInfoNation();

			params = new NftsRequestParams();
			params.add("pageIndex", pageIndex);
			params.add("pageSize", pageSize);
			params.add("infoType", infoType);
			params.add("homeShow", homeShow);
			params.add("isTop", isTop);
			params.add("catUrl", catUrl);
			params.add("tagUrl", tagUrl);
			params.add("brightUrl", brightUrl);
			params.add("keyWord", keyWord);
			params.add("mallUrl", mallUrl);
			params.add("exceptMallUrl", exceptMallUrl);
			params.add("infoNation", infoNation);

			beginRefresh();
		}
	}

	/**
	 * 加载更多，加入分页效果
	 */
	@Deprecated
	public void loadMode() {
		// Has the same body as loadMore below.
		params = new NftsRequestParams();
		params.add("pageIndex", pageIndex);
		params.add("pageSize", pageSize);
		params.add("infoType", infoType);
		params.add("homeShow", homeShow);
		params.add("isTop", isTop);
		params.add("catUrl", catUrl);
		params.add("tagUrl", tagUrl);
		params.add("brightUrl", brightUrl);
		params.add("keyWord", keyWord);
		params.add("mallUrl", mallUrl);
		params.add("exceptMallUrl", exceptMallUrl);
		params.add("infoNation", infoNation);

		beginLoadMore();
	}

	/**
	 * 加载更多，加入分页效果
	 */
	public void loadMore() {
		// pageIndex is not changed here, so the page requested is whatever value the base class
		// holds at this point.
		params = new NftsRequestParams();
		params.add("pageIndex", pageIndex);
		params.add("pageSize", pageSize);
		params.add("infoType", infoType);
		params.add("homeShow", homeShow);
		params.add("isTop", isTop);
		params.add("catUrl", catUrl);
		params.add("tagUrl", tagUrl);
		params.add("brightUrl", brightUrl);
		params.add("keyWord", keyWord);
		params.add("mallUrl", mallUrl);
		params.add("exceptMallUrl", exceptMallUrl);
		params.add("infoNation", infoNation);

		beginLoadMore();
	}
}
