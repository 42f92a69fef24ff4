package com.miremex;

import static com.miremex.AppTestSupport.idleUntil;
import static com.miremex.AppTestSupport.visibleTexts;
import static com.miremex.ContentJobsTest.drain;
import static com.miremex.ContentJobsTest.fragment;
import static com.miremex.ContentJobsTest.homeList;
import static com.miremex.ContentJobsTest.open;
import static com.miremex.ContentJobsTest.started;
import static com.miremex.ContentJobsTest.tap;
import static com.miremex.ContentJobsTest.withText;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.miremex.bean.usercenter.InfoListParams;
import com.miremex.haitao.R;
import com.miremex.library.ConfigUtil;
import com.miremex.ui.external_web.MallViewActivity;
import com.miremex.ui.info_detail.InfoDetailActivityV2;
import com.miremex.ui.main_fragment_pages.HomeShowFragment;
import com.miremex.ui.main_fragment_pages.HomeShowListViewFragmentV2;
import com.miremex.ui.main_fragment_pages.InfoListActivity;
import com.miremex.ui.main_fragment_pages.MultiColumnListFragment;
import com.miremex.ui.main_fragment_pages.brandexclusive.BrandExclusiveDetailActivity;
import com.miremex.ui.main_fragment_pages.brandexclusive.BrandExclusiveWithInfoActivity;
import com.miremex.ui.main_fragment_pages.specialview.SpecialActivity;
import com.miremex.ui.main_ui_fragment.MainPagerFragmentV2;
import com.miremex.util.APIUtil;
import com.miremex.util.StaticDataUtil;
import com.miremex.util.UIHelper;
import com.miremex.util.cache.NftsCacheUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;

/** The rules and error paths that the content jobs (issue 11, jobs 1-7) rest on. */
@RunWith(RobolectricTestRunner.class)
public class ContentRulesTest {

    /**
     * The domain in use stops answering: the stored list (three domains, as the app's own) names it first and the
     * stand-in after it, as a fresh process would hold them (APIUtil's rotation starts again).
     */
    private static String serverDown() throws Exception {
        String dead;
        try (ServerSocket s = new ServerSocket(0)) {
            dead = "127.0.0.1:" + s.getLocalPort();
        }
        String good = "127.0.0.1:" + AppTestSupport.server().getPort();
        new ConfigUtil(RuntimeEnvironment.getApplication()).setApi(dead + "," + good + "," + good);
        StaticDataUtil.setMainDomain(dead);
        freshRotation();
        return good;
    }

    /** APIUtil's rotation as a fresh process starts it. */
    private static void freshRotation() {
        ReflectionHelpers.setStaticField(APIUtil.class, "apiUtil", null);
        ReflectionHelpers.setStaticField(APIUtil.class, "times", 1);
        ReflectionHelpers.setStaticField(APIUtil.class, "sotimes", 1);
    }

    @Test
    public void failedRepliesShowTheirStateAndTheNextDomainTakesOver() throws Exception {
        Activity main = AppTestSupport.launch(true);
        RecyclerView home = homeList(main);
        HomeShowListViewFragmentV2 newest = fragment((FragmentActivity) main, HomeShowListViewFragmentV2.class);
        idleUntil(() -> newest.recyclerView.getAdapter() != null);

        // a failed next page: the footer offers a retry, which reaches the next domain
        String good = serverDown();
        newest.recyclerView.scrollBy(0, 100000);
        idleUntil(() -> visibleTexts(newest.recyclerView).contains("加载失败，上拉重试"));
        assertEquals(good, StaticDataUtil.getMainDomain());
        newest.recyclerView.scrollBy(0, -200);
        newest.recyclerView.scrollBy(0, 100000);
        idleUntil(() -> visibleTexts(newest.recyclerView).contains("没有更多了"));

        // a failed refresh of a list that holds items keeps them and says so
        serverDown();
        newest.onRefresh();
        idleUntil(() -> "貌似网络不给力".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(7, newest.recyclerView.getAdapter().getItemCount());

        // a failed refresh of the home feed shows the error page; its retry button brings the feed back
        serverDown();
        HomeShowFragment feed = fragment((FragmentActivity) main, HomeShowFragment.class);
        feed.onRefresh();
        idleUntil(() -> visibleTexts(feed.getView()).contains("网络不给力，请检查网络后重试"));
        tap(withText(feed.getView(), "重新加载"));
        idleUntil(() -> home.isShown() && home.getAdapter().getItemCount() == 11);
    }

    /** The screen and its key that a site link opens through UIHelper.gotoView. */
    private static Intent link(Activity main, String url, Class<?> screen) {
        drain();
        UIHelper.gotoView(url, "标题", main);
        return started(main, screen);
    }

    @Test
    public void siteLinksOpenTheirScreensAndAnEmptyListSaysSo() {
        Activity main = AppTestSupport.launch(true);
        Intent i = link(main, "http://www.shop.example/cat/nvxie/", InfoListActivity.class);
        assertEquals("nvxie", ((InfoListParams) i.getSerializableExtra("InfoListParams")).getCatUrl());
        i = link(main, "http://haitao.shop.example/detail/1003/", InfoDetailActivityV2.class);
        assertEquals(1003, i.getIntExtra(InfoDetailActivityV2.INFOID, 0));
        i = link(main, "http://m.shop.example/specialperson/2/", SpecialActivity.class);
        assertEquals(2, i.getIntExtra(SpecialActivity.PARENTSPECIALID, 0));
        link(main, "http://m.shop.example/brandexclusive/", BrandExclusiveWithInfoActivity.class);
        i = link(main, "http://m.shop.example/brandexclusive/2/", BrandExclusiveDetailActivity.class);
        assertEquals(2, i.getIntExtra(BrandExclusiveDetailActivity.BRANDEXCLUSIVEID, 0));
        // a link that no rule reads opens in the shop view
        i = link(main, "http://m.shop.example/special/next/", MallViewActivity.class);
        assertEquals("http://m.shop.example/special/next/", i.getStringExtra("url"));
        link(main, "https://www.amazon.example/dp/1001", MallViewActivity.class);

        i = link(main, "http://www.shop.example/tag/nothing/", InfoListActivity.class);
        InfoListActivity empty = open(i, InfoListActivity.class);
        MultiColumnListFragment list = fragment(empty, MultiColumnListFragment.class);
        idleUntil(() -> visibleTexts(list.getView()).contains("暂无数据"));
    }

    @Test
    public void theHomeFeedTellsOfNewDealsAfterTenMinutesAway() {
        Activity main = AppTestSupport.launch(true);
        RecyclerView home = homeList(main);
        HomeShowFragment feed = fragment((FragmentActivity) main, HomeShowFragment.class);
        View tip = feed.getView().findViewById(R.id.hasnewinfo_tv);
        MainPagerFragmentV2 pager = fragment((FragmentActivity) main, MainPagerFragmentV2.class);
        pager.getViewPager().setCurrentItem(1);
        pager.getViewPager().setCurrentItem(0);
        assertEquals(View.GONE, tip.getVisibility()); // back at once: no tip

        pager.getViewPager().setCurrentItem(1);
        NftsCacheUtil cache = NftsCacheUtil.getNftsCacheUtil(main);
        cache.put("pausetime", cache.getLong("pausetime", 0) - 600); // ten minutes pass
        pager.getViewPager().setCurrentItem(0);
        assertEquals(View.VISIBLE, tip.getVisibility());
        tap(tip);
        assertEquals(View.GONE, tip.getVisibility());
        idleUntil(() -> home.getAdapter().getItemCount() == 11);
    }
}
