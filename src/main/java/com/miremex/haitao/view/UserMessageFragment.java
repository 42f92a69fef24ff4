/*
 * Shows the user's personal messages in a swipe-to-refresh list with paging, inside
 * UserMessageActivity, which it reaches through getActivity for the current user ID. After the
 * activity is created it finds the views, attaches listeners and starts a refresh. Refresh and
 * load-more requests report back through one handler, which replaces or appends to infolist and
 * updates the footer, the refresh indicator and the error views. A successful refresh also
 * requests a read-status update for this message type. Tapping a message opens a link pulled from
 * its content when one is present.
 */
package com.miremex.haitao.view;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.miremex.haitao.adapter.MyMessageAdapter;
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
 * 我的消息
 */
public class UserMessageFragment extends Fragment implements
		SwipeRefreshLayout.OnRefreshListener
 {
	private final String TAG = "UserMessageFragment";
	private MyMessageAdapter adapter;
	private MyListViewForInfoReview listview;
	private MySwipeRefreshLayout swipeLayout;
	private TextView tips;
	private LinearLayout neterror;
	private ArrayList<MessageModel> tempinfolist;
	private ArrayList<MessageModel> infolist;
	private UserMessageActivity ua;
	/**
	 * Message type sent with every list request and with the read-status update.
	 */
	private int messgetype=2;
	private int index = 1;// 页数
	private int pagesize = 20;
	private final String loadnomore = "已加载全部信息";
	private AppDataHelper appDataHelper;

	@Override
	public void onPause() {
		super.onPause();
		// Ends and starts analytics page tracking under TAG, so the fragment's time is counted as
		// its own page.
		MobclickAgent.onPageEnd(TAG);
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
	}

	public void onDestroy() {
		super.onDestroy();
	}

	public void onStop() {
		super.onStop();
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = null;
		DebugUtil.i(TAG, "onCreateView");
		view = inflater.inflate(R.layout.main_mymessage, null);
		return view;
	}

	public void onActivityCreated(Bundle bundle) {

		super.onActivityCreated(bundle);

		// ua has to be set before onRefresh, which reads the user ID through it. init also has to
		// run first, because onRefresh touches swipeLayout, tips and listview.
		appDataHelper = AppDataHelper.getAppDataHelper(this.getActivity());
		ua = (UserMessageActivity) getActivity();
		init();

		setlistener();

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
		neterror = (LinearLayout) getView().findViewById(R.id.neterror_iv);
	}

	@SuppressLint("HandlerLeak")
	public void setlistener() {

		swipeLayout.setOnRefreshListener(this);
		
		neterror.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				
              neterror.setVisibility(View.GONE);
              
              onRefresh();
				
			}
		});
		

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Context context = getActivity();
				// The footer row sits after the last message, so its position equals
				// infolist.size(); both checks leave such taps doing nothing.
				if (view == listview.getFootView()
						|| position == infolist.size()) {

				} else {

					String content = infolist.get(position)
							.getMessageContent();
					
					// Lookbehind and lookahead take a miremex.com http link that sits between
					// double quotes in the message content, without the quotes.
					String regExp = "(?<=(\"))http://[^\"/]+\\.biyabi\\.com[^\"]*(?=(\"))";
					String url=RedirectUtil.GetParamFromUrl(regExp, content);
					
					// Tapping a message that has no matching link does nothing.
					if(!TextUtils.isEmpty(url)){
						
						UIHelper.gotoView(url, "", getActivity());
					}

				}
			}
		});

		// 列表加载更多数据监听
		listview.setOnLoadingListener(new MyListViewForInfoReview.OnLoadingListener() {

			public void onLoading(MyListViewForInfoReview listView) {

				// Page number, page size, user ID and message type are passed as strings; index is
				// incremented before the call and stepped back on failure.
				appDataHelper.GetUserMessageListLoadMore(
						new StringBuilder(String.valueOf(++index)).toString(),
						new StringBuilder(String.valueOf(pagesize)).toString(),
						ua.getAppUtil().getUserinfo().getUserID(), 
						new StringBuilder(String.valueOf(messgetype)).toString(), handler);
				
			}
		});

	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			// Every response first stops the refresh spinner and returns the footer to its normal
			// state, so each case only adds its own view changes.
			swipeLayout.setRefreshing(false);
			listview.onLoadingComplete();

			switch (msg.what) {
			case 70: // 获得刷新数据
                tempinfolist = (ArrayList<MessageModel>) msg.obj;
				// A refresh replaces the whole list and builds a new adapter, but only while the
				// fragment is still attached to an activity.
				infolist=tempinfolist;

				if (infolist != null&&getActivity()!=null) {
                   
					neterror.setVisibility(View.GONE);

					adapter = new MyMessageAdapter(getActivity(), infolist);
					listview.setAdapter(adapter);
					listview.setVisibility(View.VISIBLE);
				}
				
				// Sent after each successful refresh; its response comes back to this same
				// handler.
				appDataHelper.UserMessageReadStatusUpdate(ua.getAppUtil()
						.getUserinfo().getUserID(),messgetype, handler);
				
				break;
				

			case 71:// 刷新失败
				UIHelper.ToastMessage(getActivity(), "貌似网络不给力");
				
				if (infolist == null || infolist.size() < 1) {

					neterror.setVisibility(View.VISIBLE);

				}
				break;

			case 72:// 没有获取列表数据
				listview.setVisibility(View.GONE);
				tips.setVisibility(View.VISIBLE);
				listview.onLoadingComplete();
				break;

			case 73: // 上拉加载数据成功

				tempinfolist = (ArrayList<MessageModel>) msg.obj;
			    infolist.addAll(tempinfolist);
				
				// 超过1000条时移除最前面的一页
				if (infolist != null&& infolist.size() > 1000) {
					
							for (int i = 0; i < pagesize; i++) {
								infolist.remove(0);
							}
						
				}
				
				adapter.notifyDataSetChanged();
				break;

			case 74:// 上拉加载数据失败
				UIHelper.ToastMessage(getActivity(), "貌似网络不给力");
				listview.onLoadingFaild();
				// Steps back the page counter raised by load-more, so the next scroll retries the
				// same page.
				if (index > 1) {
					index--;
				}
				break;

			case 75:// 没有获取更多数据

				UIHelper.ToastMessage(getActivity(), loadnomore);
				listview.onLoadingNoMore();

			}
		}

	};

	public void onRefresh() {

		swipeLayout.setRefreshing(true);
		tips.setVisibility(View.GONE);
		listview.onLoadingComplete();
		// Reset so that the next load-more asks for page 2.
		index=1;
		appDataHelper.GetUserMessageListRefresh(
				new StringBuilder(String.valueOf(index)).toString(),
				new StringBuilder(String.valueOf(pagesize)).toString(),
				ua.getAppUtil().getUserinfo().getUserID(),
				new StringBuilder(String.valueOf(messgetype)).toString(), handler);
	}

}
