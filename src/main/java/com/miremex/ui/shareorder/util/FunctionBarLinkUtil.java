/*
 * Applies the outcome of a star or like request to the list item that was last clicked, so its
 * marks and counts change at once without reloading. onClick records the item, adapter and view,
 * then onStarResult or onLikeResult edits that item and redraws. The one shared instance holds
 * only the latest click, so a result always applies to whichever item was clicked most recently.
 */
package com.miremex.ui.shareorder.util;

import android.view.View;
import android.widget.BaseAdapter;

import com.miremex.ui.shareorder.model.ShareOrderListCombineInfo;
import com.miremex.util.GlobalContext;

/**
 * FunctionBar功能栏的关联类
 * 
 *         主要用来调整点击后数字更改效果
 * 
 *
 */
public class FunctionBarLinkUtil {
	int userid;

	private FunctionBarLinkUtil() {
		initData();
	}

	private void initData() {
		try {
			// Read once, when the instance is built; any failure here, such as no signed-in user,
			// leaves 0.
			userid = GlobalContext.getInstance().getUserinfo().getiUserID();
		} catch (Exception e) {
			userid = 0;
		}
	}

	private static FunctionBarLinkUtil instance;

	public static FunctionBarLinkUtil getInstance() {
		if (instance == null) {
			instance = new FunctionBarLinkUtil();
		}
		return instance;
	}

	private BaseAdapter adapter;
	private ShareOrderListCombineInfo.ShareOrderListItemCombineInfo info;
	private View lv;

	/**
	 * 点击时记录条目、适配器和视图，供结果回调使用
	 * @param order 被点击的条目数据
	 * @param adapter 列表适配器
	 * @param v 需要刷新的视图
	 */
	public void onClick(ShareOrderListCombineInfo.ShareOrderListItemCombineInfo order,
			BaseAdapter adapter, View v) {
		this.info = order;
		this.adapter = adapter;
		this.lv = v;
	}

	public void onStarResult(boolean result) {
		if (info == null || adapter == null) {
			return;
		}
		if (result) {
			info.setCUserID("" + userid);
		} else {
			info.setCUserID(null);
		}
		refresh();
	}

	public void onLikeResult(boolean result) {
		if (info == null || adapter == null) {
			return;
		}
		if (result) {
			info.setPUserID("" + userid);
			info.setPraiseVal("1");
			// Liking adds one but never goes below 1, so 4 becomes 5 and -2 becomes 1.
			int count = info.getPraiseGoodCount() + 1;
			if (count < 1) {
				count = 1;
			}
			info.setPraiseGoodCount(count);
		} else {
			info.setPUserID(null);
			// Unliking subtracts one but never goes below 0, so 0 stays 0.
			int count = info.getPraiseGoodCount() - 1;
			if (count < 0) {
				count = 0;
			}
			info.setPraiseGoodCount(count);
		}
		refresh();
	}

	/**
	 * 刷新适配器和视图，出现异常时忽略
	 */
	private void refresh() {
		try {
			adapter.notifyDataSetChanged();
			lv.invalidate();
		} catch (Exception e) {
		}
	}

}
