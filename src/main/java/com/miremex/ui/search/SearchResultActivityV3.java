/*
 * Acts as the view half of a presenter pair: most user actions become calls on mPresenter, and the
 * presenter answers through the SearchResultView methods. The commodity list has two flows sharing
 * the isLoadingMore and hasMore flags. A first page goes through refreshStatus, then
 * refreshCommodity, refreshCommodityNoData or refreshCommodityTimeOut; a next page goes through
 * loadMoreCommodity, loadMoreCommodityNoData or loadMoreCommodityTimeOut. completeCommodityData
 * stops the spinner and clears isLoadingMore. A ViewSwitcher flips between the result view, child
 * 0, and the input view, child 1.
 */
package com.miremex.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.miremex.adapter.CommodityGridAdapter;
import com.miremex.adapter.CommonBaseRecyclerAdapter;
import com.miremex.adapter.search.SearchKeyWordTagAdapter;
import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.bean.search.HotTagGroupBean;
import com.miremex.bean.usercenter.InfoListParams;
import com.miremex.haitao.R;
import com.miremex.inter.OnCommodityClickListener;
import com.miremex.library.model.InfoListModel;
import com.miremex.ui.search.filterview.SearchFilterViewHelperController;
import com.miremex.ui.search.inputview.SearchInputViewHelperController;
import com.miremex.ui.search.inter.SearchResultView;
import com.miremex.ui.search.presenter.SearchResultPresenter;
import com.miremex.ui.search.presenter.impl.SearchResultPresenterImpl;
import com.miremex.util.OrderSourceUtil;
import com.miremex.util.UIHelper;
import com.miremex.util.nfts.net.bean.BaseNetDataObjectBean;
import com.miremex.view.hintview.HintViewHelperController;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results: the tags of the search bar, a filter bar (category, brand, sort), a filter drawer
 * (mall, price) and a two-column commodity list that pages on scrolling. SearchResultPresenterImpl
 * holds the tags and the requests; this screen only shows what it hands over. Started with an
 * optional "TagBean" extra, the tag to search first.
 */
public class SearchResultActivityV3 extends BackBnBaseActivityV2 implements SearchResultView {

    /**
     * Key of the serializable HotTagGroupBean extra read by getHotTagFromActivity.
     */
    public static final String TAGBEAN = "TagBean";

    private SearchResultPresenter mPresenter;

    private ImageView back_iv;
    private RecyclerView search_tag_recyclerView;
    private TextView search_hint_tv;
    private ImageView filter_ivbn;
    private ViewSwitcher viewSwitcher;
    private FrameLayout input_layout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView commodity_recyclerView;
    private DrawerLayout drawerLayout;
    private FrameLayout filter_fragment_layout;

    private SearchFilterViewHelperController filterViewHelperController;
    private SearchInputViewHelperController inputViewHelperController;
    private SearchFilterFragment searchFilterFragment;

    private List<HotTagGroupBean> mSearchBarTagList = new ArrayList<>();
    private SearchKeyWordTagAdapter mSearchKeyWordTagAdapter;
    private List<InfoListModel> mCommodityList = new ArrayList<>();
    private CommodityGridAdapter mCommodityAdapter;
    private GridLayoutManager mGridLayoutManager;
    /**
     * True from the scroll trigger until completeCommodityData or refreshStatus, so only one page
     * is asked for at a time.
     */
    private boolean isLoadingMore = false;
    /**
     * Reset to true by refreshStatus and set false by loadMoreCommodityNoData; while it is false,
     * scrolling asks for nothing more.
     */
    private boolean hasMore = true;

    /**
     * The controllers and the filter fragment are built before the presenter, whose constructor
     * sets their listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_search_result_v3);
        hideTopBar();
        initViews();

        // mHintViewHelperController is a field of the base activity; here it is bound to
        // swipeRefreshLayout.
        mHintViewHelperController = new HintViewHelperController(swipeRefreshLayout);
        filterViewHelperController = new SearchFilterViewHelperController(
                (FrameLayout) findViewById(R.id.filter_layout_search_result_v3),
                (FrameLayout) findViewById(R.id.pop_backview_search_result_v3));
        inputViewHelperController = new SearchInputViewHelperController(input_layout);
        // After a recreation the fragment manager may already hold the drawer fragment in this
        // container; reusing it avoids adding a second one.
        Fragment restoredFilter = getSupportFragmentManager().findFragmentById(R.id.filter_fragment_layout_search_result_v3);
        searchFilterFragment = restoredFilter instanceof SearchFilterFragment ? (SearchFilterFragment) restoredFilter : new SearchFilterFragment();
        if (!searchFilterFragment.isAdded()) {
            // commitAllowingStateLoss does not throw if the activity's state has already been
            // saved, though the add may then be lost.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.filter_fragment_layout_search_result_v3, searchFilterFragment)
                    .commitAllowingStateLoss();
        }

        mPresenter = new SearchResultPresenterImpl(this, this);
        initEvent();

        HotTagGroupBean hotTagGroupBean = getHotTagFromActivity();
        // With a starting tag the presenter runs the search from it; without one, the hint shows
        // and the first page loads with no tags.
        if (hotTagGroupBean != null) {
            mPresenter.searchBarTagFromActivity(hotTagGroupBean);
        } else {
            showSearchHint();
            mPresenter.refreshCommodityData();
        }
    }

    private void initViews() {
        back_iv = (ImageView) findViewById(R.id.back_iv_search_result_v3);
        search_tag_recyclerView = (RecyclerView) findViewById(R.id.search_tag_recyclerview_search_result_v3);
        search_hint_tv = (TextView) findViewById(R.id.search_hint_tv_search_result_v3);
        filter_ivbn = (ImageView) findViewById(R.id.filter_ivbn_search_result_v3);
        viewSwitcher = (ViewSwitcher) findViewById(R.id.viewswitcher_search_result_v3);
        input_layout = (FrameLayout) findViewById(R.id.input_layout_search_result_v3);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipelayout_search_result_v3);
        commodity_recyclerView = (RecyclerView) findViewById(R.id.recyclerview_search_result_v3);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout_search_result_v3);
        filter_fragment_layout = (FrameLayout) findViewById(R.id.filter_fragment_layout_search_result_v3);

        // The adapter wraps mSearchBarTagList, which refreshSearchBarTagView refills in place.
        mSearchKeyWordTagAdapter = new SearchKeyWordTagAdapter(this, mSearchBarTagList);
        search_tag_recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        search_tag_recyclerView.setAdapter(mSearchKeyWordTagAdapter);

        mCommodityAdapter = new CommodityGridAdapter(this, mCommodityList);
        mCommodityAdapter.setIsAddFooter(true);
        // Two columns. For example, a footer at position 20 gets span 2 and fills a row, while
        // each commodity gets span 1.
        mGridLayoutManager = new GridLayoutManager(this, 2);
        // The load-more footer takes a whole row.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mCommodityAdapter.getItemViewType(position) == CommonBaseRecyclerAdapter.TYPE_FOOTER ? 2 : 1;
            }
        });
        commodity_recyclerView.setLayoutManager(mGridLayoutManager);
        commodity_recyclerView.setAdapter(mCommodityAdapter);
    }

    private void initEvent() {
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        search_hint_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToInputView();
            }
        });
        mSearchKeyWordTagAdapter.setOnItemClickListener(new SearchKeyWordTagAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HotTagGroupBean hotTagGroupBean) {
                // Tapping a bar tag removes it through the presenter; the placeholder opens the
                // input view, as the hint does.
                mPresenter.removeSearchBarTag(hotTagGroupBean, true);
            }

            @Override
            public void onPlaceHolderViewClick() {
                switchToInputView();
            }
        });
        filter_ivbn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drop-down filter is closed before the drawer toggles, so it is not left open
                // under the drawer.
                filterViewHelperController.hide();
                if (drawerLayout.isDrawerOpen(filter_fragment_layout)) {
                    hideSearchFilterFragment();
                } else {
                    showSearchFilterFragment();
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down asks the presenter for the first page again.
                mPresenter.refreshCommodityData();
            }
        });
        commodity_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // For example, 20 commodities plus the footer give getItemCount() 21, so the next
                // page is asked for once position 19 is visible while scrolling down. The empty
                // check keeps an empty result from asking for a further page.
                if (dy > 0 && !isLoadingMore && hasMore && !mCommodityList.isEmpty()
                        && mGridLayoutManager.findLastVisibleItemPosition() >= mCommodityAdapter.getItemCount() - 2) {
                    // Set before the request so the further onScrolled calls of the same fling do
                    // not send it again.
                    isLoadingMore = true;
                    mCommodityAdapter.setFooterState(CommonBaseRecyclerAdapter.STATE_LOADING);
                    mPresenter.loadMoreCommodityData();
                }
            }
        });
        mCommodityAdapter.setOnCommodityClickListener(new OnCommodityClickListener<InfoListModel>() {
            @Override
            public void onClick(InfoListModel infoListModel) {
                // The search conditions go along, so an order from the detail page records that it
                // came from search.
                InfoListParams params = mPresenter.getInfoListParams();
                UIHelper.showInfoDetailActivity(SearchResultActivityV3.this, infoListModel.getInfoID(), infoListModel.getInfoType(),
                        OrderSourceUtil.SourceType.SEARCH, params.getCatUrl(), params.getMallUrl(), params.getBrandUrl(),
                        params.getKeyWord(), "", false);
            }
        });
    }

    /**
     * Opens the input view with the search bar's tags as its draft.
     */
    private void switchToInputView() {
        filterViewHelperController.hide();
        mPresenter.refreshKeyWordTag(mSearchBarTagList);
        // Child 1 is the input view; the check keeps an already shown input view from being set
        // again.
        if (viewSwitcher.getDisplayedChild() == 0) {
            viewSwitcher.setDisplayedChild(1);
        }
        EditText search_et = (EditText) input_layout.findViewById(R.id.search_et_search_result_input);
        // Focus is requested first; SHOW_IMPLICIT then asks for the keyboard on that box.
        search_et.requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(search_et, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void switchToResultView(boolean show) {
        // Goes back to child 0, closes the keyboard for the input box and hides the drop-down
        // filter.
        if (viewSwitcher.getDisplayedChild() == 1) {
            viewSwitcher.setDisplayedChild(0);
        }
        View search_et = input_layout.findViewById(R.id.search_et_search_result_input);
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(search_et.getWindowToken(), 0);
        filterViewHelperController.hide();
    }

    @Override
    public HotTagGroupBean getHotTagFromActivity() {
        // getSerializableExtra returns null when the extra is absent, which onCreate treats as no
        // starting tag.
        return (HotTagGroupBean) getIntent().getSerializableExtra(TAGBEAN);
    }

    @Override
    public SearchFilterViewHelperController getSearchFilterViewHelperController() {
        return filterViewHelperController;
    }

    @Override
    public SearchInputViewHelperController getSearchInputViewHelperController() {
        return inputViewHelperController;
    }

    @Override
    public SearchFilterFragment getSearchFilterFragment() {
        return searchFilterFragment;
    }

    @Override
    public void hideSearchHint() {
        search_hint_tv.setVisibility(View.GONE);
    }

    @Override
    public void showSearchHint() {
        search_hint_tv.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshSearchBarTagView(List<HotTagGroupBean> hotTagGroupList) {
        // Copied into the adapter's own list; null empties the bar.
        mSearchBarTagList.clear();
        if (hotTagGroupList != null) {
            mSearchBarTagList.addAll(hotTagGroupList);
        }
        mSearchKeyWordTagAdapter.notifyDataSetChanged();
    }

    /**
     * A new first page is on its way: the loading page shows while there is nothing to keep on
     * screen, else the pull-down spinner.
     */
    @Override
    public void refreshStatus() {
        // hasMore and isLoadingMore are reset because a new first page starts paging over.
        hasMore = true;
        isLoadingMore = false;
        if (mCommodityList.isEmpty()) {
            showLoadingBar();
        } else {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void refreshCommodity(List<InfoListModel> commodityList, BaseNetDataObjectBean mDataObject) {
        // The list is replaced, the footer set back to complete and the view scrolled to the top
        // for the new results; the spinner is stopped separately by completeCommodityData.
        hideLoadingBar();
        mCommodityList.clear();
        mCommodityList.addAll(commodityList);
        mCommodityAdapter.setFooterState(CommonBaseRecyclerAdapter.STATE_COMPLETE);
        mCommodityAdapter.notifyDataSetChanged();
        commodity_recyclerView.scrollToPosition(0);
    }

    @Override
    public void refreshCommodityNoData(BaseNetDataObjectBean mDataObject) {
        // The old results are cleared so nothing stale shows behind or after the empty view.
        mCommodityList.clear();
        mCommodityAdapter.notifyDataSetChanged();
        showEmptyView("没有搜索到相关商品", "换个关键词试试吧", R.drawable.icon_zhaobudaoshangpin);
    }

    @Override
    public void refreshCommodityTimeOut() {
        // With nothing on screen, a full error page offers a retry of the first page; with results
        // already shown, they stay and only a toast appears.
        if (mCommodityList.isEmpty()) {
            showNetErrorView(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.refreshCommodityData();
                }
            });
        } else {
            UIHelper.showToast(this, "貌似网络不给力");
        }
    }

    @Override
    public void completeCommodityData() {
        // Clears both the pull-down spinner and isLoadingMore, whichever of the two was active.
        swipeRefreshLayout.setRefreshing(false);
        isLoadingMore = false;
    }

    @Override
    public void loadMoreCommodity(List<InfoListModel> commodityList) {
        // Appended after the rows already shown.
        mCommodityList.addAll(commodityList);
        mCommodityAdapter.setFooterState(CommonBaseRecyclerAdapter.STATE_COMPLETE);
        mCommodityAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadMoreCommodityNoData() {
        // From now on onScrolled asks for nothing until refreshStatus sets hasMore again.
        hasMore = false;
        mCommodityAdapter.setFooterState(CommonBaseRecyclerAdapter.STATE_NO_MORE);
    }

    @Override
    public void loadMoreCommodityTimeOut() {
        // hasMore stays true, so once isLoadingMore is cleared another downward scroll near the
        // end asks again.
        mCommodityAdapter.setFooterState(CommonBaseRecyclerAdapter.STATE_FAILED);
    }

    @Override
    public void showSearchFilterFragment() {
        // The presenter fills the drawer fragment before it slides in from the end side.
        mPresenter.refreshFilterFragmentView();
        drawerLayout.openDrawer(GravityCompat.END);
    }

    @Override
    public void hideSearchFilterFragment() {
        drawerLayout.closeDrawers();
    }

    @Override
    public void filterBnSelectedState(boolean isSelected) {
        filter_ivbn.setSelected(isSelected);
    }

    /**
     * Back closes the innermost layer first: the input view, the drawer, the drop-down filter.
     */
    @Override
    public void onBackPressed() {
        // Each press closes one layer only; the activity finishes only when none is open.
        if (viewSwitcher.getDisplayedChild() == 1) {
            switchToResultView(false);
        } else if (drawerLayout.isDrawerOpen(filter_fragment_layout)) {
            hideSearchFilterFragment();
        } else if (filterViewHelperController.isShow()) {
            filterViewHelperController.hide();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and destroy are passed on to the presenter after the base activity's own handling.
        mPresenter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
