/*
 * Builds InfoListParams filter objects from hot-tag selections. In the single-tag path, the tag's
 * group string picks one filter field. In the list path, tags of the same group are joined with
 * commas into one field, and a Sort tag sets the ordering. Options carries the channel ID (101
 * unless changed), and each one-argument overload passes channel 4 instead. A tag's group string
 * must spell a TagType constant exactly, or TagType.valueOf throws IllegalArgumentException
 * (NullPointerException for null).
 */
package com.miremex.util;

import android.text.TextUtils;

import com.miremex.bean.search.HotTagGroupBean;
import com.miremex.bean.usercenter.InfoListParams;

import java.util.List;

public class InfoListParamsFactory {

	/**
	 * The 101 default applies only when a caller builds its own Options, because both convenience
	 * overloads overwrite it with 4.
	 */
	public static class Options {
		public int chanelID = 101;
	}

	public static InfoListParams creatWithHotTag(HotTagGroupBean hotTagGroupBean) {
		Options option = new Options();
		option.chanelID = 4;
		return creatWithHotTag(hotTagGroupBean, option);
	}

	public static InfoListParams creatWithHotTag(HotTagGroupBean hotTagGroupBean, Options options) {
		InfoListParams infoListParams = InfoListParams.creatWithChanelID(options.chanelID);
		String scrTagUrl = hotTagGroupBean.getStrTagUrl();
		// The tag's URL becomes the value of whichever filter field its group names.
		HotTagGroupBean.TagType type = HotTagGroupBean.TagType.valueOf(hotTagGroupBean.getStrGroupUrl());
		// TagType values without a case here, such as Sort, leave the params holding only the
		// channel ID.
		switch (type) {
			case CatUrl:
				infoListParams.setCatUrl(scrTagUrl);
				break;
			case BrandUrl:
				infoListParams.setBrandUrl(scrTagUrl);
				break;
			case MallUrl:
				infoListParams.setMallUrl(scrTagUrl);
				break;
			case KeyWord:
				infoListParams.setKeyWord(scrTagUrl);
				break;
		}
		return infoListParams;
	}

	public static InfoListParams creatWithHotTagList(List<HotTagGroupBean> mKeyWordTagList) {
		Options option = new Options();
		option.chanelID = 4;
		return creatWithHotTagList(mKeyWordTagList, option);
	}

	/**
	 * Example: tags [CatUrl "a", BrandUrl "b", CatUrl "c", Sort with orderby 2] give catUrl "a,c",
	 * brandUrl "b", empty mallUrl and keyword, and orderBy 2.
	 */
	public static InfoListParams creatWithHotTagList(List<HotTagGroupBean> mKeyWordTagList, Options options) {

		StringBuffer catUrl_sb = new StringBuffer();
		StringBuffer brandUrl_sb = new StringBuffer();
		StringBuffer mallUrl_sb = new StringBuffer();
		StringBuffer keyword_sb = new StringBuffer();

		// Stays 0 when no Sort tag is present, and with several Sort tags the last one wins.
		int orderby = 0;

		// A null or empty list skips the loop, so every joined field comes out as an empty string.
		if (mKeyWordTagList != null && mKeyWordTagList.size() > 0) {
			for (HotTagGroupBean bean : mKeyWordTagList) {
				HotTagGroupBean.TagType type = HotTagGroupBean.TagType.valueOf(bean.getStrGroupUrl());
				switch (type) {
					case CatUrl:
						// The comma goes only before the second and later entries. Because the
						// check looks at the buffer and not at a count, an empty first URL
						// followed by "x" yields "x" with no leading comma.
						if (!TextUtils.isEmpty(catUrl_sb.toString())) {
							catUrl_sb.append(",");
						}
						catUrl_sb.append(bean.getStrTagUrl());
						break;
					case BrandUrl:
						if (!TextUtils.isEmpty(brandUrl_sb.toString())) {
							brandUrl_sb.append(",");
						}
						brandUrl_sb.append(bean.getStrTagUrl());
						break;
					case MallUrl:
						if (!TextUtils.isEmpty(mallUrl_sb.toString())) {
							mallUrl_sb.append(",");
						}
						mallUrl_sb.append(bean.getStrTagUrl());
						break;
					case KeyWord:
						if (!TextUtils.isEmpty(keyword_sb.toString())) {
							keyword_sb.append(",");
						}
						keyword_sb.append(bean.getStrTagUrl());
						break;
					case Sort:
						orderby = bean.getOrderby();
						break;
				}
			}
		}
		InfoListParams infoListParams = InfoListParams.creatWithChanelIDAndCatUrlAndBrandUrlAndMallUrlAndKeyword(options.chanelID,
				catUrl_sb.toString(), brandUrl_sb.toString(),
				mallUrl_sb.toString(), keyword_sb.toString());
		infoListParams.setOrderBy(orderby);
		return infoListParams;
	}

}
