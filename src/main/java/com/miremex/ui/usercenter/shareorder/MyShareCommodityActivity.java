/*
 * Hosts three tabs (order history, cart, collection) over a view pager and returns the commodity
 * picked in any of them. Each tab fragment calls selectCommodity. That method puts the commodity
 * into the starting intent's extras under SHARECOMMODITYINFO_KEY, sets RESULT_OK and finishes, so
 * the caller reads the choice from the activity result. initDatas creates the fragments before
 * initViews builds the pager adapter from them.
 */
package com.miremex.ui.usercenter.shareorder;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.miremex.adapter.NftsPagerAdapter;
import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.bean.usercenter.ShareCommodityInfo;
import com.miremex.haitao.R;
import com.miremex.library.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 选中晒单商品
 * 1.购买记录
 * 2.购物车
 * 3.收藏
 */
public class MyShareCommodityActivity extends BackBnBaseActivityV2 {
    @InjectView(R.id.tab_mysharecommodity)
    PagerSlidingTabStrip tabStrip;
    @InjectView(R.id.viewpager_mysharecommodity)
    ViewPager viewPager;
    /**
     * Titles are in the same order as the fragments in initDatas, and the pager adapter pairs them
     * by index.
     */
    private final String[] TITLES = {"购买记录", "购物车", "收藏"};
    private List<Fragment> fragments;
    public static final String SHARECOMMODITYINFO_KEY = "ShareCommodityInfo";
    public static final int COMMODITY_REQUEST_CODE = 123;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_mysharecommodity);
        // Must follow setContentLayout so the tab strip and pager exist; otherwise the
        // required-view lookup fails.
        ButterKnife.inject(this);
        setTitle("选择晒单商品");
        initDatas();
        initViews();
    }

    private void initDatas() {
        fragments = new ArrayList<Fragment>();
        fragments.add(new MyOrderCommodityFragmentV2());
        fragments.add(new MyCartCommodityFragment());
        fragments.add(new MyCollectionCommodityFragmentV2());
    }

    private void initViews() {
        // Converts 2 dp to pixels for the screen density, so a density of 2.0 gives 4 px.
        tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        // The limit of 5 is above the three tabs, so every fragment stays alive and keeps its
        // loaded list when the user switches tabs.
        viewPager.setOffscreenPageLimit(5);
        NftsPagerAdapter pagerAdapter = new NftsPagerAdapter(getSupportFragmentManager(), fragments, viewPager, TITLES);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setTextSize(16);
        tabStrip.setBackgroundColor(getResources().getColor(R.color.miremex_white));
        tabStrip.setIndicatorColorResource(R.color.miremex_primary);
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    public void selectCommodity(ShareCommodityInfo shareCommodityInfo) {
        // A null choice is ignored, and the activity stays open.
        if (shareCommodityInfo!=null){
            Bundle b = new Bundle();
            b.putSerializable(SHARECOMMODITYINFO_KEY, shareCommodityInfo);
            // The result is the same intent that started this activity, with the commodity added
            // to its extras.
            getIntent().putExtras(b);
            setResult(RESULT_OK, getIntent());
            finish();
        }
    }
}
