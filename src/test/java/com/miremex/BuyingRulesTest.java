/*
 * Checks the edge rules of buying on Robolectric, reusing BuyingJobsTest's helpers through static
 * imports. The tests cover the cart before sign-in, with nothing selected and once emptied; a
 * colour change that brings back its own sizes; the bounds of a count; a bill whose coupon another
 * order used first; and when the pay dialog counts a payment. Each test starts the app afresh,
 * signs in where needed, and sets up state through addToCart or placeOrder before touching
 * screens. The paid flags of PayTask and UPPayAssistEx are switched on only inside try blocks
 * whose finally switches them off again.
 */
package com.miremex;

import static com.miremex.BuyingJobsTest.addToCart;
import static com.miremex.BuyingJobsTest.buy;
import static com.miremex.BuyingJobsTest.cartTab;
import static com.miremex.BuyingJobsTest.clickRow;
import static com.miremex.BuyingJobsTest.list;
import static com.miremex.BuyingJobsTest.placeOrder;
import static com.miremex.BuyingJobsTest.row;
import static com.miremex.BuyingJobsTest.shows;
import static com.miremex.BuyingJobsTest.tap;
import static com.miremex.BuyingJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.miremex.bean.usercenter.OrderModel;
import com.miremex.haitao.R;
import com.miremex.ui.MainActivity;
import com.miremex.ui.buying.bill.BillConfirmActivityV2;
import com.miremex.ui.buying.commodity_select.CommodityTagSelectActivity;
import com.miremex.ui.buying.settlement.PayOKActivity;
import com.miremex.ui.buying.trader_list.TraderSelectActivity;
import com.miremex.ui.buying.youhui.ChooseCouponActivity;
import com.miremex.ui.usercenter.PayDialogActivity;
import com.miremex.ui.usercenter.login.UserLoginActivity;
import com.miremex.util.UIHelper;
import com.unionpay.UPPayAssistEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules of buying: the cart's selection and its empty state, counts at their bounds, refused orders, payment results. */
@RunWith(RobolectricTestRunner.class)
public class BuyingRulesTest {

    private static void toast(String text) {
        // Polls until the newest toast reads exactly text. A toast that is still the latest from
        // an earlier step, with the same text, also ends the wait.
        AppTestSupport.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theCartAsksToSignInToSelectAndShowsWhenItIsEmpty() {
        MainActivity main = BuyingJobsTest.start();
        // Signed out, the cart tab offers 去登陆, and tapping it opens UserLoginActivity.
        main.setCurrentPage(3);
        tap(main, "去登陆");
        assertTrue(AppTestSupport.follow(main) instanceof UserLoginActivity);

        AppTestSupport.signIn("demo", "123456");
        // One item is added after sign-in so that checkout and delete have a row to work on.
        addToCart(main, 8, 2, 1);
        main.setCurrentPage(0);
        ListView cart = cartTab(main);
        row(cart, "Levi's 501 男士直筒牛仔裤");
        // Outside edit mode, checkout with no row selected only toasts 请选择商品.
        main.findViewById(R.id.btn_jiesuan).performClick();
        toast("请选择商品");
        main.findViewById(R.id.tv_btp_edit).performClick();
        // In edit mode the same button deletes instead, and with nothing selected it toasts
        // 请选择要删除的商品.
        main.findViewById(R.id.btn_jiesuan).performClick();
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // a tap's debounce passes
        // Select-all, then delete, then confirm empties the cart.
        main.findViewById(R.id.iv_select_all).performClick();
        main.findViewById(R.id.btn_jiesuan).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        tap(main, "购物车还是空的");
        // With the cart empty the red dot is hidden. No screen was started, because neither
        // checkout nor delete ever got past its checks into navigation.
        assertEquals(View.GONE, main.findViewById(R.id.hint_red_dot_cart).getVisibility());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void anotherColourInTheSameGroupOpensItsOwnSizesAgain() {
        MainActivity main = BuyingJobsTest.start();
        AppTestSupport.signIn("lily", "654321");
        CommodityTagSelectActivity select = buy(main, 1001, "paobuxie", "Nike Air Zoom 男款跑步鞋 直降");
        // Picking 白色 first narrows the sizes. The taps that follow check that 黑色 in the same group
        // brings US8 back.
        tap(select, "白色"); // 白色 comes in US9 alone
        tap(select, "黑色");
        tap(select, "US8");
        select.findViewById(R.id.next_bn_commodity_tag_select).performClick();
        TraderSelectActivity traders = AppTestSupport.follow(select);
        // The trader screen shows the last colour and size chosen, not the earlier 白色.
        assertEquals("已选属性：\"黑色 US8\"", text(traders, R.id.tv_commodity_tag_selected));
    }

    @Test
    public void aCountStaysFromOneToNinetyNine() {
        MainActivity main = BuyingJobsTest.start();
        AppTestSupport.signIn("lily", "654321");
        CommodityTagSelectActivity select = buy(main, 1003, "naifen", "爱他美 Pre 段婴儿奶粉 900g");
        View minus = BuyingJobsTest.find(select.findViewById(R.id.number_picker_commodity_tag_select), "-");
        View plus = BuyingJobsTest.find(select.findViewById(R.id.number_picker_commodity_tag_select), "+");
        // At the starting count of 1, minus is disabled.
        assertFalse(minus.isEnabled());
        // 100 taps, one more than the maximum, check that the extra tap is absorbed at 99.
        for (int i = 0; i < 100; i++) {
            plus.performClick();
        }
        assertTrue(shows(select, "99"));
        // At 99 plus is disabled, just as minus was at 1.
        assertFalse(plus.isEnabled());
        select.findViewById(R.id.next_bn_commodity_tag_select).performClick();
        TraderSelectActivity traders = AppTestSupport.follow(select);
        assertEquals("99", text(traders, R.id.tv_commodity_count));
        // the trader's price is the server's for all 99
        row(list(traders, R.id.lv_merchants), "25204.47元（含运费）");
    }

    @Test
    public void anOrderWithACouponUsedMeanwhileIsRefused() {
        MainActivity main = BuyingJobsTest.start();
        AppTestSupport.signIn("demo", "123456");
        // Opens the bill directly with the commodity list 1_7_1 and an empty cart-id list, without
        // going through the cart.
        UIHelper.showBillConfirmActivity(main, "1_7_1", "");
        BillConfirmActivityV2 bill = AppTestSupport.follow(main);
        AppTestSupport.idleUntil(() -> bill.findViewById(R.id.btn_submit_bill) != null
                && bill.findViewById(R.id.btn_submit_bill).isEnabled());
        bill.findViewById(R.id.vg_coupon).performClick();
        ChooseCouponActivity coupons = AppTestSupport.follow(bill);
        clickRow(list(coupons, R.id.lv_coupon_public), "海淘满减券 20 元");
        coupons.findViewById(R.id.btn_confirm_coupon).performClick();
        AppTestSupport.returnResult(coupons, bill);
        // The bill shows the 20.00 off once the coupon list has returned its choice.
        AppTestSupport.idleUntil(() -> shows(bill, "-￥20.00"));
        // the coupon goes on another order first (as from another phone)
        assertTrue(placeOrder(main, "1_6_1___BYB20A", 1) instanceof OrderModel);
        bill.findViewById(R.id.btn_submit_bill).performClick();
        // The refusal comes as a dialog, and the wait ends when that dialog's message view exists.
        AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        assertEquals("优惠券已使用",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // No settlement screen is started after the refused order.
        assertNull(shadowOf(bill).getNextStartedActivity());
    }

    @Test
    public void thePayDialogCountsAPaymentOnlyWhenTheGatewaySaysSuccess() {
        MainActivity main = BuyingJobsTest.start();
        AppTestSupport.signIn("lily", "654321");
        OrderModel order = (OrderModel) placeOrder(main, "2_5_1___", 3);
        // PayDialogActivity is built directly from an intent carrying the new order's id, rather
        // than reached through screens.
        Intent intent = new Intent(main, PayDialogActivity.class).putExtra(PayDialogActivity.ORDERID, order.getiOrderID());
        PayDialogActivity pay = Robolectric.buildActivity(PayDialogActivity.class, intent).setup().get();
        pay.findViewById(R.id.zhifubao_bn_paydialog).performClick();
        // Before the paid flags are set, the first way ends in 未完成支付.
        toast("未完成支付");
        PayTask.setPaidForTest(true);
        UPPayAssistEx.setPaidForTest(true);
        try {
            pay.findViewById(R.id.zhifubao_bn_paydialog).performClick();
            // With PayTask reporting paid, the dialog starts PayOKActivity.
            AppTestSupport.idleUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
            Intent ok = shadowOf(pay).getNextStartedActivity();
            assertEquals(PayOKActivity.class.getName(), ok.getComponent().getClassName());
            // The order id travels as a String extra, so it is compared with the id turned into
            // text.
            assertEquals("" + order.getiOrderID(), ok.getStringExtra(PayOKActivity.ORDERID_KEY));

            // The bank-card way opens its own screen. Once that screen's result is handed back,
            // the dialog toasts 支付成功！ and starts PayOKActivity too.
            pay.findViewById(R.id.yinhangka_bn_paydialog).performClick();
            AppTestSupport.idleUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
            AppTestSupport.returnResult(AppTestSupport.follow(pay), pay);
            assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
            assertEquals(PayOKActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        } finally {
            PayTask.setPaidForTest(false);
            UPPayAssistEx.setPaidForTest(false);
        }
    }
}
