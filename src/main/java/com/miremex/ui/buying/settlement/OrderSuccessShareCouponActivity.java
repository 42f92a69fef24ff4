/*
 * Displays a share-for-coupon campaign read from GlobalContext rather than from the intent. If no
 * campaign is stored, an empty view is shown and initViews never runs. Otherwise initViews loads
 * the banner, builds the description with a coloured marker appended, and creates one SharePop
 * that the share button reuses. Tapping the description shows the campaign rules in a dialog, and
 * the copy button puts the share text plus link on the clipboard.
 */
package com.miremex.ui.buying.settlement;

import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.bean.usercenter.OrderSuccessShareCouponApp;
import com.miremex.haitao.R;
import com.miremex.ui.common.SharePop;
import com.miremex.util.GlobalContext;
import com.miremex.util.UIHelper;
import com.miremex.util.nfts.ImageLoader;

/**
 * 下单成功分享领券：展示支付成功页取到并存入 GlobalContext 的分享活动，可分享给朋友或复制链接。
 */
public class OrderSuccessShareCouponActivity extends BackBnBaseActivityV2 {

	/**
	 * Read once in onCreate; every click handler uses this same object.
	 */
	private OrderSuccessShareCouponApp orderSuccessShareCouponApp;
	private SharePop sharePop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_ordersuccesssharecoupon);
		setTitle("分享有礼");
		changeBarTheme(1);

		orderSuccessShareCouponApp = GlobalContext.getInstance().getOrderSuccessShareCouponApp();
		if (orderSuccessShareCouponApp == null) {
			showEmptyView("亲~活动已结束", "下次早点来哦", R.drawable.icon_zhaobudaoshangpin);
			// Returning here skips initViews, so the layout's buttons get no click handlers.
			return;
		}
		initViews();
	}

	private void initViews() {
		ImageView mainImage_iv = (ImageView) findViewById(R.id.mainimage_iv_sharecoupon);
		TextView des_tv = (TextView) findViewById(R.id.des_tv_sharecoupon);
		TextView activity_time_tv = (TextView) findViewById(R.id.activity_time_sharecoupon);
		Button share_bn = (Button) findViewById(R.id.share_bn_sharecoupon);
		Button copylink_bn = (Button) findViewById(R.id.copylink_sharecoupon);

		ImageLoader.getImageLoader(this).loadImage(orderSuccessShareCouponApp.getImageUrl(), mainImage_iv);
		// HTML fragment appended to the description so Html.fromHtml draws a coloured 详情 marker.
		// The whole text view, not only the marker, opens the rules dialog.
		String xiangqing = "<font color = \"#55b1f2\"> 详情</font>";
		des_tv.setText(Html.fromHtml(orderSuccessShareCouponApp.getShareDes() + xiangqing));
		activity_time_tv.setText("活动时间：" + "\n" + orderSuccessShareCouponApp.getActivityTime());
		// Built once and shown on every share tap, carrying the campaign's link, content, title
		// and image.
		sharePop = new SharePop(this, orderSuccessShareCouponApp.getShareLink(),
				orderSuccessShareCouponApp.getShareContent(), orderSuccessShareCouponApp.getShareTitle(),
				orderSuccessShareCouponApp.getImageUrl());

		share_bn.setText("分享给朋友");
		share_bn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sharePop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			}
		});
		des_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UIHelper.showAlertDialogSingleBtn(OrderSuccessShareCouponActivity.this, "详情",
						orderSuccessShareCouponApp.getShareRule(), "确定");
			}
		});
		copylink_bn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The copied text is the share content, a newline, then the link.
				UIHelper.copyString(OrderSuccessShareCouponActivity.this, orderSuccessShareCouponApp.getShareContent()
						+ "\n" + orderSuccessShareCouponApp.getShareLink());
				UIHelper.showToast(OrderSuccessShareCouponActivity.this, "复制成功！");
			}
		});
	}
}
