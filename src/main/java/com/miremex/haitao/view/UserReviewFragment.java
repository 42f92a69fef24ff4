/*
 * Shows the current user's posted reviews in a paged list with pull-to-refresh, load-more and item
 * clicks that open a detail screen. onActivityCreated finds the views, attaches listeners and then
 * starts the first refresh. Every request goes through AppDataHelper with the shared handler,
 * which reads the result code and then replaces, extends or trims infolist, shows the empty or
 * network-error views, and moves the page index. The index field is shared between the refresh,
 * load-more and handler code, and infolist is shared between the handler and the click listener.
 */
package com.miremex.haitao.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miremex.haitao.R;
import com.miremex.haitao.adapter.MySendReviewAdapter;
import com.miremex.util.UIHelper;
import com.miremex.util.AppDataHelper;
import com.miremex.library.model.UserSendReviewModel;
import com.miremex.library.widget.MyListView;
import com.miremex.library.widget.MySwipeRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class UserReviewFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

	private final String TAG = "UserReviewFragment";
	private MySwipeRefreshLayout swipeLayout;
	private MyListView listview;
	private MySendReviewAdapter adapter;
	private LinearLayout neterror;
	private TextView tips;
	private ArrayList<UserSendReviewModel> tempinfolist, infolist;
	private AppDataHelper appDataHelper;

	/**
	 * index is the page number last requested, starting at 1; pagesize is sent with every request
	 * and is also how many items are cut from the front when the list grows too long.
	 */
	private int index = 1, pagesize = 20;
	private final String loadnomore = "已加载全部信息";
	private UserReviewActivity ua;

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.main_myreview, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		appDataHelper = AppDataHelper.getAppDataHelper(getActivity());
		// The host must be UserReviewActivity, otherwise this cast throws; ua supplies the user ID
		// for requests and the options handed to the adapter.
		ua = (UserReviewActivity) getActivity();
		// Order matters: init must find the views before setlistener attaches to them, and
		// onRefresh runs last because it touches swipeLayout, tips and listview.
		init();
		setlistener();
		setvalue();
		onRefresh();
	}

	public void init() {
		listview = (MyListView) getView().findViewById(
				R.id.listview__usersendreview);
		swipeLayout = (MySwipeRefreshLayout) getView().findViewById(
				R.id.swipelayout_usersendreview);
		swipeLayout.setColorScheme(R.color.barcolor, R.color.yellowcolor,
				R.color.transorangecolor, R.color.orangecolor);
		tips = (TextView) getView().findViewById(R.id.tips_tv);
		neterror = (LinearLayout) getView().findViewById(R.id.neterror_iv);
	}

	public void setvalue() {

	}

	public void setlistener() {
		swipeLayout.setOnRefreshListener(this);
		neterror.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				neterror.setVisibility(View.GONE);
				onRefresh();
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				getActivity();
				// The footer row, or a position one past the last data item, is the load-more row,
				// so a click there does nothing; paging is started by the loading listener below.
				if (view == listview.getFootView()
						|| position == infolist.size()) {
					// isloadmore click event
				} else {
					if (infolist != null && infolist.size() > 0) {
						int infoid = infolist.get(position).getInfoID();
						String infotitle = infolist.get(position)
								.getInfoTitle();
						UIHelper.showInfoDetailBaseActivity(ua, "优惠详情",
								infotitle, infoid);
					} else {
						UIHelper.ToastMessage(getActivity(),
								"网络不给力,请刷新重试");
					}
				}
			}
		});
		listview.setOnLoadingListener(new MyListView.OnLoadingListener() {
			@Override
			public void onLoading(MyListView listView) {
				// index is incremented before the call, so after a refresh the first load-more
				// asks for page 2; case 74 steps it back if that request fails.
				appDataHelper.GetUserReviewListLoadMore(ua.getAppUtil()
						.getUserinfo().getUserID(), (++index) + "", pagesize
						+ "", handler);
			}
		});
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Any reply, whatever its code, stops both the footer loading state and the
			// pull-to-refresh spinner.
			listview.onLoadingComplete();
			swipeLayout.setRefreshing(false);
			switch (msg.what) {

			case 70:// 下拉刷新,返回的是LIST
				tempinfolist = (ArrayList<UserSendReviewModel>) msg.obj;
				// A refresh replaces the whole list and builds a new adapter, so later load-more
				// pages are appended to this list instance.
				infolist = tempinfolist;
				if (infolist != null && getActivity() != null) {
					neterror.setVisibility(View.GONE);
					adapter = new MySendReviewAdapter(getActivity(), infolist,
							ua.getOptions());
					listview.setAdapter(adapter);
					listview.setVisibility(View.VISIBLE);
				}
				break;
			case 71:// 下拉刷新失败,返回的是null
				UIHelper.ToastMessage(getActivity(),
						"貌似网络不给力");
				if (infolist == null || infolist.size() < 1) {
					neterror.setVisibility(View.VISIBLE);
				}
				break;
			case 72:// 下拉刷新为空时
				listview.setVisibility(View.GONE);
				tips.setVisibility(View.VISIBLE);
				break;
			case 73:// 加载更多,返回的是list
				tempinfolist = (ArrayList<UserSendReviewModel>) msg.obj;
				infolist.addAll(tempinfolist);// add the data to the show list
				// Caps memory: with 990 items and a page of 20 the list reaches 1010, which is
				// over 1000, so the first 20 are removed and 990 remain.
				if (infolist != null && infolist.size() > 1000) {
					// drop the oldest page from the front of the list
					for (int i = 0; i < pagesize; i++) {
						infolist.remove(0);
					}
				}
				adapter.notifyDataSetChanged();
				listview.onLoadingComplete();
				break;
			case 74:// 上拉加载更多失败,返回的是null
				UIHelper.ToastMessage(getActivity(),
						"貌似网络不给力");
				listview.onLoadingFaild();
				// Undoes the increment from onLoading so the next attempt asks for the same page
				// again; the guard keeps index at 1 or above.
				if (index > 1) {
					index--;
				}
				break;
			case 75:// 加载更多已全部加载完毕
				UIHelper.ToastMessage(getActivity(), loadnomore);
				listview.onLoadingNoMore();
				break;
			}
		}
	};

	@Override
	public void onRefresh() {
		// Shows the spinner itself, because this is also called from onActivityCreated and the
		// error-view click, not just from a pull gesture.
		swipeLayout.setRefreshing(true);
		tips.setVisibility(View.GONE);
		listview.onLoadingComplete();
		// Paging restarts from the first page, so the next load-more request continues from page
		// 2.
		index = 1;
		appDataHelper.GetUserReviewListRefresh(ua.getAppUtil().getUserinfo()
				.getUserID(), index + "", pagesize + "", handler);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with onPageStart in onResume so the analytics page time covers only the period the
		// fragment is visible.
		MobclickAgent.onPageEnd(TAG);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
	}
}
