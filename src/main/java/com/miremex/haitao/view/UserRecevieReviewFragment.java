/*
 * Shows a paged list of received reviews for the current user inside UserReviewActivity, with
 * pull-to-refresh and load-more at the list end. onActivityCreated binds the views and listeners
 * and then calls onRefresh, which asks AppDataHelper for page 1; load-more asks for the next page.
 * Both requests pass the shared handler, whose message codes replace the list with a fresh
 * adapter, append a page, or show the empty, network-error or no-more states. The page counter
 * index is the state shared by the request side and the handler.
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
import com.miremex.haitao.adapter.UserReceiveReviewAdapter;
import com.miremex.util.UIHelper;
import com.miremex.util.AppDataHelper;
import com.miremex.library.DebugUtil;
import com.miremex.library.model.UserReceiveReviewModel;
import com.miremex.library.widget.MyListView;
import com.miremex.library.widget.MySwipeRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class UserRecevieReviewFragment extends Fragment implements
		SwipeRefreshLayout.OnRefreshListener {

	private final String TAG = "UserRecevieReviewFragment";
	private MyListView listview;
	private MySwipeRefreshLayout swipelayout;
	private TextView tips;
	private LinearLayout neterror;
	private AppDataHelper appDataHelper;
	private ArrayList<UserReceiveReviewModel> infolist;
	private ArrayList<UserReceiveReviewModel> tempinfolist;
	private UserReceiveReviewAdapter adapter;
	/**
	 * Page number sent to the server: reset to 1 by onRefresh, pre-incremented by load-more, and
	 * stepped back by one on a load-more failure. For example, after a refresh a load-more sends
	 * "2"; if that fails index returns to 1, so the next attempt sends "2" again.
	 */
	private int index = 1;
	private int pagesize = 20;
	private UserReviewActivity ua;
	/**
	 * Toast text shown when the server reports no further pages.
	 */
	private final String loadnomore = "已加载全部信息";

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
	}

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
		DebugUtil.i(TAG, "onCreateView");
		return inflater.inflate(R.layout.main_myreview, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		appDataHelper = AppDataHelper.getAppDataHelper(getActivity());
		// The cast requires the host to be UserReviewActivity, which supplies the user ID through
		// getAppUtil and the image options passed to the adapter.
		ua = (UserReviewActivity) getActivity();
		init();
		setlistener();
		setvalue();
		// The first load runs only after init and setlistener, because onRefresh and the handler
		// use the bound views.
		onRefresh();
	}

	public void init() {
		listview = (MyListView) getView()
				.findViewById(R.id.listview__usersendreview);
		swipelayout = (MySwipeRefreshLayout) getView().findViewById(
				R.id.swipelayout_usersendreview);
		swipelayout.setColorScheme(R.color.barcolor, R.color.yellowcolor,
				R.color.transorangecolor, R.color.orangecolor);
		tips = (TextView) getView().findViewById(R.id.tips_tv);
		neterror = (LinearLayout) getView().findViewById(R.id.neterror_iv);
	}

	public void setvalue() {
	}

	public void setlistener() {
		swipelayout.setOnRefreshListener(this);

		neterror.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The error panel is hidden before retrying; the handler shows it again only if
				// the retry fails while the list is still empty.
				neterror.setVisibility(View.GONE);
				onRefresh();
			}
		});

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				if (arg1 != listview.getFootView()
						&& position != infolist.size()) {
					if (infolist != null && infolist.size() > 0) {
						int infoid = infolist.get(position).getInfoID();
						String infotitle = infolist.get(position)
								.getInfoTitle();
						UIHelper.showInfoDetailBaseActivity(ua, "优惠详情",
								infotitle, infoid);
					} else {
						UIHelper.ToastMessage(getActivity(), "网络不给力,请刷新重试");
					}

				}
			}
		});

		listview.setOnLoadingListener(new MyListView.OnLoadingListener() {

			@Override
			public void onLoading(MyListView myListViewhai) {
				// The pre-increment makes the request ask for the page after the last one loaded;
				// a failed request undoes this in the handler.
				appDataHelper.GetUserReceiveReviewListLoadMore(ua.getAppUtil()
						.getUserinfo().getUserID(),
						new StringBuilder(String.valueOf(++index)).toString(),
						new StringBuilder(String.valueOf(pagesize)).toString(),
						handler);
			}
		});

	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Every reply, success or failure, first stops the refresh spinner and the footer's
			// loading state, so neither keeps spinning whatever the outcome.
			swipelayout.setRefreshing(false);
			listview.onLoadingComplete();

			switch (msg.what) {
			case 70:
				// The fetched page replaces the whole list and a new adapter is built, so older
				// appended pages are discarded on refresh.
				tempinfolist = (ArrayList<UserReceiveReviewModel>) msg.obj;
				infolist = tempinfolist;

				// getActivity() is null once the fragment is detached, so no adapter is built for
				// a reply that arrives after that.
				if (infolist != null && getActivity() != null) {

					neterror.setVisibility(View.GONE);
					adapter = new UserReceiveReviewAdapter(getActivity(),
							infolist, ua.getOptions());
					listview.setAdapter(adapter);
					listview.setVisibility(View.VISIBLE);
				}

				break;

			case 71:

				UIHelper.ToastMessage(getActivity(),
						("貌似网络不给力"));

				// The error panel appears only when nothing is shown yet; with data on screen only
				// the toast is given.
				if (infolist == null || infolist.size() < 1) {

					neterror.setVisibility(View.VISIBLE);

				}

				break;

			case 72:

				// The list is hidden and the tips text shown in its place; onRefresh hides the
				// tips again before the next request.
				listview.setVisibility(View.GONE);
				tips.setVisibility(View.VISIBLE);

				break;

			case 73:

				tempinfolist = (ArrayList<UserReceiveReviewModel>) msg.obj;

				infolist.addAll(tempinfolist);

				if (infolist != null && infolist.size() > 1000) {
					for (int i2 = 0; i2 < pagesize; i2++) {

						infolist.remove(i2);
					}
				}

				// The existing adapter holds infolist itself, so notifying it is enough to show
				// the appended rows.
				adapter.notifyDataSetChanged();

				break;

			case 74:

				UIHelper.ToastMessage(getActivity(), "貌似网络不给力");
				listview.onLoadingFaild();
				if (index > 1) {
					index = index - 1;
				}

				break;
			case 75:

				UIHelper.ToastMessage(getActivity(), loadnomore);
				// Puts the list footer into its no-more state after the toast.
				listview.onLoadingNoMore();

				break;
			}

		}
	};

	@Override
	public void onRefresh() {
		swipelayout.setRefreshing(true);
		tips.setVisibility(View.GONE);
		listview.onLoadingComplete();
		// A refresh always restarts from page 1, whatever page load-more had reached.
		index = 1;
		appDataHelper.GetUserReceiveReviewListRefresh(ua.getAppUtil()
				.getUserinfo().getUserID(),
				new StringBuilder(String.valueOf(index)).toString(),
				new StringBuilder(String.valueOf(pagesize)).toString(), handler);
	}
}
