/*
 * Shows a paged list of info items in a fragment, fetched through AppDataHelper with the filter
 * fields held here (category, brand, mall, excluded mall, keyword, infonation). A pull-to-refresh,
 * the retry button, refreshView or initData start a first-page request, and the list's loading
 * listener asks for the next page. Each request hands in the handler, whose message code decides
 * what to do: replace the list, append to it, retry, stop paging or show the empty tip. The page
 * counter index is shared by both paths: refresh sets it to 1, load-more pre-increments it, and a
 * failed load-more rolls it back.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.haitao.R;
import com.miremex.haitao.adapter.HaitaoMultiAdapter;
import com.miremex.haitao.util.UIHelper;
import com.miremex.library.AnimateFirstDisplayListener;
import com.miremex.library.AppDataHelper;
import com.miremex.library.DebugUtil;
import com.miremex.library.model.InfoListModel;
import com.miremex.library.widget.MyListView;
import com.miremex.library.widget.MySwipeRefreshLayout;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MultiListFragment extends Fragment {
	
	private MainActivity ma;
	/**
	 * Sent as a string filter on every request and reset to "0" by refreshView.
	 */
	private String infonation = "0";
	private int homeshow = 0, istop = 1;
	/**
	 * index is the page number last requested, and pagesize also serves as the "short page means
	 * no more" threshold.
	 */
	private int index = 1, pagesize = 20;
	private HaitaoMultiAdapter adapter;
	private ArrayList<InfoListModel> infolist;
	private final String TAG = "MultiListFragment";
	private int infoType = 5;
	private String CatUrl = "";
	private String BrightUrl = "";
	private String KeyWord = "";
	private String MallUrl = "";
	private String exceptMallUrl = "";
	private String TagUrl;
	/**
	 * Set by refreshView and cleared only by a successful refresh, so initDataWithUrlAndType keeps
	 * refetching until one succeeds.
	 */
	private boolean isShouldRefresh = false;
	/**
	 * The url last given to refreshView, which initDataWithUrlAndType compares against to skip
	 * repeat loads.
	 */
	private String oldUrl = "";
	private AppDataHelper appDataHelper;
	
	@ViewInject(R.id.dis_multicolumn_listview)
	MyListView listview;
	@ViewInject(R.id.pull_refresh_view_formulticolumnlistview)
	private MySwipeRefreshLayout swipeLayout;
	@ViewInject(R.id.backtop_dis)
	ImageView backtop;

	@ViewInject(R.id.dis_tips_tv_multicolumnlistview)
	private TextView tips;
	@ViewInject(R.id.neterror_iv)
	private ImageView neterror_iv;
	private ArrayList<InfoListModel> tempinfolist;
	private DisplayImageOptions options;
	private AnimateFirstDisplayListener animateListener;
	/**
	 * Count consecutive failures per path; each is capped by AppDataHelper.getApiCount() and reset
	 * to 0 after giving up.
	 */
	private int refreshretrytimes = 0, loadmoreretrytimes = 0;
	
	public MultiListFragment() {
		
	}

	/**
	 * Both values are passed to every list request as the mall and excluded-mall filters.
	 */
	public MultiListFragment(String mallUrl, String exceptmallUrl) {
		super();
		this.MallUrl = mallUrl;
		this.exceptMallUrl = exceptmallUrl;
	}

	/**
	 * Does nothing until the views are injected (listview non-null). It clears the category,
	 * brand, tag and infonation filters but not MallUrl, so a type 3 call replaces the mall filter
	 * and other types keep the previous one; e.g. type 1 with "x" leaves CatUrl "x" and BrightUrl
	 * "". Unknown types just refresh with the filters cleared.
	 */
	public void refreshView(String url, int type) {
		oldUrl = url;
		DebugUtil.i("refreshView_Url", url);
		if (listview != null) {
			CatUrl = "";
			BrightUrl = "";
			infonation = "0";
			TagUrl = "";
			switch (type) {
			case 1:
				CatUrl = url;
				break;
			case 2:
				BrightUrl = url;
				break;
			case 3:
				MallUrl = url;
				break;
			case 4:
				infonation = url;
				break;
			case 5:
				TagUrl = url;
				break;
			default:
				break;
			}
			isShouldRefresh = true;
			RefreshData();				
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	public ArrayList<InfoListModel> getInfolist() {
		return infolist;
	}

	public void setInfolist(ArrayList<InfoListModel> infolist) {
		this.infolist = infolist;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.main_multilistview, container,false);
		// Fills the @ViewInject fields and binds the @OnClick method; onViewCreated and
		// refreshView rely on this having run.
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		MobclickAgent.onPageStart(TAG);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
	}
	public DisplayImageOptions getOptions() {
		return options;
	}

	public void setOptions(DisplayImageOptions options) {
		this.options = options;
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		swipeLayout.setColorScheme(R.color.barcolor, R.color.yellowcolor, R.color.transorangecolor, R.color.orangecolor);
		appDataHelper = AppDataHelper.getAppDataHelper(getActivity());
		animateListener = new AnimateFirstDisplayListener();
		ma = (MainActivity) getActivity();
		options  = ma.getOptions();
		listview.setBacktopbn(backtop);
		setListner();
		// Loads at once only when the stored mall url is the empty string; otherwise the first
		// load waits for refreshView or initDataWithUrlAndType.
		if ("".equals(appDataHelper.getMallUrl())) {
			initData();
		}
	}
	@OnClick(R.id.netretry)
	public void netretry(View v) {
		RefreshData();
	}
	private void setListner() {
		listview.setOnLoadingListener(new MyListView.OnLoadingListener() {
			
			@Override
			public void onLoading(MyListView view) {
				loadMoreData();
			}
		});
		swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				RefreshData();
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// clicks on the footer view are ignored
				if (view.getId() != listview.getFootView().getId()) {
					// The clicked position is used directly as an index into infolist.
					if (infolist != null && infolist.size()>0) {
						infolist.get(position).getInfoID();
						String infotitle = infolist.get(position).getInfoTitle();
						String infourl = infolist.get(position).getInfoUrl();
						
						 UIHelper.gotoView(infourl, infotitle, ma);
					}else {
						UIHelper.ToastMessage(getActivity(), "貌似网络不给力");
					}
				}
			}
		});

	}
	private void loadMoreData() {
		// Pre-increment means the first load-more after a refresh asks for page 2.
		appDataHelper.getLoadMoreInfoListData(++index, pagesize, infoType, homeshow,
				istop, CatUrl, BrightUrl, KeyWord,MallUrl, exceptMallUrl, "", infonation+"", handler);
	}
	
	public void RefreshData() {
		DebugUtil.i("refreshView_Url",MallUrl + " RefreshData");
		neterror_iv.setVisibility(View.GONE);
		swipeLayout.setVisibility(View.VISIBLE);
		tips.setVisibility(View.GONE);
		// The spinner stays on until the handler receives a reply.
		swipeLayout.setRefreshing(true);
		// Restarting at page 1 makes later load-mores continue from page 2.
		index = 1;
		appDataHelper.getRefreshInfoListData(index, pagesize, infoType, homeshow,
				istop, CatUrl, BrightUrl, KeyWord,MallUrl, exceptMallUrl, "",infonation+"", handler);
	}
	public void initData() {
		RefreshData();
	}
	public void initDataWithUrlAndType(String url, int type){
		// Refetches when nothing is shown, when an earlier refreshView has not yet succeeded, or
		// when the url differs from the last one.
		if (infolist == null || infolist.size() == 0
				|| isShouldRefresh || !oldUrl.equals(url)) {
			refreshView(url, type);
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		animateListener.displayedImages.clear();
	}
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every reply, success or failure, first stops both the refresh spinner and the footer
			// loading state.
			swipeLayout.setRefreshing(false);
			listview.onLoadingComplete();
			switch (msg.what) {
			// A refresh succeeded: the list and adapter are replaced wholesale, and a page shorter
			// than pagesize, e.g. 12 items against 20, marks the list as fully loaded.
			case 70:
				isShouldRefresh = false;
				tempinfolist = (ArrayList<InfoListModel>) msg.obj;
				infolist = tempinfolist;
				// getActivity() is null once the fragment is detached, so no adapter is built
				// then.
				if (infolist != null&& getActivity() != null) {
					neterror_iv.setVisibility(View.GONE);
					adapter = new HaitaoMultiAdapter(getActivity(), infolist);
					listview.setAdapter(adapter);
					listview.setVisibility(View.VISIBLE);
					if (infolist.size() < pagesize) {
						listview.onLoadingNoMore();
					}
				} else {
					listview.setVisibility(View.GONE);
					tips.setVisibility(View.VISIBLE);
				}
				break;
			case 73:
				tempinfolist = (ArrayList<InfoListModel>) msg.obj;
				// Appends to the list set by an earlier refresh.
				infolist.addAll(tempinfolist);
				// Past 1000 items, pagesize removals are made near the front of the list.
				if (infolist != null && infolist.size() > 1000) {
					for (int i = 0; i < pagesize; i++) {
						infolist.remove(i);
					}
				}
				adapter.notifyDataSetChanged();
				listview.onLoadingComplete();
				break;
			case 74:
				// Rolls back the page so the retry asks for the same page again: a failed page 3
				// sets index to 2, and loadMoreData raises it back to 3.
				if (index>1) {
					index = index -1;
				}
				if (loadmoreretrytimes < AppDataHelper.getApiCount()) {
					loadMoreData();
					loadmoreretrytimes ++;
				} else {
					loadmoreretrytimes = 0;
					listview.onLoadingFaild();
					UIHelper.showToast(getActivity(), "貌似网络不给力");
				}
				break;
			case 71:
				// Retries the refresh up to getApiCount times; after that, the full-screen error
				// image appears only if there is nothing already shown.
				if (refreshretrytimes < AppDataHelper.getApiCount()) {
					RefreshData();
					refreshretrytimes ++;
				} else {
					refreshretrytimes = 0;
					UIHelper.showToast(getActivity(), "貌似网络不给力");
					if (infolist == null || infolist.size() == 0) {
						neterror_iv.setVisibility(View.VISIBLE);
						swipeLayout.setVisibility(View.GONE);
					}
				}
				break;
			case 5:
				// Stops further load-more triggers and tells the user everything has been loaded.
				listview.onLoadingNoMore();
				UIHelper.showToast(getActivity(), "全部信息已加载完");
				break;
			case 1:
				// Empties the shown data, hides the list and shows the tip text instead.
				tips.setVisibility(View.VISIBLE);
				if (infolist != null) {
					infolist.clear();
				}
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				listview.onLoadingNoMore();
				listview.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}
	};

}
