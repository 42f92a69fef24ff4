/*
 * Pages through "GetInfoListWithHomeshowAndIstop_exceptMallUrlJsonNoTop" with the same filter set
 * as the list with top items. A refresh, through either overload, saves the filters, sets
 * pageIndex to 1, builds new params and calls beginRefresh. loadMore sends the saved filters again
 * with the current pageIndex and pageSize through beginLoadMore, which is why a refresh has to run
 * first. A non-empty keyword turns on the base's search mode.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;
import android.text.TextUtils;

import com.miremex.bean.usercenter.InfoListParams;
import com.miremex.library.model.InfoListModel;
import com.miremex.util.nfts.net.base.BaseListNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;

/**
 * 获取商品列表总接口GetInfoListWithHomeshowAndIstop_exceptMallUrlJsonNoTop 无置顶
 * 
 */
public class GetInfoListNoTop extends BaseListNet<InfoListModel> {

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

	public GetInfoListNoTop(Context mContext) {
		super(mContext, InfoListModel.class);
	}

	@Override
	protected String getApi() {
		return "GetInfoListWithHomeshowAndIstop_exceptMallUrlJsonNoTop";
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

		// Only a non-empty keyword changes the search flag, and only to true; an empty keyword
		// leaves any earlier setting in place.
		if (!TextUtils.isEmpty(keyWord)) {
			setIsSearchApi(true);
		}

		// Writing 1 before the params are built means each refresh requests the first page; for
		// example, after loading three pages, a refresh sends pageIndex 1.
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

		// Fresh params each time, so nothing from the previous request remains.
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
		// If infoListParams is null, nothing is stored and no request starts.
		if (infoListParams != null) {

			// 是否属于搜索调用接口
			if (!TextUtils.isEmpty(infoListParams.getKeyWord())) {
				setIsSearchApi(true);
			}

			// The saved fields are what loadMore later reads, so the filters for paging come from
			// the last refresh.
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
		// Same body as loadMore below.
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
		// pageIndex is sent as it stands; this method does not change it, so the page comes from
		// the value held in the base class.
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
