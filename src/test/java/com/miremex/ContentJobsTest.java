/*
 * Exercises the browsing side of the app on Robolectric. The tests cover the home feed and its
 * tiles, list screens, deal detail, reviews, sharing, category and keyword search, customer
 * service, and the start-up pop-up. Most tests launch MainActivity, locate a list through fragment
 * and homeList, tap rows as a finger would, then follow the activity the tap started. started and
 * follow pop Robolectric's record of started activities, and drain empties the application's
 * record so a tap is judged only by what it opens itself. idleUntil polls until asynchronous loads
 * have drawn the expected text.
 */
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
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miremex.bean.usercenter.InfoListParams;
import com.miremex.haitao.R;
import com.miremex.ui.MainActivity;
import com.miremex.ui.common.ImageZoomDialog;
import com.miremex.ui.external_web.MallViewActivity;
import com.miremex.ui.info_detail.InfoDetailActivityV2;
import com.miremex.ui.kefu.ConsultActivity;
import com.miremex.ui.main_fragment_pages.HomeShowFragment;
import com.miremex.ui.main_fragment_pages.HomeShowListViewFragmentV2;
import com.miremex.ui.main_fragment_pages.InfoListActivity;
import com.miremex.ui.main_fragment_pages.InfoListFragment;
import com.miremex.ui.main_fragment_pages.MultiColumnListFragment;
import com.miremex.ui.main_fragment_pages.brandexclusive.BrandExclusiveDetailActivity;
import com.miremex.ui.main_fragment_pages.brandexclusive.BrandExclusiveWithInfoActivity;
import com.miremex.ui.main_fragment_pages.newestorder.NewestOrderCommodityActivity;
import com.miremex.ui.main_fragment_pages.specialview.SpecialActivity;
import com.miremex.ui.main_fragment_pages.specialview.SpecialDetailActivity;
import com.miremex.ui.main_ui_fragment.SpecialFragment;
import com.miremex.ui.usercenter.collect.UserCollectActivity;
import com.miremex.ui.usercenter.login.UserLoginActivity;
import com.miremex.util.UIHelper;
import com.miremex.util.UserDataUtil;
import com.miremex.util.cache.NftsCacheUtil;
import com.miremex.util.nfts.net.impl.AddCartNetData;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The content jobs, each run as a user would against the shop server stand-in, most from the launcher through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // A copy is taken so the loop can append to it.
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        // Breadth-first over the fragment tree. Each visited fragment's children are appended to
        // the list being iterated, so nested fragments are reached after their parents.
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) return type.cast(all.get(i));
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        // Reached only when no fragment in the whole tree is an instance of type.
        throw new AssertionError("no " + type.getSimpleName());
    }

    static RecyclerView homeList(Activity main) {
        HomeShowFragment home = fragment((FragmentActivity) main, HomeShowFragment.class);
        RecyclerView list = home.getView().findViewById(R.id.recyclerview_homeshow);
        // The wait means the feed's first page has fully arrived, not just that the adapter
        // exists.
        idleUntil(() -> list.getAdapter().getItemCount() >= 11); // five sections, the title, five deals
        return list;
    }

    /** The row at a position of a list, scrolled into view. */
    static View row(RecyclerView list, int position) {
        // scrollToPosition only requests the scroll. The view holder exists once layout has run,
        // hence the wait.
        list.scrollToPosition(position);
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Texts of every row of a list, scrolled through. */
    static List<String> allTexts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        // Each row is scrolled into view before it is read, so rows past the first screen are
        // included. Texts come in adapter order.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) texts.addAll(visibleTexts(row(list, i)));
        return texts;
    }

    /** Taps a view as a finger would: the nearest view that listens for clicks, from v up. */
    static void tap(View v) {
        // drain runs first, so the check that follows the tap sees only what this tap started.
        drain();
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // Climbs from v to the nearest ancestor with a click listener and clicks that view.
        v.performClick();
    }

    /** Forgets the screens opened so far: only what the next tap opens counts. */
    static void drain() {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again once the looper has run
        // Pops until null, which leaves the application shadow's record of started activities
        // empty.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
    }

    /** Taps the item of a list view that shows the text. */
    static void tapItem(AdapterView<?> list, String text) {
        drain();
        // Only children that are currently laid out are searched, so the item must already be on
        // screen. The adapter's real item id is passed along.
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (withText(item, text) != null) {
                int position = list.getPositionForView(item);
                list.performItemClick(item, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    /** The row of a list that shows the text. */
    static View rowWith(RecyclerView list, String text) {
        // Returns the matching text view inside the row, not the row. tap then climbs from it to
        // the nearest click listener.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View found = withText(row(list, i), text);
            if (found != null) return found;
        }
        throw new AssertionError("no row " + text);
    }

    static View withText(View root, String text) {
        // Unlike find, this compares untrimmed text and also looks inside hidden views.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static boolean shows(Activity a, String text) {
        return texts(a).contains(text);
    }

    static Intent started(Activity from, Class<?> type) {
        // Pops the next launch recorded for from and asserts its class. If nothing was started,
        // the intent is null and getComponent throws NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T open(Intent intent, Class<T> type) {
        // Builds the activity from a recorded intent and runs it to the resumed, visible state
        // with setup().
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void homeFeedShowsItsSectionsThenPagesOn() {
        Activity main = AppTestSupport.launch(true);
        RecyclerView list = homeList(main);
        List<String> texts = allTexts(list);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("鞋包", "亚马逊", "大家都在买", "限时特卖", "品牌馆",
                "最新优惠", "Nike Air Zoom 男款跑步鞋 直降", "Nike 男子运动外套 京东自营")));
        assertTrue(!texts.contains("UGG 雪地靴 儿童款（已售罄）")); // not on the home page
        ViewPager banners = row(list, 1).findViewById(R.id.viewpager_item_promotionview_homeshowadapter);
        assertEquals(4, banners.getAdapter().getCount());

        // The first page holds exactly 11 rows.
        int rows = list.getAdapter().getItemCount();
        assertEquals(11, rows);
        // Scrolling far past the end asks for the next page, which adds a footer row at once and
        // makes 12 rows. No further page comes, so the footer goes and 11 remain.
        list.scrollBy(0, 100000);
        assertEquals(rows + 1, list.getAdapter().getItemCount()); // the footer of the next page's load
        idleUntil(() -> list.getAdapter().getItemCount() == rows); // there is none: the footer goes
    }

    @Test
    public void bannerIconAndModuleTapsOpenTheirScreens() {
        Activity main = AppTestSupport.launch(true);
        RecyclerView list = homeList(main);
        ViewPager banners = row(list, 1).findViewById(R.id.viewpager_item_promotionview_homeshowadapter);
        // The first banner page carries special id 1.
        tap(banners.getChildAt(0));
        assertEquals(1, started(main, SpecialDetailActivity.class).getIntExtra(SpecialDetailActivity.SpecialIDKey, 0));

        // Row 0 holds the icons. Each one opens InfoListActivity with its title and with a
        // category or mall key in InfoListParams.
        tap(withText(row(list, 0), "鞋包"));
        Intent intent = started(main, InfoListActivity.class);
        assertEquals("鞋包", intent.getStringExtra(InfoListActivity.BarTitleKey));
        assertEquals("xiebao", ((InfoListParams) intent.getSerializableExtra("InfoListParams")).getCatUrl());
        tap(withText(row(list, 0), "亚马逊"));
        intent = started(main, InfoListActivity.class);
        assertEquals("亚马逊", intent.getStringExtra(InfoListActivity.BarTitleKey));
        assertEquals("amazon-us", ((InfoListParams) intent.getSerializableExtra("InfoListParams")).getMallUrl());

        RecyclerView orders = row(list, 2).findViewById(R.id.recyclerview_item_topicview_homeshowadapter);
        tap(orders.getChildAt(0));
        // A newest-order tile opens a deal. The test checks only that the deal id is above 1000.
        assertTrue(started(main, InfoDetailActivityV2.class).getIntExtra(InfoDetailActivityV2.INFOID, 0) > 1000);
        RecyclerView specials = row(list, 3).findViewById(R.id.recyclerview_item_topicview_homeshowadapter);
        // Child 1 of the specials row opens the list of specials.
        tap(specials.getChildAt(1));
        started(main, SpecialActivity.class);
        View exclusives = row(list, 4);
        // The all-exclusives image in row 4 opens the brand exclusive list.
        tap(exclusives.findViewById(R.id.all_brandexclusive_gif_item_topicview_homeshowadapter));
        started(main, BrandExclusiveWithInfoActivity.class);
    }

    @Test
    public void newestAndSpecialsTabsLoadMoreOnScroll() {
        MainActivity main = (MainActivity) AppTestSupport.launch(true);
        HomeShowListViewFragmentV2 newest = fragment(main, HomeShowListViewFragmentV2.class);
        idleUntil(() -> newest.recyclerView.getAdapter() != null);
        assertEquals(7, newest.recyclerView.getAdapter().getItemCount()); // six deals and the footer
        // Scrolling to the bottom loads nothing new. The footer changes to 没有更多了 and the count
        // stays at 7.
        newest.recyclerView.scrollBy(0, 100000);
        idleUntil(() -> visibleTexts(newest.recyclerView).contains("没有更多了"));
        assertEquals(7, newest.recyclerView.getAdapter().getItemCount());

        SpecialFragment specials = fragment(main, SpecialFragment.class);
        idleUntil(() -> specials.recyclerView.getAdapter() != null);
        assertEquals(2, specials.recyclerView.getAdapter().getItemCount()); // 运动季 and the footer
        tap(row(specials.recyclerView, 0));
        // The one special in the tab opens SpecialDetailActivity with id 2.
        assertEquals(2, started(main, SpecialDetailActivity.class).getIntExtra(SpecialDetailActivity.SpecialIDKey, 0));
    }

    @Test
    public void specialsListThenOneSpecialsDeals() {
        Activity main = AppTestSupport.launch(true);
        RecyclerView list = homeList(main);
        tap(((RecyclerView) row(list, 3).findViewById(R.id.recyclerview_item_topicview_homeshowadapter)).getChildAt(1));
        SpecialActivity specials = follow(main);
        // Two rows means one special plus the footer.
        idleUntil(() -> specials.recyclerView.getAdapter() != null && specials.recyclerView.getAdapter().getItemCount() == 2);
        tap(row(specials.recyclerView, 0));
        SpecialDetailActivity special = follow(specials);
        idleUntil(() -> shows(special, "运动装备低至五折"));
        assertTrue(shows(special, "Nike Air Zoom 男款跑步鞋 直降") && shows(special, "Nike 男子运动外套 京东自营"));
        // The deal is chosen by its text among the laid-out items of the detail's list.
        tapItem(special.findViewById(R.id.listview_topiccommodity), "Nike 男子运动外套 京东自营");
        assertEquals(1005, started(special, InfoDetailActivityV2.class).getIntExtra(InfoDetailActivityV2.INFOID, 0));
    }

    @Test
    public void brandExclusivesAndNewestOrders() {
        Activity main = AppTestSupport.launch(true);
        RecyclerView list = homeList(main);
        tap(row(list, 4).findViewById(R.id.all_brandexclusive_gif_item_topicview_homeshowadapter));
        BrandExclusiveWithInfoActivity all = follow(main);
        idleUntil(() -> all.recyclerView.getAdapter() != null && all.recyclerView.getAdapter().getItemCount() == 3);
        // Row 1 of the brand list; a click listener sits on its image layout, not on the row.
        tap(row(all.recyclerView, 1).findViewById(R.id.topicimage_layout));
        BrandExclusiveDetailActivity ugg = follow(all);
        idleUntil(() -> shows(ugg, "冬季暖靴"));
        assertEquals(3, ugg.recyclerView.getAdapter().getItemCount()); // the header and UGG's two deals
        tap(row(ugg.recyclerView, 1));
        assertEquals(1002, started(ugg, InfoDetailActivityV2.class).getIntExtra(InfoDetailActivityV2.INFOID, 0));

        RecyclerView orders = row(list, 2).findViewById(R.id.recyclerview_item_topicview_homeshowadapter);
        tap(row(orders, orders.getAdapter().getItemCount() - 1)); // the tile after the deals
        NewestOrderCommodityActivity newest = follow(main);
        idleUntil(() -> newest.recyclerView.getAdapter() != null);
        assertTrue(newest.recyclerView.getAdapter().getItemCount() > 4);
        assertTrue(shows(newest, "大家都在买"));
        // SwipeRefreshLayout.setRefreshing does not call the refresh listener, so onRefresh is
        // invoked directly after it.
        newest.swipeRefreshLayout.setRefreshing(true); // a pull-to-refresh lists the first page again
        newest.onRefresh();
        // The refresh is over when the screen turns its spinner off. The list must then hold more
        // than four rows and no 暂无数据.
        idleUntil(() -> !newest.swipeRefreshLayout.isRefreshing());
        assertTrue(newest.recyclerView.getAdapter().getItemCount() > 4 && !shows(newest, "暂无数据"));
    }

    @Test
    public void channelCategoryAndMallLists() {
        Activity main = AppTestSupport.launch(true);
        RecyclerView list = homeList(main);
        tap(withText(row(list, 0), "鞋包"));
        InfoListActivity shoes = follow(main);
        // The category list is found as an InfoListFragment, the mall list further down as a
        // MultiColumnListFragment.
        InfoListFragment single = fragment(shoes, InfoListFragment.class);
        idleUntil(() -> single.recyclerView.getAdapter() != null);
        List<String> texts = allTexts(single.recyclerView);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Nike Air Zoom 男款跑步鞋 直降", "UGG 经典短靴 女款 6PM 特价")));
        // A deal of another category must be absent from the 鞋包 list.
        assertTrue(!texts.contains("Levi's 501 男士直筒牛仔裤"));
        tap(row(single.recyclerView, 0));
        started(shoes, InfoDetailActivityV2.class);

        tap(withText(row(list, 0), "亚马逊"));
        InfoListActivity amazon = follow(main);
        MultiColumnListFragment grid = fragment(amazon, MultiColumnListFragment.class);
        idleUntil(() -> grid.recyclerView.getAdapter() != null);
        texts = allTexts(grid.recyclerView);
        assertTrue(texts.toString(), texts.contains("爱他美 Pre 段婴儿奶粉 900g") && !texts.contains("UGG 经典短靴 女款 6PM 特价"));
    }

    @Test
    public void dealDetailWithItsMenuAndImage() throws Exception {
        AppTestSupport.signIn("demo", "123456");
        AddCartNetData addCart = new AddCartNetData(RuntimeEnvironment.getApplication());
        // Puts an item in the cart for user id 1, passed as a literal, before launch, so the
        // detail's badge has something to count. The call is not awaited; the later wait on the
        // red dot covers it.
        addCart.post(1, UserDataUtil.getInstance(RuntimeEnvironment.getApplication()).getUserInfo().getStrAPPPwd(), 1, 1, 1);
        Activity main = AppTestSupport.launch(true);
        RecyclerView list = homeList(main);
        tap(rowWith(list, "UGG 经典短靴 女款 6PM 特价"));
        InfoDetailActivityV2 ugg = follow(main);
        // The may-like block has loaded once another deal's title shows on this detail.
        idleUntil(() -> shows(ugg, "Nike Air Zoom 男款跑步鞋 直降")); // may like
        assertTrue(shows(ugg, "UGG 经典短靴 女款 6PM 特价") && shows(ugg, "￥816.00"));
        idleUntil(() -> ugg.findViewById(R.id.hint_red_dot_cart).getVisibility() == View.VISIBLE);
        assertTrue(Integer.parseInt(((TextView) ugg.findViewById(R.id.tv_cart_count)).getText().toString()) > 0);

        tap(withText(ugg.getWindow().getDecorView(), "Nike Air Zoom 男款跑步鞋 直降"));
        InfoDetailActivityV2 nike = follow(ugg);
        idleUntil(() -> shows(nike, "这个价格很值！")); // the review preview
        // The image must have loaded before a tap can open the zoom screen.
        idleUntil(() -> ((ImageView) nike.findViewById(R.id.infoimage_iv_infodetail)).getDrawable() != null);
        tap(nike.findViewById(R.id.infoimage_iv_infodetail));
        Intent zoom = started(nike, ImageZoomDialog.class);
        // The zoom screen gets the image URL, which must end in the deal's image path.
        assertTrue(zoom.getStringExtra("img_url").endsWith("img/deal-1001.png"));
        ImageZoomDialog dialog = open(zoom, ImageZoomDialog.class);
        idleUntil(() -> ((ImageView) dialog.findViewById(R.id.imagezoomdialog_image)).getDrawable() instanceof BitmapDrawable);

        tap(nike.findViewById(R.id.btn_top_more));
        // The menu and share pop-ups are private fields read by reflection. Renaming them in
        // InfoDetailActivityV2 breaks this test with NoSuchFieldException.
        java.lang.reflect.Field menu = InfoDetailActivityV2.class.getDeclaredField("popupWindowMenu");
        menu.setAccessible(true);
        ListView items = ((PopupWindow) menu.get(nike)).getContentView().findViewById(R.id.lv_menu);
        // Item 0 of the menu opens the share pop-up, and item 2 opens the consult screen.
        items.performItemClick(null, 0, 0);
        java.lang.reflect.Field share = InfoDetailActivityV2.class.getDeclaredField("popShare");
        share.setAccessible(true);
        assertTrue(((PopupWindow) share.get(nike)).isShowing());
        tap(nike.findViewById(R.id.btn_top_more));
        items.performItemClick(null, 2, 2);
        started(nike, ConsultActivity.class);

        tap(nike.findViewById(R.id.zhidalianjie_layout));
        MallViewActivity mall = open(started(nike, MallViewActivity.class), MallViewActivity.class);
        // The web view must have loaded the server's base URL followed by to/1001/.
        assertEquals(AppTestSupport.server().getBaseUrl() + "to/1001/",
                shadowOf((android.webkit.WebView) mall.findViewById(R.id.webview_mallview)).getLastLoadedUrl());
    }

    static List<String> texts(Activity a) {
        return visibleTexts(a.getWindow().getDecorView());
    }

    static View find(View root, String text) {
        // The same rules as BuyingJobsTest.find: visible views only, trimmed text, first match
        // depth-first.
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
            // Drawing the whole window into the small bitmap on each poll moves animations on;
            // nothing drawn is ever read back.
            root.getRootView().draw(screen);
            return find(root, text) != null;
        });
        View v = find(root, text);
        // Walks from the matched view up to the root. At each level the item check runs before the
        // click check. A row of an AdapterView is therefore item-clicked even when it has a click
        // listener of its own, while a clickable view below the row is clicked first.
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
        // Reached when neither a list row nor a clickable view lies between the text and the root.
        throw new AssertionError(text + " is not clickable");
    }

    static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    static String toast() {
        // getTextOfLatestToast is null before any toast. Mapping that to an empty string lets
        // callers use startsWith and equals without a null check.
        return ShadowToast.getTextOfLatestToast() == null ? "" : ShadowToast.getTextOfLatestToast();
    }

    static String clipboard() {
        ClipboardManager cbm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip. It throws if nothing has been copied yet.
        return cbm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    static PopupWindow popup() {
        // The most recent pop-up window the application shadow has recorded, whichever screen
        // showed it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static InfoDetailActivityV2 openDeal(Activity from, int infoID, String title) {
        UIHelper.showInfoDetailActivity(from, infoID);
        InfoDetailActivityV2 detail = follow(from);
        // The detail counts as loaded when the deal's title is among its visible texts.
        idleUntil(() -> shows(detail, title));
        return detail;
    }

    @Test
    public void likeAndCollectADeal() throws Exception {
        MainActivity main = (MainActivity) AppTestSupport.launch(true);
        InfoDetailActivityV2 detail = openDeal(main, 1004, "Levi's 501 男士直筒牛仔裤");
        // Starring while signed out opens the login screen instead of collecting.
        detail.findViewById(R.id.btn_star).performClick();
        UserLoginActivity login = follow(detail);
        // Switches the login screen to account login before filling in the fields.
        login.findViewById(R.id.zhanghaodenglu_layout_userlogin).performClick();
        ((EditTextWithClearBn) login.findViewById(R.id.multiaccount_et_userlogin)).setText("demo");
        ((EditTextWithClearBn) login.findViewById(R.id.password_et_userlogin)).setText("123456");
        login.findViewById(R.id.zhanghaologin_bn_userlogin).performClick();
        // Login is done when the login screen finishes, which brings the detail back in front.
        idleUntil(login::isFinishing);

        detail.findViewById(R.id.btn_popup_vote).performClick();
        // startsWith allows further text after 点赞成功 in the toast.
        idleUntil(() -> toast().startsWith("点赞成功"));
        detail.findViewById(R.id.btn_star).performClick();
        // The star counts as collected only when its drawn title reads 已收藏.
        idleUntil(() -> "已收藏".equals(collectedTitle(detail)));

        // UserCollectActivity is built directly and must list the deal collected above.
        Activity collect = Robolectric.buildActivity(UserCollectActivity.class).setup().get();
        idleUntil(() -> shows(collect, "Levi's 501 男士直筒牛仔裤"));

        AppTestSupport.signIn("lily", "654321"); // another user has not collected it
        // The same deal, opened for another signed-in user, draws 收藏, so the collected state
        // belongs to each user.
        assertEquals("收藏", collectedTitle(openDeal(main, 1004, "Levi's 501 男士直筒牛仔裤")));
    }

    /** The title the favourite button draws (收藏 or 已收藏). */
    static String collectedTitle(InfoDetailActivityV2 detail) throws Exception {
        // getDeclaredField looks only at the button's own class. mTitle must be declared there and
        // not in a superclass.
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
        // The reviews screen has loaded once the existing review shows.
        idleUntil(() -> shows(reviews, "这个价格很值！"));
        EditText input = (EditText) reviews.findViewById(R.id.reviewcontent_et_inforeview);
        input.setText("同款入手了");
        reviews.findViewById(R.id.send_bn_inforeview).performClick();
        idleUntil(() -> shows(reviews, "同款入手了"));

        // Tapping a review opens a pop-up, and its reply button makes the next send a reply to
        // that review.
        tap(reviews, "这个价格很值！");
        popup().getContentView().findViewById(R.id.reply_bn).performClick();
        input.setText("确实很值");
        reviews.findViewById(R.id.send_bn_inforeview).performClick();
        idleUntil(() -> shows(reviews, "确实很值"));

        // The 到手评价 tab switches the list to buyers' reviews.
        tap(reviews, "到手评价");
        idleUntil(() -> shows(reviews, "发货快，正品。"));
    }

    @Test
    public void shareADealAListAndASpecial() {
        MainActivity main = (MainActivity) AppTestSupport.launch(true);
        AppTestSupport.signIn("demo", "123456");
        InfoDetailActivityV2 detail = openDeal(main, 1001, "Nike Air Zoom 男款跑步鞋 直降");
        detail.findViewById(R.id.btn_top_more).performClick();
        // 分享 in the menu pop-up opens the share pop-up, which popup() then returns as the latest.
        tap(popup().getContentView(), "分享");
        popup().getContentView().findViewById(R.id.weixin_popshare).performClick();
        idleUntil(() -> toast().startsWith("分享成功"));
        UMSocialService shared = UMServiceFactory.getUMSocialService("com.umeng.share");
        // The share service records the platforms it has posted to, and the last one must be
        // WEIXIN.
        List<SHARE_MEDIA> posts = shared.getPostedPlatforms();
        assertEquals(SHARE_MEDIA.WEIXIN, posts.get(posts.size() - 1));
        // The WeiXinShareContent set on the service carries the deal's link and its title, with
        // the shop name in front.
        BaseShareContent weixin = shared.getShareMedia().stream().filter(m -> m instanceof WeiXinShareContent).findFirst().get();
        assertEquals("http://m.shop.example/detail/1001/", weixin.getTargetUrl());
        assertEquals("好物汇海外购：Nike Air Zoom 男款跑步鞋 直降", weixin.getTitle());
        // btn_share opens the share pop-up again, this time for copy-link, which puts the link on
        // the clipboard and toasts.
        detail.findViewById(R.id.btn_share).performClick();
        popup().getContentView().findViewById(R.id.copylink_popshare).performClick();
        assertEquals("http://m.shop.example/detail/1001/", clipboard());
        assertEquals("链接复制成功", toast());

        // A category list's bar button copies the category's link the same way.
        UIHelper.showInfoListActivity(main, "鞋包", InfoListParams.creatWithChanelIDAndCatUrl(0, "xiebao"), false);
        Activity list = follow(main);
        list.findViewById(R.id.right_layout_barsetting).performClick();
        popup().getContentView().findViewById(R.id.copylink_popshare).performClick();
        assertEquals("http://m.shop.example/cat/xiebao", clipboard());

        // A special's screen copies its own link once the special has loaded.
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
        // tabbutton_02 shows the search and category page, whose 鞋包 entry opens the child
        // categories.
        main.findViewById(R.id.tabbutton_02).performClick();
        View page = main.findViewById(R.id.pager_fragment_searchandcategory_v2);
        idleUntil(() -> visibleTexts(page).contains("鞋包"));
        tap(page, "鞋包");
        Activity child = follow(main);
        idleUntil(() -> shows(child, "运动鞋"));
        tap(child, "运动鞋");
        Activity results = follow(child);
        idleUntil(() -> shows(results, "Nike Air Zoom 男款跑步鞋 直降"));
        // The results hold only deals of the chosen child category.
        assertTrue(!shows(results, "UGG 经典短靴 女款 6PM 特价"));

        // The 品牌 tab of the same page lists brands; 所有品牌 > opens the full brand list.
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
        // Typing a prefix brings up suggestions, and tapping 耐克 runs the search.
        input.setText("耐");
        tap(history, "耐克");
        Activity results = follow(history);
        idleUntil(() -> shows(results, "Nike Air Zoom 男款跑步鞋 直降") && shows(results, "Nike 男子运动外套 京东自营"));

        tap(results, "默认排序");
        tap(results, "价格从低到高");
        // After sorting by price from low to high, the jacket deal must come before the shoe deal
        // in the visible texts.
        idleUntil(() -> texts(results).indexOf("Nike 男子运动外套 京东自营") < texts(results).indexOf("Nike Air Zoom 男款跑步鞋 直降"));
        tap(results, "分类");
        tap(results, "男装");
        // The 男装 category keeps the jacket and drops the shoe.
        idleUntil(() -> !shows(results, "Nike Air Zoom 男款跑步鞋 直降") && shows(results, "Nike 男子运动外套 京东自营"));
        results.findViewById(R.id.filter_ivbn_search_result_v3).performClick();
        tap(results, "500-1000元");
        results.findViewById(R.id.confirm_bn_search_filter).performClick();
        // A price range that no remaining deal falls in leaves 没有搜索到相关商品.
        idleUntil(() -> shows(results, "没有搜索到相关商品"));

        // Opened again, the history screen lists 耐克 from the earlier search, and tapping it
        // searches once more.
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
        // 咨询 in the menu opens the platform's service screen.
        tap(popup().getContentView(), "咨询");
        Activity platform = follow(detail);
        idleUntil(() -> shows(platform, "平台客服：haowuhui-kefu") && shows(platform, "好物汇客服"));
        // 复制 copies the service account id to the clipboard.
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
        // view_zixun on the trader screen opens that trader's service contacts.
        traders.findViewById(R.id.view_zixun).performClick();
        Activity consult = follow(traders);
        idleUntil(() -> shows(consult, "小美：10001"));
        tap(consult, "咨询");
        // The trader's 咨询 copies a text that starts with the deal title.
        assertTrue(clipboard().startsWith("Nike Air Zoom 男款跑步鞋 直降"));

        // layout_detail opens the trader's own page with its reviews.
        traders.findViewById(R.id.layout_detail).performClick();
        Activity trader = follow(traders);
        idleUntil(() -> shows(trader, "发货快，正品。") && shows(trader, "全部(1)"));
    }

    @Test
    public void operationsPopUpOnStartOpensItsPage() {
        // as on a fresh install: the app has shown no operations pop-up yet
        NftsCacheUtil.getNftsCacheUtil(RuntimeEnvironment.getApplication()).put("ActivityID", 0);
        MainActivity main = (MainActivity) AppTestSupport.launch(true);
        // The start-up pop-up is a DialogFragment tagged ShareCouponDialog, the same tag the
        // pay-OK screen uses.
        idleUntil(() -> main.getFragmentManager().findFragmentByTag("ShareCouponDialog") != null);
        android.app.DialogFragment dialog = (android.app.DialogFragment) main.getFragmentManager().findFragmentByTag("ShareCouponDialog");
        dialog.getView().findViewById(R.id.main_iv_notification).performClick();
        Activity web = follow(main);
        assertTrue(shows(web, "新人礼包"));
        WebView page = (WebView) web.findViewById(R.id.agreement_wv);
        // Tapping the pop-up's image opens a web screen loading the server's info/1003 path.
        assertEquals(AppTestSupport.server().getBaseUrl() + "info/1003", shadowOf(page).getLastLoadedUrl());
        // a link tapped in the page opens the app's own screen
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://m.shop.example/special/1/"));
        // shouldOverrideUrlLoading returns true because the app handles the link by starting its
        // own special screen, which follow picks up.
        Activity special = follow(web);
        idleUntil(() -> shows(special, "进口奶粉限时特价"));

        // a link handed to the app from outside (a push) opens the same way
        UIHelper.showGotoViewActivity(main, "http://m.shop.example/brandexclusive/2/");
        Activity goTo = follow(main);
        // showGotoViewActivity opens an intermediate screen, which in turn starts the brand
        // exclusive screen, so it takes two follows to reach it.
        Activity exclusive = follow(goTo);
        idleUntil(() -> shows(exclusive, "UGG 经典短靴 女款 6PM 特价"));
    }
}
