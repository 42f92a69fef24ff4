/*
 * Shows one special: a header with its detail image and description above a grid of recommended
 * commodities, with a share action on the right button. onCreate sets the layout, binds listView
 * with ButterKnife, builds the header and reads the ID and title before initData posts the
 * SpecialInfoBySpecialID request. On success the JSON becomes a SpecialInfo: a non-empty list gets
 * the header and a SpecialInfoListAdapter, and otherwise the empty view is shown. A timeout shows
 * the network error view, whose button calls initData again, and onDestroy cancels the request by
 * its URL tag.
 */
package com.miremex.ui.main_fragment_pages.specialview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.miremex.adapter.SpecialInfoListAdapter;
import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.bean.Special.SpecialInfo;
import com.miremex.bean.Special.listRecommendInfo;
import com.miremex.haitao.R;
import com.miremex.library.AppManager;
import com.miremex.library.Interface.StringDataListener;
import com.miremex.library.widget.NftsGridView;
import com.miremex.ui.MainActivity;
import com.miremex.ui.common.SharePop;
import com.miremex.util.EventUtil;
import com.miremex.util.GlobalContext;
import com.miremex.util.UIHelper;
import com.miremex.util.nfts.ImageLoader;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.umeng.socialize.media.UMImage;

import java.util.List;

/**
 * 专场商品详情
 */
public class SpecialDetailActivity extends BackBnBaseActivityV2{
	/**
	 * Intent extra keys for the special ID and bar title.
	 */
	public static String SpecialIDKey = "SpecialID";
	public static String BarTitleKey = "BarTitle";
	/**
	 * Package-private so the view injector can assign it. It is filled by ButterKnife.inject in
	 * onCreate.
	 */
	@InjectView(R.id.listview_topiccommodity)
	NftsGridView listView;
	private SharePop sharePop;

	private List<listRecommendInfo> mData;
	/**
	 * Null until the request succeeds, so the share button does nothing before then.
	 */
	private SpecialInfo specialInfo;
	private RelativeLayout headerLayout;
	private ImageView header_iv;
	private TextView header_tv;
	private SpecialInfoListAdapter mAdapter;

	private int p_iSpecialID;
	private String barTitle;
	private UMImage umImage;// 分享图片
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_topiccommodity);
		// Must run before setListener, which dereferences listView.
		ButterKnife.inject(this);
		changeBarTheme(1);
		setRightbnImage(R.drawable.listitem_share);
		
		// The header is built before the data arrives, so the success callback can fill header_tv
		// and header_iv.
		initHeaderView();
		
		// Defaults to 0 when absent and is sent to the server as "0".
		p_iSpecialID = getIntent().getIntExtra(SpecialIDKey, 0);
		barTitle = getIntent().getStringExtra(BarTitleKey);
		// The default title shows while loading and is replaced by the special's name on success.
		if(TextUtils.isEmpty(barTitle)){
			barTitle = "专题";
		}
		setTitle(barTitle);
		
		initData();
		setListener();
	}
	
	@Override
	public void clickRightbn() {
		super.clickRightbn();
		if(specialInfo != null){
    		String shareurl = "http://m.shop.example/special/" + specialInfo.getiSpecialID();
    		// Shares the special's page link, its content as the text, a prefixed name as the
    		// title, and its detail image.
    		sharePop = new SharePop(this, shareurl, specialInfo
              .getStrSpecialContent(), "海购通海外购专场："
              + specialInfo.getStrSpecialName(), specialInfo
              .getStrSpecialDetailImage());
			// 微信朋友圈分享
			sharePop.setCircleContent("海购通海外购专场："
					+ specialInfo.getStrSpecialName());
    		sharePop.showAtLocation(getRightbn_iv(), Gravity.BOTTOM, 0, 0);	
    	}
	}
	
	private void setListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// The item is read from parent.getAdapter() rather than mData, so positions
				// include any header, and a null item opens nothing. The click event is logged in
				// either case.
				listRecommendInfo listRecommendInfo2 = (listRecommendInfo) parent.getAdapter().getItem(position);
				if(listRecommendInfo2 != null){
					UIHelper.showInfoDetailActivity(SpecialDetailActivity.this, listRecommendInfo2.getiInfoID(), 0, 4);
				}
              EventUtil.onEvent(SpecialDetailActivity.this, EventUtil.EventID.ListSpecialCommodityClick);
			}
		});
		listView.setOnLoadingListener(new NftsGridView.OnLoadingListener() {
			@Override
			public void onLoading(NftsGridView view) {
				// Every load-more request reports that there is nothing more, because all items
				// come in the single response.
				listView.onLoadingNoMore();
			}
		});
		getTopBar_layout().setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// A long press on the top bar toasts the special ID. It returns false, so the
				// press is not consumed.
				UIHelper.showToast(mActivity, "" + p_iSpecialID);
				return false;
			}
		});
	}

	private void initData() {
		showLoadingBar();
		NftsRequestParams params = new NftsRequestParams();
		params.add("p_iSpecialID", p_iSpecialID + "");
		appDataHelper.postStringQuery(params, appDataHelper.getUrlWithApi("SpecialInfoBySpecialID"), new StringDataListener() {
			@Override
			public void onQuerySuccess(String result) {
				// The callback does nothing when listView is null.
				if(listView != null){
					specialInfo = JSON.parseObject(result, SpecialInfo.class);
					if(specialInfo != null){
						setTitle(specialInfo.getStrSpecialName());
						mData = specialInfo.getListRecommendInfo();
						// For example, a special with three recommended items gets the header and
						// grid, and one with none shows the empty view.
						if (mData.size() > 0) {
							mAdapter = new SpecialInfoListAdapter(SpecialDetailActivity.this,mData);
							header_tv.setText(specialInfo.getStrSpecialContent());
							ImageLoader.getImageLoader(SpecialDetailActivity.this).loadImageNoCache(specialInfo.getStrSpecialDetailImage(), header_iv);
							// The header is added before the adapter is set.
							listView.addHeaderView(headerLayout);
							listView.setAdapter(mAdapter);
						}else{
							showEmptyView("暂无内容", "", R.drawable.icon_zhaobudaoshangpin);
						}
					}else{
						showEmptyView("暂无内容", "", R.drawable.icon_zhaobudaoshangpin);
					}
				}
			}
			
			@Override
			public void onQueryEmpty() {
			}

			@Override
			public void onQueryTimeout() {
				// The error view's button leads to clickNetErrorBn, which repeats the request.
				showNetErrorView();
			}
			
			@Override
			public void onQueryComplete() {
				hideLoadingBar();
			}
		});
	}
	
	@Override
	public void clickNetErrorBn() {
		super.clickNetErrorBn();
		initData();
	}
	
	private void initHeaderView() {
		// The header image spans the screen width at 40% of that height. For example, 1080 px wide
		// gives a 432 px tall image.
		int screenWidth = GlobalContext.getInstance().getScreenWidth();
		headerLayout = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.header_topiccommodity, null, false);
		header_iv = (ImageView) headerLayout
				.findViewById(R.id.header_iv_topiccommodity);
		header_iv.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth,
				(int) (screenWidth * 0.4)));
		header_tv = (TextView) headerLayout
				.findViewById(R.id.header_tv_topiccommodity);
		// Setting a listener makes the header clickable, so taps on it are handled here and do
		// nothing.
		headerLayout.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
			}
		});
	}
	
	@Override
	public void finish() {
		AppManager appManager = AppManager.getAppManager();
		// When MainActivity is not in the AppManager, the splash screen is launched before this
		// screen finishes.
		if(!appManager.isActivityExist(MainActivity.class)){
			UIHelper.showSplashActivity(this);
		}
		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels using the same URL tag the request was posted with in initData.
		appDataHelper.stopRequestByTag(appDataHelper
				.getUrlWithApi("SpecialInfoBySpecialID"));
	}
	
	
}
