/*
 * Screen with two swipeable tabs of reviews for one info item, backed by a follow-up review
 * fragment and an order commodity review fragment. Intent extras supply the item id, URL and two
 * flags; onCreate reads them and builds the fragments before wiring the pager, tab strip and
 * starting tab.
 */
package com.miremex.ui.info_detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.miremex.adapter.NftsPagerAdapter;
import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.haitao.R;
import com.miremex.library.DebugUtil;
import com.miremex.library.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class InfoReviewActivity extends BackBnBaseActivityV2 {


    @InjectView(R.id.tabstrip_inforeviewactivity)
    PagerSlidingTabStrip tabStrip;
    @InjectView(R.id.viewpager_inforeviewactivity)
    ViewPager viewPager;


    private int infoID;
    private String infoUrl;
    private int isPurchasing;
    private boolean iscommodityReviewFirst;


    private List<Fragment> fragments;

    /**
     * Titles are matched to fragments by index, so this array and the fragments list must keep the
     * same order and length.
     */
    private String[] TITLES={"比友跟帖","到手评价"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_inforeview);
        // Injection runs after the layout is set, since the views it looks up must already exist.
        ButterKnife.inject(this);
        hideTopBar();
        // initDatas must come before initViews because the pager adapter is built from the
        // fragments list.
        initDatas();
        initViews();
        DebugUtil.i("hello");
    }


    @OnClick(R.id.back_bn_inforeviewactivity)
    void back(){
        finish();
    }

    private void initDatas(){
        // Missing extras fall back to id 0, a null URL, a purchasing value of 0 and a false flag,
        // which leaves the first tab open.
        infoID=getIntent().getIntExtra("infoid", 0);
        infoUrl=getIntent().getStringExtra("infourl");
        isPurchasing=getIntent().getIntExtra("ispurchasing",0);
        iscommodityReviewFirst=getIntent().getBooleanExtra("iscommodityReviewFirst",false);
        fragments=new ArrayList<>();
        fragments.add(InfoReviewFragment.creatInfoReviewFragment(infoID,infoUrl));
        // Index 1 is the commodity review page that setCurrentItem(1) selects below.
        fragments.add(OrderCommodityReviewFragment.creatOrderCommodityReviewFragment(infoID));
    }

    private void initViews(){
        NftsPagerAdapter nftsPagerAdapter=new NftsPagerAdapter(getSupportFragmentManager(),fragments,viewPager,TITLES);
        viewPager.setAdapter(nftsPagerAdapter);
        tabStrip.setTextSize(16);
        tabStrip.setTextColorResource(R.color.white);
        tabStrip.setShouldWrapIndicatorWidth(true);
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // open the commodity review tab first when requested and the item has been purchased
        if(this.iscommodityReviewFirst&&this.isPurchasing==1){
            // isPurchasing must be exactly 1; any other value keeps the first tab even when the
            // flag is set.
            viewPager.setCurrentItem(1);
        }
    }


}
