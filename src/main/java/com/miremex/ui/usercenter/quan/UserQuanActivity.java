/*
 * Shows the user's coupon list with pull-to-refresh and load-more, and offers two actions per
 * coupon. refresh and loadmore send page requests through AppDataHelper with the handler, whose
 * message codes replace the list, append a page, roll back the page counter, or show the empty and
 * network-error views. Tapping a row opens a menu: one choice builds the code and password text
 * and starts ShowUserQuanDialogActivity at once, the other fetches the gift detail behind a
 * progress dialog and starts the same activity from the handler.
 */
package com.miremex.ui.usercenter.quan;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.miremex.haitao.R;
import com.miremex.haitao.adapter.UserQuanAdapter;
import com.miremex.haitao.view.BackBnBaseActivity;
import com.miremex.haitao.view.ShowUserQuanDialogActivity;
import com.miremex.util.AppDataHelper;
import com.miremex.util.UIHelper;
import com.miremex.util.GlobalContext;
import com.miremex.library.BitmapHelp;
import com.miremex.library.DebugUtil;
import com.miremex.library.model.QuanModel;
import com.miremex.library.model.UserExChangeModel;
import com.miremex.library.widget.MyListView;
import com.miremex.library.widget.MyProgressDialogA5Style;
import com.miremex.library.widget.MySwipeRefreshLayout;
import com.lidroid.xutils.BitmapUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 优惠券
 * 
 */
public class UserQuanActivity extends BackBnBaseActivity implements
		SwipeRefreshLayout.OnRefreshListener {

	private AppDataHelper appDataHelper;
	private GlobalContext appUtil;
	private ArrayList<UserExChangeModel> infolist;
	private ArrayList<UserExChangeModel> tempinfolist;
	/**
	 * Current page: set to 1 by refresh, raised by one in loadmore before each request, and
	 * lowered by one on a load-more failure, but never below 1.
	 */
	private int pageIndex;
	private int pageSize = 20;
	/**
	 * giftId and giftType are passed unchanged to both list queries and are never modified here.
	 */
	private String giftId = "0";
	private String giftType = "1";
	private UserQuanAdapter adapter;
	private MyListView listview;
	private MySwipeRefreshLayout pulltoRefreshview;
	private TextView noquantips;
	private MyProgressDialogA5Style pgdialog;
	private RelativeLayout neterror_layout;
	private BitmapUtils bitmapUtils;
	private final String TAG = "UserQuanActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.main_userquan);

		appUtil = (GlobalContext) getApplication();

		// Image loading for the adapter rows: a transparent colour while loading, a default image
		// on failure, and RGB_565, which takes two bytes per pixel instead of four for ARGB_8888.
		bitmapUtils = BitmapHelp.getBitmapUtils(getApplicationContext());
		bitmapUtils.configDefaultLoadingImage(R.color.transcolor);
		bitmapUtils
				.configDefaultLoadFailedImage(R.drawable.scrollerviewdefaultimage);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);

		initViewID();
		setListener();
		// initData comes last because onRefresh needs the views, the listener and the
		// appDataHelper it creates.
		initData();
	}

	/**
	 * init viewID
	 */
	private void initViewID() {
		pulltoRefreshview = (MySwipeRefreshLayout) findViewById(R.id.pull_refresh_view_userquan);
		pulltoRefreshview.setColorScheme(R.color.barcolor, R.color.yellowcolor,
				R.color.transorangecolor, R.color.orangecolor);
		listview = (MyListView) findViewById(R.id.listview_userquan);

		noquantips = (TextView) findViewById(R.id.no_quan_tv);
		neterror_layout = (RelativeLayout) findViewById(R.id.neterror_iv_userquan_layout);

		setTitle("优惠券");
	}

	/**
	 * init Data
	 */
	private void initData() {
		appDataHelper = AppDataHelper.getAppDataHelper(this
				.getApplicationContext());
		onRefresh();
	}

	/**
	 * set Listener
	 */
	private void setListener() {
		pulltoRefreshview.setOnRefreshListener(this);

		listview.setOnLoadingListener(new MyListView.OnLoadingListener() {

			@Override
			public void onLoading(MyListView listView) {

				loadmore();
			}
		});

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The footer view is excluded so tapping the loading row does not open the coupon
				// menu.
				if (view != listview.getFootView()) {

					showItemDialog(position);
				}
			}
		});

		neterror_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				onRefresh();
			}
		});
	}

	/**
	 * 刷新
	 */
	private void refresh() {

		// The empty tip and the error panel are hidden before every refresh request; the handler
		// shows them again if the reply calls for it.
		noquantips.setVisibility(View.GONE);
		neterror_layout.setVisibility(View.GONE);

		pageIndex = 1;

		appDataHelper.getRefreshUserExChangeListQuery(pageIndex, pageSize,
				appUtil.getUserinfo().getUserID(), giftId, giftType, "1",
				handler);
	}

	/**
	 * 加载更多
	 */
	private void loadmore() {

		// For example, after a refresh pageIndex is 1, so the first load-more requests page 2; if
		// that fails the handler resets it to 1 and a retry asks for page 2 again.
		pageIndex = pageIndex + 1;

		appDataHelper.getLoadMoreUserExChangeListQuery(pageIndex, pageSize,
				appUtil.getUserinfo().getUserID(), giftId, giftType, "1",
				handler);
	}

	/**
	 * 弹出Dialog
	 */
	public void showItemDialog(final int position) {
		DebugUtil.i(TAG, "showItemDialog");
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(R.array.quandialog_menu,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent i;
						switch (which) {
						case 0:

							String mallurl;
							String content;
							String CouponCode;
							String CouponPwd;

							// The text joins the code line with an optional password line: code
							// ABC and password 123 give "券码：ABC" then "密码：123" on a new line,
							// while an empty password leaves only the code line.
							CouponCode = "券码："
									+ infolist.get(position).getCouponCode();
							CouponPwd = "";
							// The mall link is built by inserting the coupon's mall path segment
							// between a fixed prefix and a trailing slash; the same pattern is
							// used for the gift-detail reply.
							mallurl = "http://go.dealsite.example/mall/"
									+ infolist.get(position).getMallUrl() + "/";
							if (!"".equals(infolist.get(position)
									.getCouponPwd())) {
								CouponPwd = "\n密码："
										+ infolist.get(position)
												.getCouponPwd();
							}
							content = CouponCode + CouponPwd;

							i = new Intent(UserQuanActivity.this,
									ShowUserQuanDialogActivity.class);
							i.putExtra("content", content);
							i.putExtra("mallurl", mallurl);
							i.putExtra(
									"CouponCode",
									infolist.get(position)
											.getCouponCode());
							i.putExtra("CouponPwd",
									infolist.get(position)
											.getCouponPwd());
							startActivity(i);

							break;
						case 1:

							// The progress dialog shown here is dismissed by the handler on both
							// the detail reply and its failure.
							showPGDialog();

							appDataHelper
									.getGiftDetail(infolist.get(position)
											.getGiftID(), "", "1", handler);
							break;
						}

						// The menu is closed after either choice.
						dialog.cancel();
					}
				});

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	private android.os.Handler handler = new android.os.Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			String content;
			String mallurl;
			// Every reply first stops the pull-to-refresh spinner and the footer's loading state,
			// whatever its code.
			UserQuanActivity.this.pulltoRefreshview.setRefreshing(false);
			UserQuanActivity.this.listview.onLoadingComplete();

			Intent i;
			switch (msg.what) {
			case 51:

				QuanModel quanmodel = (QuanModel) msg.obj;

				content = "使用说明：" + "\n" + quanmodel.getGiftContent();
				mallurl = "http://go.dealsite.example/mall/"
						+ quanmodel.getMallUrl() + "/";
				i = new Intent(UserQuanActivity.this,
						ShowUserQuanDialogActivity.class);
				i.putExtra("content", content);
				i.putExtra("mallurl", mallurl);
				startActivity(i);
				dismissPGDialog();
				break;
			case 52:
				UIHelper.showToast(getApplicationContext(), "网络不给力", Toast.LENGTH_LONG);
				dismissPGDialog();
				break;
			case 55:
				// First-page reply: the list is replaced and a new adapter is built over it.
				tempinfolist = (ArrayList<UserExChangeModel>) msg.obj;
				infolist = tempinfolist;
				adapter = new UserQuanAdapter(getApplicationContext(),
						infolist, bitmapUtils);
				listview.setAdapter(adapter);
				break;
			case 56:

				// The error panel is shown only when no coupons are displayed yet; otherwise only
				// the toast appears.
				if (infolist == null || infolist.size() < 1) {
					neterror_layout.setVisibility(View.VISIBLE);
				}
				UIHelper.showToast(getApplicationContext(), "貌似网络不给力",
						Toast.LENGTH_SHORT);

				break;
			case 57:

				// The whole pull-to-refresh layout is hidden, not just the list, and the no-coupon
				// tip shown in its place.
				pulltoRefreshview.setVisibility(View.GONE);
				noquantips.setVisibility(View.VISIBLE);

				break;

			case 58:

				tempinfolist = (ArrayList<UserExChangeModel>) msg.obj;

				// The adapter already holds infolist, so appending to it and notifying is enough
				// to show the new rows.
				infolist.addAll(tempinfolist);
				adapter.notifyDataSetChanged();
				listview.onLoadingComplete();

				break;

			case 59:

				UIHelper.showToast(getApplicationContext(), "貌似网络不给力",
						Toast.LENGTH_SHORT);
				listview.onLoadingFaild();
				// Rolls back the increment made in loadmore so the failed page is asked for again
				// on the next load-more.
				if (pageIndex > 1) {
					pageIndex = pageIndex - 1;
				}

				break;
			case 60:

				listview.onLoadingNoMore();
				break;

			}
		}

	};

	private void showPGDialog() {
		// A new dialog is created on each call; dismissPGDialog closes only the latest one and
		// only if it is showing.
		pgdialog = new MyProgressDialogA5Style(this, "努力加载中...");
		pgdialog.show();
	}

	private void dismissPGDialog() {

		if (pgdialog != null && pgdialog.isShowing()) {
			pgdialog.dismiss();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh, the error-panel tap and the first load all go through here, so the
		// spinner is shown before each refresh request.
		pulltoRefreshview.setRefreshing(true);
		refresh();
	}

}
