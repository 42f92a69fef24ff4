package com.miremex;

import static com.miremex.AppTestSupport.follow;
import static com.miremex.AppTestSupport.idleUntil;
import static com.miremex.AppTestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miremex.bean.usercenter.InfoListParams;
import com.miremex.haitao.R;
import com.miremex.ui.MainActivity;
import com.miremex.ui.info_detail.InfoDetailActivityV2;
import com.miremex.ui.usercenter.collect.UserCollectActivity;
import com.miremex.ui.usercenter.login.UserLoginActivity;
import com.miremex.util.UIHelper;
import com.miremex.util.cache.NftsCacheUtil;
import com.miremex.view.EditText.EditTextWithClearBn;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Content jobs 8-14 of issue 11, each run as a user would against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContentJobs2Test {

    static List<String> texts(Activity a) {
        return visibleTexts(a.getWindow().getDecorView());
    }

    static boolean shows(Activity a, String text) {
        return texts(a).contains(text);
    }

    static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps the view showing text: the nearest clickable view holding it, or its row in a list. */
    static void tap(View root, String text) {
        // drawing frames lets animations (a drawer sliding in) run as on screen
        Canvas screen = new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        idleUntil(() -> {
            root.getRootView().draw(screen);
            return find(root, text) != null;
        });
        View v = find(root, text);
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int position = list.getPositionForView(c);
                list.performItemClick(c, position, list.getItemIdAtPosition(position));
                return;
            }
            if (c.hasOnClickListeners() || c instanceof CompoundButton) {
                c.performClick();
                return;
            }
        }
        throw new AssertionError(text + " is not clickable");
    }

    static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast() == null ? "" : ShadowToast.getTextOfLatestToast();
    }

    static String clipboard() {
        ClipboardManager cbm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cbm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static InfoDetailActivityV2 openDeal(Activity from, int infoID, String title) {
        UIHelper.showInfoDetailActivity(from, infoID);
        InfoDetailActivityV2 detail = follow(from);
        idleUntil(() -> shows(detail, title));
        return detail;
    }

    @Test
    public void likeAndCollectADeal() throws Exception {
        MainActivity main = (MainActivity) AppTestSupport.launch(true);
        InfoDetailActivityV2 detail = openDeal(main, 1004, "Levi's 501 男士直筒牛仔裤");
        detail.findViewById(R.id.btn_star).performClick();
        UserLoginActivity login = follow(detail);
        login.findViewById(R.id.zhanghaodenglu_layout_userlogin).performClick();
        ((EditTextWithClearBn) login.findViewById(R.id.multiaccount_et_userlogin)).setText("demo");
        ((EditTextWithClearBn) login.findViewById(R.id.password_et_userlogin)).setText("123456");
        login.findViewById(R.id.zhanghaologin_bn_userlogin).performClick();
        idleUntil(login::isFinishing);

        detail.findViewById(R.id.btn_popup_vote).performClick();
        idleUntil(() -> toast().startsWith("点赞成功"));
        detail.findViewById(R.id.btn_star).performClick();
        idleUntil(() -> "已收藏".equals(collectedTitle(detail)));

        Activity collect = Robolectric.buildActivity(UserCollectActivity.class).setup().get();
        idleUntil(() -> shows(collect, "Levi's 501 男士直筒牛仔裤"));

        AppTestSupport.signIn("lily", "654321"); // another user has not collected it
        assertEquals("收藏", collectedTitle(openDeal(main, 1004, "Levi's 501 男士直筒牛仔裤")));
    }

    /** The title the favourite button draws (收藏 or 已收藏). */
    static String collectedTitle(InfoDetailActivityV2 detail) throws Exception {
        java.lang.reflect.Field f = detail.findViewById(R.id.btn_star).getClass().getDeclaredField("mTitle");
        f.setAccessible(true);
        return (String) f.get(detail.findViewById(R.id.btn_star));
    }

    @Test
    public void readCommentPostOneAndReplyThenBuyersReviews() {
        MainActivity main = (MainActivity) AppTestSupport.launch(true);
        AppTestSupport.signIn("demo", "123456");
        UIHelper.showInfoReviewActivity(main, 1001, "", 1);
        Activity reviews = follow(main);
        idleUntil(() -> shows(reviews, "这个价格很值！"));
        EditText input = (EditText) reviews.findViewById(R.id.reviewcontent_et_inforeview);
        input.setText("同款入手了");
        reviews.findViewById(R.id.send_bn_inforeview).performClick();
        idleUntil(() -> shows(reviews, "同款入手了"));

        tap(reviews, "这个价格很值！");
        popup().getContentView().findViewById(R.id.reply_bn).performClick();
        input.setText("确实很值");
        reviews.findViewById(R.id.send_bn_inforeview).performClick();
        idleUntil(() -> shows(reviews, "确实很值"));

        tap(reviews, "到手评价");
        idleUntil(() -> shows(reviews, "发货快，正品。"));
    }

    @Test
    public void shareADealAListAndASpecial() {
        MainActivity main = (MainActivity) AppTestSupport.launch(true);
        AppTestSupport.signIn("demo", "123456");
        InfoDetailActivityV2 detail = openDeal(main, 1001, "Nike Air Zoom 男款跑步鞋 直降");
        detail.findViewById(R.id.btn_top_more).performClick();
        tap(popup().getContentView(), "分享");
        popup().getContentView().findViewById(R.id.weixin_popshare).performClick();
        idleUntil(() -> toast().startsWith("分享成功"));
        UMSocialService shared = UMServiceFactory.getUMSocialService("com.umeng.share");
        List<SHARE_MEDIA> posts = shared.getPostedPlatforms();
        assertEquals(SHARE_MEDIA.WEIXIN, posts.get(posts.size() - 1));
        BaseShareContent weixin = shared.getShareMedia().stream().filter(m -> m instanceof WeiXinShareContent).findFirst().get();
        assertEquals("http://m.shop.example/detail/1001/", weixin.getTargetUrl());
        assertEquals("好物汇海外购：Nike Air Zoom 男款跑步鞋 直降", weixin.getTitle());
        detail.findViewById(R.id.btn_share).performClick();
        popup().getContentView().findViewById(R.id.copylink_popshare).performClick();
        assertEquals("http://m.shop.example/detail/1001/", clipboard());
        assertEquals("链接复制成功", toast());

        UIHelper.showInfoListActivity(main, "鞋包", InfoListParams.creatWithChanelIDAndCatUrl(0, "xiebao"), false);
        Activity list = follow(main);
        list.findViewById(R.id.right_layout_barsetting).performClick();
        popup().getContentView().findViewById(R.id.copylink_popshare).performClick();
        assertEquals("http://m.shop.example/cat/xiebao", clipboard());

        UIHelper.showTopicCommodityActivity(main, "专题", 1);
        Activity special = follow(main);
        idleUntil(() -> shows(special, "进口奶粉限时特价"));
        special.findViewById(R.id.right_layout_barsetting).performClick();
        popup().getContentView().findViewById(R.id.copylink_popshare).performClick();
        assertEquals("http://m.shop.example/special/1", clipboard());
    }

    @Test
    public void browseCategoriesAndBrandsToResults() {
        MainActivity main = (MainActivity) AppTestSupport.launch(true);
        main.findViewById(R.id.tabbutton_02).performClick();
        View page = main.findViewById(R.id.pager_fragment_searchandcategory_v2);
        idleUntil(() -> visibleTexts(page).contains("鞋包"));
        tap(page, "鞋包");
        Activity child = follow(main);
        idleUntil(() -> shows(child, "运动鞋"));
        tap(child, "运动鞋");
        Activity results = follow(child);
        idleUntil(() -> shows(results, "Nike Air Zoom 男款跑步鞋 直降"));
        assertTrue(!shows(results, "UGG 经典短靴 女款 6PM 特价"));

        tap(main.findViewById(R.id.tabs_fragment_searchandcategory_v2), "品牌");
        idleUntil(() -> visibleTexts(page).contains("所有品牌 >") && visibleTexts(page).contains("耐克"));
        tap(page, "所有品牌 >");
        Activity brands = follow(main);
        idleUntil(() -> shows(brands, "UGG"));
        tap(brands, "UGG");
        Activity brandResults = follow(brands);
        idleUntil(() -> shows(brandResults, "UGG 经典短靴 女款 6PM 特价"));
        assertTrue(!shows(brandResults, "Nike Air Zoom 男款跑步鞋 直降"));
    }

    @Test
    public void searchByKeywordWithSuggestionsHistoryFiltersPriceAndSort() {
        MainActivity main = (MainActivity) AppTestSupport.launch(true);
        main.findViewById(R.id.tabbutton_02).performClick();
        main.findViewById(R.id.search_bar_layout_merge).performClick();
        Activity history = follow(main);
        EditText input = (EditText) history.findViewById(R.id.search_et_search_result_input);
        input.setText("耐");
        tap(history, "耐克");
        Activity results = follow(history);
        idleUntil(() -> shows(results, "Nike Air Zoom 男款跑步鞋 直降") && shows(results, "Nike 男子运动外套 京东自营"));

        tap(results, "默认排序");
        tap(results, "价格从低到高");
        idleUntil(() -> texts(results).indexOf("Nike 男子运动外套 京东自营") < texts(results).indexOf("Nike Air Zoom 男款跑步鞋 直降"));
        tap(results, "分类");
        tap(results, "男装");
        idleUntil(() -> !shows(results, "Nike Air Zoom 男款跑步鞋 直降") && shows(results, "Nike 男子运动外套 京东自营"));
        results.findViewById(R.id.filter_ivbn_search_result_v3).performClick();
        tap(results, "500-1000元");
        results.findViewById(R.id.confirm_bn_search_filter).performClick();
        idleUntil(() -> shows(results, "没有搜索到相关商品"));

        UIHelper.showSearchHistoryActivityV2(main, "");
        Activity again = follow(main);
        tap(again, "耐克");
        idleUntil(() -> shows(follow(again), "Nike 男子运动外套 京东自营"));
    }

    @Test
    public void consultATradersServiceAndOpenItsPage() {
        MainActivity main = (MainActivity) AppTestSupport.launch(true);
        AppTestSupport.signIn("demo", "123456");
        InfoDetailActivityV2 detail = openDeal(main, 1001, "Nike Air Zoom 男款跑步鞋 直降");
        detail.findViewById(R.id.btn_top_more).performClick();
        tap(popup().getContentView(), "咨询");
        Activity platform = follow(detail);
        idleUntil(() -> shows(platform, "平台客服：haowuhui-kefu") && shows(platform, "好物汇客服"));
        tap(platform, "复制");
        assertEquals("haowuhui-kefu", clipboard());

        detail.findViewById(R.id.btn_goto_mart).performClick();
        Activity tags = follow(detail);
        idleUntil(() -> shows(tags, "US8"));
        tap(tags, "黑色");
        tap(tags, "US8");
        tags.findViewById(R.id.next_bn_commodity_tag_select).performClick();
        Activity traders = follow(tags);
        idleUntil(() -> shows(traders, "海淘小铺"));
        traders.findViewById(R.id.view_zixun).performClick();
        Activity consult = follow(traders);
        idleUntil(() -> shows(consult, "小美：10001"));
        tap(consult, "咨询");
        assertTrue(clipboard().startsWith("Nike Air Zoom 男款跑步鞋 直降"));

        traders.findViewById(R.id.layout_detail).performClick();
        Activity trader = follow(traders);
        idleUntil(() -> shows(trader, "发货快，正品。") && shows(trader, "全部(1)"));
    }

    @Test
    public void operationsPopUpOnStartOpensItsPage() {
        // as on a fresh install: the app has shown no operations pop-up yet
        NftsCacheUtil.getNftsCacheUtil(RuntimeEnvironment.getApplication()).put("ActivityID", 0);
        MainActivity main = (MainActivity) AppTestSupport.launch(true);
        idleUntil(() -> main.getFragmentManager().findFragmentByTag("ShareCouponDialog") != null);
        android.app.DialogFragment dialog = (android.app.DialogFragment) main.getFragmentManager().findFragmentByTag("ShareCouponDialog");
        dialog.getView().findViewById(R.id.main_iv_notification).performClick();
        Activity web = follow(main);
        assertTrue(shows(web, "新人礼包"));
        WebView page = (WebView) web.findViewById(R.id.agreement_wv);
        assertEquals(AppTestSupport.server().getBaseUrl() + "info/1003", shadowOf(page).getLastLoadedUrl());
        // a link tapped in the page opens the app's own screen
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://m.shop.example/special/1/"));
        Activity special = follow(web);
        idleUntil(() -> shows(special, "进口奶粉限时特价"));

        // a link handed to the app from outside (a push) opens the same way
        UIHelper.showGotoViewActivity(main, "http://m.shop.example/brandexclusive/2/");
        Activity goTo = follow(main);
        Activity exclusive = follow(goTo);
        idleUntil(() -> shows(exclusive, "UGG 经典短靴 女款 6PM 特价"));
    }
}
