/*
 * Shows a search bar over two swipeable tabs, one holding a CategoryFragment and one a
 * BrandFragment. Nothing is added to the pager until the fragment first becomes visible. At that
 * point onFirstUserVisible fills fragments, wraps them with TITLES in an NftsPagerAdapter, and
 * links the tab strip to the pager. Tapping the search bar opens the search history screen.
 */
package com.miremex.ui.main_ui_fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.miremex.adapter.NftsPagerAdapter;
import com.miremex.base.common.BaseFragmentV2;
import com.miremex.haitao.R;
import com.miremex.library.widget.PagerSlidingTabStrip;
import com.miremex.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchAndCategoryFragmentV2 extends BaseFragmentV2 {

    @InjectView(R.id.search_bar_layout_merge)
    LinearLayout search_bar_layout;
    @InjectView(R.id.keyword_tv_searchbar)
    TextView keyword_tv;


    @InjectView(R.id.tabs_fragment_searchandcategory_v2)
    PagerSlidingTabStrip tabs;
    @InjectView(R.id.pager_fragment_searchandcategory_v2)
    ViewPager pager;

    /**
     * Kept in the same order as the fragments that onFirstUserVisible adds.
     */
    private final String[] TITLES = {"分类", "品牌"};
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_searchandcategory_v2;
    }

    @Override
    protected void onFirstUserVisible() {
        setCustomHintView(contentView);
        // Pages are appended to the list, so a second call would add a second pair.
        fragments.add(new CategoryFragment());
        fragments.add(new BrandFragment());
        NftsPagerAdapter nftsPagerAdapter = new NftsPagerAdapter(getSupportFragmentManager(), fragments, pager, TITLES);
        pager.setAdapter(nftsPagerAdapter);
        tabs.setTextSize(15);
        tabs.setViewPager(pager);
        tabs.setShouldWrapIndicatorWidth(true);
        tabs.setIndicatorColorResource(R.color.barcolor);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void initViewsAndEvents() {
        // The keyword view is disabled; taps are handled by the listener on the whole search bar
        // layout.
        keyword_tv.setEnabled(false);
        search_bar_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes an empty string where SearchAndCategoryFragment passes its serialized tag
                // groups.
                UIHelper.showSearchHistoryActivityV2((Activity) mContext, "");
            }
        });
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }



    /**
     * 结束刷新
     */
    private void complete() {
        hideLoadingBar();

    }

}
