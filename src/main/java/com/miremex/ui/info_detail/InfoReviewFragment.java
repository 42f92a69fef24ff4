/*
 * Shows the follow-up comments for one info item and lets a logged-in user post a new comment or a
 * reply to an existing one. The fragment is built through its factory, which puts the info ID and
 * URL into its arguments. When it first becomes visible, it loads page one through
 * GetInfoReviewListNetData, and pulling down reloads that page. Scrolling to the end asks for the
 * next page, and results come back through the refresh, load-more and complete callbacks. Tapping
 * a row opens a small popup with two actions: mention the author with "@" or reply to that
 * comment. The chosen row index and the reply flag then decide what sendReview posts through
 * PostInfoReviewNetData.
 */
package com.miremex.ui.info_detail;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.miremex.adapter.ReviewListAdapter;
import com.miremex.base.common.BaseFragmentV2;
import com.miremex.bean.usercenter.UserInfoModel;
import com.miremex.haitao.R;
import com.miremex.library.DebugUtil;
import com.miremex.library.DensityUtil;
import com.miremex.library.model.ReviewModel;
import com.miremex.library.widget.MyListView;
import com.miremex.library.widget.MyProgressDialogA5Style;
import com.miremex.util.UIHelper;
import com.miremex.util.UserDataUtil;
import com.miremex.util.nfts.net.base.BaseListNet;
import com.miremex.util.nfts.net.impl.GetInfoReviewListNetData;
import com.miremex.util.nfts.net.impl.PostInfoReviewNetData;
import com.miremex.util.nfts.net.inter.OnLoadMoreListDataListener;
import com.miremex.util.nfts.net.inter.OnRefreshListDataListener;
import com.miremex.util.nfts.net.inter.PostResultCallBack;
import com.miremex.view.MySwipeRefreshLayout;

import java.util.ArrayList;

//! InfoReviewFragment
/**
 *  "跟贴列表"
 *
 */
public class InfoReviewFragment extends BaseFragmentV2 implements View.OnClickListener,
						SwipeRefreshLayout.OnRefreshListener, MyListView.OnLoadingListener,
						OnRefreshListDataListener, OnLoadMoreListDataListener, BaseListNet.OnCompleteListener{

	// P: const
	private static InfoReviewFragment infoReviewFragment;
	/**
	 * Number of comments asked for per page, both on refresh and on load-more.
	 */
	private final int pagesize = 20;
	// P: var from model
	/*
	 * 网络请求任务：
	 *      获取信息跟贴列表
	 *      提交信息跟贴
	 */
	private GetInfoReviewListNetData     getInfoReviewListNetData;
	private PostInfoReviewNetData        postInfoReviewNetData;

	/**
	 * index is the next page to request. onRefresh sets it to 1, and each successful page raises
	 * it by one.
	 */
	private int infoID, index;
	private String infoUrl;
	/**
	 * reviewList is what the adapter shows. tempReviewList only holds the last page that arrived.
	 */
	private ArrayList<ReviewModel> reviewList, tempReviewList;

	// P: view
	private InfoReviewActivity baseActivity;
	private MySwipeRefreshLayout swipeLayout;
	private MyListView listview;
	private EditText reviewcontent_et;
	private Button sendbn;
	/**
	 * Content view of the reply popup, inflated apart from the fragment layout.
	 */
	private View replyView;
	//! 跟贴列表adapter
	private ReviewListAdapter reviewAdapter;
	//! 回复popup
	private PopupWindow replypw;
	private LinearLayout replynickname_layout;
	private Button attabn, replybn;
	private ImageButton delereplynickname_ib;

	private MyProgressDialogA5Style pgdialog;
	// P:var
	private UserDataUtil userdata;
	/**
	 * Row index of the comment last tapped. The popup's mention and reply buttons and a reply in
	 * sendReview all read reviewList at this index.
	 */
	private int listposition;
	/**
	 * True after the popup's reply button is used. sendReview then cites the tapped comment's ID
	 * instead of 0.
	 */
	private boolean isreply = false;

	/**
	 * Stores the ID and URL in the arguments Bundle, so they come back if Android recreates the
	 * fragment. The instance is also kept in a static field.
	 */
	public static InfoReviewFragment creatInfoReviewFragment(int infoid, String infoUrl){
		infoReviewFragment = new InfoReviewFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("infoid", infoid);
		bundle.putString("infourl", infoUrl);
		infoReviewFragment.setArguments(bundle);

		return infoReviewFragment;
	}

	@Override
	protected void initViewsAndEvents() {
		// The host must be an InfoReviewActivity, or this cast throws. getArguments() is non-null
		// only when the fragment was built by the factory.
		baseActivity = (InfoReviewActivity) mContext;
		userdata = userDataUtil;
		infoID = getArguments().getInt("infoid");
		infoUrl = getArguments().getString("infourl", "");

		// Both request objects must exist before setListener, which registers callbacks on them.
		getInfoReviewListNetData = new GetInfoReviewListNetData(baseActivity);
		postInfoReviewNetData = new PostInfoReviewNetData(baseActivity);

		initViewID();
		setListener();
	}

	@Override
	protected void onFirstUserVisible() {
        //! 1.set loading layout.
        setCustomHintView(swipeLayout);
        //! 2.load data...
		initData();
	}

	@Override
	protected void onUserVisible() {

	}

	@Override
	protected void onUserInvisible() {

	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.fragment_inforeview;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * 	Initialize views.
	 */
	private void initViewID(){
		// getView() must already return the inflated layout, so this runs only after the content
		// view is created.
		swipeLayout = (MySwipeRefreshLayout)getView().findViewById(R.id.swipeLayout_inforeview);
		listview = (MyListView)getView().findViewById(R.id.listview_inforeview);

		reviewcontent_et = (EditText)getView().findViewById(R.id.reviewcontent_et_inforeview);
		sendbn = (Button)getView().findViewById(R.id.send_bn_inforeview);

		// Inflated with no parent because it becomes the popup's content, not part of the fragment
		// layout.
		replyView = LayoutInflater.from(baseActivity).inflate(
				R.layout.view_reply, null);
		attabn = (Button) replyView.findViewById(R.id.atta_bn);
		replybn = (Button) replyView.findViewById(R.id.reply_bn);


		replynickname_layout = (LinearLayout)getView().findViewById(R.id.replynickname_layout_inforeview);
		delereplynickname_ib = (ImageButton)getView().findViewById(R.id.dele_replynickname_ib_inforeview);

		initReplypop(replyView);
	}

	private void setListener(){
		swipeLayout.setOnRefreshListener(this);
		listview.setOnLoadingListener(this);
		sendbn.setOnClickListener(this);
		attabn.setOnClickListener(this);
		replybn.setOnClickListener(this);
		delereplynickname_ib.setOnClickListener(this);

		//! 网络请求回调函数
		//! --(1)
		getInfoReviewListNetData.setOnRefreshListDataListener(this);
		getInfoReviewListNetData.setOnLoadMoreListDataListener(this);
		getInfoReviewListNetData.setOnCompleteListener(this);
		//! --(2)
		postInfoReviewNetData.setPostResultCallBack(new PostResultCallBack() {

			@Override
			public void onSuccess() {
				// After a successful post, clears the reply state and the input, restores the
				// default hint, and reloads page one 500 ms later.
				UIHelper.showToast(baseActivity, "提交成功");
				replynickname_layout.setVisibility(View.GONE);
				isreply = false;
				reviewcontent_et.setText("");
				reviewcontent_et.setHint(getResources().getString(R.string.gengtiezishu));
				dismissPGDialog();
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						onRefresh();
					}
				}, 500);
			}

			@Override
			public void onFailure() {
				UIHelper.showToast(baseActivity, "貌似网络不给力");
				dismissPGDialog();
			}
		});
		///
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Shifts the adapter position past any header rows. A negative result, or the row
				// just after the last comment, opens no popup.
				position = (listview.getHeaderViewsCount()>0)?(position-listview.getHeaderViewsCount()):position;
				if(position<0 || position==reviewList.size()){
					return;
				}

				int []location = new int[2];
				DisplayMetrics metric=new DisplayMetrics();
				baseActivity.getWindowManager().getDefaultDisplay().getMetrics(metric);
				int width=metric.widthPixels;
				TextView content = (TextView) view.findViewById(R.id.review_content_tv);
				if (content != null) {
					content.getLocationOnScreen(location);
				}
				// Opens the popup only when it is not already showing, centred across the screen
				// and just above the tapped row's text. For example, on a 1080 px wide screen with
				// a 320 px popup, x = 540 - 160 = 380.
				if (replypw != null && !replypw.isShowing()) {
					listposition = position;
					if (replypw.getContentView().getWidth()/2!=0) {
						replypw.showAtLocation(content, Gravity.NO_GRAVITY,
								(width) / 2 - replypw.getContentView().getWidth()/2,
								location[1] - replypw.getContentView().getHeight());
					} else {//initialize value == 0;
						// Before the popup has been laid out, its content width is 0. Fixed
						// offsets of 80 dp across and 50 dp up stand in for its half-width and
						// height.
						replypw.showAtLocation(content, Gravity.NO_GRAVITY,
								(width) / 2 - DensityUtil.dip2px(baseActivity, 80),
								location[1] - DensityUtil.dip2px(baseActivity, 50));
					}
				}
			}});
		reviewcontent_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The keyboard's send action posts the same way the send button does. Returning
				// false lets default editor handling continue.
				if (actionId == EditorInfo.IME_ACTION_SEND) {
					sendReview();
				}
				return false;
			}
		});
	}

	public void clickNetErrorBn() {
		onRefresh();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send_bn_inforeview://!发送评论信息
			sendReview();
			break;
		// Mention: clears the reply flag, so the post is a plain comment. Puts "@nickname " in the
		// input and moves the cursor to the end.
		case R.id.atta_bn:
			replypw.dismiss();
			isreply = false;
			InputMethodManager imm1 = (InputMethodManager) baseActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm1.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); // 切换软键盘
			if (userdata.isLogin()) {
				reviewcontent_et.setText("@" + reviewList.get(listposition).getNickName() + " ");
				reviewcontent_et.setSelection(reviewcontent_et.getText().toString().length());
			} else {
				UIHelper.showLoginDialog(getActivity());
			}
			break;
		// Reply: sets the reply flag and shows the author's name in the hint. The next send cites
		// that comment's ID.
		case R.id.reply_bn:
			replypw.dismiss();
			isreply = true;
			reviewcontent_et.requestFocus();
			InputMethodManager imm2 = (InputMethodManager) baseActivity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm2.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); // 切换软键盘
			if (userdata.isLogin()) {
				reviewcontent_et.setHint("回复"+ reviewList.get(listposition).getNickName() +":");
			} else {
				UIHelper.showLoginDialog(getActivity());
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Checks in order: the user is logged in, the input has at least 3 characters, and it does not
	 * contain "script" in any letter case. Only then does it post and show the progress dialog.
	 */
	private void sendReview(){
		if(userdata.isLogin()){
			if (reviewcontent_et.length() >= 3) {
				if (reviewcontent_et.getText().toString().toLowerCase().contains("script")) {
					UIHelper.showToast(baseActivity, "内容含有敏感字符", Toast.LENGTH_SHORT);
				} else {
					//! 获取APP发送的评论String信息
					String reviewContent = reviewcontent_et.getText().toString();
					int isGood = 0, isBad = 0;
					//! 回复时引用被回复跟贴的ID，否则为0
					int citeReviewID = 0;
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
					postInfoReviewNetData.send(infoID, infoUrl,
							rm, userinfoModel,
							1);
					showPGDialog();
				}
			} else {
				UIHelper.showToast(baseActivity, "评论至少3个字哦", Toast.LENGTH_SHORT);
			}
		}else {
			UIHelper.showLoginDialog(getActivity());
		}
	}



	//! 初始加载数据
	public void initData() {
		// Loads only when nothing is shown yet, so showing the fragment again does not reload a
		// list it already has.
		if (reviewList==null || reviewList.isEmpty()) {
			showLoadingBar();
			onRefresh();
		}
	}
	//! 下拉刷新
	@Override
	public void onRefresh(){
		//for debug:
		DebugUtil.i("InfoReviewFragment", "onRefresh()");
		swipeLayout.setVisibility(View.VISIBLE);
        swipeLayout.setRefreshing(true);
        //
        index = 1;
        getInfoReviewListNetData.refresh(infoID, 1, index, pagesize);
	}

	@Override
	public void onLoading(MyListView view) {
		swipeLayout.setRefreshing(true);
		// Asks for page index without changing it. onLoadMoreListDataSuccess raises index once the
		// page arrives.
		getInfoReviewListNetData.loadMore(index, pagesize);
	}

	public void initReplypop(View view){
		replypw = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// A background drawable is set along with outside touch, so a tap outside the popup closes
		// it.
		replypw.setBackgroundDrawable(getResources().getDrawable(R.color.transcolor));
		replypw.setOutsideTouchable(true);
		replypw.setAnimationStyle(android.R.style.Animation_Dialog);
		replypw.update();
		replypw.setTouchable(true);
		// Not focusable, so the popup does not take input focus from the comment field.
		replypw.setFocusable(false);
	}

	public void showPGDialog(){
		// Creates a new dialog on each submit and keeps only the latest one in pgdialog.
		pgdialog = new MyProgressDialogA5Style(baseActivity, "正在提交...");
		pgdialog.show();
	}

	@Override
	public void dismissPGDialog(){
		if ((pgdialog!=null) && pgdialog.isShowing()) {
			pgdialog.dismiss();
		}
	}

	@Override
	public void onRefreshListDataSuccess(Object obj) {
		index ++;
		if (baseActivity != null) {
			tempReviewList = (ArrayList<ReviewModel>) obj;
			// Replaces the whole list and adapter, so comments from earlier pages are dropped on
			// refresh.
			reviewList = new ArrayList<ReviewModel>();
			reviewList.addAll(tempReviewList);
			reviewAdapter = new ReviewListAdapter(baseActivity, reviewList);
			listview.setAdapter(reviewAdapter);
			listview.setVisibility(View.VISIBLE);
			swipeLayout.setVisibility(View.VISIBLE);
		}
	}

    @Override
	public void onRefreshListDataEmpty() {
		showEmptyView("暂无跟帖", "快来抢沙发吧~",
					  R.drawable.zanwupinglun);
	}

    @Override
	public void onRefreshListDataTimeOut() {
		// With nothing on screen, shows the full error view, whose button retries the refresh.
		// With comments already shown, it only shows a toast.
		if(reviewList == null || reviewList.isEmpty()){
			showNetErrorView(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
					clickNetErrorBn();
                }
            });
		}
		else {
			UIHelper.showToast(mContext, "貌似网络不给力");
		}
	}

	@Override
	public void onLoadMoreListDataSuccess(Object obj) {
		index ++;
		tempReviewList = (ArrayList<ReviewModel>) obj;
		// Appends to the list and adapter built by a successful refresh, so one must have happened
		// before.
		reviewList.addAll(tempReviewList);
		reviewAdapter.notifyDataSetChanged();
		listview.onLoadingComplete();
	}

    @Override
	public void onLoadMoreListDataEmpty() {
		listview.onLoadingNoMore();
	}

    @Override
	public void onLoadMoreListDataTimeOut() {
		listview.onLoadingFaild();
		UIHelper.showToast(baseActivity, "貌似网络不给力");
	}

	@Override
	public void onComplete() {
		// Runs through the OnCompleteListener registered in setListener. It stops the swipe
		// spinner, the list's loading state and the loading bar together.
		swipeLayout.setRefreshing(false);
		listview.onLoadingComplete();
		hideLoadingBar();
	}

    @Override
	public void onDestroy() {
		super.onDestroy();
		postInfoReviewNetData.closeListener();
		getInfoReviewListNetData.closeListener();
	}
}
