/*
 * Builds the "my collection" screen as two tabs: a pager holds the goods-collection fragment at
 * index 0 and the share-order-collection fragment at index 1, and a tab strip drives the pager.
 * onCreate fills the fragment list first, then initView builds the adapter from that list and
 * binds the strip, and only then does setListener attach the page listener, which needs the strip
 * to exist. Swipe-back is turned on only for the first tab. When the screen closes and no
 * MainActivity is tracked, the splash screen is started first.
 */
package com.miremex.ui.usercenter.collect;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.miremex.adapter.NftsPagerAdapter;
import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.haitao.R;
import com.miremex.library.AppManager;
import com.miremex.library.widget.PagerSlidingTabStrip;
import com.miremex.ui.MainActivity;
import com.miremex.util.GlobalContext;
import com.miremex.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class UserCollectActivity extends BackBnBaseActivityV2{
    public List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Titles are matched to the fragments list by index, so both must keep the same order and
     * length.
     */
    private final String[] TITLES = { "商品", "晒单" };
    private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    private GlobalContext appUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.main_userreview);
        // The fragments have to be added before initView, because the pager adapter is built from
        // this list.
        fragments.add(new UserCollectFragmentV2());
        fragments.add(new UserCollectionShareOrderFragment());
        appUtil = (GlobalContext) getApplication();
        changeBarTheme(1);
        setTitle("我的收藏");

        initView();
        setListener();
    }

    private void initView() {
        pager = (ViewPager) findViewById(R.id.pager_userreview);
        NftsPagerAdapter adapter = new NftsPagerAdapter(
                getSupportFragmentManager(), fragments, pager, TITLES);
        pager.setAdapter(adapter);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs_userreview);
        tabs.setTextSize(16);
        tabs.setViewPager(pager);
        tabs.setIndicatorColorResource(R.color.barcolor);
    }

    private void setListener() {
        // The listener is set on the strip after setViewPager has run in initView; if setListener
        // ran before initView, tabs would still be null.
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swipe-back is enabled only on page 0, so on the second tab a swipe gesture
                // cannot close the screen.
                if (0 == position) {
                    setCanSwipeBack(true);
                } else {
                    setCanSwipeBack(false);
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public GlobalContext getAppUtil() {
        return appUtil;
    }

    public void setAppUtil(GlobalContext appUtil) {
        this.appUtil = appUtil;
    }

    @Override
    public void finish() {
        AppManager appManager = AppManager.getAppManager();
        // AppManager is asked whether a MainActivity instance is open; if none is, the splash
        // screen is started before this screen finishes.
        if (!appManager.isActivityExist(MainActivity.class)) {
            UIHelper.showSplashActivity(this);
        }
        super.finish();
    }

}
