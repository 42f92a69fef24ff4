package com.miremex.haitao.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miremex.haitao.R;
import com.miremex.haitao.adapter.SysMessageAdapter;
import com.miremex.ui.usercenter.message.UserMessageActivity;
import com.miremex.util.AppDataHelper;
import com.miremex.util.UIHelper;
import com.miremex.library.DebugUtil;
import com.miremex.library.RedirectUtil;
import com.miremex.bean.MessageModel;
import com.miremex.library.widget.MyListViewForInfoReview;
import com.miremex.library.widget.MySwipeRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Shows the current user's system messages (type 1) as a paged list, with pull-to-refresh and
 * load-more at the list's end. Requests go through AppDataHelper, and each reply comes back to the
 * handler as a code: 70 first page, 71 refresh failure, 72 empty, 73 next page, 74 load-more
 * failure, 75 no more pages. index holds the page number. It is reset to 1 on refresh, raised
 * before each load-more and lowered again when a load-more fails. Every first-page reply is
 * followed by a request to mark the messages read, and tapping a message opens a link found in its
 * content.
 */
public class SysMessageFragment extends Fragment implements
		SwipeRefreshLayout.OnRefreshListener {
	/**
	 * Host activity, cast in onActivityCreated. It supplies the user id for every request, so the
	 * fragment must be attached to a UserMessageActivity or the cast throws.
	 */
	private UserMessageActivity ua;
	private SysMessageAdapter adapter;
	private final String TAG = "UserMessageFragment";
	/**
	 * Backs the adapter. It is replaced on refresh and appended to in place on load-more.
	 */
	private ArrayList<MessageModel> infolist;
	private ArrayList<MessageModel> tempinfolist;
	private MyListViewForInfoReview listview;
	/**
	 * Message type sent with the list requests and the read-status update.
	 */
	private int messgetype = 1;
	/**
	 * One-based page number of the last page requested.
	 */
	private int index = 1;
	private int pagesize = 20;
	private TextView tips;
	// 请求消息列表及更新已读状态
	private AppDataHelper appDataHelper;
	// 实现下拉刷新
	private MySwipeRefreshLayout swipeLayout;
	private final String loadnomore = "已加载全部信息";
	private LinearLayout neterror;

	/**
	 * Fragments need a public no-argument constructor so the framework can recreate them.
	 */
	public SysMessageFragment() {
	}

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

	// fragment的生命周期
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		DebugUtil.i(TAG, "onCreateView");
		return inflater.inflate(R.layout.main_mymessage, null);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		appDataHelper = AppDataHelper.getAppDataHelper(getActivity());
		ua = (UserMessageActivity) getActivity();
		init();
		setlistener();
		// The first load runs only after init and setlistener, because onRefresh uses the views
		// they look up.
		onRefresh();

	}

	public void init() {
		listview = (MyListViewForInfoReview) getView().findViewById(
				R.id.listview_usermessage);
		swipeLayout = (MySwipeRefreshLayout) getView().findViewById(
				R.id.swipelayout_usermessage);
		swipeLayout.setColorScheme(R.color.barcolor, R.color.yellowcolor,
				R.color.transorangecolor, R.color.orangecolor);
		tips = (TextView) getView().findViewById(R.id.tips_tv);
		neterror=(LinearLayout) getView().findViewById(R.id.neterror_iv);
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
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				getActivity();
				// Ignores the footer row, whose position equals the list size.
				if (arg1 != listview.getFootView()
						&& position != infolist.size()) {

					String content = infolist.get(position)
							.getMessageContent();

					String regExp = "(?<=(\"))http://[^\"/]+\\.shop\\.example[^\"]*(?=(\"))";
					String url = RedirectUtil.GetParamFromUrl(regExp, content);
					// When nothing matches, the returned url is empty and the tap does nothing.
					if (!TextUtils.isEmpty(url)) {

						UIHelper.gotoView(url, "", getActivity());
					}
				}
			}

		});
		listview.setOnLoadingListener(new MyListViewForInfoReview.OnLoadingListener() {

			@Override
			public void onLoading(MyListViewForInfoReview myListViewhai) {
				// index is raised before the request so the next page is asked for. Code 74 lowers
				// it again so a retry asks for the same page.
				appDataHelper.GetUserMessageListLoadMore(new StringBuilder(
						String.valueOf(++index)).toString(), new StringBuilder(
						String.valueOf(pagesize)).toString(), ua.getAppUtil()
						.getUserinfo().getUserID(), String
						.valueOf(messgetype), handler);

			}
		});
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every reply, success or failure, ends the pull spinner and the footer loading state
			// first.
			swipeLayout.setRefreshing(false);
			listview.onLoadingComplete();
			switch (msg.what) {
			case 70:
				tempinfolist = (ArrayList<MessageModel>) msg.obj;
				infolist = tempinfolist;
				// A missing list or a detached fragment skips the UI update, but the read-status
				// request below is still sent.
				if (infolist != null && getActivity() != null) {
					neterror.setVisibility(View.GONE);
					adapter = new SysMessageAdapter(getActivity(),
							infolist);
					listview.setAdapter(adapter);
					listview.setVisibility(View.VISIBLE);
				}
				// 把未读状态改成已读
				appDataHelper.UserMessageReadStatusUpdate(ua.getAppUtil()
						.getUserinfo().getUserID(), messgetype, handler);

				break;
			case 71:
				// A refresh failure shows the error view only when no messages are on screen, so
				// an earlier list stays visible.
				UIHelper.ToastMessage(getActivity(), "貌似网络不给力");
				if (infolist==null||infolist.size()<1) {
					neterror.setVisibility(View.VISIBLE);
				}
				break;
			case 72:
				// An empty result hides the list and shows the tips text instead.
				listview.setVisibility(View.GONE);
				tips.setVisibility(View.VISIBLE);
				listview.onLoadingComplete();
				break;
			case 73:
				tempinfolist = (ArrayList<MessageModel>) msg.obj;
				// 旧数据加载更多
				infolist.addAll(tempinfolist);
				// 列表过长时移除最早的一页数据
				if (infolist != null && infolist.size() > 1000) {
					for (int i = 0; i < pagesize; i++) {
						infolist.remove(0);
					}
				}
				// The adapter keeps the same list object, so a change notice is enough to redraw
				// it.
				adapter.notifyDataSetChanged();
				break;
			case 74:
				UIHelper.ToastMessage(getActivity(), "貌似网络不给力");
				listview.onLoadingFaild();
				if (index > 1) {
					// Never drops below 1, the first page.
					--index;
				}
				break;
			case 75:
				UIHelper.ToastMessage(getActivity(), loadnomore);
				listview.onLoadingNoMore();
				break;
			}
		}

	};

	@Override
	public void onRefresh() {
		// The spinner is shown right away because the request replies later through the handler.
		swipeLayout.setRefreshing(true);
		tips.setVisibility(View.GONE);
		listview.onLoadingComplete();
		// 刷新状态重置index
		index = 1;
		appDataHelper.GetUserMessageListRefresh(
				new StringBuilder(String.valueOf(index)).toString(),
				new StringBuilder(String.valueOf(pagesize)).toString(), ua
						.getAppUtil().getUserinfo().getUserID(), new StringBuilder(
						String.valueOf(messgetype)).toString(), handler);

	}

}
