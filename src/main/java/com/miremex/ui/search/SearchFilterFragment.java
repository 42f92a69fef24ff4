/*
 * Keeps the drawer's choices in fields that outlive its views. The mall list and the chosen mall
 * are fed in by refresh and refreshFilterSelectBean, the five price ranges are built once in the
 * constructor, and the chosen price is set only by taps here. onCreateView wraps the two lists in
 * FilterTagAdapters, and refreshViews redraws them whenever a view exists. Taps only change
 * mSelectedMall and mSelectedPrice; the listener learns of them through confirm, and
 * hadSelectedFilterBean reports whether anything is chosen.
 */
package com.miremex.ui.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miremex.bean.search.HotTagGroupBean;
import com.miremex.bean.search.SearchFilterBean;
import com.miremex.haitao.R;
import com.miremex.view.flowlayout.TagAdapter;
import com.miremex.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter drawer of the search results: one mall and one price range to choose, then confirm.
 * The mall list comes from the results (refresh); the chosen mall follows the search bar's MallUrl
 * tag (refreshFilterSelectBean). Both may arrive before the view exists, so they are kept in fields
 * and shown once it does.
 */
public class SearchFilterFragment extends Fragment implements View.OnClickListener {

    public interface OnSearchFilterClickListener {
        void close();

        /**
         * Either bean is null when nothing of that kind is chosen.
         */
        void confirm(SearchFilterBean selectedMallBean, SearchFilterBean selectedPriceBean);

        void hadSelectedFilterBean(boolean ifHad);
    }

    /**
     * 价格区间：名称、最低价、最高价（0为不限）
     */
    private static final String[] PRICE_NAMES = {"100元以下", "100-300元", "300-500元", "500-1000元", "1000元以上"};
    /**
     * Row i gives the lower and upper price of PRICE_NAMES[i]. The constructor loops over
     * PRICE_NAMES.length, so every name needs a row. For example, row 4, {1000, 0}, gives 1000元以上
     * a lower bound of 1000 and no upper bound.
     */
    private static final int[][] PRICE_RANGES = {{0, 100}, {100, 300}, {300, 500}, {500, 1000}, {1000, 0}};

    private OnSearchFilterClickListener onSearchFilterClickListener;

    /**
     * Cleared and refilled in place by refresh and never reassigned, so mallAdapter keeps pointing
     * at the same list instance.
     */
    private List<SearchFilterBean> mMallList = new ArrayList<>();
    private List<SearchFilterBean> mPriceList = new ArrayList<>();
    /**
     * May be a bean that is not in mMallList, built by findMall when the tag's mall is not among
     * the current results.
     */
    private SearchFilterBean mSelectedMall;
    private SearchFilterBean mSelectedPrice;

    private TagFlowLayout mall_flowlayout;
    private TagFlowLayout price_flowlayout;
    private TextView nomall_tv;
    private FilterTagAdapter mallAdapter;
    private FilterTagAdapter priceAdapter;

    public SearchFilterFragment() {
        for (int i = 0; i < PRICE_NAMES.length; i++) {
            SearchFilterBean priceBean = new SearchFilterBean();
            priceBean.setStrTagName(PRICE_NAMES[i]);
            priceBean.setStrFullTagName(PRICE_NAMES[i]);
            priceBean.setSmallPrice(PRICE_RANGES[i][0]);
            priceBean.setBigPrice(PRICE_RANGES[i][1]);
            mPriceList.add(priceBean);
        }
    }

    public void setOnSearchFilterClickListener(OnSearchFilterClickListener onSearchFilterClickListener) {
        this.onSearchFilterClickListener = onSearchFilterClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_filter, container, false);
        mall_flowlayout = (TagFlowLayout) view.findViewById(R.id.mall_flowlayout_search_filter);
        price_flowlayout = (TagFlowLayout) view.findViewById(R.id.price_flowlayout_search_filter);
        nomall_tv = (TextView) view.findViewById(R.id.nomall_tv_search_filter);
        view.findViewById(R.id.close_tv_search_filter).setOnClickListener(this);
        view.findViewById(R.id.reset_bn_search_filter).setOnClickListener(this);
        view.findViewById(R.id.confirm_bn_search_filter).setOnClickListener(this);

        // Built for every new view; the selection fields are untouched, so choices made before the
        // view was destroyed show again.
        mallAdapter = new FilterTagAdapter(mMallList, true);
        priceAdapter = new FilterTagAdapter(mPriceList, false);
        mall_flowlayout.setAdapter(mallAdapter);
        price_flowlayout.setAdapter(priceAdapter);
        refreshViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the views and adapters makes refreshViews a no-op until the next onCreateView,
        // while refresh and refreshFilterSelectBean still update the fields.
        mall_flowlayout = null;
        price_flowlayout = null;
        nomall_tv = null;
        mallAdapter = null;
        priceAdapter = null;
    }

    /**
     * The malls of the current results; null shows none.
     */
    public void refresh(List<SearchFilterBean> mallList) {
        mMallList.clear();
        if (mallList != null) {
            mMallList.addAll(mallList);
        }
        refreshViews();
    }

    /**
     * Takes the chosen mall from the search bar's tags, so the drawer shows what the results use.
     */
    public void refreshFilterSelectBean(List<HotTagGroupBean> filterSelectBeanList) {
        // Cleared first, so if the tags no longer hold a MallUrl tag the drawer shows no mall; the
        // price choice is left as it is.
        mSelectedMall = null;
        if (filterSelectBeanList != null) {
            for (HotTagGroupBean hotTagGroupBean : filterSelectBeanList) {
                if (HotTagGroupBean.TagType.MallUrl.name().equals(hotTagGroupBean.getStrGroupUrl())) {
                    // There is no break: with several MallUrl tags, the last one wins.
                    mSelectedMall = findMall(hotTagGroupBean);
                }
            }
        }
        refreshViews();
        notifySelectedState();
    }

    /**
     * Matches on tag url, and TextUtils.equals counts two null urls as equal. The fallback bean
     * keeps the tag's group url, tag url, name and full name, so a mall missing from the current
     * results is still kept as the choice and passed on by confirm.
     */
    private SearchFilterBean findMall(HotTagGroupBean hotTagGroupBean) {
        for (SearchFilterBean mall : mMallList) {
            if (TextUtils.equals(mall.getStrTagUrl(), hotTagGroupBean.getStrTagUrl())) {
                return mall;
            }
        }
        return new SearchFilterBean(hotTagGroupBean.getStrGroupUrl(), hotTagGroupBean.getStrTagUrl(),
                hotTagGroupBean.getStrTagName(), hotTagGroupBean.getStrFullTagName());
    }

    private void notifySelectedState() {
        if (onSearchFilterClickListener != null) {
            // True when either a mall or a price is chosen; for example, a price alone with no
            // mall still reports true.
            onSearchFilterClickListener.hadSelectedFilterBean(mSelectedMall != null || mSelectedPrice != null);
        }
    }

    private void refreshViews() {
        // Before the first view or after it is gone, data changes stay in the fields until
        // onCreateView calls this again.
        if (mallAdapter == null) {
            return;
        }
        nomall_tv.setVisibility(mMallList.isEmpty() ? View.VISIBLE : View.GONE);
        mallAdapter.notifyDataChanged();
        priceAdapter.notifyDataChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_tv_search_filter:
                if (onSearchFilterClickListener != null) {
                    onSearchFilterClickListener.close();
                }
                break;
            case R.id.reset_bn_search_filter:
                // Reset changes only the drawer; the listener hears nothing until confirm is
                // tapped.
                mSelectedMall = null;
                mSelectedPrice = null;
                refreshViews();
                break;
            case R.id.confirm_bn_search_filter:
                if (onSearchFilterClickListener != null) {
                    // The choices go out first, then the selected state, then the drawer closes;
                    // with no listener set, confirm does nothing at all.
                    onSearchFilterClickListener.confirm(mSelectedMall, mSelectedPrice);
                    notifySelectedState();
                    onSearchFilterClickListener.close();
                }
                break;
            default:
                break;
        }
    }

    private boolean isSelected(SearchFilterBean searchFilterBean, boolean isMall) {
        SearchFilterBean selected = isMall ? mSelectedMall : mSelectedPrice;
        if (selected == null) {
            return false;
        }
        if (isMall) {
            // Malls match by tag url because mSelectedMall may be a different object, from an
            // earlier refresh or from findMall; prices are the constructor's own beans, so
            // identity is enough.
            return TextUtils.equals(selected.getStrTagUrl(), searchFilterBean.getStrTagUrl());
        }
        return selected == searchFilterBean;
    }

    /**
     * One tag a mall or price range; a tap chooses it, a second tap clears the choice.
     */
    private class FilterTagAdapter extends TagAdapter<SearchFilterBean> {

        private boolean isMall;

        public FilterTagAdapter(List<SearchFilterBean> datas, boolean isMall) {
            super(datas);
            this.isMall = isMall;
        }

        @Override
        public View getView(TagFlowLayout parent, int position, final SearchFilterBean searchFilterBean) {
            TextView tag_tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_filter_tag, parent, false);
            tag_tv.setText(searchFilterBean.getStrTagName());
            tag_tv.setSelected(isSelected(searchFilterBean, isMall));
            tag_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the chosen tag clears the choice and tapping another replaces it, so
                    // at most one mall and one price are chosen.
                    boolean wasSelected = isSelected(searchFilterBean, isMall);
                    if (isMall) {
                        mSelectedMall = wasSelected ? null : searchFilterBean;
                    } else {
                        mSelectedPrice = wasSelected ? null : searchFilterBean;
                    }
                    // Redraws only this adapter's tags, which is enough because a tap changes only
                    // its own kind's choice.
                    notifyDataChanged();
                }
            });
            return tag_tv;
        }
    }
}
