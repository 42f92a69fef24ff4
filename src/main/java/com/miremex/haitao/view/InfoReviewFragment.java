/*
 * Shows the reviews for the item held by the host InfoDetailBaseActivity as a paged list, and lets
 * a logged-in user post a review, reply to one, or mention its author. onViewCreated binds views
 * and listeners. onRefresh and both onLoading methods then ask AppDataHelper for a page, and every
 * result comes back to the single handler, which rebuilds or extends reviewList. State is shared
 * through index (the page last requested), reviewList, and listposition, which an item click sets
 * and the reply popup buttons read. onViewCreated must run before initData or onRefresh, since
 * both use fields it assigns.
 */
package com.miremex.haitao.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.miremex.haitao.R;
import com.miremex.haitao.adapter.ReviewListAdapter;
import com.miremex.haitao.util.UIHelper;
import com.miremex.library.AnimateFirstDisplayListener;
import com.miremex.library.AppDataHelper;
import com.miremex.library.DebugUtil;
import com.miremex.library.DensityUtil;
import com.miremex.library.UserDataUtil;
import com.miremex.library.model.ReviewModel;
import com.miremex.library.model.UserInfoModel;
import com.miremex.library.widget.AppMsg;
import com.miremex.library.widget.MyListView;
import com.miremex.library.widget.MyListViewForInfoReview;
import com.miremex.library.widget.MyProgressDialogA5Style;
import com.miremex.library.widget.MySwipeRefreshLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements both loading-listener interfaces with identical bodies, so either list widget type
 * triggers the same next-page request.
 */
public class InfoReviewFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
		MyListView.OnLoadingListener,
		com.miremex.library.widget.MyListViewForInfoReview.OnLoadingListener,
		View.OnClickListener {

	private MySwipeRefreshLayout swipeLayout;
	private ImageView backTop_iv, neterror_iv;
	private MyListViewForInfoReview listview;
	private TextView infotitle_tv, reviewcount_tv, noreview_tv;
	private ImageButton addreview_ib, delereplynickname_ib;
	private LinearLayout back_layout, replynickname_layout;
	private Button sendbn, attabn, replybn;
	private EditText reviewcontent_et;
	private TextView reply_nickname;

	private View headerView, replyView;
	private PopupWindow replypw;
	private ReViewPop reviewpop;

	/**
	 * reviewList holds every loaded review in display order. Item positions, once the header
	 * offset is removed, index straight into it.
	 */
	private ArrayList<ReviewModel> reviewList, tempReviewList;
	private ReviewListAdapter reviewAdapter;
	/**
	 * index is the 1-based page number last requested. listposition is the reviewList index chosen
	 * by the most recent item click.
	 */
	private int pagesize = 20, index, listposition;
	private MyProgressDialogA5Style pgdialog;
	/**
	 * Read by sendReview to decide whether the post cites a review; set back to false after a
	 * successful submission.
	 */
	private boolean isreply = false;
	public AnimateFirstDisplayListener animateListener;
	public DisplayImageOptions options;

	private InfoDetailBaseActivity baseActivity;
	private AppDataHelper appDataHelper;
	private UserDataUtil userdata;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_inforeview, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The cast requires the host activity to be an InfoDetailBaseActivity; any other host
		// throws ClassCastException here.
		baseActivity = (InfoDetailBaseActivity) getActivity();
		appDataHelper = baseActivity.getAppDataHelper();
		options = baseActivity.getOptions();
		animateListener = baseActivity.getAnimateListener();
		userdata = appDataHelper.getUserdataUtil();

		// Must precede setListener, which attaches listeners to the fields assigned here.
		initViewID();

		setListener();

	}

	private void initViewID() {
		swipeLayout = (MySwipeRefreshLayout) getView().findViewById(
				R.id.swipeLayout_inforeview);
		swipeLayout.setColorScheme(R.color.barcolor, R.color.yellowcolor,
				R.color.transorangecolor, R.color.orangecolor);
		backTop_iv = (ImageView) getView().findViewById(R.id.backtop_inforeview);
		listview = (MyListViewForInfoReview) getView().findViewById(
				R.id.listview_inforeview);
		listview.setBacktopbn(backTop_iv);
		addreview_ib = (ImageButton) getView().findViewById(
				R.id.addreview_inforeview);
		back_layout = (LinearLayout) getView().findViewById(
				R.id.back_Layout_inforeview);
		noreview_tv = (TextView) getView().findViewById(R.id.noreview_tv_inforeview);
		reviewcontent_et = (EditText) getView().findViewById(
				R.id.reviewcontent_et_inforeview);
		neterror_iv = (ImageView) getView().findViewById(
				R.id.neterror_iv_inforeview);
		sendbn = (Button) getView().findViewById(R.id.send_bn_inforeview);

		// Inflated outside the fragment layout; its two buttons live inside the replypw popup
		// built at the end of initViewID.
		replyView = LayoutInflater.from(baseActivity).inflate(
				R.layout.view_reply, null);
		attabn = (Button) replyView.findViewById(R.id.atta_bn);
		replybn = (Button) replyView.findViewById(R.id.reply_bn);
		reply_nickname = (TextView) getView().findViewById(
				R.id.replynickname_tv_inforeview);
		replynickname_layout = (LinearLayout) getView().findViewById(
				R.id.replynickname_layout_inforeview);
		delereplynickname_ib = (ImageButton) getView().findViewById(
				R.id.dele_replynickname_ib_inforeview);

		// Not attached yet: the handler adds it to the list the first time a full page arrives.
		headerView = LayoutInflater.from(baseActivity).inflate(
				R.layout.view_header_inforeview, null);

		infotitle_tv = (TextView) headerView
				.findViewById(R.id.infotitle_inforeview);
		reviewcount_tv = (TextView) headerView
				.findViewById(R.id.reviewcount_inforeview);

		initReplypop(replyView);
	}

	private void setListener() {
		swipeLayout.setOnRefreshListener(this);
		listview.setOnLoadingListener(this);
		noreview_tv.setOnClickListener(this);
		neterror_iv.setOnClickListener(this);
		sendbn.setOnClickListener(this);
		attabn.setOnClickListener(this);
		replybn.setOnClickListener(this);

		back_layout.setOnClickListener(this);
		delereplynickname_ib.setOnClickListener(this);
		addreview_ib.setOnClickListener(this);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// With a header present, adapter positions are shifted by one. Tapping the first
				// review reports position 1, which becomes reviewList index 0.
				if (listview.getHeaderViewsCount() > 0) {
					position--;
				}
				// the footer view sits right after the last review
				if (position != reviewList.size()) {

					// Gives focus to back_layout before the reply popup opens.
					back_layout.setFocusable(true);
					back_layout.setFocusableInTouchMode(true);
					back_layout.requestFocus();

					int[] location = new int[2];
					TextView content;
					DisplayMetrics metric = new DisplayMetrics();
					baseActivity.getWindowManager().getDefaultDisplay()
							.getMetrics(metric);

					int width = metric.widthPixels;

					content = (TextView) view
							.findViewById(R.id.review_content_tv);

					// The popup opens only if it is not already showing, so tapping again while it
					// is open does nothing.
					if (replypw != null && !replypw.isShowing() && content != null) {// 显示
						content.getLocationOnScreen(location);
						listposition = position;// 记录位置
						// When the popup's measured width is 2 or more, it is centred horizontally
						// and placed just above the tapped text. On a 1080-pixel screen with a
						// 300-pixel popup, x is 540 - 150 = 390 and y is the text's top minus the
						// popup height.
						if (replypw.getContentView().getWidth() / 2 != 0) {
							replypw.showAtLocation(content, 0, width / 2 - replypw.getContentView().getWidth()/ 2, location[1] - replypw.getContentView().getHeight());

						} else {
							// Before the popup has been measured its size reads as 0, so fixed
							// offsets of 80dp and 50dp stand in for half its width and its height.
							replypw.showAtLocation(content, 0, width / 2
									- DensityUtil.dip2px(baseActivity  ,80) , location[1]
									- DensityUtil.dip2px(baseActivity,50));
						}

					}
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Posting needs login, at least 3 characters, and no "script" substring in any letter
		// case; each failed check shows a toast or the login dialog instead.
		case R.id.send_bn_inforeview:
			if (userdata.getLoginState()) {
				if (reviewcontent_et.length() >= 3) {
					if (reviewcontent_et.getText().toString().toLowerCase().contains("script")) {
						UIHelper.showToast(baseActivity,"内容含有敏感字符",Toast.LENGTH_SHORT);
					} else {
						sendReview();
					}
				} else {
					UIHelper.showToast(baseActivity,"评论至少3个字哦", Toast.LENGTH_SHORT);
				}
			} else {
				UIHelper.showLoginDialog(baseActivity);
			}
			break;
		case R.id.noreview_tv_inforeview:
			reviewcontent_et.requestFocus();
			break;
		case R.id.back_Layout_inforeview:
			baseActivity.exit();
			break;
		case R.id.addreview_inforeview:
			if (userdata.getLoginState()) {
				showReviewpop(false, "");
			} else {
				UIHelper.showLoginDialog(baseActivity);
			}
			break;
		case R.id.neterror_iv_inforeview:
			neterror_iv.setVisibility(View.GONE);
			onRefresh();
			break;
		// Opens the compose popup in non-reply mode, prefilled with "@" plus the selected review's
		// nickname and a trailing space.
		case R.id.atta_bn:
			replypw.dismiss();
			if (userdata.getLoginState()) {
				showReviewpop(false, "@" + reviewList.get(listposition).getNickName() + " ");
			} else {
				UIHelper.showLoginDialog(baseActivity);
			}
			break;
		// Stores the selected review in the app util before opening the popup in reply mode, so
		// the popup can reach the review being answered.
		case R.id.reply_bn:
			replypw.dismiss();
			if (userdata.getLoginState()) {
				baseActivity.getAppUtil().setReviewModel(
						reviewList.get(listposition));
				showReviewpop(true, "回复" + reviewList.get(listposition).getNickName() + ":");
			} else {
				UIHelper.showLoginDialog(baseActivity);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * A new popup is built on every call. It receives the same handler, so its submit results land
	 * in the switch below.
	 */
	private void showReviewpop(boolean isreply, String replynickname) {
		reviewpop = new ReViewPop(baseActivity, appDataHelper, this,
				baseActivity.getInfodetailModel(), baseActivity.getAppUtil(),
				isreply, replynickname, handler);
		reviewpop.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
	}

	private void hideReviewpop() {
		if (reviewpop != null && reviewpop.isShowing()) {
			reviewpop.dismiss();
		}
	}

	/**
	 * In reply mode the selected ReviewModel from reviewList is reused and given its own review ID
	 * as the cite ID, which changes that list entry in place. Otherwise a fresh model with cite ID
	 * 0 is sent. isGood and isBad are always 0.
	 */
	private void sendReview() {
		String reviewContent = reviewcontent_et.getText().toString();
		int citeReviewID = 0, isGood = 0, isBad = 0;
		ReviewModel rm = new ReviewModel();

		if (isreply) {
			rm = reviewList.get(listposition);
			citeReviewID = rm.getReviewID();
		}
		rm.setCiteReviewID(citeReviewID);
		rm.setReviewContent(reviewContent);
		rm.setIsGood(isGood);
		rm.setIsBad(isBad);
		UserInfoModel userinfoModel = userdata.getUserInfo();

		appDataHelper.ReviewInfoInsertSimplify(baseActivity.getInfodetailModel(),
				rm, userinfoModel, 1, handler);
		showPGDialog();
		// The analytics event carries one key whose value joins user name, info ID, title and
		// content with commas.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("username,infoid,infotitle,review", userdata.getUserName()+ "," + baseActivity.getInfodetailModel().getInfoID()+ "," + baseActivity.getInfodetailModel().getInfoTitle()+ "," + reviewContent);
		MobclickAgent.onEvent(baseActivity, "Review", map);
	}

	// 响应网络请求的handler
	private Handler handler = new Handler() {
		// Every message first stops the swipe-refresh spinner, whatever its code.
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			swipeLayout.setRefreshing(false);
			switch (msg.what) {
			// Replaces the whole list: the page goes through addReviewFloor with the current
			// index, pagesize and review count, a new adapter is built, and the header is added
			// only once.
			case 64:
				if (baseActivity != null) {
					tempReviewList = baseActivity.addReviewFloor((ArrayList<ReviewModel>) msg.obj, index, pagesize, baseActivity.getReviewCount());
					reviewList = new ArrayList<ReviewModel>();
					reviewList.addAll(tempReviewList);
					reviewAdapter = new ReviewListAdapter(baseActivity, reviewList, options, animateListener);
					infotitle_tv.setText(baseActivity.getInfodetailModel().getInfoTitle());
					reviewcount_tv.setText(baseActivity.getInfodetailModel().getInfoReview() + "评论");

					if (listview.getHeaderViewsCount() < 1) {
						listview.addHeaderView(headerView);
					}
					listview.setAdapter(reviewAdapter);
					listview.setVisibility(View.VISIBLE);

					// Fewer than 20 reviews marks the end of the list, and the count label is then
					// overwritten with the number actually loaded.
					if (reviewList.size() < 20) {
						listview.onLoadingNoMore();
						reviewcount_tv.setText(reviewList.size() + "评论");
					}

					swipeLayout.setVisibility(View.VISIBLE);
					noreview_tv.setVisibility(View.GONE);
				}

				break;
			case 66:
				noreview_tv.setVisibility(View.VISIBLE);
				break;
			// The error image appears only when nothing is loaded yet, so an existing list stays
			// visible after a failed refresh.
			case 65:
				if (reviewList == null || reviewList.isEmpty()) {
					neterror_iv.setVisibility(View.VISIBLE);
				}
				UIHelper.showToast(baseActivity, "貌似网络不给力");
				break;
			// Appends to the list and adapter created by case 64, so this case needs a prior case
			// 64.
			case 67:
				tempReviewList = baseActivity.addReviewFloor((ArrayList<ReviewModel>) msg.obj, index, pagesize, baseActivity.getReviewCount());
				reviewList.addAll(tempReviewList);
				reviewAdapter.notifyDataSetChanged();
				listview.onLoadingComplete();
				break;
			// Clears the input and reply state, adds one to the activity's review count, and
			// reloads page 1 after a 1000 ms delay.
			case 31:
				UIHelper.showColorToast(baseActivity, "提交成功",
						AppMsg.STYLE_INFO);
				replynickname_layout.setVisibility(View.GONE);
				isreply = false;
				reviewcontent_et.setText("");
				dismissPGDialog();

				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						InfoReviewFragment.this.onRefresh();
					}
				}, 1000);
				baseActivity
						.setReviewCount(baseActivity.getReviewCount() + 1);
				break;
			// Undoes the increment from onLoading so the next attempt re-requests the same page.
			// The index never drops below 1.
			case 68:
				listview.onLoadingFaild();
				UIHelper.showToast(baseActivity, "貌似网络不给力");
				if (index > 1) {
					index--;
				}
				break;
			case 69:// 没有更多评论
				listview.onLoadingNoMore();
				break;
			// Besides the warning, dismissPGDialog also closes the compose popup.
			case 30:
				UIHelper.showColorToast(baseActivity, "貌似网络不给力",
						AppMsg.STYLE_WARN);
				dismissPGDialog();
				break;
			}
		}
	};

	/**
	 * Loads only when nothing is loaded yet, so repeated calls do not refetch.
	 */
	public void initData() {
		if (reviewList == null || reviewList.isEmpty()) {
			onRefresh();
		}
	}

	@Override
	public void onRefresh() {
		DebugUtil.i("InfoReviewFragment", "onRefresh()");
		swipeLayout.setVisibility(View.VISIBLE);
		swipeLayout.setRefreshing(true);
		// A refresh always restarts at page 1. The result arrives as case 64, which replaces the
		// list.
		index = 1;
		appDataHelper.getRefreshInfoReviewList(baseActivity.infoID, index + "",
				pagesize + "", 1, handler);
	}

	@Override
	public void onLoading(MyListView view) {
		// Incremented before the request. Case 68 rolls it back on failure.
		index++;
		appDataHelper.getLoadMoreInfoReviewList(baseActivity.infoID, index + "",
				pagesize + "", 1, handler);

	}

	@Override
	public void onLoading(MyListViewForInfoReview view) {
		index++;
		appDataHelper.getLoadMoreInfoReviewList(baseActivity.infoID, index + "",
				pagesize + "", 1, handler);

	}

	/**
	 * The popup is not focusable, so the list and edit box keep receiving input. The background
	 * drawable plus outside-touchable lets a tap outside dismiss it.
	 */
	public void initReplypop(View view) {
		replypw = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		replypw.setBackgroundDrawable(getResources().getDrawable(
				R.color.transcolor));
		replypw.setOutsideTouchable(true);
		replypw.setAnimationStyle(android.R.style.Animation_Dialog);
		replypw.update();
		replypw.setTouchable(true);
		replypw.setFocusable(false);
	}

	/**
	 * Builds a new dialog on each call; dismissPGDialog closes only the one most recently stored.
	 */
	public void showPGDialog() {
		pgdialog = new MyProgressDialogA5Style(baseActivity, "正在提交...");
		pgdialog.show();
	}

	/**
	 * Also hides the compose popup, so both close together once a submission finishes or fails.
	 */
	public void dismissPGDialog() {
		if (pgdialog != null && pgdialog.isShowing()) {
			pgdialog.dismiss();
		}
		hideReviewpop();
	}

}
