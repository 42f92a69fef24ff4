/*
 * Shows an order-confirmation screen for commodities passed in through the launching intent, lets
 * the user pick a delivery address and per-trader coupons, and submits the order. onCreate reads
 * the intent extras, binds the list adapter to billCategoryList, then starts two requests: one
 * fills the category list with priced items and the total, the other fills the default address.
 * Coupon choice goes out through onClickToChooseCoupon and comes back in onActivityResult, which
 * re-prices one category; address choice returns the same way. goToSettlementPage packs every
 * category's commodities and coupons into one string and, on success, opens the settlement screen.
 */
package com.miremex.ui.buying.bill;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.bean.buying.bill_confirm_page.BillConfirmCategory;
import com.miremex.bean.buying.bill_confirm_page.BillConfirmCommodity;
import com.miremex.bean.coupon.Coupon;
import com.miremex.bean.usercenter.OrderModel;
import com.miremex.bean.usercenter.UserAddressModel;
import com.miremex.bean.usercenter.UserInfoModel;
import com.miremex.haitao.R;
import com.miremex.library.LogUtils;
import com.miremex.ui.buying.settlement.SettlementActivity;
import com.miremex.ui.buying.youhui.ChooseCouponActivity;
import com.miremex.util.AppDataHelper;
import com.miremex.util.GlobalContext;
import com.miremex.util.OrderSourceUtil;
import com.miremex.util.T;
import com.miremex.util.UIHelper;
import com.miremex.util.net_data.GetOrderPriceWithCoupon;
import com.miremex.util.nfts.net.impl.AddOrderWithCouponNetData;
import com.miremex.util.nfts.net.impl.GetCommodityListPriceNetData;
import com.miremex.util.nfts.net.impl.GetUserAddressListDefaultNetData;
import com.miremex.view.NoScrollListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BillConfirmActivityV2 extends BackBnBaseActivityV2 {

	/**
	 * Gate for submitting: set true when the default address arrives or an address is picked,
	 * false when setAddrContent gets null; goToSettlementPage only sends while it is true.
	 */
	private boolean isAddrFill = false;

	@InjectView(R.id.tv_total_cost_value)
	TextView tvTotalCostValue;
	@InjectView(R.id.tv_addr_name)
	TextView tvAddr_Name;
	@InjectView(R.id.tv_id_num)
	TextView tvAddr_IdNum;
	@InjectView(R.id.tv_addr_phone)
	TextView tvAddr_Phone;
	@InjectView(R.id.tv_addr_distict)
	TextView tvAddr_District;
	@InjectView(R.id.tv_addr_detail)
	TextView tvAddr_Detail;
	@InjectView(R.id.tv_notice)
	TextView tvNotice;
	@InjectView(R.id.lv_commodity_bills)
	NoScrollListView lvBills;
	@InjectView(R.id.btn_submit_bill)
	Button submit_bn;
	@InjectView(R.id.vg_addr_content)
	ViewGroup vgAddrContent;
	@InjectView(R.id.vg_addr_hint)
	ViewGroup vgHintAddr;

	/**
	 * Commodity list and cart IDs from the launching intent, passed unchanged to the price
	 * request.
	 */
	private String p_Commoditylist;
	private String cartIdList;
	/**
	 * One shared list instance: the adapter is built on it in initViews, and later updates clear,
	 * refill or set elements in place so the adapter sees them after notifyDataSetChanged.
	 */
	private List<BillConfirmCategory> billCategoryList;
	private BillListAdapter billListAdapter;
	private UserAddressModel userAddressModel;

	private GetCommodityListPriceNetData getCommodityListPriceNetData;
	private AddOrderWithCouponNetData addOrderWithCouponNetData;
	private GetUserAddressListDefaultNetData getUserAddressListDefaultNetData;
	private String orderCarList;
	private OrderSourceUtil orderSourceUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_bill_confirm_v2);
		setTitle("确认订单");

		// The three request helpers are created before initAsyncDatas uses them and are released
		// in onDestroy.
		getCommodityListPriceNetData = new GetCommodityListPriceNetData(this);
		addOrderWithCouponNetData = new AddOrderWithCouponNetData(this);
		getUserAddressListDefaultNetData = new GetUserAddressListDefaultNetData(this);
		orderSourceUtil = OrderSourceUtil.getOrderSourceUtil(this);

		// initDatas must run before initViews, which hands billCategoryList to the adapter;
		// initViews must run before initAsyncDatas so the adapter exists when the price callback
		// notifies it.
		initDatas();
		initViews();
		setListeners();
		initAsyncDatas();
	}

	/**
	 * Issues the price request and the default-address request together; the retry handlers for
	 * failure and timeout call this method again, which repeats both requests and shows the
	 * loading bar again.
	 */
	protected void initAsyncDatas() {
		showLoadingBar();
		int p_iUserID = GlobalContext.getInstance().getUserinfo().getiUserID();
		String p_strPwd = GlobalContext.getInstance().getUserinfo().getStrAPPPwd();
		getCommodityListPriceNetData.getData(p_iUserID, p_strPwd, p_Commoditylist, cartIdList);
		getCommodityListPriceNetData.setCommodityListPriceDataCallBack(new GetCommodityListPriceNetData.CommodityListPriceDataCallBack() {

			@Override
			public void onSuccess(String ordercarlist, List<BillConfirmCategory> billConfirmCategoryList) {
				hideLoadingBar();
				orderCarList = ordercarlist;
				// The list is refilled in place rather than replaced, keeping the adapter's
				// reference valid; coupons set on earlier entries go away with those entries.
				billCategoryList.clear();
				billCategoryList.addAll(billConfirmCategoryList);
				billListAdapter.notifyDataSetChanged();
				BillConfirmActivityV2.this.updateUI_TotalCost(billConfirmCategoryList);
			}

			@Override
			public void onFailure(String msg) {
				showNetErrorView(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						initAsyncDatas();
					}
				});
				UIHelper.showToast(BillConfirmActivityV2.this, msg);
			}

			@Override
			public void onTimeOut() {
				showNetErrorView(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						initAsyncDatas();
					}
				});
			}
		});

		// 请求地址
		UserInfoModel userInfoModel = GlobalContext.getInstance().getUserinfo();
		getUserAddressListDefaultNetData.getData(userInfoModel.getiUserID(), userInfoModel.getStrAPPPwd());
		getUserAddressListDefaultNetData
				.setUserDefaultAddressCallBack(new GetUserAddressListDefaultNetData.UserDefaultAddressCallBack() {
					@Override
					public void onSuccess(UserAddressModel mUserAddressModel) {
						BillConfirmActivityV2.this.userAddressModel = mUserAddressModel;
						isAddrFill = true;
						BillConfirmActivityV2.this.setAddrContent(mUserAddressModel);
					}
				});
	}

	/**
	 * Sums every category's total and shows it rounded half-up to two places after the currency
	 * string and a space, e.g. 10.005 and 5 give 15.01; an empty list gives 0.00. Runs after the
	 * first price load and after each coupon re-price.
	 */
	private void updateUI_TotalCost(List<BillConfirmCategory> categories) {
		BigDecimal decTotalPrice = new BigDecimal(0);
		for (BillConfirmCategory category : categories) {
			BigDecimal totalCostI = category.getTotalCost();
			decTotalPrice = decTotalPrice.add(totalCostI);
		}
		tvTotalCostValue.setText(getResources().getString(R.string.rmb) + " "
				+ decTotalPrice.setScale(2, BigDecimal.ROUND_HALF_UP));
		submit_bn.setEnabled(true);// 信息加载完后提交订单按钮才可用
	}

	protected void setListeners() {
		tvNotice.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showAgreement(v);
			}
		});
	}

	/**
	 * Opens the service agreement page in the app's web view with an empty title.
	 */
	public void showAgreement(View view) {
		UIHelper.showWebView(this, "", "http://m.shop.example/mobile/ServiceAgreement.html");
	}

	/**
	 * Reads the two extras the caller must supply and creates the empty list the adapter will
	 * wrap.
	 */
	protected void initDatas() {
		Bundle bundle = this.getIntent().getExtras();
		p_Commoditylist = bundle.getString("p_Commoditylist");
		cartIdList = bundle.getString("CartIDList");
		billCategoryList = new ArrayList<>();
	}

	protected void initViews() {
		tvNotice.setText(R.string.miremex_fuwuxieyi);
		billListAdapter = new BillListAdapter(this, billCategoryList);
		lvBills.setAdapter(billListAdapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled result or missing data leaves the screen unchanged for either request.
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		if (null == data) {
			return;
		}

		switch (requestCode) {
		// Address pick: only result code 515 carries a serialised UserAddressModel under the key
		// UserAddressModel; it replaces the current address and marks it as filled.
		case 512:// 地址选择
			if (resultCode == 515) {
				Bundle bundle = data.getExtras();
				userAddressModel = (UserAddressModel) bundle.getSerializable("UserAddressModel");
				isAddrFill = true;
				setAddrContent(userAddressModel);
			}
			break;
		// Coupon pick: result code 202 carries two coupons as JSON, slot 0 from
		// coupon_choosen_public and slot 1 from coupon_choosen_hongbao; later loops skip any null
		// slot.
		case 203:// 优惠码选择
			if (resultCode == 202) {
				Bundle bundle = data.getExtras();
				Coupon[] couponsChoosen = new Coupon[2];
				couponsChoosen[0] = JSON.parseObject(bundle.getString("coupon_choosen_public"), Coupon.class);
				couponsChoosen[1] = JSON.parseObject(bundle.getString("coupon_choosen_hongbao"), Coupon.class);
				lastCouponsChoosen = couponsChoosen;

				// 调用优惠码带价格接口
				billCategoryList.get(lastPositionInChoosingCoupon).setCoupon(couponsChoosen);

				LogUtils.d("GetCouponPrice 00 " + System.currentTimeMillis());
				showPGDialog("加载中");
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				GetOrderPriceWithCoupon getOrderPriceWithCoupon = new GetOrderPriceWithCoupon();
				// The commodity string that onClickToChooseCoupon saved for the edited category,
				// shadowing the field of the same name; onClickToChooseCoupon must therefore have
				// run before this result arrives.
				String p_Commoditylist = commodityListChoosen;
				String fremdnessCode = "";
				String cashCode = "";
				String bybCode = "";
				// Sorts the chosen codes by gift type: 6 fills fremdnessCode, 7 cashCode, 8
				// bybCode; other types are ignored, and a later coupon of the same type overwrites
				// an earlier one.
				for (Coupon coupon : couponsChoosen) {
					if (coupon == null)
						continue;
					switch (coupon.getGift().getGiftType()) {
					case 6:
						fremdnessCode = coupon.getStrCouponCode();
						break;
					case 7:
						cashCode = coupon.getStrCouponCode();
						break;
					case 8:
						bybCode = coupon.getStrCouponCode();
						break;
					}
				}

				StringBuffer fremdnessCouponList = new StringBuffer("");
				StringBuffer bybCouponList = new StringBuffer("");
				StringBuffer cashCouponList = new StringBuffer("");

				// Collects codes already used by the other categories;
				// lastPositionInChoosingCoupon still points at the edited one, so its own new
				// coupons stay out of these lists.
				setCouponListOfUsed(fremdnessCouponList, bybCouponList, cashCouponList);

				UserInfoModel userInfoModel = GlobalContext.getInstance().getUserinfo();
				String p_iUserID = userInfoModel.getUserID();
				String p_strPwd = userInfoModel.getStrAPPPwd();
				// The price query sends address number 0 whatever address is selected.
				String p_AddressNumber = "0";

				AppDataHelper appDataHelper = AppDataHelper.getAppDataHelper(this);

				String AppID = "" + appDataHelper.getAppID();
				String AppName = appDataHelper.getAppName();
				String ClientLanType = "" + appDataHelper.getClientLanType();

				getOrderPriceWithCoupon.send(p_Commoditylist, fremdnessCode, cashCode, bybCode,
						fremdnessCouponList.toString(), bybCouponList.toString(), cashCouponList.toString(), p_iUserID,
						p_strPwd, p_AddressNumber, AppID, AppName, ClientLanType, new GetOrderPriceWithCoupon.Callback() {
							@Override
							public void onSuccess(BillConfirmCategory categoryAddedCoupon) {
								LogUtils.d("GetCouponPrice 02 " + System.currentTimeMillis());
								// The returned category replaces the edited entry, so the chosen
								// coupons are attached to it again before it goes into the list
								// and the total is recomputed.
								categoryAddedCoupon.setCoupon(lastCouponsChoosen);
								billCategoryList.set(lastPositionInChoosingCoupon, categoryAddedCoupon);
								billListAdapter.notifyDataSetChanged();
								LogUtils.d("GetCouponPrice 03 " + System.currentTimeMillis());
								updateUI_TotalCost(billCategoryList);
								dismissPGDialog();
								LogUtils.d("GetCouponPrice 04 " + System.currentTimeMillis());
							}

							@Override
							public void onFail() {
								// The coupons set on the entry before the request stay there; only
								// the dialog is closed and a toast shown.
								dismissPGDialog();
								UIHelper.showToast(BillConfirmActivityV2.this, "网络请求失败，请重新选择优惠码");
							}
						});
			}
			break;
		}
	}

	/**
	 * Coupon pair and list index of the category being edited, set when the chooser opens and read
	 * when its result and the re-price response come back; -1 means no category has been chosen
	 * yet.
	 */
	private Coupon[] lastCouponsChoosen = new Coupon[2];
	private int lastPositionInChoosingCoupon = -1;
	/**
	 * Commodity string of the edited category, built by onClickToChooseCoupon.
	 */
	String commodityListChoosen = "";

	// 获取已使用的优惠码
	private void setCouponListOfUsed(StringBuffer fremdnessCouponList, StringBuffer bybCouponList,
			StringBuffer cashCouponList) {
		// Builds comma-joined code lists per gift type from every category except the one at
		// lastPositionInChoosingCoupon, skipping null slots and types other than 6, 7 and 8.
		// Example: with position 1 edited and categories 0 and 2 holding type-7 codes X and Y,
		// cashCouponList becomes X,Y. The empty test decides whether a comma goes before the next
		// code.
		for (int i = 0; i < billCategoryList.size(); i++) {
			if (i == lastPositionInChoosingCoupon)
				continue;
			BillConfirmCategory category = billCategoryList.get(i);
			for (Coupon couponI : category.getCoupon()) {
				if (couponI == null)
					continue;
				switch (couponI.getGift().getGiftType()) {
				case 6:
					if (fremdnessCouponList.toString().trim().equals(""))
						fremdnessCouponList.append(couponI.getStrCouponCode());
					else
						fremdnessCouponList.append("," + couponI.getStrCouponCode());
					break;
				case 7:
					if (cashCouponList.toString().trim().equals(""))
						cashCouponList.append(couponI.getStrCouponCode());
					else
						cashCouponList.append("," + couponI.getStrCouponCode());
					break;
				case 8:
					if (bybCouponList.toString().trim().equals(""))
						bybCouponList.append(couponI.getStrCouponCode());
					else
						bybCouponList.append("," + couponI.getStrCouponCode());
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * A null model only clears isAddrFill and leaves the views as they were; otherwise the
	 * contact, masked ID number, region, phone and street are shown and the hint is swapped for
	 * the address block.
	 */
	private void setAddrContent(UserAddressModel mUserAddressModel) {
		if (mUserAddressModel == null) {
			isAddrFill = false;
		} else {
			tvAddr_Name.setText(mUserAddressModel.getStrContacts());
			String idCardNum = mUserAddressModel.getStrIDCardNumber();
			// Numbers of 15 or more characters have every occurrence of the ten characters at
			// indexes 4 to 13 replaced by ten asterisks, so an 18-character number normally keeps
			// its first four and last four visible; shorter numbers are shown unmasked.
			if(idCardNum.length() >= 15){
				idCardNum = idCardNum.replace(mUserAddressModel.getStrIDCardNumber().substring(4,14), "**********");
			}
			tvAddr_IdNum.setText(idCardNum);
			tvAddr_District.setText(mUserAddressModel.getStrProvinceName() + mUserAddressModel.getStrCityName()
					+ mUserAddressModel.getStrDistrictName());
			tvAddr_Phone.setText(mUserAddressModel.getStrMobilePhone());
			tvAddr_Detail.setText(mUserAddressModel.getStrAddress());

			// 如果填上了地址，就不显示填写地址的提示语
			vgHintAddr.setVisibility(View.GONE);
			vgAddrContent.setVisibility(View.VISIBLE);
		}
	}

	@OnClick(R.id.vg_addr)
	void openUserAddr() {
		// Passes the current address number when an address is held, otherwise opens the list
		// without one; the pick comes back through onActivityResult with request code 512.
		if (userAddressModel != null) {
			UIHelper.showUserAddressListActivity(this, false, userAddressModel.getiAddressNumber());
		} else {
			UIHelper.showUserAddressListActivity(this, false);
		}
	}

	@OnClick(R.id.btn_submit_bill)
	void goToSettlementPage() {
		// Without an address the order is not sent and a short message is shown instead.
		if (isAddrFill) {
			showPGDialog("提交订单");
			int p_iUserID = GlobalContext.getInstance().getUserinfo().getiUserID();
			String p_strPwd = GlobalContext.getInstance().getUserinfo().getStrAPPPwd();
			int p_AddressNumber = userAddressModel.getiAddressNumber();

			String fremdnessCode;
			String bybCode;
			String cashCode;

			// Each commodity becomes trader_tag_count_fremdness_cash_byb, joined by commas across
			// all categories. Slot 0 goes to fremdness if its gift type is 6 and to byb for any
			// other type; slot 1 always counts as cash. Example: trader 3, tag 17, count 2, slot 0
			// type 6 code A, slot 1 code C gives 3_17_2_A_C_.
			StringBuffer p_Commoditylist = new StringBuffer("");
			for (BillConfirmCategory categoryI : billCategoryList) {
				for (BillConfirmCommodity commodityI : categoryI.getListOrdersCommodity()) {
					if (!p_Commoditylist.toString().trim().equals("")) {
						p_Commoditylist.append(",");
					}
					p_Commoditylist.append(categoryI.getiTraderID());
					p_Commoditylist.append("_");
					p_Commoditylist.append(commodityI.getiCommodityTagID());
					p_Commoditylist.append("_");
					p_Commoditylist.append(commodityI.getCount());
					p_Commoditylist.append("_");
					Coupon[] coupons = categoryI.getCoupon();
					if (coupons[0] == null) {
						fremdnessCode = "";
						bybCode = "";
					} else if (coupons[0].getGift().getGiftType() == 6) {
						fremdnessCode = coupons[0].getStrCouponCode();
						bybCode = "";
					} else {
						bybCode = coupons[0].getStrCouponCode();
						fremdnessCode = "";
					}
					if (coupons[1] == null)
						cashCode = "";
					else
						cashCode = coupons[1].getStrCouponCode();
					p_Commoditylist.append(fremdnessCode + "_" + cashCode + "_" + bybCode);
				}
			}

			addOrderWithCouponNetData.add(p_iUserID, p_strPwd, p_Commoditylist.toString(), p_AddressNumber);
			addOrderWithCouponNetData.setAddOrderCallBack(new AddOrderWithCouponNetData.AddOrderCallBack() {
				@Override
				public void onSuccess(String ordercarlist, List<OrderModel> modelList) {
					// An empty or underscore-only order-car list is not recorded as an order
					// source.
					if (!TextUtils.isEmpty(ordercarlist) && !"_".equals(ordercarlist)) {
						orderSourceUtil.InsertOrderSourceWithOrderCarList(ordercarlist);
					}
					Bundle bundle = new Bundle();
					bundle.putString("add_order_success_result", JSON.toJSONString(modelList));
					// The settlement screen receives the created orders as a JSON array under
					// add_order_success_result.
					startStardard(SettlementActivity.class, bundle);
				}

				@Override
				public void onFailure(String msg) {
					UIHelper.showAlertDialogSingleBtn(BillConfirmActivityV2.this, "提示", msg, "确定");
				}

				@Override
				public void onTimeOut() {
					UIHelper.showNetErrorToast(BillConfirmActivityV2.this);
				}

				@Override
				public void onComplete() {
					// Closes the progress dialog opened before the request.
					dismissPGDialog();
				}
			});
		} else {
			T.showShort(this, "请选择地址");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getCommodityListPriceNetData.closeListener();
		addOrderWithCouponNetData.closeListener();
		getUserAddressListDefaultNetData.closeListener();
	}

	/**
	 * Receives the list index and entry whose coupon is being chosen. It records the index first
	 * so setCouponListOfUsed leaves this entry out, then builds trader_tag_count items joined by
	 * commas, e.g. trader 3 with tag 17 count 2 and tag 18 count 1 gives 3_17_2,3_18_1, and opens
	 * the chooser with request code 203 for onActivityResult.
	 */
	public void onClickToChooseCoupon(int position, BillConfirmCategory currentItemInfo) {
		LogUtils.d("");
		Intent intent = new Intent(this, ChooseCouponActivity.class);
		lastPositionInChoosingCoupon = position;

		StringBuffer commodityList = new StringBuffer();
		List<BillConfirmCommodity> commodities = currentItemInfo.getListOrdersCommodity();
		for (BillConfirmCommodity commodity : commodities) {
			commodityList.append(currentItemInfo.getiTraderID()).append("_").append(commodity.getiCommodityTagID())
					.append("_").append(commodity.getCount()).append(",");
		}
		// Drops the trailing comma added after the last item.
		commodityListChoosen = commodityList.substring(0, commodityList.length() - 1);

		StringBuffer fremdnessCouponList = new StringBuffer("");
		StringBuffer bybCouponList = new StringBuffer("");
		StringBuffer cashCouponList = new StringBuffer("");
		setCouponListOfUsed(fremdnessCouponList, bybCouponList, cashCouponList);

		intent.putExtra("p_Commoditylist", commodityListChoosen);
		intent.putExtra("fremdnessCouponList", fremdnessCouponList.toString());
		intent.putExtra("bybCouponList", bybCouponList.toString());
		intent.putExtra("cashCouponList", cashCouponList.toString());
		startActivityForResult(intent, 203);
	}
}
