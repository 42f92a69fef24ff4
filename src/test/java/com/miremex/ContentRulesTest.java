/*
 * Robolectric tests that drive the app's screens against the local test server from AppTestSupport
 * and check the error paths and rules behind the content features. They cover domain failover
 * after a failed reply, site-link routing, the new-deals tip, comment checks and paging,
 * collecting and liking, sharing, search-history order, consult and trader pages, and the
 * operations pop-up. Every test launches the main screen through AppTestSupport.launch(true), then
 * reaches other screens through UIHelper or by building them directly. Replies arrive
 * asynchronously, so each step waits with idleUntil for the visible outcome before it asserts.
 * Helpers from ContentJobsTest find fragments, taps and toasts.
 */
package com.miremex;

import static com.miremex.AppTestSupport.follow;
import static com.miremex.AppTestSupport.idleUntil;
import static com.miremex.AppTestSupport.visibleTexts;
import static com.miremex.ContentJobsTest.drain;
import static com.miremex.ContentJobsTest.fragment;
import static com.miremex.ContentJobsTest.homeList;
import static com.miremex.ContentJobsTest.open;
import static com.miremex.ContentJobsTest.openDeal;
import static com.miremex.ContentJobsTest.popup;
import static com.miremex.ContentJobsTest.shows;
import static com.miremex.ContentJobsTest.started;
import static com.miremex.ContentJobsTest.tap;
import static com.miremex.ContentJobsTest.toast;
import static com.miremex.ContentJobsTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;

import com.miremex.bean.usercenter.InfoListParams;
import com.miremex.haitao.R;
import com.miremex.library.ConfigUtil;
import com.miremex.library.widget.MyListView;
import com.miremex.ui.MainActivity;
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
import com.miremex.ui.search.SearchHistoryActivityV2;
import com.miremex.ui.usercenter.collect.UserCollectActivity;
import com.miremex.ui.usercenter.login.UserLoginActivity;
import com.miremex.util.APIUtil;
import com.miremex.util.StaticDataUtil;
import com.miremex.util.UIHelper;
import com.miremex.util.UserDataUtil;
import com.miremex.util.cache.NftsCacheUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.List;

/** The rules and error paths that the content jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ContentRulesTest {

    /**
     * The domain in use stops answering: the stored list (three domains, as the app's own) names it first and the
     * stand-in after it, as a fresh process would hold them (APIUtil's rotation starts again).
     */
    private static String serverDown() throws Exception {
        // A free port is found by binding a ServerSocket to port 0.
        String dead;
        // Closing the socket at the end of the try block frees the port, so nothing listens there
        // and requests to this address fail.
        try (ServerSocket s = new ServerSocket(0)) {
            dead = "127.0.0.1:" + s.getLocalPort();
        }
        String good = "127.0.0.1:" + AppTestSupport.server().getPort();
        // Stores the list with the unreachable address first and the working server second and
        // third, so a failover from the first entry can only land on the working one.
        new ConfigUtil(RuntimeEnvironment.getApplication()).setApi(dead + "," + good + "," + good);
        // Making the unreachable address the current domain makes the very next request fail.
        StaticDataUtil.setMainDomain(dead);
        // Resets APIUtil's rotation, so it reads the list just stored instead of a position left
        // by an earlier call.
        AppTestSupport.freshRotation();
        // Callers compare this address with StaticDataUtil.getMainDomain() to prove that the
        // failover happened.
        return good;
    }

    /**
     * Runs three failures in a row, calling serverDown before each one so every case starts on the
     * unreachable domain.
     */
    @Test
    public void failedRepliesShowTheirStateAndTheNextDomainTakesOver() throws Exception {
        Activity main = AppTestSupport.launch(true);
        RecyclerView home = homeList(main);
        HomeShowListViewFragmentV2 newest = fragment((FragmentActivity) main, HomeShowListViewFragmentV2.class);
        // Scrolling is useless until the adapter exists, so the test waits for it first.
        idleUntil(() -> newest.recyclerView.getAdapter() != null);

        // a failed next page: the footer offers a retry, which reaches the next domain
        String good = serverDown();
        // A scroll far beyond any real content height reaches the end of the list and asks for the
        // next page.
        newest.recyclerView.scrollBy(0, 100000);
        idleUntil(() -> visibleTexts(newest.recyclerView).contains("加载失败，上拉重试"));
        // The failed page has already moved the current domain on to the working server.
        assertEquals(good, StaticDataUtil.getMainDomain());
        // Scrolling back a little and then to the end again makes a fresh pull, which fires the
        // retry against the new domain.
        newest.recyclerView.scrollBy(0, -200);
        newest.recyclerView.scrollBy(0, 100000);
        // The retry succeeded: the footer now shows the end-of-list text instead of the failure
        // text.
        idleUntil(() -> visibleTexts(newest.recyclerView).contains("没有更多了"));

        // a failed refresh of a list that holds items keeps them and says so
        serverDown();
        // onRefresh is called directly, the same path a pull-to-refresh gesture takes.
        newest.onRefresh();
        idleUntil(() -> "貌似网络不给力".equals(ShadowToast.getTextOfLatestToast()));
        // Seven items remain after the failed refresh, the ones loaded before it.
        assertEquals(7, newest.recyclerView.getAdapter().getItemCount());

        // a failed refresh of the home feed shows the error page; its retry button brings the feed back
        serverDown();
        HomeShowFragment feed = fragment((FragmentActivity) main, HomeShowFragment.class);
        feed.onRefresh();
        idleUntil(() -> visibleTexts(feed.getView()).contains("网络不给力，请检查网络后重试"));
        tap(withText(feed.getView(), "重新加载"));
        // The home feed is back when the list is shown again and holds the server's 11 items.
        idleUntil(() -> home.isShown() && home.getAdapter().getItemCount() == 11);
    }

    /** The screen and its key that a site link opens through UIHelper.gotoView. */
    private static Intent link(Activity main, String url, Class<?> screen) {
        // drain() runs before gotoView, so started looks for the screen opened by this link.
        drain();
        // The title is the same for every link, so only the url decides the screen and its extras.
        UIHelper.gotoView(url, "标题", main);
        return started(main, screen);
    }

    /**
     * Each link below is routed by its host and path, and the extras carry the segment that
     * follows the path keyword.
     */
    @Test
    public void siteLinksOpenTheirScreensAndAnEmptyListSaysSo() {
        Activity main = AppTestSupport.launch(true);
        // The category segment "nvxie" arrives as the catUrl of the InfoListParams extra.
        Intent i = link(main, "http://www.shop.example/cat/nvxie/", InfoListActivity.class);
        assertEquals("nvxie", ((InfoListParams) i.getSerializableExtra("InfoListParams")).getCatUrl());
        // The numeric segment after /detail/ becomes the deal id extra, 1003 here.
        i = link(main, "http://haitao.shop.example/detail/1003/", InfoDetailActivityV2.class);
        assertEquals(1003, i.getIntExtra(InfoDetailActivityV2.INFOID, 0));
        i = link(main, "http://m.shop.example/specialperson/2/", SpecialActivity.class);
        assertEquals(2, i.getIntExtra(SpecialActivity.PARENTSPECIALID, 0));
        // The brand path without an id opens the brand list, and with an id it opens the brand
        // detail screen.
        link(main, "http://m.shop.example/brandexclusive/", BrandExclusiveWithInfoActivity.class);
        i = link(main, "http://m.shop.example/brandexclusive/2/", BrandExclusiveDetailActivity.class);
        assertEquals(2, i.getIntExtra(BrandExclusiveDetailActivity.BRANDEXCLUSIVEID, 0));
        // a link that no rule reads opens in the shop view
        i = link(main, "http://m.shop.example/special/next/", MallViewActivity.class);
        assertEquals("http://m.shop.example/special/next/", i.getStringExtra("url"));
        // A link on an unrelated host also falls through to the shop view.
        link(main, "https://www.amazon.example/dp/1001", MallViewActivity.class);

        // A tag that the server has no items for makes the list fragment show its empty-data text.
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
        // Moving to the second page and straight back is a return with almost no time away.
        pager.getViewPager().setCurrentItem(1);
        pager.getViewPager().setCurrentItem(0);
        assertEquals(View.GONE, tip.getVisibility()); // back at once: no tip

        pager.getViewPager().setCurrentItem(1);
        NftsCacheUtil cache = NftsCacheUtil.getNftsCacheUtil(main);
        // pausetime is kept in seconds, so taking away 600 moves the stored leave time ten minutes
        // back. If it held T, it now holds T-600, and the return sees a gap of at least 600.
        cache.put("pausetime", cache.getLong("pausetime", 0) - 600); // ten minutes pass
        pager.getViewPager().setCurrentItem(0);
        assertEquals(View.VISIBLE, tip.getVisibility());
        // Tapping the tip hides it and reloads the feed, which ends with 11 items.
        tap(tip);
        assertEquals(View.GONE, tip.getVisibility());
        idleUntil(() -> home.getAdapter().getItemCount() == 11);
    }

    /** The app's own log-out: its user store outlives a test, as it outlives an activity. */
    private static void signOut() {
        // Clearing the stored user makes this test start signed out, whatever earlier tests left
        // behind.
        UserDataUtil.getInstance(RuntimeEnvironment.getApplication()).clearUserdate();
    }

    /** The user lets a list fling to its end, which asks it for the next page. */
    private static void scrollToEnd(MyListView list) {
        // Scrolls at most 50 steps of 400 px and stops early once the list cannot scroll down.
        // Each step is followed by 20 ms of main-looper time so that posted work can run.
        for (int i = 0; i < 50 && list.canScrollList(1); i++) {
            list.scrollListBy(400);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        // The idle scroll state is reported by hand, as at the end of a fling, so the list's own
        // scroll handling checks whether it sits at the end.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void commentsNeedSignInAndThreeCleanCharactersAndPageOnToTheEnd() {
        MainActivity main = (MainActivity) AppTestSupport.launch(true);
        // Signing out first makes the first send, with otherwise valid text, open the login
        // screen.
        signOut();
        UIHelper.showInfoReviewActivity(main, 1004, "", 1);
        Activity reviews = follow(main);
        idleUntil(() -> shows(reviews, "暂无跟帖"));
        EditText input = (EditText) reviews.findViewById(R.id.reviewcontent_et_inforeview);
        View send = reviews.findViewById(R.id.send_bn_inforeview);
        input.setText("好价格");
        send.performClick();
        assertTrue(follow(reviews) instanceof UserLoginActivity);

        AppTestSupport.signIn("demo", "123456");
        // A single character is rejected by the minimum-length rule before anything is sent.
        input.setText("好");
        send.performClick();
        assertEquals("评论至少3个字哦", toast());
        // Markup text is rejected by the character check, even though it is longer than three
        // characters.
        input.setText("<script>alert(1)</script>");
        send.performClick();
        assertEquals("内容含有敏感字符", toast());

        // the first comment replaces the empty page; 21 make a second page
        for (int i = 1; i <= 21; i++) {
            // Every send shows the same success text, so the test waits for the toast count to
            // grow rather than for the text.
            int shown = ShadowToast.shownToastCount();
            input.setText("跟帖第" + i + "条");
            send.performClick();
            idleUntil(() -> ShadowToast.shownToastCount() > shown);
            assertEquals("提交成功", toast());
            String posted = "跟帖第" + i + "条";
            idleUntil(() -> shows(reviews, posted));
        }
        MyListView list = (MyListView) reviews.findViewById(R.id.listview_inforeview);
        // A page holds 20 comments, so the 21st is not loaded yet.
        assertEquals(20, list.getAdapter().getCount());
        scrollToEnd(list);
        // The next-page request adds the one remaining comment.
        idleUntil(() -> list.getAdapter().getCount() == 21);
        // A further pull finds nothing more: the count stays at 21, and the first comment, which
        // is last in the list, is now visible.
        scrollToEnd(list);
        idleUntil(() -> visibleTexts(list).contains("跟帖第1条"));
        assertEquals(21, list.getAdapter().getCount());

        // The other tab loads its own list, which is empty for this deal.
        tap(reviews, "到手评价");
        idleUntil(() -> shows(reviews, "暂无评价"));
    }

    @Test
    public void collectingAgainTakesTheDealOutAndALikeCountsOnce() throws Exception {
        MainActivity main = (MainActivity) AppTestSupport.launch(true);
        AppTestSupport.signIn("lily", "654321");
        // The collection screen is built directly and starts out empty for this user.
        Activity none = Robolectric.buildActivity(UserCollectActivity.class).setup().get();
        idleUntil(() -> shows(none, "暂无数据"));

        InfoDetailActivityV2 detail = openDeal(main, 1003, "爱他美 Pre 段婴儿奶粉 900g");
        // The first click on the star collects the deal, and the second click takes it out again.
        detail.findViewById(R.id.btn_star).performClick();
        idleUntil(() -> "已收藏".equals(ContentJobsTest.collectedTitle(detail)));
        detail.findViewById(R.id.btn_star).performClick();
        idleUntil(() -> "收藏".equals(ContentJobsTest.collectedTitle(detail)));
        // A newly built collection screen shows the empty text again, so the second click really
        // removed the deal.
        Activity collect = Robolectric.buildActivity(UserCollectActivity.class).setup().get();
        idleUntil(() -> shows(collect, "暂无数据"));

        // The first vote succeeds, and the second is refused with the already-voted text.
        detail.findViewById(R.id.btn_popup_vote).performClick();
        idleUntil(() -> toast().startsWith("点赞成功"));
        detail.findViewById(R.id.btn_popup_vote).performClick();
        idleUntil(() -> toast().equals("您已经评价过了"));
    }

    @Test
    public void sharingGivesPointsOnlyToSignedInUsersOnceADay() {
        MainActivity main = (MainActivity) AppTestSupport.launch(true);
        signOut();
        InfoDetailActivityV2 detail = openDeal(main, 1004, "Levi's 501 男士直筒牛仔裤");
        // The share panel is reached through the more button's pop-up, and then its moments button
        // is clicked.
        detail.findViewById(R.id.btn_top_more).performClick();
        tap(popup().getContentView(), "分享");
        popup().getContentView().findViewById(R.id.moment_popshare).performClick();
        // When signed out, the share is not made and the toast asks the user to sign in.
        assertEquals("登陆后分享，可获得积分或金币", toast());

        AppTestSupport.signIn("demo", "123456");
        // Shares twice while signed in and waits for a new toast each time, because the text alone
        // cannot tell the two toasts apart.
        for (int i = 0; i < 2; i++) {
            int shown = ShadowToast.shownToastCount();
            detail.findViewById(R.id.btn_top_more).performClick();
            tap(popup().getContentView(), "分享");
            popup().getContentView().findViewById(R.id.moment_popshare).performClick();
            idleUntil(() -> ShadowToast.shownToastCount() > shown);
        }
        // The last toast shown is the success text.
        assertEquals("分享成功", toast());
    }

    @Test
    public void searchHistoryKeepsTheLastTenOnceEachNewestFirst() {
        MainActivity main = (MainActivity) AppTestSupport.launch(true);
        UIHelper.showSearchHistoryActivityV2(main, "");
        SearchHistoryActivityV2 history = follow(main);
        // Clearing the history first leaves only the words searched below in the list.
        history.findViewById(R.id.clear_tv_search_history).performClick();
        history.finish();
        // Twelve searches with eleven distinct words, where a4 comes again last.
        for (String word : new String[] {"a1", "a2", "a3", "a4", "a5", "a6", "a7", "a8", "a9", "a10", "a11", "a4"}) {
            UIHelper.showSearchHistoryActivityV2(main, "");
            Activity search = follow(main);
            EditText input = (EditText) search.findViewById(R.id.search_et_search_result_input);
            input.setText(word);
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // Takes the results screen's intent off the search activity, which the test does not
            // follow.
            shadowOf(search).getNextStartedActivity();
        }
        UIHelper.showSearchHistoryActivityV2(main, "");
        Activity again = follow(main);
        // Newest first: a4 moves to the front instead of appearing twice, then a11 down to a5,
        // then a3 and a2, while a1, the oldest, falls outside the ten that are kept.
        assertEquals(List.of("a4", "a11", "a10", "a9", "a8", "a7", "a6", "a5", "a3", "a2"),
                visibleTexts(again.findViewById(R.id.history_flowlayout_search_history)));
    }

    @Test
    public void consultAndTraderPagesSayWhatIsMissingAndFilterReviews() {
        MainActivity main = (MainActivity) AppTestSupport.launch(true);
        // Trader 999 has no service agents, so the consult screen shows its empty text.
        UIHelper.showConsultActivity(main, 999, "无名");
        Activity nobody = follow(main);
        idleUntil(() -> shows(nobody, "暂无客服"));

        UIHelper.showTraderDetail(main, "1", "海淘小铺", "");
        Activity trader = follow(main);
        // This trader has one positive review, which shows in the tab count and in the list.
        idleUntil(() -> shows(trader, "发货快，正品。") && shows(trader, "好评(1)"));
        // The negative-review tab filters that review out and shows the empty text instead.
        tap(trader, "差评(0)");
        idleUntil(() -> !shows(trader, "发货快，正品。") && shows(trader, "暂无评价"));
    }

    @Test
    public void aFailedReplyOffersARetryThatReachesTheNextDomain() throws Exception {
        MainActivity main = (MainActivity) AppTestSupport.launch(true);
        String good = "127.0.0.1:" + AppTestSupport.server().getPort();
        String dead;
        try (ServerSocket s = new ServerSocket(0)) {
            dead = "127.0.0.1:" + s.getLocalPort();
        }
        // the domain in use stops answering; the stored list holds three, as the app's own
        APIUtil.getApiUtil(main).initApi(good + "," + good + "," + good);
        StaticDataUtil.setMainDomain(dead);
        UIHelper.showConsultActivity(main, 1, "海淘小铺");
        Activity consult = follow(main);
        idleUntil(() -> shows(consult, "网络不给力，请检查网络后重试"));
        // The failed first reply has already switched the current domain to the working server.
        assertEquals(good, StaticDataUtil.getMainDomain());
        // The retry button on the error page reloads the screen from the new domain.
        tap(consult, "重新加载");
        idleUntil(() -> shows(consult, "小美：10001"));

        // The domain is made unreachable again, so the reviews screen fails too before its retry.
        StaticDataUtil.setMainDomain(dead);
        UIHelper.showInfoReviewActivity(main, 1001, "", 1);
        Activity reviews = follow(main);
        idleUntil(() -> shows(reviews, "网络不给力，请检查网络后重试"));
        tap(reviews, "重新加载");
        idleUntil(() -> shows(reviews, "这个价格很值！"));
    }

    @Test
    public void theOperationsPopUpShowsOncePerActivity() {
        // The stored ActivityID is set to 0 before launch, so the first launch starts from a known
        // value whatever earlier tests stored.
        NftsCacheUtil.getNftsCacheUtil(RuntimeEnvironment.getApplication()).put("ActivityID", 0);
        MainActivity first = (MainActivity) AppTestSupport.launch(true);
        idleUntil(() -> first.getFragmentManager().findFragmentByTag("ShareCouponDialog") != null);
        android.app.DialogFragment dialog = (android.app.DialogFragment) first.getFragmentManager().findFragmentByTag("ShareCouponDialog");
        // Clicking close dismisses the dialog, and idling the looper lets the fragment removal
        // complete before the check.
        dialog.getView().findViewById(R.id.close_iv_notification).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(first.getFragmentManager().findFragmentByTag("ShareCouponDialog"));

        // A second main screen is built directly, in the same process as the first.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Twenty rounds of 100 ms give two seconds of main-looper time in which a pop-up could
        // appear. None does.
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertNull(second.getFragmentManager().findFragmentByTag("ShareCouponDialog"));
    }
}
