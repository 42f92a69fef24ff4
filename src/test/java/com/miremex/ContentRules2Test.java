package com.miremex;

import static com.miremex.AppTestSupport.follow;
import static com.miremex.AppTestSupport.idleUntil;
import static com.miremex.AppTestSupport.visibleTexts;
import static com.miremex.ContentJobs2Test.openDeal;
import static com.miremex.ContentJobs2Test.popup;
import static com.miremex.ContentJobs2Test.shows;
import static com.miremex.ContentJobs2Test.tap;
import static com.miremex.ContentJobs2Test.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;

import com.miremex.haitao.R;
import com.miremex.library.widget.MyListView;
import com.miremex.ui.MainActivity;
import com.miremex.ui.info_detail.InfoDetailActivityV2;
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

/** The rules and error paths that the content jobs 8-14 of issue 11 rest on. */
@RunWith(RobolectricTestRunner.class)
public class ContentRules2Test {

    /** The app's own log-out: its user store outlives a test, as it outlives an activity. */
    private static void signOut() {
        UserDataUtil.getInstance(RuntimeEnvironment.getApplication()).clearUserdate();
    }

    /** The user lets a list fling to its end, which asks it for the next page. */
    private static void scrollToEnd(MyListView list) {
        for (int i = 0; i < 50 && list.canScrollList(1); i++) {
            list.scrollListBy(400);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void commentsNeedSignInAndThreeCleanCharactersAndPageOnToTheEnd() {
        MainActivity main = (MainActivity) AppTestSupport.launch(true);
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
        input.setText("好");
        send.performClick();
        assertEquals("评论至少3个字哦", toast());
        input.setText("<script>alert(1)</script>");
        send.performClick();
        assertEquals("内容含有敏感字符", toast());

        // the first comment replaces the empty page; 21 make a second page
        for (int i = 1; i <= 21; i++) {
            int shown = ShadowToast.shownToastCount();
            input.setText("跟帖第" + i + "条");
            send.performClick();
            idleUntil(() -> ShadowToast.shownToastCount() > shown);
            assertEquals("提交成功", toast());
            String posted = "跟帖第" + i + "条";
            idleUntil(() -> shows(reviews, posted));
        }
        MyListView list = (MyListView) reviews.findViewById(R.id.listview_inforeview);
        assertEquals(20, list.getAdapter().getCount());
        scrollToEnd(list);
        idleUntil(() -> list.getAdapter().getCount() == 21);
        scrollToEnd(list);
        idleUntil(() -> visibleTexts(list).contains("跟帖第1条"));
        assertEquals(21, list.getAdapter().getCount());

        tap(reviews, "到手评价");
        idleUntil(() -> shows(reviews, "暂无评价"));
    }

    @Test
    public void collectingAgainTakesTheDealOutAndALikeCountsOnce() throws Exception {
        MainActivity main = (MainActivity) AppTestSupport.launch(true);
        AppTestSupport.signIn("lily", "654321");
        Activity none = Robolectric.buildActivity(UserCollectActivity.class).setup().get();
        idleUntil(() -> shows(none, "暂无数据"));

        InfoDetailActivityV2 detail = openDeal(main, 1003, "爱他美 Pre 段婴儿奶粉 900g");
        detail.findViewById(R.id.btn_star).performClick();
        idleUntil(() -> "已收藏".equals(ContentJobs2Test.collectedTitle(detail)));
        detail.findViewById(R.id.btn_star).performClick();
        idleUntil(() -> "收藏".equals(ContentJobs2Test.collectedTitle(detail)));
        Activity collect = Robolectric.buildActivity(UserCollectActivity.class).setup().get();
        idleUntil(() -> shows(collect, "暂无数据"));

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
        detail.findViewById(R.id.btn_top_more).performClick();
        tap(popup().getContentView(), "分享");
        popup().getContentView().findViewById(R.id.moment_popshare).performClick();
        assertEquals("登陆后分享，可获得积分或金币", toast());

        AppTestSupport.signIn("demo", "123456");
        for (int i = 0; i < 2; i++) {
            int shown = ShadowToast.shownToastCount();
            detail.findViewById(R.id.btn_top_more).performClick();
            tap(popup().getContentView(), "分享");
            popup().getContentView().findViewById(R.id.moment_popshare).performClick();
            idleUntil(() -> ShadowToast.shownToastCount() > shown);
        }
        assertEquals("分享成功", toast());
    }

    @Test
    public void searchHistoryKeepsTheLastTenOnceEachNewestFirst() {
        MainActivity main = (MainActivity) AppTestSupport.launch(true);
        UIHelper.showSearchHistoryActivityV2(main, "");
        SearchHistoryActivityV2 history = follow(main);
        history.findViewById(R.id.clear_tv_search_history).performClick();
        history.finish();
        for (String word : new String[] {"a1", "a2", "a3", "a4", "a5", "a6", "a7", "a8", "a9", "a10", "a11", "a4"}) {
            UIHelper.showSearchHistoryActivityV2(main, "");
            Activity search = follow(main);
            EditText input = (EditText) search.findViewById(R.id.search_et_search_result_input);
            input.setText(word);
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            shadowOf(search).getNextStartedActivity();
        }
        UIHelper.showSearchHistoryActivityV2(main, "");
        Activity again = follow(main);
        assertEquals(List.of("a4", "a11", "a10", "a9", "a8", "a7", "a6", "a5", "a3", "a2"),
                visibleTexts(again.findViewById(R.id.history_flowlayout_search_history)));
    }

    @Test
    public void consultAndTraderPagesSayWhatIsMissingAndFilterReviews() {
        MainActivity main = (MainActivity) AppTestSupport.launch(true);
        UIHelper.showConsultActivity(main, 999, "无名");
        Activity nobody = follow(main);
        idleUntil(() -> shows(nobody, "暂无客服"));

        UIHelper.showTraderDetail(main, "1", "海淘小铺", "");
        Activity trader = follow(main);
        idleUntil(() -> shows(trader, "发货快，正品。") && shows(trader, "好评(1)"));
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
        assertEquals(good, StaticDataUtil.getMainDomain());
        tap(consult, "重新加载");
        idleUntil(() -> shows(consult, "小美：10001"));

        StaticDataUtil.setMainDomain(dead);
        UIHelper.showInfoReviewActivity(main, 1001, "", 1);
        Activity reviews = follow(main);
        idleUntil(() -> shows(reviews, "网络不给力，请检查网络后重试"));
        tap(reviews, "重新加载");
        idleUntil(() -> shows(reviews, "这个价格很值！"));
    }

    @Test
    public void theOperationsPopUpShowsOncePerActivity() {
        NftsCacheUtil.getNftsCacheUtil(RuntimeEnvironment.getApplication()).put("ActivityID", 0);
        MainActivity first = (MainActivity) AppTestSupport.launch(true);
        idleUntil(() -> first.getFragmentManager().findFragmentByTag("ShareCouponDialog") != null);
        android.app.DialogFragment dialog = (android.app.DialogFragment) first.getFragmentManager().findFragmentByTag("ShareCouponDialog");
        dialog.getView().findViewById(R.id.close_iv_notification).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(first.getFragmentManager().findFragmentByTag("ShareCouponDialog"));

        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertNull(second.getFragmentManager().findFragmentByTag("ShareCouponDialog"));
    }
}
