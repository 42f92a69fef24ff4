/*
 * Hosts the user message screen, a ViewPager with two tabs: the personal-message fragment first
 * and the system-message fragment second, labelled from TITLES in the same order. onCreate stores
 * the application object before initView attaches the pager adapter, and fragments read it back
 * through getAppUtil. It also builds one set of image display options, which callers can read or
 * replace through getOptions and setOptions.
 */
package com.miremex.ui.usercenter.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.miremex.haitao.R;
import com.miremex.adapter.MyPagerAdapter;
import com.miremex.haitao.view.BackBnBaseFragmentActivity;
import com.miremex.haitao.view.SysMessageFragment;
import com.miremex.haitao.view.UserMessageFragment;
import com.miremex.library.widget.PagerSlidingTabStrip;
import com.miremex.util.GlobalContext;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 我的消息_主窗体  
 */
public class UserMessageActivity extends BackBnBaseFragmentActivity
{

    private ViewPager pager;
    private PagerSlidingTabStrip tabs;

    /**
     * Order matters: index 0 appears under the first title and index 1 under the second.
     */
    public List<Fragment> fragments = new ArrayList<Fragment>(); 
    private final String[] TITLES = new String[] { "个人消息", "系统消息" };

    private GlobalContext appUtil;

    public  DisplayImageOptions options;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.main_userreview);

        fragments.add(new UserMessageFragment());
        fragments.add(new SysMessageFragment());
        appUtil = (GlobalContext) this.getApplication();
        // White placeholder for loading, an empty URI and failure; images are cached in memory and
        // on disk, EXIF orientation is honored, and decoding uses power-of-two subsampling.
        options = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.color.white)
        .showImageForEmptyUri(R.color.white).showImageOnFail(R.color.white)
        .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
        .imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
        
        setTitle("我的消息");
        initView();
        setListener();
    }

    private void initView()
    {
        pager = (ViewPager) findViewById(R.id.pager_userreview);
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, pager,TITLES);
        pager.setAdapter(adapter);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs_userreview);
        tabs.setTextSize(16);
        // The tab strip takes its tabs from the pager, so it is bound only after the adapter is
        // set.
        tabs.setViewPager(pager);
        tabs.setIndicatorColorResource(R.color.barcolor);
    }

    private void setListener()
    {
        // The listener is set on the tab strip and all its callbacks are empty, so page changes do
        // no extra work here.
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {

            @Override
            public void onPageSelected(int arg0)
            {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2)
            {
            }

            @Override
            public void onPageScrollStateChanged(int arg0)
            {
            }
        });
    }

    public DisplayImageOptions getOptions()
    {
        return options;
    }

    public void setOptions(DisplayImageOptions options)
    {
        this.options = options;
    }

    /**
     * Child fragments reach the shared GlobalContext, and through it the current user ID, here.
     */
    public GlobalContext getAppUtil()
    {
        return appUtil;
    }

    public void setAppUtil(GlobalContext appUtil)
    {
        this.appUtil = appUtil;
    }

}
