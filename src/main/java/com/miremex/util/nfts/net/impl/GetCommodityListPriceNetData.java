/*
 * Fetches the price breakdown for an order confirmation page from "CommodityListPriceV2" and turns
 * the reply into calls on a CommodityListPriceDataCallBack. The constructor registers the instance
 * as its own base callback, so the request's outcomes arrive at the overrides below. With code
 * 200, the result's "ordercarlist" string and its "orderlist" array, parsed as
 * BillConfirmCategory, go to the listener; the category list is first passed through fixBeans. Any
 * other code forwards the server message to onFailure. Request failure and an empty reply both
 * become onTimeOut.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.bean.buying.bill_confirm_page.BillConfirmCategory;
import com.miremex.bean.buying.bill_confirm_page.BillConfirmCommodity;
import com.miremex.bean.buying.bill_confirm_page.BillConfirmOrderCost;
import com.miremex.bean.coupon.Coupon;
import com.miremex.util.nfts.net.base.BaseNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.miremex.util.nfts.net.bean.BaseNetDataObjectBean;
import com.miremex.util.nfts.net.inter.BaseNetCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情页数据获取Net
 * 
 */
public class GetCommodityListPriceNetData extends
		BaseNet<BaseNetDataObjectBean> implements
		BaseNetCallBack<BaseNetDataObjectBean> {

	/**
	 * Listener for results; it may stay null, and every path checks it first, so replies that
	 * arrive with no listener set are dropped.
	 */
	private CommodityListPriceDataCallBack commodityListPriceDataCallBack;

	public void setCommodityListPriceDataCallBack(
			CommodityListPriceDataCallBack commodityListPriceDataCallBack) {
		this.commodityListPriceDataCallBack = commodityListPriceDataCallBack;
	}

	public GetCommodityListPriceNetData(Context mContext) {
		super(mContext, BaseNetDataObjectBean.class);
		// Routes the base class's success, failure, complete and empty outcomes to this object's
		// own overrides.
		setBaseNetCallBack(this);
	}

	/**
	 * 获取购买详情页的数据
	 * 
	 * @param p_iUserID
	 * @param p_strPwd
	 * @param p_Commoditylist
	 * @param p_CarList
	 */
	public void getData(int p_iUserID, String p_strPwd,
			String p_Commoditylist, String p_CarList) {

		NftsRequestParams params = new NftsRequestParams();
		params.add("p_iUserID", p_iUserID);
		params.add("p_strPwd", p_strPwd);
		params.add("p_Commoditylist", p_Commoditylist);
		params.add("p_CarList", p_CarList);

		// The four values are stored on the base before getData() starts the request that uses
		// them.
		setParams(params);
		getData();
	}

	@Override
	protected String getApi() {
		return "CommodityListPriceV2";
	}

	/**
	 * 请求成功回调，code为200时返回数据，否则返回错误信息
	 */
	@Override
	public void onSuccess(BaseNetDataObjectBean baseNetDataObjectBean) {
		if (baseNetDataObjectBean.getCode() == 200) {

			String ordercarlist = baseNetDataObjectBean.getResult().getString(
					"ordercarlist");

			// The raw List cast lets the parsed array go into a typed list; the element type rests
			// on the BillConfirmCategory.class passed here.
			List<BillConfirmCategory> billConfirmCategoryList = (List) baseNetDataObjectBean
					.getJsonArray("orderlist", BillConfirmCategory.class);

			if (commodityListPriceDataCallBack != null) {

				// fixBeans gives the listener a new list, which is empty rather than null when
				// "orderlist" parsed to null.
				commodityListPriceDataCallBack.onSuccess(ordercarlist,
						fixBeans(billConfirmCategoryList));

			}
		} else {
			if (commodityListPriceDataCallBack != null) {
				commodityListPriceDataCallBack.onFailure(baseNetDataObjectBean
						.getMessage());
			}
		}
	}

	/**
	 * 获取数据失败
	 */
	@Override
	public void onFailure() {
		// A failed request reaches the listener as onTimeOut; onFailure is kept for server
		// messages with a code other than 200.
		if (commodityListPriceDataCallBack != null) {
			commodityListPriceDataCallBack.onTimeOut();
		}
	}

	@Override
	public void onComplete() {
	}

	@Override
	public void onEmpty() {
		// An empty reply is reported the same way as a failed request.
		if (commodityListPriceDataCallBack != null) {
			commodityListPriceDataCallBack.onTimeOut();
		}
	}

	public interface CommodityListPriceDataCallBack {
		void onSuccess(String ordercarlist,
				List<BillConfirmCategory> billConfirmCategoriesTemp);

		void onFailure(String message);

		void onTimeOut();
	}

	/**
	 * Returns a new list holding the same category objects, changed in place; null input gives an
	 * empty list. For example, with three categories where only the second has a null coupon, the
	 * result holds those three objects, and the second now has a Coupon[2] whose two slots are
	 * both null.
	 */
	public static List<BillConfirmCategory> fixBeans(
			List<BillConfirmCategory> billConfirmCategoriesTemp) {

		List<BillConfirmCategory> billConfirmCategories = new ArrayList<BillConfirmCategory>();

		if (billConfirmCategoriesTemp != null) {

			billConfirmCategories.addAll(billConfirmCategoriesTemp);

			for (BillConfirmCategory billConfirmCategory : billConfirmCategories) {

				fixCategoryBeanForUI(billConfirmCategory);

				if (billConfirmCategory.getCoupon() == null) {
					billConfirmCategory.setCoupon(new Coupon[2]);
				}
			}
		}
		return billConfirmCategories;
	}

	/**
	 * 根据BillConfirmCategoreis 的modelOrderCost 进行数据的重新设置 方便UI上的操作
	 * 
	 * @param billConfirmCategory
	 */
	public static void fixCategoryBeanForUI(
			BillConfirmCategory billConfirmCategory) {
		// Both the order cost and the commodity list are read without null checks, so each
		// category passed in must carry them.
		BillConfirmOrderCost orderCost = billConfirmCategory
				.getModelOrderCost();

		billConfirmCategory.setCommoditiesPrice(orderCost
				.getDecCommodityPrice());
		billConfirmCategory.setInternationalYunfei(orderCost
				.getDecTransportCost());
		billConfirmCategory.setPlatfomShouxu(orderCost.getDecPurchasingFee());

		billConfirmCategory.setTotalCost(orderCost.getDecTotalPrice());
		billConfirmCategory.setDecDiscounts(orderCost.getDecDiscounts());

		// Each commodity takes the currency of its category's order cost.
		for (BillConfirmCommodity billConfirmCommodity : billConfirmCategory
				.getListOrdersCommodity()) {
			billConfirmCommodity.setiCurrency(billConfirmCategory
					.getModelOrderCost().getiCurrency());
		}
	}
}
