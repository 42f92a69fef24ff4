/*
 * Shows keyword search results as a pull-to-refresh list with paged loading more, inside a
 * SearchActivity host. A header refresh or a scroll to the end asks AppDataHelper for one page and
 * hands it this fragment's handler. The handler's message code then decides how the list, footer
 * and error views change. onActivityCreated binds the views, wires the listeners, reads the
 * keyword, and 500 ms later starts the first refresh. The page counter, the list and the
 * first-load flag are shared between the listeners and the handler.
 */
package com.miremex.haitao.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miremex.haitao.R;
import com.miremex.haitao.adapter.HaitaoAdapter;
import com.miremex.util.UIHelper;
import com.miremex.library.AnimateFirstDisplayListener;
import com.miremex.util.AppDataHelper;
import com.miremex.library.DebugUtil;
import com.miremex.library.model.InfoListModel;
import com.miremex.library.widget.MyListView;
import com.miremex.library.widget.PullToRefreshView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 海淘列表
 */
public class SearchViewHaiTaoFragment extends Fragment implements MyListView.OnPositionChangedListener {
	public AnimateFirstDisplayListener animateListener;
	/* 下拉刷新控件 */
	private PullToRefreshView pulltorefreshview;
	/* 主界面上下文 */
	private SearchActivity sa;
	private HaitaoAdapter adapter;
	private final String TAG = "SearchViewHaiTaoFragment";
	/* listview控件 */
	private MyListView listview;
	/* 数据集 */
	private ArrayList<InfoListModel> infolist;
	/* 临时数据集 */
	private ArrayList<InfoListModel> tempinfolist;
	/* 首次加载 */
	private boolean isfirstloading = false;
	/**
	 * Current page number: 1 after a refresh, raised by each load-more request.
	 */
	private int index = 1;
	private int pagesize = 20;

	/**
	 * These filter values and the URL strings below are sent unchanged in every request; nothing
	 * in this class reassigns them.
	 */
	private int infoType = 5;
	private int homeshow = 0;
	private int istop = 1;
	private int infonation = 0;
	private ImageView backtopbn;
	private LinearLayout neterror;
	private TextView tips;
	private AppDataHelper appDataHelper;
	/* 启动后首次刷新的消息 */
	private final int STARTINIT = 2;
	private String CatUrl = "";
	private String BrightUrl = "";
	private String MallUrl = "";
	private String keyWord;
	private final String loadnomore = "已加载全部信息";
	private View foot_view;
	public DisplayImageOptions options;

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	/* 定义一个handler */
	private Handler handler = new Handler() {

		// Runs on the thread that created the fragment, so it can touch views directly; the codes
		// here mirror the comments on each case.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case STARTINIT:
				pulltorefreshview.headerRefreshing();
				break;
			/* 没有更多数据 */
			case 5:
				UIHelper.ToastMessage(getActivity(), "已加载全部信息");
				listview.onLoadingNoMore();
				listview.setIsloading(false);
				break;
			/* 刷新加载成功 */
			case 70:
				// A refresh result replaces the list outright and gets a fresh adapter, so items
				// loaded by earlier load-more calls are dropped.
				tempinfolist = (ArrayList<InfoListModel>) msg.obj;
				infolist = tempinfolist;

				if (infolist != null && getActivity() != null) {
					neterror.setVisibility(View.GONE);
					adapter = new HaitaoAdapter(getActivity(), infolist, options, animateListener);
					listview.setAdapter(adapter);
					Date now = new Date();
					DateFormat d1 = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
					String str1 = d1.format(now);

					pulltorefreshview.onHeaderRefreshComplete("上次刷新：" + str1);
					listview.setVisibility(View.VISIBLE);
					// After one successful refresh, later refresh failures no longer bring up the
					// full network-error panel.
					isfirstloading = true;
					// The scroll-bar panel starts with the first item's time, with the space
					// between date and time turned into a line break.
					if (listview.getScrollBarPanel() != null)
						((TextView) listview.getScrollBarPanel()).setText(infolist.get(0).getInfoTime().replace(" ", "\n"));
				}

				listview.onLoadingComplete();
				break;
			/* 刷新失败 */
			case 71:
				UIHelper.ToastMessage(getActivity(), "貌似网络不给力");
				pulltorefreshview.onHeaderRefreshComplete();
				if (!isfirstloading) {
					neterror.setVisibility(View.VISIBLE);
				}
				listview.setIsloading(false);
				listview.onLoadingComplete();
				break;
			/* 没有数据 */
			case 72:
				pulltorefreshview.onHeaderRefreshComplete();
				listview.setVisibility(View.GONE);
				tips.setVisibility(View.VISIBLE);
				listview.onLoadingComplete();
				break;
			/* 加载更多成功 */
			case 73:
				tempinfolist = (ArrayList<InfoListModel>) msg.obj;
				// Appends the new page. Once more than 1000 items are held, one page is cut from
				// the front. For example, 1005 items become 985.
				infolist.addAll(tempinfolist);
				if (infolist != null) {
					if (infolist.size() > 1000) {
						// 丢弃最前面的一页
						for (int i = 0; i < pagesize; i++) {
							infolist.remove(0);
						}
					}
				}
				adapter.notifyDataSetChanged();
				listview.onLoadingComplete();
				listview.setIsloading(false);
				break;
			/* 加载更多失败 */
			case 74:
				// Undoes the pre-increment done in onLoading, so the next load-more asks for the
				// same page again.
				index--;
				UIHelper.ToastMessage(getActivity(), "貌似网络不给力");
				listview.onLoadingComplete();
				listview.setIsloading(false);
				break;
			}
		}

	};

	/**
	 * Stores the new keyword before starting the header refresh, because onHeaderRefresh reads
	 * keyWord when it builds the request.
	 */
	public void refreshView(String keyword) {
		keyWord = keyword;
		pulltorefreshview.headerRefreshing();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SearchViewHaiTaoFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SearchViewHaiTaoFragment");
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		DebugUtil.i(TAG, "onCreateView");
		return inflater.inflate(R.layout.main_haitao, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		appDataHelper = AppDataHelper.getAppDataHelper(getActivity());
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.color.white).showImageForEmptyUri(R.color.white)
				.showImageOnFail(R.color.white).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
		animateListener = new AnimateFirstDisplayListener();
		// init must run first: setlistener and setvalue use the views it looks up.
		init();
		setlistener();
		setvalue();
		// Waits 500 ms on a background thread, then posts STARTINIT so headerRefreshing runs on
		// the handler's thread. An interrupt still posts the message.
		new Thread() {
			public void run() {
				Message msg = new Message();
				msg.what = STARTINIT;
				super.run();
				try {
					sleep(500);
					handler.sendMessage(msg);
				} catch (InterruptedException e) {
					handler.sendMessage(msg);
					e.printStackTrace();
				}

			}
		}.start();
	};

	public void init() {
		listview = (MyListView) getView().findViewById(R.id.listview_haitao);
		pulltorefreshview = (PullToRefreshView) getView().findViewById(R.id.hai_pull_refresh_view);
		backtopbn = (ImageView) getView().findViewById(R.id.backtop_hai);
		listview.setBacktopbn(backtopbn);
		tips = (TextView) getView().findViewById(R.id.hai_tips_tv);
		neterror = (LinearLayout) getView().findViewById(R.id.neterror_layout_hai);

	}

	public void setvalue() {
		LayoutInflater flater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		foot_view = listview.getFootView();
		// The cast needs the host activity to be a SearchActivity; the keyword comes from its app
		// util.
		sa = ((SearchActivity) getActivity());
		keyWord = sa.getAppUtil().getSearchKeyWord();
		DebugUtil.w(TAG + keyWord, keyWord);
	}

	public void setlistener() {
		neterror.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				neterror.setVisibility(View.GONE);
				pulltorefreshview.headerRefreshing();
			}

		});
		listview.setOnPositionChangedListener(this);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The footer view from setvalue sits inside the list, so clicks on it are ignored
				// instead of being treated as an item.
				if (view != foot_view) {
					if (infolist != null && infolist.size() > 0) {
						infolist.get(position).getInfoID();
						String infotitle = infolist.get(position).getInfoTitle();
						String infourl = infolist.get(position).getInfoUrl();
						UIHelper.gotoView(infourl, infotitle, sa);

					} else {
						UIHelper.ToastMessage(getActivity(), "网络不给力,请刷新重试");
					}

				}
			}
		});
		// 加载更多
		listview.setOnLoadingListener(new MyListView.OnLoadingListener() {

			@Override
			public void onLoading(MyListView myListViewhai) {
				// The page number is pre-incremented before the request and is rolled back
				// when load-more fails, so a retry asks for the same page again.
				appDataHelper.getLoadMoreInfoListData(++index, pagesize, infoType, homeshow, istop, CatUrl, BrightUrl, keyWord,
						MallUrl, "", "", "" + infonation, handler);
			}
		});
		// 刷新
		pulltorefreshview.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				tips.setVisibility(View.GONE);
				// Clears any loading or no-more state on the footer before a refresh starts from
				// page 1.
				listview.setIsloading(false);
				listview.onLoadingComplete();
				// Resets paging so that the next load-more asks for page 2.
				index = 1;
				appDataHelper.getRefreshInfoListData(index, pagesize, infoType, homeshow, istop, CatUrl, BrightUrl, keyWord,
						MallUrl, "", "", "" + infonation, handler);
			}
		});
	}

	@Override
	public void onPositionChanged(MyListView listView, int position, View scrollBarPanel) {
		// The guard skips positions beyond the data, such as the footer row.
		if (position < infolist.size())
			((TextView) scrollBarPanel).setText(infolist.get(position).getInfoTime().replace(" ", "\n"));
	}
}
