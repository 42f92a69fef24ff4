/*
 * Coupon picker for an order's commodity list. onCreate reads the commodity list and three
 * coupon-list strings from the extras. getCoupons then fetches the available coupons, merging the
 * fremdness and byb lists into publicCoupons and the cash list into hongbaoCoupons. Selection is
 * kept as the isSelected flag on each Coupon. toggleSelect keeps one choice per group, and
 * receiveCoupon puts a redeemed code at the top of the group picked by its gift type. confirm
 * serializes each group's selected coupon with fastjson into the result intent and finishes.
 */
package com.miremex.ui.buying.youhui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.base.e_base.C;
import com.miremex.bean.coupon.Coupon;
import com.miremex.bean.usercenter.UserInfoModel;
import com.miremex.haitao.R;
import com.miremex.util.AppDataHelper;
import com.miremex.util.GlobalContext;
import com.miremex.util.UIHelper;
import com.miremex.util.net_data.GetCouponListByCommodity;
import com.miremex.util.net_data.ReceiveCouponCode;
import com.miremex.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单页为一个商家的商品选择优惠券：列出可用的优惠券（本土运费券、商品券）和红包（现金券），各选一张，
 * 也可输入优惠码领取。以结果码 202 返回，"coupon_choosen_public" 和 "coupon_choosen_hongbao" 为所选券的 JSON，
 * 不选则不带。
 */
public class ChooseCouponActivity extends BackBnBaseActivityV2 {

	/**
	 * confirm always returns this code, even with nothing selected; the extras show which groups
	 * have a choice.
	 */
	public static final int RESULT_COUPON_CHOOSEN = 202;
	/**
	 * 现金券（红包）的礼品类型；其余类型（6 本土运费券、8 商品券）归入优惠券。
	 */
	private static final int GIFT_TYPE_HONGBAO = 7;

	/**
	 * Raw strings from the launch extras, passed unchanged to both the list query and the code
	 * redemption.
	 */
	private String p_Commoditylist;
	private String fremdnessCouponList;
	private String bybCouponList;
	private String cashCouponList;

	/**
	 * Both lists are shared by reference with their adapters. They are cleared and refilled in
	 * place so the adapters keep seeing them.
	 */
	private List<Coupon> publicCoupons = new ArrayList<>();
	private List<Coupon> hongbaoCoupons = new ArrayList<>();
	private CouponAdapter publicAdapter;
	private CouponAdapter hongbaoAdapter;

	private EditText etCouponCode;
	private TextView tvPublicEmpty;
	private TextView tvHongbaoEmpty;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_choose_coupon);
		setTitle("选择优惠券");

		Bundle bundle = getIntent().getExtras();
		p_Commoditylist = bundle.getString(C.BUNDLE.KEY_p_Commoditylist);
		fremdnessCouponList = bundle.getString("fremdnessCouponList");
		bybCouponList = bundle.getString("bybCouponList");
		cashCouponList = bundle.getString("cashCouponList");

		initViews();
		showLoadingBar();
		getCoupons();
	}

	private void initViews() {
		etCouponCode = (EditText) findViewById(R.id.et_coupon_code);
		tvPublicEmpty = (TextView) findViewById(R.id.tv_coupon_public_empty);
		tvHongbaoEmpty = (TextView) findViewById(R.id.tv_coupon_hongbao_empty);
		NoScrollListView lvPublic = (NoScrollListView) findViewById(R.id.lv_coupon_public);
		NoScrollListView lvHongbao = (NoScrollListView) findViewById(R.id.lv_coupon_hongbao);

		publicAdapter = new CouponAdapter(this, publicCoupons);
		hongbaoAdapter = new CouponAdapter(this, hongbaoCoupons);
		lvPublic.setAdapter(publicAdapter);
		lvHongbao.setAdapter(hongbaoAdapter);
		lvPublic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				toggleSelect(publicCoupons, position);
			}
		});
		lvHongbao.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				toggleSelect(hongbaoCoupons, position);
			}
		});

		((Button) findViewById(R.id.btn_receive_coupon)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				receiveCoupon();
			}
		});
		((Button) findViewById(R.id.btn_confirm_coupon)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirm();
			}
		});
	}

	private void getCoupons() {
		// Needs stored user info, since the user id and app password are read from it for the
		// request.
		UserInfoModel userInfoModel = GlobalContext.getInstance().getUserinfo();
		AppDataHelper appDataHelper = AppDataHelper.getAppDataHelper(this);
		GetCouponListByCommodity.getInstance().send(p_Commoditylist, fremdnessCouponList, bybCouponList,
				cashCouponList, userInfoModel.getUserID(), userInfoModel.getStrAPPPwd(), "0",
				"" + appDataHelper.getAppID(), appDataHelper.getAppName(), "" + appDataHelper.getClientLanType(),
				new GetCouponListByCommodity.Callback() {
					@Override
					public void onSuccess(List<Coupon> fremdessCoupons, List<Coupon> cashCoupons, List<Coupon> bybCoupons) {
						hideLoadingBar();
						publicCoupons.clear();
						// Order within publicCoupons: fremdness coupons first, then byb coupons.
						publicCoupons.addAll(fremdessCoupons);
						publicCoupons.addAll(bybCoupons);
						hongbaoCoupons.clear();
						hongbaoCoupons.addAll(cashCoupons);
						refreshLists();
					}

					@Override
					public void onFail(String message) {
						hideLoadingBar();
						showNetErrorView();
					}
				});
	}

	@Override
	public void clickNetErrorBn() {
		// Retry from the network error view: it hides the error and repeats the fetch behind the
		// loading bar.
		super.clickNetErrorBn();
		hideNetErrorView();
		showLoadingBar();
		getCoupons();
	}

	private void receiveCoupon() {
		// Input made only of whitespace counts as empty after trim.
		String couponCode = etCouponCode.getText().toString().trim();
		if (TextUtils.isEmpty(couponCode)) {
			UIHelper.showToast(this, "请输入优惠码");
			return;
		}
		showPGDialog("领取中");
		UserInfoModel userInfoModel = GlobalContext.getInstance().getUserinfo();
		AppDataHelper appDataHelper = AppDataHelper.getAppDataHelper(this);
		new ReceiveCouponCode().send(p_Commoditylist, couponCode, fremdnessCouponList, bybCouponList,
				cashCouponList, userInfoModel.getUserID(), userInfoModel.getStrAPPPwd(), "0",
				"" + appDataHelper.getAppID(), appDataHelper.getAppName(), "" + appDataHelper.getClientLanType(),
				new ReceiveCouponCode.Callback() {
					@Override
					public void onSuccess(Coupon couponAdding) {
						dismissPGDialog();
						// Gift type 7 goes to the red-packet group; every other type joins the
						// coupon group.
						List<Coupon> coupons = couponAdding.getGift().getGiftType() == GIFT_TYPE_HONGBAO
								? hongbaoCoupons : publicCoupons;
						// Inserted at index 0, then toggled, so a new coupon that arrived
						// unselected becomes the only selected one in its group. One that arrived
						// already selected ends up unselected.
						coupons.add(0, couponAdding);
						toggleSelect(coupons, 0);
						etCouponCode.setText("");
						UIHelper.showToast(ChooseCouponActivity.this, "领取成功");
					}

					@Override
					public void onFail(String message) {
						dismissPGDialog();
						// An empty message is treated as a network failure; otherwise the returned
						// text is shown.
						if (TextUtils.isEmpty(message)) {
							UIHelper.showNetErrorToast(ChooseCouponActivity.this);
						} else {
							UIHelper.showToast(ChooseCouponActivity.this, message);
						}
					}
				});
	}

	/**
	 * 每组只能选一张：点未选的券选中它并取消同组其他券，点已选的券取消选择。
	 */
	private void toggleSelect(List<Coupon> coupons, int position) {
		Coupon clicked = coupons.get(position);
		// The new state is taken before clearing. Tapping the selected coupon at position 1 leaves
		// none selected, and tapping an unselected one selects only it.
		boolean select = !clicked.isSelected();
		for (Coupon coupon : coupons) {
			coupon.setIsSelected(false);
		}
		clicked.setIsSelected(select);
		// Both adapters are notified even though only one list changed. refreshLists also updates
		// the empty hints.
		refreshLists();
	}

	private void refreshLists() {
		publicAdapter.notifyDataSetChanged();
		hongbaoAdapter.notifyDataSetChanged();
		tvPublicEmpty.setVisibility(publicCoupons.isEmpty() ? View.VISIBLE : View.GONE);
		tvHongbaoEmpty.setVisibility(hongbaoCoupons.isEmpty() ? View.VISIBLE : View.GONE);
	}

	/**
	 * Returns the first selected coupon, or null when none is selected. After any tap,
	 * toggleSelect leaves at most one selected per list.
	 */
	private Coupon getSelected(List<Coupon> coupons) {
		for (Coupon coupon : coupons) {
			if (coupon.isSelected()) {
				return coupon;
			}
		}
		return null;
	}

	private void confirm() {
		Intent data = new Intent();
		Coupon couponPublic = getSelected(publicCoupons);
		Coupon couponHongbao = getSelected(hongbaoCoupons);
		// A group with no selection adds no extra, so the caller can tell that nothing was chosen
		// from the missing key.
		if (couponPublic != null) {
			data.putExtra(C.BUNDLE.KEY_COUPON_CHOOSEN_PULIC, JSON.toJSONString(couponPublic));
		}
		if (couponHongbao != null) {
			data.putExtra(C.BUNDLE.KEY_COUPON_CHOOSEN_HONGBAO, JSON.toJSONString(couponHongbao));
		}
		setResult(RESULT_COUPON_CHOOSEN, data);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Asks the coupon-list query to cancel its work for this activity once the screen is
		// destroyed.
		GetCouponListByCommodity.getInstance().cancel(this);
	}

	/**
	 * Row adapter used by both groups. The select icon follows each coupon's isSelected flag, and
	 * the discount and end time come from the coupon's gift.
	 */
	private static class CouponAdapter extends BaseAdapter {
		private Context context;
		private List<Coupon> coupons;

		CouponAdapter(Context context, List<Coupon> coupons) {
			this.context = context;
			this.coupons = coupons;
		}

		@Override
		public int getCount() {
			return coupons.size();
		}

		@Override
		public Coupon getItem(int position) {
			return coupons.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_list_choose_coupon, parent, false);
				holder = new ViewHolder();
				holder.ivSelect = (ImageView) convertView.findViewById(R.id.iv_coupon_select);
				holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_coupon_title);
				holder.tvDiscount = (TextView) convertView.findViewById(R.id.tv_coupon_discount);
				holder.tvEndTime = (TextView) convertView.findViewById(R.id.tv_coupon_end_time);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			Coupon coupon = getItem(position);
			holder.ivSelect.setImageResource(coupon.isSelected() ? R.drawable.cart_xuanzhong_2x
					: R.drawable.cart_weixuanzhong_2x);
			holder.tvTitle.setText(coupon.getTitle());
			// The discount is shown as the currency symbol followed by the gift's ready-formatted
			// string, with no further rounding.
			holder.tvDiscount.setText(context.getString(R.string.rmb) + coupon.getGift().getStrDiscounts());
			holder.tvEndTime.setText("有效期至：" + coupon.getGift().getDtEndTime());
			return convertView;
		}

		private static class ViewHolder {
			ImageView ivSelect;
			TextView tvTitle;
			TextView tvDiscount;
			TextView tvEndTime;
		}
	}
}
