/*
 * Fills the info-detail content area. It inflates a layout into the given parent and binds its
 * widgets. setInfoDetail then renders the title, prices, author line, mall row, tags, a
 * Picasso-loaded main image and an HTML body in a WebView. Review and may-like data arrive through
 * separate setters and are shown in a list and a two-column grid. Every user action is forwarded
 * to one OnInfoContentListener, and each call site skips the call when none is set. setInfoDetail
 * must come before the review setter and before any click, since those read the stored model.
 */
package com.miremex.ui.info_detail.content;

import android.graphics.Paint;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.miremex.adapter.CommodityGridAdapter;
import com.miremex.adapter.ReviewListAdapter;
import com.miremex.bean.infodetail.InfoDetailModel;
import com.miremex.bean.usercenter.InfoListParams;
import com.miremex.haitao.R;
import com.miremex.inter.OnCommodityClickListener;
import com.miremex.library.ConfigUtil;
import com.miremex.library.DebugUtil;
import com.miremex.library.TimeFormatUtil;
import com.miremex.library.model.InfoListModel;
import com.miremex.library.model.ReviewModel;
import com.miremex.library.widget.MyScrollListView;
import com.miremex.ui.info_detail.content.inter.IInfoContentView;
import com.miremex.util.EventUtil;
import com.miremex.util.GlobalContext;
import com.miremex.util.nfts.ImageLoader;
import com.miremex.view.NftsRecyclerView;
import com.miremex.view.NoScrollListView;
import com.miremex.view.recyclerview.ScrollViewGridLayoutManager;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class InfoContentViewHelper implements IInfoContentView,View.OnClickListener {
	/**
	 * These fields are package-private because the generated injector in this package assigns them
	 * directly during ButterKnife.inject and clears them in reset.
	 */
	@InjectView(R.id.content_layout_infodetail)RelativeLayout content_layout;
	@InjectView(R.id.mallname_layout_infodetail)RelativeLayout mallName_layout;
	@InjectView(R.id.malllogo_tv_infodetail)ImageView malllogo_tv;
	@InjectView(R.id.maylike_layout_infodetail)LinearLayout maylike_layout;
	@InjectView(R.id.maylike_recyclerview_infodetail) NftsRecyclerView maylike_recyclerview;
	@InjectView(R.id.maylike_listview_infodetail) MyScrollListView maylike_listview;
	@InjectView(R.id.infotitle_infodetail)TextView infotitle_tv;
	@InjectView(R.id.price_infodetail)TextView price_tv;
	@InjectView(R.id.original_price_infodetail)TextView original_price_tv;
	@InjectView(R.id.nickname_infodetail)TextView nickname_tv;
	@InjectView(R.id.infotime_infodetail)TextView infotime_tv;
	@InjectView(R.id.mallname_infodetail)TextView mallname_tv;
	@InjectView(R.id.infoimage_iv_infodetail)ImageView infoimage_iv;
	@InjectView(R.id.webview_infodetail)WebView webview;
	@InjectView(R.id.roundProgressBar_infodetail)ProgressBar round_pb;
	@InjectView(R.id.imageLoadedFailed_tv_infodetail)TextView imagelaodedfailed_tv;//图片加载失败的textView
	@InjectView(R.id.shangpinyuanlianjie_layout)LinearLayout shangpinyuanlianjie_layout;
	@InjectView(R.id.tag_haiwaizhifa_tv)TextView tag_haiwaizhifa_tv;	//海外直发

	@InjectView(R.id.tag_brightname_tv)TextView tag_brightname_tv;
	@InjectView(R.id.reviewlist_header_title_tv)TextView reviewTitle_tv;

	@InjectView(R.id.noreview_layout_infodetail)LinearLayout noReviewLayout;
	@InjectView(R.id.lv_review)NoScrollListView lvReview;
	@InjectView(R.id.ll_review)LinearLayout llReview;

	/**
	 * Reached through the debounced listener the injector installs. The analytics event is sent
	 * even when no listener is set, and the redirect URL comes from the model stored by
	 * setInfoDetail.
	 */
	@OnClick(R.id.zhidalianjie_layout)
	void zhidalianjie(){
		EventUtil.onEvent(parentView.getContext(), EventUtil.EventID.DetailCommodityLinkClick);
		if(onInfoContentListener!=null){
			onInfoContentListener.showWebViewActivity(infoDetailModel.getRedirectUrl());
		}
	}
	/**
	 * Makes the same call as showMoreReview and a tap on a review row. All three open the review
	 * screen with the info's id, URL and purchasing flag.
	 */
	@OnClick(R.id.qiangshafa_bn)
	void qiangshafa(){
		if(onInfoContentListener!=null){
			onInfoContentListener.showInfoReviewAtivity(infoDetailModel.getInfoID(),infoDetailModel.getInfoUrl(),infoDetailModel.getIsPurchasing());
		}
	}
	@OnClick(R.id.loadmore_review_layout)
	void showMoreReview(){
		if(onInfoContentListener!=null){
			onInfoContentListener.showInfoReviewAtivity(infoDetailModel.getInfoID(),infoDetailModel.getInfoUrl(),infoDetailModel.getIsPurchasing());
		}
	}
	@InjectView(R.id.reviewlist_header_more_tv)TextView loadMoreReview_tv;
	private View contentView;
	private ViewGroup parentView;
	/**
	 * Assigned only after setInfoDetailValue has finished. It is read later by the click handlers
	 * and by setInfoReviewValue.
	 */
	private InfoDetailModel infoDetailModel;
	private OnInfoContentListener onInfoContentListener;

	@Override
	public void setOnInfoContentListener(
			OnInfoContentListener onInfoContentListener) {
		this.onInfoContentListener = onInfoContentListener;
	}
	/**
	 * initContentView binds the fields that initEvent then uses, so this order is required. Both
	 * run inside the constructor, so the listener is still null here and is set afterwards.
	 */
	public InfoContentViewHelper(ViewGroup parentView){
		this.parentView=parentView;
		initContentView();
		initEvent();
	}
	private void initContentView(){
		// Inflated without attaching, then added with the parent's own layout params. It must be
		// added before ButterKnife.inject, which searches parentView for the ids.
		contentView= LayoutInflater.from(parentView.getContext()).inflate(R.layout.view_info_detail_content,parentView,false);
		ViewGroup.LayoutParams params= this.parentView.getLayoutParams();
		this.parentView.addView(contentView,params);
		ButterKnife.inject(this,parentView);
		maylike_listview.setFocusable(false);

		// JavaScript is needed for the lazy-load script and for the onClick handlers that
		// setInfoDetailValue writes into img tags.
		webview.getSettings().setJavaScriptEnabled(true);

		// Makes the main image a square as wide as the screen. For example, a 1080 px wide screen
		// gives 1080×1080, with the maximum height also capped at 1080.
		int screenWidth= GlobalContext.getInstance().getScreenWidth();
		infoimage_iv.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenWidth));
		infoimage_iv.setMaxHeight(screenWidth);
	}
	private void initEvent(){
		imagelaodedfailed_tv.setOnClickListener(this);
		mallName_layout.setOnClickListener(this);
		infoimage_iv.setOnClickListener(this);
		webview.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				DebugUtil.i("shouldOverrideUrlLoading", url);
				if(onInfoContentListener!=null){
					onInfoContentListener.gotoView(url, 0);
				}
				return true;

			}
		});
	}
	@Override
	public void setInfoDetail(InfoDetailModel info) {
		setInfoDetailValue(info);
		infoDetailModel=info;
	}


	@Override
	public void setInfoReviewList(List<ReviewModel> reviewModelList) {
		setInfoReviewValue(reviewModelList);
	}

	@Override
	public void setInfoReviewNodata() {
		// Hides the review block and shows the empty-state layout in its place.
		llReview.setVisibility(View.GONE);
		noReviewLayout.setVisibility(View.VISIBLE);
	}

	private void setInfoReviewValue(List<ReviewModel> reviewModelList){
		// The label depends on the model's total review count, not on the list size. A count of 6
		// gives the first label; 5 or less gives the second.
		if(infoDetailModel.getInfoReview()>5){
			loadMoreReview_tv.setText("加载更多评论");
		}else{
			loadMoreReview_tv.setText("写评论");
		}
		llReview.setVisibility(View.VISIBLE);
		// The adapter gets its own copy, so later changes to the caller's list do not reach the
		// list view. Each call replaces the old adapter and item listener with new ones.
		List<ReviewModel> mData=new ArrayList<>(reviewModelList);
		ReviewListAdapter reviewListAdapter=new ReviewListAdapter(parentView.getContext(), mData);
		lvReview.setAdapter(reviewListAdapter);
		// The title is the total count followed by a fixed suffix; for example, 12 becomes
		// "12个跟帖".
		reviewTitle_tv.setText(infoDetailModel.getInfoReview()+"个跟帖");
		lvReview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				if(onInfoContentListener!=null){
					onInfoContentListener.showInfoReviewAtivity(infoDetailModel.getInfoID(),infoDetailModel.getInfoUrl(),infoDetailModel.getIsPurchasing());
				}
			}
		});
	}

	@Override
	public void setMayLikeList(List<InfoListModel> infoListModelList) {
		maylike_layout.setVisibility(View.VISIBLE);
		// Each call sets a new two-column grid layout manager and a new adapter. The clicked item
		// is cast to InfoListModel, so the adapter must pass that type. The analytics event fires
		// after the listener call, even when no listener is set.
		maylike_recyclerview.setLayoutManager(new ScrollViewGridLayoutManager(parentView.getContext(), 2));
		CommodityGridAdapter commodityGridAdapter=new CommodityGridAdapter(parentView.getContext(), infoListModelList);
		maylike_recyclerview.setAdapter(commodityGridAdapter);
		commodityGridAdapter.setOnCommodityClickListener(new OnCommodityClickListener(){
			@Override
			public void onClick(Object o) {
				InfoListModel infoListModel=(InfoListModel)o;
				if(onInfoContentListener!=null){
					onInfoContentListener.showInfoDetailActivity(infoListModel);
				}
				EventUtil.onEvent(parentView.getContext(), EventUtil.EventID.CommodityMayLikeClick);
			}
		});
	}

	@Override
	public void onClick(View view) {
		// The ids handled here are the ones registered in initEvent. The image and mall cases read
		// infoDetailModel, and the failure-text case retries the image load with it.
		switch (view.getId()){
			case R.id.infoimage_iv_infodetail:
				if(onInfoContentListener!=null){
					onInfoContentListener.showImageDialog(infoDetailModel.getMainImage());
				}

				break;
			case R.id.imageLoadedFailed_tv_infodetail:
				setInfoImage(infoDetailModel);
				break;
			case R.id.mallname_layout_infodetail:
				if(onInfoContentListener!=null){
					// The list params are built from channel id 101 and the mall URL, and true is
					// passed as isStartAnim.
					onInfoContentListener.showMallInfoListActivity(infoDetailModel.getMallName(), InfoListParams.creatWithChanelIDAndMallUrl(101,infoDetailModel.getMallUrl()),true);
				}
				break;
		}
	}
	private void setInfoDetailValue(InfoDetailModel infoDetailModel){

		content_layout.setVisibility(View.VISIBLE);
		setInfoImage(infoDetailModel);
		String mallname = infoDetailModel.getMallName();
		infoDetailModel.getCommodityPrice();
		// A blank or whitespace-only mall name hides both the mall row and its text.
		if("".equals(mallname.trim())){
			mallName_layout.setVisibility(View.GONE);
			mallname_tv.setVisibility(View.GONE);
		}else{
			mallName_layout.setVisibility(View.VISIBLE);
			mallname_tv.setVisibility(View.VISIBLE);
		}
		// The struck-through original price shows only when it is above both min and max. For
		// example, original 199 with min 99 and max 149 gives "￥199.00", while an original of 149
		// with max 149 hides it.
		if(infoDetailModel.getDecOriginalPriceRMB()>infoDetailModel.getDecMinPriceRMB()&&infoDetailModel.getDecOriginalPriceRMB()>infoDetailModel.getDecMaxPriceRMB()){
			original_price_tv.setVisibility(View.VISIBLE);
			original_price_tv.setText("￥"+new DecimalFormat("#.00").format(infoDetailModel.getDecOriginalPriceRMB()));
			original_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		}else{
			original_price_tv.setVisibility(View.GONE);
		}
		infotitle_tv.setText(Html.fromHtml(infoDetailModel.getInfoTitle()));
		// There are four price cases. Both zero shows the raw commodity price string. Min 0 and
		// max 50 gives "￥50.00". Min 30 and max 50 gives "￥30.00~50.00". Min 30 and max 30 gives
		// "￥30.00".
		if(infoDetailModel.getDecMinPriceRMB()==0&&infoDetailModel.getDecMaxPriceRMB()==0){
			price_tv.setText(infoDetailModel.getCommodityPrice());
		}else if(infoDetailModel.getDecMinPriceRMB()==0&&infoDetailModel.getDecMaxPriceRMB()!=0){
			price_tv.setText("￥"+new DecimalFormat("#.00").format(infoDetailModel.getDecMaxPriceRMB()));
		}else if(infoDetailModel.getDecMinPriceRMB()!=infoDetailModel.getDecMaxPriceRMB()){
			price_tv.setText("￥"+new DecimalFormat("#.00").format(infoDetailModel.getDecMinPriceRMB())+"~"+new DecimalFormat("#.00").format(infoDetailModel.getDecMaxPriceRMB()));
		}else{
			price_tv.setText("￥"+new DecimalFormat("#.00").format(infoDetailModel.getDecMinPriceRMB()));
		}

		// The nickname takes precedence over the editor name. For example, nickname "abc" gives
		// "推荐人：abc" with the time on the next line; with both names empty, only the newline and
		// the formatted update time remain.
		String nickname="";
		if(!infoDetailModel.getNickname().equals("")){
			nickname="推荐人："+infoDetailModel.getNickname();
		}else{
			if(!infoDetailModel.getEditorName().equals("")){
				nickname="小编："+infoDetailModel.getEditorName();
			}
		}
		nickname_tv.setText(nickname+"\n"
						+TimeFormatUtil.FormatTimeWithT(infoDetailModel.getUpdateTime())
		);

		// A value of 1 picks the truck icon and the plain mall name. Any other value picks the
		// plane icon. When purchasing is also 1, "供货" is appended and a country icon starts
		// loading into the same ImageView, replacing the plane once it arrives.
		int infonation=infoDetailModel.getInfoNation();
		if(infonation==1){
			malllogo_tv.setImageResource(R.drawable.icon_truck_black);
			mallname_tv.setText(Html.fromHtml(infoDetailModel.getMallName()));
		}else{
			malllogo_tv.setImageResource(R.drawable.icon_plane_black);
			if(infoDetailModel.getIsPurchasing()==1){
				mallname_tv.setText(Html.fromHtml(infoDetailModel.getMallName())+"供货");
				ImageLoader.getImageLoader(content_layout.getContext()).loadImage("http://pic.shop.example/country_icon/"+infoDetailModel.getCountry()+"icon.jpg",malllogo_tv);
			}else{
				mallname_tv.setText(Html.fromHtml(infoDetailModel.getMallName()));
			}
		}
		if(TextUtils.isEmpty(infoDetailModel.getBrightName())){
			tag_brightname_tv.setVisibility(View.GONE);
		}else{
			tag_brightname_tv.setVisibility(View.VISIBLE);
			tag_brightname_tv.setText(infoDetailModel.getBrightName());
		}

		// Wraps the content in a page that links a local stylesheet, jQuery and the lazyload
		// plugin. The page's startup script applies fadeIn lazy loading to every img.
		String cssstyle="<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/style.css\">";
		String body=new StringBuilder().append("<html xmlns=\"http://www.w3.org/1999/xhtml\"><head>")
				.append(cssstyle).append("<script type=\"text/javascript\" src=\"file:///android_asset/js/jquery.js\"></script>")
				.append("<script type=\"text/javascript\" src=\"file:///android_asset/js/jquery.lazyload.min.js\"></script> <script type=\"text/javascript\" charset=\"utf-8\"> $(function() { $(\"img\").lazyload({effect       : \"fadeIn\"}); });</script></head><body>")
				.append("<div id=\"contenttext\">")
				.append(infoDetailModel.getInfoContent())
				.append("</div></body></html>")
				.toString();
		// Collapses whitespace between tags, so "</p>\n  <img" becomes "</p><img". Next, each
		// <br>, <br/> or <br /> becomes an empty paragraph.
		body= body.replaceAll("(>\\s+<)", "><");
		body = body.replaceAll("<br( )?(/)?>", "<p></p>");
		// drop width/height attributes from img tags, keeping the rest of the tag
		body=body.replaceAll("((<img[^>]*?)\\s+width\\s*=\\s*[^\\s>]+)|((<img[^>]*?)\\s+height\\s*=\\s*[^\\s>]+)","$2$4");

		// Adds a click handler to each img that has a double-quoted src. For example, <img alt="a"
		// src="x.jpg"> gains an onClick that calls mWebViewClickListener.onImageClick('x.jpg').
		// This must run before the next line, which moves the real URL out of src.
		body=body.replaceAll("(<img[^>]+src=\")([^\"\\s]+)\"","$1$2\" onClick=\"javascript:mWebViewClickListener.onImageClick('$2')\"");
		// The greedy match runs from <img to the tag's last "src", so any attributes before src
		// are dropped. They are replaced by a lazy class, a local placeholder src and a fixed
		// size, and the real URL lands in data-original for the lazyload plugin to load on scroll.
		// The example above ends as class, placeholder src, size, data-original="x.jpg" and the
		// onClick.
		body=body.replaceAll("<img[^>]+src","<img class=\"lazy\" src=\"file:///android_asset/detailplaceholder.png\" width=\"640\" heigh=\"480\" data-original");
		webview.getSettings().setTextZoom(ConfigUtil.getInstance(parentView.getContext()).getTextSize());
		DebugUtil.i("body",""+body);
		webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webview.setVerticalScrollBarEnabled(false);
		webview.setHorizontalScrollBarEnabled(false);
		webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

		// The bridge is added only on API 17 and above, where only @JavascriptInterface methods
		// are exposed. Below that, the img onClick handlers find no mWebViewClickListener object.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			webview.addJavascriptInterface(new OnWebViewClickListener(), "mWebViewClickListener");
		}

		webview.getSettings().setBuiltInZoomControls(false);
		// The base URL is null, and the asset references in the page are absolute file URLs.
		webview.loadDataWithBaseURL(null, body, "text/html", "utf-8", null);

		// Values other than 1 and 2 leave both views as they were. The bottom bar gets the raw
		// value either way.
		if(infoDetailModel.getIsPurchasing()==1){
			tag_haiwaizhifa_tv.setVisibility(View.VISIBLE);
			shangpinyuanlianjie_layout.setVisibility(View.VISIBLE);

		}else if(infoDetailModel.getIsPurchasing()==2){
			tag_haiwaizhifa_tv.setVisibility(View.GONE);
			shangpinyuanlianjie_layout.setVisibility(View.GONE);
		}
		if(onInfoContentListener!=null){
			onInfoContentListener.setBottomBarStatus(infoDetailModel.getIsPurchasing());
		}
	}
	/**
	 * 设置图片地址并且设置图片点击事件
	 * @param infodetailmodel
	 */
	private void setInfoImage(InfoDetailModel infodetailmodel){
		// A null model does nothing. Otherwise the spinner shows and the failure text hides until
		// Picasso reports back. An empty URL goes straight to the failure state without making a
		// request.
		if(infodetailmodel!=null){
			round_pb.setVisibility(View.VISIBLE);
			imagelaodedfailed_tv.setVisibility(View.GONE);
			String imageUrl=infodetailmodel.getMainImage();
			if ( ! TextUtils.isEmpty(imageUrl)) {
				Picasso.with(parentView.getContext())
						.load(imageUrl)
						.into(infoimage_iv, new Callback() {
							@Override
							public void onSuccess() {
								// The null check covers a callback that arrives after the
								// injector's reset has cleared the fields. Success makes the image
								// tappable; failure shows the tappable retry text and disables
								// taps on the image.
								if (infoimage_iv != null) {
									infoimage_iv.setClickable(true);
									round_pb.setVisibility(View.GONE);
								}
							}

							@Override
							public void onError() {
								if (infoimage_iv != null) {
									round_pb.setVisibility(View.GONE);
									imagelaodedfailed_tv.setVisibility(View.VISIBLE);
									infoimage_iv.setClickable(false);
								}
							}
						});
			}else{
				round_pb.setVisibility(View.GONE);
				imagelaodedfailed_tv.setVisibility(View.VISIBLE);
			}
		}

	}
	public class OnWebViewClickListener {
		@JavascriptInterface
		public void onImageClick(String bigImageUrl) {
			if(bigImageUrl!=null&&!bigImageUrl.contains("videoicon")){
				if(onInfoContentListener!=null){
					onInfoContentListener.showImageDialog(bigImageUrl);
				}

			}
		}

	}
	/**
	 * Callbacks the host implements. The helper never opens screens itself; it only passes ids,
	 * URLs and models to these methods.
	 */
	public static interface OnInfoContentListener{
		public void gotoView(String url, int type);
		public void showInfoReviewAtivity(int infoID,String url,int isPurchant);
		public void setBottomBarStatus(int isPurchase);
		public void showInfoDetailActivity(InfoListModel infoListModel);
		public void showMallInfoListActivity(String title, InfoListParams infoListParams, boolean isStartAnim);
		public void showImageDialog(String bigImageUrl);
		public void showWebViewActivity(String redirectUrl);
	}
}
