/*
 * Keeps one option list per tab and shows them in a single ListView placed in the pop back view;
 * mShowList points at whichever list is open and mShowType records which tab that is.
 * setPopBackView must be called before any list can open, because showList returns early without
 * it. Category and brand selections come in through refreshFilterSelectBean, while the sort choice
 * is stored here when a sort row is tapped. A tapped row closes the list and is then passed to the
 * listener.
 */
package com.miremex.ui.search.filterview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.miremex.bean.search.HotTagGroupBean;
import com.miremex.bean.search.SearchFilterBean;
import com.miremex.haitao.R;
import com.miremex.ui.search.filterview.inter.ISearchFilterView;
import com.miremex.ui.search.filterview.inter.OnSearchFilterRecyclerViewClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the filter bar (category, brand, sort) inside the given parent. A tap on a tab drops its
 * list down inside the pop back view, which dims the results behind it and closes the list when
 * tapped. Each list starts with an entry of empty url that clears its group.
 */
public class SearchFilterViewHelper implements ISearchFilterView, View.OnClickListener {

    /**
     * Values of mShowType. SHOW_NONE means no list is down, and isChosen then marks nothing.
     */
    private static final int SHOW_NONE = -1;
    private static final int SHOW_CAT = 0;
    private static final int SHOW_BRAND = 1;
    private static final int SHOW_SORT = 2;

    /**
     * 排序方式：名称与orderBy
     */
    private static final String[] SORT_NAMES = {"默认排序", "价格从低到高", "价格从高到低", "人气最高"};
    /**
     * orderby for the sort name at the same index. Index 0 has orderby 0, which refreshTabs treats
     * as no sort chosen.
     */
    private static final int[] SORT_ORDERBY = {0, 2, 3, 4};

    private ViewGroup parentView;
    private ViewGroup popBackView;
    private TextView cat_tv;
    private TextView brand_tv;
    private TextView sort_tv;
    private ListView list_lv;
    private FilterListAdapter mAdapter;

    private List<SearchFilterBean> mCatList = new ArrayList<>();
    private List<SearchFilterBean> mBrandList = new ArrayList<>();
    private List<SearchFilterBean> mSortList = new ArrayList<>();
    /**
     * Always points at one of the three lists above once a tab opens. FilterListAdapter reads from
     * it.
     */
    private List<SearchFilterBean> mShowList = new ArrayList<>();

    /**
     * An empty string means no category chosen, which matches the url of the "全部分类" entry, so that
     * entry is the one marked.
     */
    private String mSelectedCatUrl = "";
    private String mSelectedBrandUrl = "";
    /**
     * Compared by identity in isChosen, so it must be an element of mSortList.
     */
    private SearchFilterBean mSelectedSort;
    private int mShowType = SHOW_NONE;

    private OnSearchFilterRecyclerViewClickListener onSearchFilterItemClickListener;

    public SearchFilterViewHelper(ViewGroup parentView) {
        this.parentView = parentView;
        // Inflated with attachToRoot false so the parent's layout params apply, then added by
        // hand.
        View contentView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.view_search_filter_bar, parentView, false);
        parentView.addView(contentView);
        cat_tv = (TextView) contentView.findViewById(R.id.cat_tv_search_filter_bar);
        brand_tv = (TextView) contentView.findViewById(R.id.brand_tv_search_filter_bar);
        sort_tv = (TextView) contentView.findViewById(R.id.sort_tv_search_filter_bar);
        cat_tv.setOnClickListener(this);
        brand_tv.setOnClickListener(this);
        sort_tv.setOnClickListener(this);

        // Builds one sort entry per name. For example, i = 1 gives "价格从低到高" with orderby 2.
        for (int i = 0; i < SORT_NAMES.length; i++) {
            SearchFilterBean sortBean = new SearchFilterBean(HotTagGroupBean.TagType.Sort.name(), "", SORT_NAMES[i], SORT_NAMES[i]);
            sortBean.setOrderby(SORT_ORDERBY[i]);
            mSortList.add(sortBean);
        }
        // The default sort is selected first, so refreshTabs always has a sort to show.
        mSelectedSort = mSortList.get(0);
        // Both lists start with only their "全部" entry. mAdapter is still null here, so fillList
        // skips the redraw.
        refreshCatData(null);
        refreshBrandData(null);
    }

    @Override
    public void setPopBackView(ViewGroup backView) {
        this.popBackView = backView;
        View listView = LayoutInflater.from(backView.getContext()).inflate(R.layout.view_search_filter_list, backView, false);
        backView.addView(listView);
        list_lv = (ListView) listView.findViewById(R.id.list_lv_search_filter);
        mAdapter = new FilterListAdapter();
        list_lv.setAdapter(mAdapter);
        list_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchFilterBean searchFilterBean = mShowList.get(position);
                // Only a sort choice is stored here. Category and brand choices return through
                // refreshFilterSelectBean.
                if (mShowType == SHOW_SORT) {
                    mSelectedSort = searchFilterBean;
                    refreshTabs();
                }
                // The list closes before the listener runs, so the listener sees isShow() as
                // false.
                hide();
                if (onSearchFilterItemClickListener != null) {
                    onSearchFilterItemClickListener.onItemClick(searchFilterBean);
                }
            }
        });
        // Taps that reach the back view itself, outside the list, close the list.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        // Starts hidden. isShow reads this visibility.
        backView.setVisibility(View.GONE);
    }

    @Override
    public void refreshCatData(List<SearchFilterBean> catSearchFilterBeanList) {
        fillList(mCatList, HotTagGroupBean.TagType.CatUrl.name(), "全部分类", catSearchFilterBeanList);
    }

    @Override
    public void refreshBrandData(List<SearchFilterBean> brandSearchFilterBeanList) {
        fillList(mBrandList, HotTagGroupBean.TagType.BrandUrl.name(), "全部品牌", brandSearchFilterBeanList);
    }

    private void fillList(List<SearchFilterBean> list, String groupUrl, String allName, List<SearchFilterBean> data) {
        // The list is refilled in place because mShowList may be this same object, so an open list
        // picks up the new data.
        list.clear();
        list.add(new SearchFilterBean(groupUrl, "", allName, allName));
        if (data != null) {
            list.addAll(data);
        }
        // Null until setPopBackView has run.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshFilterSelectBean(List<HotTagGroupBean> filterSelectBeanList) {
        // Both groups are reset first, so a group absent from the tags returns to unselected with
        // its default tab text.
        mSelectedCatUrl = "";
        mSelectedBrandUrl = "";
        cat_tv.setText("分类");
        brand_tv.setText("品牌");
        if (filterSelectBeanList != null) {
            // If two tags share a group, the later one wins.
            for (HotTagGroupBean hotTagGroupBean : filterSelectBeanList) {
                if (HotTagGroupBean.TagType.CatUrl.name().equals(hotTagGroupBean.getStrGroupUrl())) {
                    mSelectedCatUrl = hotTagGroupBean.getStrTagUrl();
                    cat_tv.setText(hotTagGroupBean.getStrTagName());
                } else if (HotTagGroupBean.TagType.BrandUrl.name().equals(hotTagGroupBean.getStrGroupUrl())) {
                    mSelectedBrandUrl = hotTagGroupBean.getStrTagUrl();
                    brand_tv.setText(hotTagGroupBean.getStrTagName());
                }
            }
        }
        // Sort state is not touched by the tags; refreshTabs only re-applies it.
        refreshTabs();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void refreshTabs() {
        cat_tv.setSelected(!TextUtils.isEmpty(mSelectedCatUrl));
        brand_tv.setSelected(!TextUtils.isEmpty(mSelectedBrandUrl));
        sort_tv.setText(mSelectedSort.getStrTagName());
        // The default sort, with orderby 0, does not highlight the tab.
        sort_tv.setSelected(mSelectedSort.getOrderby() != 0);
    }

    @Override
    public Context getContext() {
        return parentView.getContext();
    }

    @Override
    public void setOnSearchFilterItemClickListener(OnSearchFilterRecyclerViewClickListener searchFilterItemClickListener) {
        this.onSearchFilterItemClickListener = searchFilterItemClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cat_tv_search_filter_bar:
                refreshCatFilter();
                break;
            case R.id.brand_tv_search_filter_bar:
                refreshBrandFilter();
                break;
            case R.id.sort_tv_search_filter_bar:
                refreshSortFilter();
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshCatFilter() {
        showList(SHOW_CAT, mCatList);
    }

    @Override
    public void refreshBrandFilter() {
        showList(SHOW_BRAND, mBrandList);
    }

    @Override
    public void refreshSortFilter() {
        showList(SHOW_SORT, mSortList);
    }

    /**
     * A second tap on the tab whose list is down closes it.
     */
    private void showList(int showType, List<SearchFilterBean> list) {
        if (popBackView == null) {
            return;
        }
        // Tapping the open tab again closes it. A different tab swaps the content without hiding
        // the view first.
        if (isShow() && mShowType == showType) {
            hide();
            return;
        }
        mShowType = showType;
        // Only the reference changes, so later fills of that list show up here.
        mShowList = list;
        mAdapter.notifyDataSetChanged();
        // Each opened list scrolls back to its first row.
        list_lv.setSelection(0);
        popBackView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setEnable(boolean enable) {
        cat_tv.setEnabled(enable);
        brand_tv.setEnabled(enable);
        sort_tv.setEnabled(enable);
        // Disabling the tabs also closes any open list.
        if (!enable) {
            hide();
        }
    }

    @Override
    public void hide() {
        // Clearing mShowType makes isChosen return false for every row until a list opens again.
        mShowType = SHOW_NONE;
        if (popBackView != null) {
            popBackView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isShow() {
        return popBackView != null && popBackView.getVisibility() == View.VISIBLE;
    }

    private boolean isChosen(SearchFilterBean searchFilterBean) {
        switch (mShowType) {
            case SHOW_CAT:
                // TextUtils.equals compares content and accepts nulls.
                return TextUtils.equals(mSelectedCatUrl, searchFilterBean.getStrTagUrl());
            case SHOW_BRAND:
                return TextUtils.equals(mSelectedBrandUrl, searchFilterBean.getStrTagUrl());
            case SHOW_SORT:
                // Identity comparison, matching the very entry stored in mSelectedSort.
                return mSelectedSort == searchFilterBean;
            default:
                return false;
        }
    }

    private class FilterListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mShowList.size();
        }

        @Override
        public SearchFilterBean getItem(int position) {
            return mShowList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions into mShowList.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_filter_list, parent, false);
            }
            TextView name_tv = (TextView) convertView.findViewById(R.id.name_tv_search_filter_list);
            SearchFilterBean searchFilterBean = getItem(position);
            name_tv.setText(searchFilterBean.getStrTagName());
            // Marks the row matching the open tab's current selection.
            name_tv.setSelected(isChosen(searchFilterBean));
            return convertView;
        }
    }
}
