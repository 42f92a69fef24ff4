/*
 * Invitation-reward screen that loads the current user's share-coupon campaign through
 * appDataHelper and sets the share button according to the campaign state. From the result it also
 * fills the image, description, activity time and share popup. getData runs on create, on the
 * refresh button and on the network-error retry button, and onComplete hides both the loading bar
 * and the refresh dialog. ButterKnife binds the views in onCreate before initView sizes the image.
 * sharePop and orderSuccessShareCouponApp stay null until the first successful load, which the
 * share, rule and copy handlers check for.
 */
package com.miremex.ui.usercenter;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.bean.usercenter.OrderSuccessShareCouponApp;
import com.miremex.haitao.R;
import com.miremex.ui.common.SharePop;
import com.miremex.util.GlobalContext;
import com.miremex.util.UIHelper;
import com.miremex.util.nfts.ImageLoader;
import com.miremex.util.nfts.net.inter.OnBeanDataListener;

/**
 * 邀请有礼
 */

public class ShareCouponActivity extends BackBnBaseActivityV2 {
	/**
	 * Intent extra key for the bar title; an empty or absent value falls back to "分享有礼".
	 */
	public static final String BARTITLE = "bartitle";
	OrderSuccessShareCouponApp orderSuccessShareCouponApp;
	@InjectView(R.id.mainimage_iv_sharecoupon)
	ImageView mainImage_iv;
	@InjectView(R.id.des_tv_sharecoupon)
	TextView des_tv;
	@InjectView(R.id.share_bn_sharecoupon)
	Button share_bn;
	@InjectView(R.id.copylink_sharecoupon)
	Button copylink_bn;
	@InjectView(R.id.activity_time_sharecoupon)
	TextView activity_time_tv;
	private SharePop sharePop;
	/**
	 * Values of getIsShare that pick the share button's state in getData; any other value shows
	 * the empty view instead.
	 */
	private final int Start = 1;
	private final int End = 2;
	private final int NotStart = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_ordersuccesssharecoupon);
		ButterKnife.inject(this);
		String bartitle = getIntent().getStringExtra(BARTITLE);
		setRightbnImage(R.drawable.refresh);
		if (TextUtils.isEmpty(bartitle)) {
			setTitle("分享有礼");
		} else {
			setTitle(bartitle);
		}
		changeBarTheme(1);
		initView();
		showLoadingBar();
		getData();
	}

	@Override
	public void clickRightbn() {
		super.clickRightbn();
		showPGDialog("正在刷新...");
		getData();
	}

	private void getData() {
		appDataHelper.InviteUserReceiveCoupon(userInfoModel.getUserID(),
				new OnBeanDataListener<OrderSuccessShareCouponApp>() {

					@Override
					public void onSuccess(
							OrderSuccessShareCouponApp ShareCouponApp) {
						orderSuccessShareCouponApp = ShareCouponApp;
						// initData runs before the switch, so content is filled even when the
						// state leads to the empty view.
						initData();
						switch (ShareCouponApp.getIsShare()) {
						case Start:
							share_bn.setText("分享给朋友");
							share_bn.setBackgroundResource(R.drawable.shape_redbutton);
							share_bn.setEnabled(true);
							break;
						case End:
							share_bn.setText("活动已结束");
							share_bn.setEnabled(false);
							share_bn.setBackgroundResource(R.drawable.shape_greybutton);
							break;
						case NotStart:
							share_bn.setText("活动即将开始");
							share_bn.setBackgroundResource(R.drawable.shape_redbutton);
							share_bn.setEnabled(false);
							break;
						default:
							showEmptyView("亲~活动已结束", "下次早点来哦",
									R.drawable.icon_zhaobudaoshangpin);
							break;
						}

					}

					@Override
					public void onEmpty() {
						showEmptyView("亲~活动已结束", "下次早点来哦",
								R.drawable.icon_zhaobudaoshangpin);
					}

					@Override
					public void onTimeout() {
						UIHelper.showToast(ShareCouponActivity.this,
								R.string.wangluobugeili);
						showNetErrorView();
					}

					@Override
					public void onComplete() {
						// getData serves both the first load and refreshes, so both indicators are
						// hidden here.
						hideLoadingBar();
						dismissPGDialog();
					}
				});

	}

	@Override
	public void clickNetErrorBn() {
		super.clickNetErrorBn();
		getData();
	}

	private void initView() {
		// 设置图片
		int width = GlobalContext.getInstance().getScreenWidth();
		// The cast requires the image's parent to be a RelativeLayout.
		LayoutParams mainImageParams = (LayoutParams) mainImage_iv
				.getLayoutParams();
		mainImageParams.width = width;
		// Keeps a 5:4 width-to-height ratio: a 1080-pixel-wide screen gives an 864-pixel-high
		// image.
		mainImageParams.height = (int) (width * 0.8);
		mainImage_iv.setLayoutParams(mainImageParams);
	}

	private void initData() {
		ImageLoader.getImageLoader(this).loadImage(
				orderSuccessShareCouponApp.getImageUrl(), mainImage_iv);
		// Appended after the description markup so a blue "详情" marker ends the text; tapping
		// des_tv opens the rule dialog.
		String xiangqing = "<font color = \"#55b1f2\"> 详情</font>";
		des_tv.setText(Html.fromHtml(orderSuccessShareCouponApp.getShareDes()
				+ xiangqing));
		activity_time_tv.setText("活动时间："
				+ "\n"
				+ orderSuccessShareCouponApp
						.getActivityTime());
		String shareLink = orderSuccessShareCouponApp.getShareLink();
		String shareContent = orderSuccessShareCouponApp.getShareContent();
		String shareTitle = orderSuccessShareCouponApp.getShareTitle();
		String shareImageUrl = orderSuccessShareCouponApp.getImageUrl();

		// Rebuilt on each successful load, so after a refresh the popup shares the latest link,
		// text and image.
		sharePop = new SharePop(this, shareLink, shareContent, shareTitle,
				shareImageUrl);

	}

	@OnClick(R.id.share_bn_sharecoupon)
	void Share(View view) {
		// Null until initData has run once, so taps before the first load do nothing.
		if (sharePop != null) {
			sharePop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		}
	}

	@OnClick(R.id.des_tv_sharecoupon)
	void showrule() {
		// Reads the loaded data, so taps before the first successful load do nothing.
		if (orderSuccessShareCouponApp == null) {
			return;
		}
		UIHelper.showAlertDialogSingleBtn(ShareCouponActivity.this, "详情",
				orderSuccessShareCouponApp.getShareRule(), "确定");
	}

	@OnClick(R.id.copylink_sharecoupon)
	void Copy() {
		if (orderSuccessShareCouponApp == null) {
			return;
		}
		String shareUrl = orderSuccessShareCouponApp.getShareLink();
		// Copies the content and the link on separate lines, as "content\nlink".
		UIHelper.copyString(this, orderSuccessShareCouponApp.getShareContent()
				+ "\n" + shareUrl);
		UIHelper.showToast(this, "复制成功！");
	}
}
