/*
 * Drives the shopping flow end to end on Robolectric. start launches the main screen, and buy
 * opens a deal's detail and then its tag-selection screen; the tests go on from there through the
 * trader list, the cart tab, the bill, settlement and the pay result. The helpers find views by
 * their trimmed visible text and poll with AppTestSupport.idleUntil, so each step waits until the
 * app's asynchronous loads have drawn what it needs. addToCart and placeOrder call the app's own
 * network classes directly to set up cart or order state without tapping through screens, and
 * their callbacks write into one-element arrays that idleUntil polls.
 */
package com.miremex;

import static com.miremex.ContentJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Instrumentation;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.miremex.bean.buying.cart.CartCommodity;
import com.miremex.bean.usercenter.OrderModel;
import com.miremex.bean.usercenter.UserInfoModel;
import com.miremex.haitao.R;
import com.miremex.library.model.InfoListModel;
import com.miremex.ui.MainActivity;
import com.miremex.ui.buying.bill.BillConfirmActivityV2;
import com.miremex.ui.buying.commodity_select.CommodityTagSelectActivity;
import com.miremex.ui.buying.commodity_select.ImageSizeReadmeActivity;
import com.miremex.ui.buying.settlement.OrderSuccessShareCouponActivity;
import com.miremex.ui.buying.settlement.PayOKActivity;
import com.miremex.ui.buying.settlement.SettlementActivity;
import com.miremex.ui.buying.trader_list.TraderSelectActivity;
import com.miremex.ui.buying.youhui.ChooseCouponActivity;
import com.miremex.ui.info_detail.InfoDetailActivityV2;
import com.miremex.ui.usercenter.address.UserAddressListActivity;
import com.miremex.ui.usercenter.order.OrderManagerActivity;
import com.miremex.util.UIHelper;
import com.miremex.util.UserDataUtil;
import com.miremex.util.nfts.net.impl.AddCartNetData;
import com.miremex.util.nfts.net.impl.AddOrderWithCouponNetData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The buying jobs: buy from a deal, the cart tab, confirm the bill and place the order, pay. */
@RunWith(RobolectricTestRunner.class)
public class BuyingJobsTest {

    /** The visible view under root whose text is exactly text, or null. */
    static View find(View root, String text) {
        // A view that is invisible or gone hides its whole subtree, so the search stops here and
        // nothing under it can match.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The text is trimmed before comparing, so a label with padding spaces still matches.
        // Apart from that the match is exact: a prefix or part of a label finds nothing.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return root;
        }
        // Depth-first in child order, so when several views show the same text, the first one in
        // that order wins.
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until a view showing text is on screen, then taps it. */
    static void tap(Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        // The lambda keeps no reference to the view it found, so find runs once more after the
        // wait to get the view to click.
        AppTestSupport.idleUntil(() -> find(root, text) != null);
        find(root, text).performClick();
    }

    static boolean shows(Activity screen, String text) {
        // True only when text is one whole entry of the texts AppTestSupport.visibleTexts collects
        // from the decor view.
        return AppTestSupport.visibleTexts(screen.getWindow().getDecorView()).contains(text);
    }

    static String text(Activity screen, int id) {
        // Waits only for the view to exist, then reads its text untrimmed. The id must belong to a
        // TextView, or the cast throws ClassCastException.
        AppTestSupport.idleUntil(() -> screen.findViewById(id) != null);
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A list of a screen, once the screen shows it (a screen loading its data shows a loading view instead). */
    static ListView list(Activity screen, int id) {
        // The wait ends when the list view is in the hierarchy. Whether its adapter has rows yet
        // is left to row, which polls for the text.
        AppTestSupport.idleUntil(() -> screen.findViewById(id) != null);
        return screen.findViewById(id);
    }

    /** The row of a list that shows text, scrolling the list down (and round) until it is laid out. */
    static View row(ListView list, String text) {
        // Each poll that fails moves the list on by one screen. A row that lies above the current
        // position is reached after the list wraps round.
        AppTestSupport.idleUntil(() -> {
            if (find(list, text) != null) {
                return true;
            }
            // Selects the item after the last visible one, and goes back to 0 at the end. Example:
            // with 12 items and positions 0 to 7 visible, the selection goes to 8; once position
            // 11 is visible, it goes to 0.
            list.setSelection(list.getLastVisiblePosition() >= list.getCount() - 1 ? 0 : list.getLastVisiblePosition() + 1);
            return false;
        });
        View v = find(list, text);
        // find returns the TextView itself. Climbing to the list's direct child gives the row view
        // that getPositionForView and performItemClick expect.
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Taps the row of a list that shows text, as a finger would. */
    static void clickRow(ListView list, String text) {
        View row = row(list, text);
        // Goes through the list's OnItemClickListener with the row's adapter position. The id
        // passed is always 0 rather than the adapter's item id.
        list.performItemClick(row, list.getPositionForView(row), 0);
    }

    /** Launches the app, leaving aside what the start opened beside (the first run's push settings). */
    static MainActivity start() {
        MainActivity main = (MainActivity) AppTestSupport.launch(true);
        // getNextStartedActivity removes each intent it returns, so the empty loop drains the
        // queue. A later follow from main then sees only what the test itself opened.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // dropped
        }
        return main;
    }

    /** Opens a deal as a category list does, and its buying screen. */
    static CommodityTagSelectActivity buy(Activity from, int infoID, String catUrl, String title) {
        // Calls the same UIHelper entry a category list uses, with catUrl as the category and the
        // other text arguments left blank.
        UIHelper.showInfoDetailActivity(from, infoID, 0, 0, catUrl, "", "", "", "", false);
        InfoDetailActivityV2 detail = AppTestSupport.follow(from);
        // Clicks the buy button only once its label reads 立即购买. text waits for the view, and this
        // outer wait waits for the label.
        AppTestSupport.idleUntil(() -> "立即购买".equals(text(detail, R.id.btn_goto_mart)));
        detail.findViewById(R.id.btn_goto_mart).performClick();
        CommodityTagSelectActivity select = AppTestSupport.follow(detail);
        // The selection screen counts as ready when the deal's title is among its visible texts.
        AppTestSupport.idleUntil(() -> shows(select, title));
        return select;
    }

    /** The cart tab of main, once it shows a commodity. */
    static ListView cartTab(MainActivity main) {
        // Switches MainActivity to page index 3, then waits for lv_cart to be inflated after the
        // switch.
        main.setCurrentPage(3);
        AppTestSupport.idleUntil(() -> main.findViewById(R.id.lv_cart) != null);
        return main.findViewById(R.id.lv_cart);
    }

    /** The cart's commodity of a title, or null. */
    static CartCommodity inCart(ListView cart, String title) {
        // Reads the adapter, not the laid-out rows, so a commodity scrolled off screen is still
        // found. Items that are not CartCommodity are skipped.
        for (int i = 0; i < cart.getAdapter().getCount(); i++) {
            Object item = cart.getAdapter().getItem(i);
            if (item instanceof CartCommodity && title.equals(((CartCommodity) item).getInfoTitle())) {
                return (CartCommodity) item;
            }
        }
        return null;
    }

    /** The sum of the counts the cart lists. */
    static int cartCount(ListView cart) {
        // Sums counts, not rows. Rows with counts 2 and 1 give 3, the number the cart badge is
        // compared with.
        int n = 0;
        for (int i = 0; i < cart.getAdapter().getCount(); i++) {
            if (cart.getAdapter().getItem(i) instanceof CartCommodity) {
                n += ((CartCommodity) cart.getAdapter().getItem(i)).getCount();
            }
        }
        return n;
    }

    /** Adds to the signed-in user's cart through the app's own call, as the trader screen does. */
    static void addToCart(Activity screen, int tagID, int traderID, int count) {
        // Needs a signed-in user, because the request carries that user's id and APP password.
        UserInfoModel user = UserDataUtil.getInstance(screen).getUserInfo();
        AddCartNetData add = new AddCartNetData(screen);
        // done stays 0 while the request is open. It becomes 1 on success and -1 on failure or
        // timeout. An array is used because the anonymous callback cannot assign a local variable.
        int[] done = {0};
        add.setAddCartCallBack(new AddCartNetData.AddCartCallBack() {
            @Override public void onSuccess(int id) { done[0] = 1; }
            @Override public void onFailure(String msg) { done[0] = -1; }
            @Override public void onTimeOut() { done[0] = -1; }
        });
        add.post(user.getiUserID(), user.getStrAPPPwd(), tagID, traderID, count);
        AppTestSupport.idleUntil(() -> done[0] != 0);
        // A failure or timeout fails the calling test at this point, instead of leaving the cart
        // unchanged without notice.
        assertEquals(1, done[0]);
    }

    /** Places an order through the app's own order call, as the bill does; answers the order or the refusal. */
    static Object placeOrder(Activity screen, String commodityList, int address) {
        UserInfoModel user = UserDataUtil.getInstance(screen).getUserInfo();
        AddOrderWithCouponNetData add = new AddOrderWithCouponNetData(screen);
        // result stays null until a callback fires. It then holds the first OrderModel on success,
        // the server's message on failure, or the text timeout.
        Object[] result = {null};
        add.setAddOrderCallBack(new AddOrderWithCouponNetData.AddOrderCallBack() {
            // Only the first order of the list is kept. If the server answers with several orders,
            // the rest are dropped.
            @Override public void onSuccess(String ordercarlist, List<OrderModel> orders) { result[0] = orders.get(0); }
            @Override public void onFailure(String msg) { result[0] = msg; }
            @Override public void onTimeOut() { result[0] = "timeout"; }
            @Override public void onComplete() { }
        });
        add.add(user.getiUserID(), user.getStrAPPPwd(), commodityList, address);
        AppTestSupport.idleUntil(() -> result[0] != null);
        // Callers cast the answer to OrderModel. A refused order returns a String, so that cast
        // throws ClassCastException and the test fails there.
        return result[0];
    }

    @Test
    public void buyFromADealThroughATrader() {
        MainActivity main = start();
        AppTestSupport.signIn("lily", "654321");
        CommodityTagSelectActivity select = buy(main, 1001, "paobuxie", "Nike Air Zoom 男款跑步鞋 直降");
        // The size-chart button opens a chooser dialog. Following item 1 of it consumes that
        // launch, so the later follow(select) sees the trader screen.
        select.findViewById(R.id.chimacankao_bn_commodity_tag_select).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // men's shoe sizes
        assertTrue(AppTestSupport.follow(select) instanceof ImageSizeReadmeActivity);
        tap(select, "黑色");
        tap(select, "US9");
        assertTrue(shows(select, "商品单价：$ 89.99"));
        // One tap on + raises the count from 1 to 2. That 2 shows up later in the cart row and as
        // the last field of p_Commoditylist.
        tap(select, "+");
        select.findViewById(R.id.next_bn_commodity_tag_select).performClick();
        // The trader screen echoes the chosen colour and size back in tv_commodity_tag_selected.
        TraderSelectActivity traders = AppTestSupport.follow(select);
        assertEquals("已选属性：\"黑色 US9\"", text(traders, R.id.tv_commodity_tag_selected));
        ListView list = list(traders, R.id.lv_merchants);
        // A row click here, not an item click, selects the trader. The total is asserted only
        // after that selection.
        row(list, "美国直邮").performClick();
        assertEquals("1488.58", text(traders, R.id.tv_commodity_total_cost_value));
        traders.findViewById(R.id.btn_add_to_cart).performClick();
        // Adding to the cart answers with a toast. Waiting for its text makes sure the server call
        // has returned before the cart tab is read.
        AppTestSupport.idleUntil(() -> "成功加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        // The add also starts InfoDetailActivityV2. started pops that launch so it is not taken
        // for the bill screen further down.
        started(traders, InfoDetailActivityV2.class);
        ListView cart = cartTab(main);
        // The 黑色 US9 row must show the count 2 from the + tap.
        assertTrue(find(row(cart, "黑色 US9"), "2") != null);
        traders.findViewById(R.id.btn_goto_bill_confirm).performClick();
        BillConfirmActivityV2 bill = AppTestSupport.follow(traders);
        // The last field of the commodity list is the count of 2 chosen on the selection screen.
        assertEquals("2_2_2", bill.getIntent().getStringExtra("p_Commoditylist"));
    }

    @Test
    public void theCartTabListsChangesDeletesAndChecksOut() {
        MainActivity main = start();
        AppTestSupport.signIn("lily", "654321");
        // Two different tags from two different traders are added, one of each, so the cart holds
        // two rows whose counts sum to 2.
        addToCart(main, 7, 1, 1);
        addToCart(main, 4, 2, 1);
        ListView cart = cartTab(main);
        TextView badge = main.findViewById(R.id.tv_cart_count);
        View jeans = row(cart, "Levi's 501 男士直筒牛仔裤");
        row(cart, "UGG 经典短靴 女款 6PM 特价");
        // The badge must equal the sum of the listed counts, not the number of rows.
        AppTestSupport.idleUntil(() -> badge.getText().toString().equals("" + cartCount(cart)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.hint_red_dot_cart).getVisibility());
        int before = cartCount(cart);
        // a count changes only in edit mode, and goes to the server when the edit is done
        assertTrue(!find(jeans, "+").isEnabled());
        // Outside edit mode + is disabled, as the assertion above checks. The first edit tap
        // enables it, and the second tap ends edit mode.
        main.findViewById(R.id.tv_btp_edit).performClick();
        find(jeans, "+").performClick();
        main.findViewById(R.id.tv_btp_edit).performClick();
        // Leaving for page 0 and coming back makes the cart tab reload. The badge then reflects
        // the server's count: before, which is 2, plus 1, giving 3.
        main.setCurrentPage(0);
        cartTab(main);
        AppTestSupport.idleUntil(() -> badge.getText().toString().equals("" + (before + 1)));
        assertEquals(2, inCart(cart, "Levi's 501 男士直筒牛仔裤").getCount());
        // delete the boots
        main.findViewById(R.id.tv_btp_edit).performClick();
        // In edit mode the select mark picks a row for deletion. btn_jiesuan then deletes it once
        // the dialog's btn_submit confirms.
        row(cart, "UGG 经典短靴 女款 6PM 特价").findViewById(R.id.iv_commodity_select).performClick();
        main.findViewById(R.id.btn_jiesuan).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        // The jeans at 2 plus the boots at 1 made 3. With the boots gone the badge is back to 2,
        // which equals before.
        AppTestSupport.idleUntil(() -> inCart(cart, "UGG 经典短靴 女款 6PM 特价") == null
                && badge.getText().toString().equals("" + before));
        // check out the jeans
        main.findViewById(R.id.tv_btp_edit).performClick();
        row(cart, "Levi's 501 男士直筒牛仔裤").findViewById(R.id.iv_commodity_select).performClick();
        main.findViewById(R.id.btn_jiesuan).performClick();
        BillConfirmActivityV2 bill = AppTestSupport.follow(main);
        // The string lines up with addToCart(main, 7, 1, 1) after the + tap: 1 is the trader, 7
        // the tag, and 2 the count.
        assertEquals("1_7_2", bill.getIntent().getStringExtra("p_Commoditylist"));
        // CartIDList carries the one selected cart id as a plain number.
        assertEquals("" + inCart(cart, "Levi's 501 男士直筒牛仔裤").getiCartCommodityID(), bill.getIntent().getStringExtra("CartIDList"));
    }

    @Test
    public void confirmTheBillPlaceTheOrderAndItStaysUnpaid() {
        MainActivity main = start();
        AppTestSupport.signIn("demo", "123456");
        CommodityTagSelectActivity select = buy(main, 1003, "naifen", "爱他美 Pre 段婴儿奶粉 900g");
        // Pressing next without tapping + keeps the count at 1.
        select.findViewById(R.id.next_bn_commodity_tag_select).performClick();
        TraderSelectActivity traders = AppTestSupport.follow(select);
        AppTestSupport.idleUntil(() -> shows(traders, "海淘小铺"));
        assertEquals("308.53", text(traders, R.id.tv_commodity_total_cost_value));
        traders.findViewById(R.id.btn_goto_bill_confirm).performClick();
        BillConfirmActivityV2 bill = AppTestSupport.follow(traders);
        // The bill is ready once the default address shows and the submit button is enabled.
        // Submitting earlier could go out without an address.
        AppTestSupport.idleUntil(() -> shows(bill, "世纪大道 100 号") && bill.findViewById(R.id.btn_submit_bill).isEnabled());
        assertTrue(shows(bill, "￥ 308.53"));
        // The three amounts add up to the total: 166.60 + 13.60 + 128.33 = 308.53.
        assertTrue(shows(bill, "￥166.60") && shows(bill, "+￥13.60") && shows(bill, "+￥128.33"));
        // another address
        bill.findViewById(R.id.vg_addr).performClick();
        UserAddressListActivity addresses = AppTestSupport.follow(bill);
        clickRow(list(addresses, R.id.lv_user_address), "建国路 8 号");
        // returnResult hands the address list's result back to the bill, which then shows the
        // chosen address.
        AppTestSupport.returnResult(addresses, bill);
        assertTrue(shows(bill, "建国路 8 号"));
        // a cash coupon
        bill.findViewById(R.id.vg_coupon).performClick();
        ChooseCouponActivity coupons = AppTestSupport.follow(bill);
        clickRow(list(coupons, R.id.lv_coupon_hongbao), "现金券 10 元");
        coupons.findViewById(R.id.btn_confirm_coupon).performClick();
        AppTestSupport.returnResult(coupons, bill);
        // The coupon line appears once the bill has applied the result. 308.53 less the 10.00
        // coupon gives 298.53.
        AppTestSupport.idleUntil(() -> shows(bill, "-￥10.00"));
        assertTrue(shows(bill, "￥ 298.53"));
        bill.findViewById(R.id.btn_submit_bill).performClick();
        // Submitting is asynchronous. The wait ends when the bill launches the settlement screen.
        AppTestSupport.idleUntil(() -> shadowOf(bill).peekNextStartedActivity() != null);
        SettlementActivity settle = AppTestSupport.follow(bill);
        assertEquals("￥298.53", text(settle, R.id.tv_bills_total_cost_value));
        ListView ways = list(settle, R.id.lv_pay);
        row(ways, "微信支付").performClick();
        AppTestSupport.idleUntil(() -> shadowOf(settle).peekNextStartedActivity() != null);
        Activity weixin = AppTestSupport.follow(settle);
        // The launch that the first pay way's screen recorded is delivered back to settlement as a
        // new intent. With no payment made, settlement reports 取消支付.
        new Instrumentation().callActivityOnNewIntent(settle, shadowOf(weixin).getNextStartedActivity());
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        row(ways, "支付宝").performClick();
        // This way answers with a toast only and opens no screen. 未完成支付 leaves the order unpaid.
        AppTestSupport.idleUntil(() -> "未完成支付".equals(ShadowToast.getTextOfLatestToast()));
        row(ways, "银联在线支付").performClick();
        AppTestSupport.idleUntil(() -> shadowOf(settle).peekNextStartedActivity() != null);
        // The bank-card way opens a screen of its own. Handing its result back to settlement ends
        // in 取消支付.
        AppTestSupport.returnResult(AppTestSupport.follow(settle), settle);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        // After three unfinished attempts, the order must sit under the unpaid tab at the
        // coupon-reduced 298.53.
        UIHelper.showOrderManagerActivity(settle);
        OrderManagerActivity orders = AppTestSupport.follow(settle);
        ((RadioButton) orders.findViewById(R.id.unpay_rb_ordermanager)).setChecked(true);
        AppTestSupport.idleUntil(() -> shows(orders, "爱他美 Pre 段婴儿奶粉 900g") && shows(orders, "实付：￥298.53"));
    }

    @Test
    public void paidThroughThePaidStandInShowsPayOkAndTheShareForACoupon() {
        MainActivity main = start();
        AppTestSupport.signIn("lily", "654321");
        // A fresh order is placed through the order call, so the test starts straight at
        // settlement.
        OrderModel order = (OrderModel) placeOrder(main, "2_4_1___", 3);
        // PayTask's paid flag is set through a static call. The finally clears it, so later tests
        // in the same run never see it set.
        PayTask.setPaidForTest(true);
        try {
            UIHelper.showSettlementActivity(main, order);
            SettlementActivity settle = AppTestSupport.follow(main);
            row(list(settle, R.id.lv_pay), "支付宝").performClick();
            AppTestSupport.idleUntil(() -> shadowOf(settle).peekNextStartedActivity() != null);
            PayOKActivity ok = AppTestSupport.follow(settle);
            assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
            AdapterView<?> mayLike = ok.findViewById(R.id.listview_payok);
            // Position 1 is used, so the wait needs more than one item for that position to exist.
            AppTestSupport.idleUntil(() -> mayLike.getAdapter() != null && mayLike.getAdapter().getCount() > 1);
            InfoListModel deal = (InfoListModel) mayLike.getAdapter().getItem(1);
            // The item click passes a null view; the listener gets position 1 and the deal at that
            // position.
            mayLike.performItemClick(null, 1, 1);
            assertEquals(deal.getInfoID(), started(ok, InfoDetailActivityV2.class).getIntExtra(InfoDetailActivityV2.INFOID, 0));
            // After the payment the share-coupon dialog appears as a fragment tagged
            // ShareCouponDialog.
            AppTestSupport.idleUntil(() -> ok.getFragmentManager().findFragmentByTag("ShareCouponDialog") != null);
            DialogFragment dialog = (DialogFragment) ok.getFragmentManager().findFragmentByTag("ShareCouponDialog");
            ImageView picture = dialog.getDialog().findViewById(R.id.main_iv_notification);
            ImageView close = dialog.getDialog().findViewById(R.id.close_iv_notification);
            // The click waits until both images have loaded, with the close image as a
            // BitmapDrawable.
            AppTestSupport.idleUntil(() -> picture.getDrawable() != null && close.getDrawable() instanceof BitmapDrawable);
            dialog.getDialog().findViewById(R.id.main_iv_notification).performClick();
            OrderSuccessShareCouponActivity share = AppTestSupport.follow(ok);
            assertTrue(shows(share, "分享给朋友"));
            assertTrue(shows(share, "分享后领取 详情"));
        } finally {
            PayTask.setPaidForTest(false);
        }
    }
}
