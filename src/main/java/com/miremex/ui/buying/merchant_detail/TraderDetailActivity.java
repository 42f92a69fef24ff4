/*
 * Shows one trader's header and a paged list of its reviews. onCreate fills the header from the
 * launch extras and wires the review-type radio group and the list's load-more hook. It then fires
 * two separate requests: getTraderDetail overwrites the header when details arrive, and getReviews
 * loads page 1 of the current review type. reviewType and pageIndex are shared between calls. A
 * refresh resets pageIndex to 1 and clears the list when its result arrives, while load-more
 * appends the next page.
 */
package com.miremex.ui.buying.merchant_detail;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.miremex.adapter.OrderCommodityReviewAdapter;
import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.base.e_base.C;
import com.miremex.bean.buying.trader.TraderBean;
import com.miremex.bean.buying.trader.TraderReviewBean;
import com.miremex.bean.infoReview.ReviewInfoListBean;
import com.miremex.haitao.R;
import com.miremex.library.widget.MyListView;
import com.miremex.util.nfts.ImageLoader;
import com.miremex.util.net_data.OrdersCommodityReviewForTrader;
import com.miremex.util.net_data.PurchasingTradersDetailQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * 代购商家详情：商家的图标、名称、服务评分，以及买家对它的订单评价（全部、好评、中评、差评，分页加载）。
 * 需要 "merchant_id"，"trader_name" 和 "trader_image" 在详情到来之前先显示。
 */
public class TraderDetailActivity extends BackBnBaseActivityV2 {

	private static final int REQUEST_REFRESH = 0;
	private static final int REQUEST_LOAD_MORE = 1;
	private static final int PAGE_SIZE = 20;

	private String traderID;
	/**
	 * Index into rbReviewTypes (0 all, 1 good, 2 middle, 3 bad), passed to the review query as is.
	 */
	private int reviewType = 0;
	/**
	 * 1-based number of the next page to request. It is advanced only after a successful response.
	 */
	private int pageIndex = 1;
	/**
	 * Backing list shared with reviewAdapter. It is changed in place, and then the adapter is
	 * notified.
	 */
	private List<ReviewInfoListBean> reviews = new ArrayList<>();
	private OrderCommodityReviewAdapter reviewAdapter;

	private ImageView ivLogo;
	private TextView tvName;
	private TextView tvScore;
	private TextView tvEmpty;
	private RadioButton[] rbReviewTypes;
	private MyListView lvReviews;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_trader_detail);

		// The extras bundle must be present. The name and image are shown at once, before the
		// detail request returns.
		Bundle bundle = getIntent().getExtras();
		traderID = bundle.getString(C.BUNDLE.KEY_TRADER_ID);
		String traderName = bundle.getString(C.BUNDLE.KEY_TRADER_NAME);
		setTitle(traderName);

		ivLogo = (ImageView) findViewById(R.id.iv_trader_logo);
		tvName = (TextView) findViewById(R.id.tv_trader_name);
		tvScore = (TextView) findViewById(R.id.tv_trader_score);
		tvEmpty = (TextView) findViewById(R.id.tv_review_empty);
		lvReviews = (MyListView) findViewById(R.id.lv_trader_review);
		rbReviewTypes = new RadioButton[]{(RadioButton) findViewById(R.id.rb_review_all),
				(RadioButton) findViewById(R.id.rb_review_good), (RadioButton) findViewById(R.id.rb_review_middle),
				(RadioButton) findViewById(R.id.rb_review_bad)};

		tvName.setText(traderName);
		ImageLoader.getImageLoader(this).loadImage(bundle.getString(C.BUNDLE.KEY_TRADER_IMAGE), ivLogo);

		reviewAdapter = new OrderCommodityReviewAdapter(this, reviews);
		lvReviews.setAdapter(reviewAdapter);
		lvReviews.setEmptyView(tvEmpty);
		lvReviews.setOnLoadingListener(new MyListView.OnLoadingListener() {
			@Override
			public void onLoading(MyListView view) {
				getReviews(REQUEST_LOAD_MORE);
			}
		});
		((RadioGroup) findViewById(R.id.rg_review_type)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Maps the checked button id to its position in rbReviewTypes. An unmatched id
				// leaves reviewType unchanged but still triggers a refresh.
				for (int i = 0; i < rbReviewTypes.length; i++) {
					if (rbReviewTypes[i].getId() == checkedId) {
						reviewType = i;
					}
				}
				getReviews(REQUEST_REFRESH);
			}
		});

		getTraderDetail();
		getReviews(REQUEST_REFRESH);
	}

	private void getTraderDetail() {
		PurchasingTradersDetailQuery.getInstance().getPurchasingTradersDetail(traderID,
				new PurchasingTradersDetailQuery.GetPurchasingTradersDetailCallback() {
					@Override
					public void onSuccess(TraderBean traderBean) {
						// isFinishing stops the callback from updating views after the user has
						// left the screen while the request was running.
						if (traderBean == null || isFinishing()) {
							return;
						}
						tvName.setText(traderBean.getTraderName());
						setTitle(traderBean.getTraderName());
						ImageLoader.getImageLoader(TraderDetailActivity.this).loadImage(traderBean.getLogo(), ivLogo);
						// The score is shown with one decimal place; for example, 4.56 shows as
						// 4.6.
						tvScore.setText(String.format("服务评分：%1.1f    评价数：%d", traderBean.getDecService(),
								traderBean.getReviewCount()));
					}

					@Override
					public void onFail() {
					}
				});
	}

	private void getReviews(final int requestMode) {
		// A refresh restarts at page 1. The old reviews stay visible until the response clears
		// them.
		if (requestMode == REQUEST_REFRESH) {
			pageIndex = 1;
			tvEmpty.setText("加载中…");
		}
		OrdersCommodityReviewForTrader.getInstance().getOrdersCommodityReviewForTraderList(requestMode, traderID,
				reviewType, pageIndex, PAGE_SIZE,
				new OrdersCommodityReviewForTrader.GetOrdersCommodityReviewForTraderListCallback() {
					@Override
					public void onSuccess(int requestMode, List<TraderReviewBean> traderReviewList, int iReviewCount,
							int iGoodCount, int iMiddleCount, int iBadCount) {
						if (isFinishing()) {
							return;
						}
						// The tab labels are rewritten with the counts from every page response,
						// so they follow the latest totals.
						rbReviewTypes[0].setText("全部(" + iReviewCount + ")");
						rbReviewTypes[1].setText("好评(" + iGoodCount + ")");
						rbReviewTypes[2].setText("中评(" + iMiddleCount + ")");
						rbReviewTypes[3].setText("差评(" + iBadCount + ")");
						// Uses the requestMode passed back by the callback to choose between
						// replacing the list and appending to it.
						if (requestMode == REQUEST_REFRESH) {
							reviews.clear();
						}
						reviews.addAll(traderReviewList);
						reviewAdapter.notifyDataSetChanged();
						tvEmpty.setText("暂无评价");
						pageIndex++;
						// A short page means the end was reached. With PAGE_SIZE 20, a page of 13
						// stops further loading, while a full page of 20 allows another request,
						// which may come back empty.
						if (traderReviewList.size() < PAGE_SIZE) {
							lvReviews.onLoadingNoMore();
						} else {
							lvReviews.onLoadingComplete();
						}
					}

					@Override
					public void onFail() {
						tvEmpty.setText("暂无评价");
						// pageIndex is not advanced on failure, so the next load-more asks for the
						// same page again.
						lvReviews.onLoadingFaild();
					}

					@Override
					public void onStart() {
					}
				});
	}
}
