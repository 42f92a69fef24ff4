/*
 * Drives the share-order features of the app in Robolectric, from the launcher through the real
 * screens, against the server that AppTestSupport.server() reports. The helpers find the
 * share-order tab fragment, the list of each of its pages, the texts each row draws and the
 * activities a click started. Each test signs in first, opens the tab, then clicks through
 * screens. It waits with idleUntil until the server's replies are drawn before asserting. The
 * tests depend on the posts, users, comments and products the server starts with, such as 莉莉's
 * post "很暖和，尺码正。" and 小明's "轻，脚感好。".
 */
package com.miremex;

import static com.miremex.AppTestSupport.follow;
import static com.miremex.AppTestSupport.idleUntil;
import static com.miremex.AppTestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.miremex.haitao.R;
import com.miremex.ui.info_detail.InfoDetailActivityV2;
import com.miremex.ui.shareorder.data.ShareOrderDataHelper;
import com.miremex.ui.shareorder.fragment.ShareOrderMainFragment;
import com.miremex.ui.shareorder.jmodimage.model.ShareOrderInfo.ShareOrderItem;
import com.miremex.ui.shareorder.service.ShareOrderImageUploadService;
import com.miremex.ui.shareorder.ui.EditShareOrderActivity;
import com.miremex.ui.shareorder.ui.LikeListActivity;
import com.miremex.ui.shareorder.ui.ShareOrderDetailActivity;
import com.miremex.ui.shareorder.ui.UserShareOrderListActivity;
import com.miremex.ui.shareorder.view.BybAnimateLabelView;
import com.miremex.ui.shareorder.view.FollowButton;
import com.miremex.ui.shareorder.view.stickyheader.MyStickyHeaderListView;
import com.miremex.ui.usercenter.collect.UserCollectActivity;
import com.miremex.ui.usercenter.shareorder.UserCollectionShareOrderActivity;
import com.miremex.util.UIHelper;
import com.miremex.util.UserDataUtil;
import com.miremex.util.nfts.net.impl.AddCartNetData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

/** The share-order jobs, each from the launcher through the real screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShareOrderJobsTest {

    /** The main screen with the share-order tab shown. */
    static Activity shareTab() {
        // true starts as a returning user, as Start's returning flag does, so the main screen
        // opens past the guide.
        Activity main = AppTestSupport.launch(true);
        // The third tab button shows the share-order tab, which tab() then finds among the
        // activity's fragments by type.
        main.findViewById(R.id.tabbutton_03).performClick();
        return main;
    }

    /**
     * Returns the first ShareOrderMainFragment the activity's support fragment manager holds, and
     * fails the test instead of returning null when there is none.
     */
    static Fragment tab(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof ShareOrderMainFragment) return f;
        }
        throw new AssertionError("no share-order tab");
    }

    /** The list of page {@code index} (0 精选, 1 最新, 2 我的) of the share-order tab. */
    static MyStickyHeaderListView list(Activity main, int index) {
        // Pages are taken by their position in the child fragment manager, so index follows the
        // order the tab added them, and the page must already have a view for findViewById to
        // work.
        return tab(main).getChildFragmentManager().getFragments().get(index).getView().findViewById(R.id.lv);
    }

    /**
     * A ListView's header views take its first adapter positions, so rows() and rowWith() start
     * after them; other adapter views such as grids count as having none.
     */
    static int headers(AdapterView<?> lv) {
        return lv instanceof ListView ? ((ListView) lv).getHeaderViewsCount() : 0;
    }

    /** The texts of each item row of a list, as the list draws them. */
    static List<String> rows(AdapterView<?> lv) {
        List<String> rows = new ArrayList<>();
        // Positions run from the header count up to the count less the footers: with 1 header, 1
        // footer and a count of 5, rows 1, 2 and 3 are read.
        int footers = lv instanceof ListView ? ((ListView) lv).getFooterViewsCount() : 0;
        for (int i = headers(lv); i < lv.getCount() - footers; i++) {
            // Each row is built afresh by the adapter with no view to reuse, so rows that are not
            // laid out on screen are read too, their texts joined by "|" so tests can match runs
            // like "|精选|1/1|".
            rows.add(String.join("|", visibleTexts(lv.getAdapter().getView(i, null, lv))));
        }
        return rows;
    }

    /** The list position of the row that shows {@code text}. */
    static int rowWith(AdapterView<?> lv, String text) {
        List<String> rows = rows(lv);
        for (int i = 0; i < rows.size(); i++) {
            // The first row that contains the text wins, and the header count is added back so the
            // result can go straight to performItemClick.
            if (rows.get(i).contains(text)) return i + headers(lv);
        }
        throw new AssertionError(text + " not in " + rows);
    }

    /** The list under root that shows a row with {@code text}. */
    static ListView listShowing(View root, String text) {
        // Searches depth first: the root itself if any of its rows contains the text, else each
        // child in order, and null once nothing under root matches.
        if (root instanceof ListView && rows((ListView) root).toString().contains(text)) return (ListView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            ListView lv = listShowing(((ViewGroup) root).getChildAt(i), text);
            if (lv != null) return lv;
        }
        return null;
    }

    /** The laid-out row of a list that shows {@code text}. */
    static View shownRow(ViewGroup lv, String text) {
        // Only laid-out children are searched, unlike rows(), so the view returned is the one on
        // screen whose click targets are live; a row scrolled out of view fails here.
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (visibleTexts(lv.getChildAt(i)).contains(text)) return lv.getChildAt(i);
        }
        throw new AssertionError(text + " not shown");
    }

    static String texts(Activity a) {
        return String.join("|", visibleTexts(a.getWindow().getDecorView()));
    }

    /** Waits until the screen shows {@code text}. */
    static void awaitShown(Activity a, String text) {
        try {
            // The timeout error is replaced by one that lists everything the screen shows, which
            // makes a wrong or missing text easy to see.
            idleUntil(() -> texts(a).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(text + " not in " + texts(a));
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Builds the {@code type} activity that {@code from} started, as Android would, passing over others it started. */
    static <T extends Activity> T buildStarted(Activity from, Class<T> type) {
        // Started intents are drained in order and the ones of other types are dropped, so a later
        // getNextStartedActivity on the same activity will not see them; setup() runs the built
        // activity through create, start and resume.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(type.getName())) return Robolectric.buildActivity(type, i).setup().get();
        }
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    /** The content of the popup window shown last. */
    static View popup() {
        // The popup is looked up on the application, so it is the latest shown by any screen, such
        // as the share or more menu just tapped.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static ShareOrderDetailActivity openDetail(Activity main, int page, String content) {
        MyStickyHeaderListView lv = list(main, page);
        // The row may arrive after the first draw, so the click waits until the server's data
        // holds the content.
        idleUntil(() -> rows(lv).toString().contains(content));
        lv.performItemClick(null, rowWith(lv, content), 0);
        ShareOrderDetailActivity detail = follow(main);
        // The detail is ready once its scroll view is shown and the comments report they have
        // loaded; the assertions that follow read both.
        idleUntil(() -> detail.findViewById(R.id.sv).getVisibility() == View.VISIBLE && texts(detail).contains("评论加载完成"));
        return detail;
    }

    @Test
    public void tabListsSelectedNewestAndMineAndLoadsMore() {
        AppTestSupport.signIn("demo", "123456");
        Activity main = shareTab();
        MyStickyHeaderListView selected = list(main, 0), newest = list(main, 1), mine = list(main, 2);
        // All three pages load on their own, so the test waits for each: at least two newest rows
        // and one row on each other page.
        idleUntil(() -> rows(newest).size() >= 2 && !rows(selected).isEmpty() && !rows(mine).isEmpty());

        idleUntil(() -> visibleTexts(tab(main).getView()).contains("很暖和，尺码正。"));
        // Every row of the selected page must carry the "|精选|1/1|" run of texts.
        for (String row : rows(selected)) assertTrue(row, row.contains("|精选|1/1|"));
        assertTrue(rows(selected).toString().contains("|很暖和，尺码正。|UGG 经典短靴 女款 6PM 特价|"));
        // The newest page lists 小明's post above 莉莉's.
        assertTrue(rowWith(newest, "轻，脚感好。") < rowWith(newest, "很暖和，尺码正。"));
        assertTrue(rows(mine).toString().contains("轻，脚感好。"));
        // The signed-in user's page holds their own post but not 莉莉's.
        assertFalse(rows(mine).toString().contains("很暖和，尺码正。"));

        int shown = rows(newest).size();
        // Selecting the last position and reporting an idle scroll state is what the list takes as
        // reaching the end, which asks the server for the next page.
        newest.setSelection(newest.getCount() - 1);
        newest.onScrollStateChanged(newest, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        idleUntil(() -> visibleTexts(newest).contains("没有更多了"));
        // The server has no more posts, so the footer says 没有更多了 and the row count stays what it
        // was.
        assertEquals(shown, rows(newest).size());
    }

    @Test
    public void detailPageShowsLabelsAndTakesReplyLikeCollectFollowShare() {
        // Signed in as 莉莉, so her reply, like and follow act on 小明's post.
        AppTestSupport.signIn("lily", "654321");
        Activity main = shareTab();
        ShareOrderDetailActivity detail = openDetail(main, 1, "轻，脚感好。");
        assertTrue(texts(detail).startsWith("晒单详情|小明|2024-05-03|"));
        assertTrue(texts(detail).contains("|轻，脚感好。|Nike Air Zoom 男款跑步鞋 直降|$89.99|"));
        assertTrue(texts(detail).contains("全部评论|小明|2024-05-03|尺码偏大半码"));
        // The first image container holds the photo at child 0 and its label view at child 1.
        ViewGroup image = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.share_order_image_container)).getChildAt(0);
        BybAnimateLabelView label = (BybAnimateLabelView) image.getChildAt(1);
        assertEquals("Nike 跑鞋", label.getLabelInfo().input1Text);
        // The label is shown and the photo drawn only once the image has loaded, hence the wait.
        idleUntil(() -> label.getVisibility() == View.VISIBLE && ((ImageView) image.getChildAt(0)).getDrawable() != null);

        int comments = Integer.parseInt(text(detail, R.id.tv_comment_totalCount));
        ((ListView) detail.findViewById(R.id.lv_comment_list)).performItemClick(null, 0, 0);
        EditText et = detail.findViewById(R.id.et);
        assertEquals("回复小明:", et.getHint().toString());
        et.setText("谢谢，我选小半码");
        // The keyboard's send action submits the reply without a button.
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);
        awaitShown(detail, "莉莉|回复|小明|刚刚|谢谢，我选小半码");
        assertEquals("" + (comments + 1), text(detail, R.id.tv_comment_totalCount));
        // past a page of comments the list reloads with "load more" on, and the rest can be reached
        for (int i = 2; i <= 10; i++) {
            String total = "" + (comments + i);
            et.setText("第" + i + "条");
            et.onEditorAction(EditorInfo.IME_ACTION_SEND);
            idleUntil(() -> total.equals(text(detail, R.id.tv_comment_totalCount)));
        }
        ListView commentList = detail.findViewById(R.id.lv_comment_list);
        assertEquals(10, commentList.getCount());
        detail.findViewById(R.id.btn_loadmore_comment).performClick();
        idleUntil(() -> commentList.getCount() == comments + 10);

        detail.findViewById(R.id.like_container).performClick();
        // The like selects the icon and the count becomes 1, as this post had no likes before.
        idleUntil(() -> detail.findViewById(R.id.iv_like).isSelected() && "1".equals(text(detail, R.id.tv_like_count)));
        detail.findViewById(R.id.star_container).performClick();
        idleUntil(() -> detail.findViewById(R.id.iv_star).isSelected());
        FollowButton followAuthor = detail.findViewById(R.id.btn_follow);
        boolean followed = followAuthor.isFollow();
        followAuthor.performClick();
        // Each click waits for the new state and for the button to be enabled again, so the second
        // click does not land while the first request is running; the button ends where it began.
        idleUntil(() -> followAuthor.isFollow() != followed && followAuthor.isEnabled());
        followAuthor.performClick();
        idleUntil(() -> followAuthor.isFollow() == followed && followAuthor.isEnabled());

        detail.findViewById(R.id.btn_share).performClick();
        popup().findViewById(R.id.copylink_popshare).performClick();
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link ends in /2/, the id the like list below is opened with.
        assertTrue(clip.getText().toString().endsWith("/2/"));

        detail.findViewById(R.id.ll_shareOrder_goodDetail_container).performClick();
        Intent product = shadowOf(detail).getNextStartedActivity();
        assertEquals(InfoDetailActivityV2.class.getName(), product.getComponent().getClassName());
        // The product strip opens the product page with infoid 1001.
        assertEquals(1001, product.getIntExtra("infoid", 0));

        UIHelper.showShareOrderLikeList(detail, 2);
        LikeListActivity likers = follow(detail);
        // 莉莉's like from above is listed.
        awaitShown(likers, "赞过的人|莉莉");
    }

    @Test
    public void publishWithLabelledPhotoAndProductThenEditAndDelete() throws Exception {
        AppTestSupport.signIn("demo", "123456");
        // Puts a product in the demo user's cart first, so the product picker below has one to
        // offer.
        new AddCartNetData(RuntimeEnvironment.getApplication())
                .post(1, UserDataUtil.getInstance(RuntimeEnvironment.getApplication()).getAppPwd(), 1, 1, 1);
        Activity main = shareTab();
        main.findViewById(R.id.ib_publish_shareOrder).performClick();
        // The publish button asks for a picture with ACTION_GET_CONTENT for a result.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = new File(main.getCacheDir(), "shoes.png");
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", photo);
        // A 300 by 200 PNG written to the cache dir is handed back as the picked picture, by its
        // file URI.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Activity label = follow(main);
        // Tapping the image opens the dialog that takes a label's name and price.
        label.findViewById(R.id.container_image).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_label_name)).setText("跑鞋");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_label_price)).setText("$59");
        AppTestSupport.clickDialog(DialogInterface.BUTTON_POSITIVE);
        // The label then shows the name and price two spaces apart.
        assertTrue(texts(label).contains("跑鞋  $59"));
        label.findViewById(R.id.btn_next).performClick();

        EditShareOrderActivity write = follow(label);
        // Reaching the writing screen started the image upload service; creating it with that
        // intent runs the upload against the server.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(ShareOrderImageUploadService.class, service).create();
        ((EditText) write.findViewById(R.id.et_title)).setText("周末晒新鞋");
        ((EditText) write.findViewById(R.id.et_content)).setText("颜色很正");
        write.findViewById(R.id.container_commodity).performClick();
        Activity picker = follow(write);
        // The picker waits for both its three tabs and the cart's product to be drawn.
        idleUntil(() -> texts(picker).contains("购买记录|购物车|收藏") && texts(picker).contains("Nike Air Zoom 男款跑步鞋 直降"));
        ListView cart = listShowing(picker.getWindow().getDecorView(), "Nike Air Zoom 男款跑步鞋 直降");
        cart.performItemClick(null, rowWith(cart, "Nike Air Zoom 男款跑步鞋 直降"), 0);
        // The picker's result is passed back to the writing screen, which then shows the chosen
        // product's title.
        AppTestSupport.returnResult(picker, write);
        assertEquals("Nike Air Zoom 男款跑步鞋 直降", text(write, R.id.tv_commodity_title));
        write.findViewById(R.id.btn_publish).performClick();
        // A successful publish finishes the writing screen.
        idleUntil(write::isFinishing);

        MyStickyHeaderListView mine = list(main, 2);
        // The new post appears on the user's own page, marked 刚刚.
        idleUntil(() -> rows(mine).toString().contains("刚刚|1/1|颜色很正|Nike Air Zoom 男款跑步鞋 直降"));
        shownRow(mine, "颜色很正").findViewById(R.id.more_container).performClick();
        popup().findViewById(R.id.btn_reedit).performClick();
        // Re-edit opens the editing screen from the main screen, filled with the published post.
        EditShareOrderActivity edit = follow(main);
        awaitShown(edit, "编辑晒单|发布|周末晒新鞋|颜色很正|Nike Air Zoom 男款跑步鞋 直降");
        // The data helper's singleton holds the post being edited: its first image path is now a
        // server URL under img/up/, not the local file, and its label survived.
        ShareOrderItem uploaded = ShareOrderDataHelper.getInstance().getInfo().items.get(0);
        assertTrue(uploaded.imageFilePath.startsWith(AppTestSupport.server().getBaseUrl() + "img/up/"));
        assertEquals("跑鞋", uploaded.labelList.get(0).input1Text);
        ((EditText) edit.findViewById(R.id.et_content)).setText("颜色很正，尺码标准");
        edit.findViewById(R.id.btn_publish).performClick();
        // Editing republishes the post, and the page shows the changed content once the screen
        // finishes.
        idleUntil(() -> edit.isFinishing() && rows(mine).toString().contains("颜色很正，尺码标准"));

        shownRow(mine, "颜色很正，尺码标准").findViewById(R.id.more_container).performClick();
        popup().findViewById(R.id.btn_delete).performClick();
        // Delete asks for confirmation first.
        AppTestSupport.clickDialog(DialogInterface.BUTTON_POSITIVE);
        // The deleted post leaves the page, and the shorter text is searched so the edited one
        // counts too.
        idleUntil(() -> !rows(mine).toString().contains("颜色很正"));
    }

    @Test
    public void peopleFollowingFansCircleUserPageAndLikes() {
        AppTestSupport.signIn("demo", "123456");
        Activity main = shareTab();
        MyStickyHeaderListView mine = list(main, 2);
        idleUntil(() -> !rows(mine).isEmpty());
        // The first laid-out child of the user's own page is its header with the counts.
        View header = mine.getChildAt(0);
        // visibleTexts returns a list whose toString joins with ", ", hence the separator in "1,
        // 粉丝, 1, 关注".
        idleUntil(() -> visibleTexts(header).toString().contains("1, 粉丝, 1, 关注"));

        header.findViewById(R.id.container_follow_count).performClick();
        Activity following = follow(main);
        // Both the following and fans screens list 莉莉, whom the demo user follows.
        awaitShown(following, "关注|莉莉|已关注");
        header.findViewById(R.id.container_fans_count).performClick();
        Activity fans = follow(main);
        awaitShown(fans, "粉丝|莉莉|已关注");

        header.findViewById(R.id.btn_quanzi).performClick();
        Activity circle = follow(main);
        awaitShown(circle, "圈子|莉莉|2024-05-02|精选|1/1|很暖和，尺码正。");
        // Tapping the avatar on 莉莉's post in the circle opens her user page.
        shownRow(circle.findViewById(R.id.lv), "很暖和，尺码正。").findViewById(R.id.iv_user).performClick();
        UserShareOrderListActivity lily = follow(circle);
        // Her page shows her counts and her post, and the button shows she is followed.
        idleUntil(() -> texts(lily).contains("莉莉|已关注|1|获赞|1|晒单|1|粉丝|1|关注") && texts(lily).contains("很暖和，尺码正。"));
        FollowButton follow = lily.findViewById(R.id.btn_follow);
        follow.performClick();
        // Unfollowing flips the button to +关注, and following again puts it back, each waiting for
        // the button to be enabled before the next click.
        idleUntil(() -> texts(lily).contains("莉莉|+关注") && follow.isEnabled());
        follow.performClick();
        idleUntil(() -> texts(lily).contains("莉莉|已关注") && follow.isEnabled());

        header.findViewById(R.id.container_likeCount).performClick();
        Activity liked = follow(main);
        // The liked-posts screen lists the post the demo user liked.
        awaitShown(liked, "赞过的晒单|2024-05-02|1/1|很暖和，尺码正。");
    }

    @Test
    public void collectedShareOrders() throws Exception {
        AppTestSupport.signIn("demo", "123456");
        Activity main = shareTab();
        MyStickyHeaderListView selected = list(main, 0);
        idleUntil(() -> rows(selected).toString().contains("很暖和，尺码正。"));
        View row = shownRow(selected, "很暖和，尺码正。");
        // The star on the list row collects the post, and the row's icon is selected once the
        // server agrees.
        row.findViewById(R.id.star_container).performClick();
        idleUntil(() -> row.findViewById(R.id.iv_star).isSelected());

        // The collected-posts screen is built directly, not through the menu.
        Activity collectedScreen = Robolectric.buildActivity(UserCollectionShareOrderActivity.class).setup().get();
        awaitShown(collectedScreen, "收藏的晒单|入手 UGG 短靴");

        main.findViewById(R.id.tabbutton_05).performClick();
        AdapterView<?> menu = main.findViewById(R.id.menu_gv_usercenter);
        menu.performItemClick(null, rowWith(menu, "我的收藏"), 0);
        // buildStarted passes over other activities the main screen started earlier and builds the
        // 我的收藏 one.
        Activity collect = buildStarted(main, UserCollectActivity.class);
        awaitShown(collect, "我的收藏|商品|晒单|");
        awaitShown(collect, "入手 UGG 短靴");
        AdapterView<?> grid = collect.findViewById(R.id.gridview_basegridview);
        grid.performItemClick(null, 0, 0);
        Intent opened = shadowOf(collect).getNextStartedActivity();
        assertEquals(ShareOrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        // Tapping the collected post opens its detail with SSID 1.
        assertEquals(1, opened.getIntExtra("SSID", 0));

        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        idleUntil(() -> !visibleTexts(grid).contains("入手 UGG 短靴"));
        Thread.sleep(500);
        Activity again = Robolectric.buildActivity(UserCollectionShareOrderActivity.class).setup().get();
        // A freshly built collected-posts screen then shows it has no data.
        awaitShown(again, "暂无数据");
        assertFalse(texts(again).contains("入手 UGG 短靴"));
    }
}
