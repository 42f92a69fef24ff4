/*
 * Robolectric tests that drive the order, user-center, check-in, coupon, tip, update and push
 * screens against the test server that AppTestSupport exposes, checking the refusals and error
 * paths. Each test signs in or launches the app through AppTestSupport and places orders with
 * placeOrder. It then sets order status or publishes data on the server, clicks views, and waits
 * with idleUntil or waitToast until the screen shows the server's answer. Navigation and view
 * reading come from UserCenterJobsTest helpers. orderDetail opens one order's screen, and
 * updateDialogs counts the update prompts shown.
 */
package com.miremex;

import static com.miremex.UserCenterJobsTest.awaitIntent;
import static com.miremex.UserCenterJobsTest.awaitStarted;
import static com.miremex.UserCenterJobsTest.placeOrder;
import static com.miremex.UserCenterJobsTest.statuses;
import static com.miremex.UserCenterJobsTest.tapMenu;
import static com.miremex.UserCenterJobsTest.text;
import static com.miremex.UserCenterJobsTest.texts;
import static com.miremex.UserCenterJobsTest.type;
import static com.miremex.UserCenterJobsTest.userCenter;
import static com.miremex.UserCenterJobsTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.miremex.bean.usercenter.UserScoreBean;
import com.miremex.haitao.R;
import com.miremex.service.DownloadService;
import com.miremex.ui.MainActivity;
import com.miremex.ui.info_detail.InfoDetailActivityV2;
import com.miremex.ui.usercenter.MoreActivity;
import com.miremex.ui.usercenter.PostInfoActivity;
import com.miremex.ui.usercenter.login.UserLoginActivity;
import com.miremex.ui.usercenter.order.OrderDetailActivity;
import com.miremex.ui.usercenter.order.OrderLogisticListActivity;
import com.miremex.ui.usercenter.order.OrderManagerActivity;
import com.miremex.ui.usercenter.order.OrderTraderReviewActivity;
import com.miremex.util.UIHelper;
import com.miremex.util.UserDataUtil;
import com.miremex.util.nfts.net.impl.CheckInNetData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;

/** The rules and error paths that the order, user-center, update and push jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterRulesTest {

    /**
     * Asks UIHelper to start the detail screen for orderID from the given activity. follow is
     * handed that same activity so it can pick up the launch request and return the built detail
     * screen.
     */
    static Activity orderDetail(Activity from, int orderID) {
        UIHelper.showOrderDetailActivity(from, orderID);
        return AppTestSupport.follow(from);
    }

    /**
     * Status 2 and status 3 are set on two fresh orders, then the all, unsent and finished tabs
     * and the detail menu are checked against them.
     */
    @Test
    public void statusTabsAndTheDetailMenuFollowTheOrderStatus() {
        AppTestSupport.signIn("demo", "123456");
        int paid = placeOrder("1_1_1");
        int buying = placeOrder("1_7_1");
        AppTestSupport.server().setOrderStatus(paid, 2);
        AppTestSupport.server().setOrderStatus(buying, 3);
        Activity orders = tapMenu(userCenter(), "我的订单");
        ListView list = orders.findViewById(R.id.listview_ordermanager);
        // statuses joins each row's status with a trailing comma, so the order placed later
        // (status 3) is listed before the paid one.
        AppTestSupport.idleUntil(() -> statuses(list).equals("采购中,已付款,"));
        orders.findViewById(R.id.unsend_rb_ordermanager).performClick();
        AppTestSupport.idleUntil(() -> statuses(list).equals("已付款,"));
        orders.findViewById(R.id.finish_rb_ordermanager).performClick();
        // Neither order is finished, so the finished tab shows only the empty-list tip.
        AppTestSupport.idleUntil(() -> "暂无订单".equals(text(orders, R.id.tips_tv_ordermanager)));

        Activity detail = orderDetail(orders, buying);
        AppTestSupport.idleUntil(() -> "采购中".equals(text(detail, R.id.orderstatu_tv_orderdetail)));
        // A status 3 order offers no actions, so the whole menu row is hidden rather than left
        // with empty buttons.
        assertEquals(View.GONE, detail.findViewById(R.id.ordermenu_layout_orderdetail).getVisibility());
    }

    @Test
    public void cancellingAPaidOrderRefundsItAndTheServerRefusesAShippedOne() {
        AppTestSupport.signIn("demo", "123456");
        int paid = placeOrder("1_1_1");
        int unpaid = placeOrder("1_7_1");
        AppTestSupport.server().setOrderStatus(paid, 2);
        Activity orders = Robolectric.buildActivity(OrderManagerActivity.class).setup().get();

        Activity detail = orderDetail(orders, paid);
        AppTestSupport.idleUntil(() -> "取消订单".equals(text(detail, R.id.btn1_ordermenu_orderdetail)));
        detail.findViewById(R.id.btn1_ordermenu_orderdetail).performClick();
        Activity cancel = AppTestSupport.follow(detail);
        // The order is paid, so the cancel screen shows the refund explanation.
        assertEquals(View.VISIBLE, cancel.findViewById(R.id.tuikuanshuoming_tv_ordercancel).getVisibility());
        cancel.findViewById(R.id.submit_bn_ordercanceldialog).performClick();
        AppTestSupport.idleUntil(cancel::isFinishing);
        // Returning to the detail screen makes it reload, after which the status text carries the
        // refunding suffix and the menu disappears.
        UserCenterJobsTest.backTo(detail);
        AppTestSupport.idleUntil(() -> text(detail, R.id.orderstatu_tv_orderdetail).endsWith("，退款中"));
        assertEquals(View.GONE, detail.findViewById(R.id.ordermenu_layout_orderdetail).getVisibility());

        Activity unpaidDetail = orderDetail(orders, unpaid);
        AppTestSupport.idleUntil(() -> "取消订单".equals(text(unpaidDetail, R.id.btn1_ordermenu_orderdetail)));
        unpaidDetail.findViewById(R.id.btn1_ordermenu_orderdetail).performClick();
        Activity refused = AppTestSupport.follow(unpaidDetail);
        // The status changes on the server after the cancel screen opened but before submit, so
        // the client still offers cancel and only the server refuses.
        AppTestSupport.server().setOrderStatus(unpaid, 5);
        refused.findViewById(R.id.submit_bn_ordercanceldialog).performClick();
        waitToast("貌似网络不给力");
        // A refused cancel shows the generic network toast and leaves the screen open.
        assertFalse(refused.isFinishing());
    }

    @Test
    public void aReviewNeedsContentAndAnOrderIsReviewedOnce() {
        AppTestSupport.signIn("demo", "123456");
        int order = placeOrder("1_1_1");
        // Status 6 makes the detail menu offer the review action on its third button.
        AppTestSupport.server().setOrderStatus(order, 6);
        Activity orders = Robolectric.buildActivity(OrderManagerActivity.class).setup().get();
        OrderDetailActivity detail = (OrderDetailActivity) orderDetail(orders, order);
        AppTestSupport.idleUntil(() -> "评价订单".equals(text(detail, R.id.btn3_ordermenu_orderdetail)));
        detail.findViewById(R.id.btn3_ordermenu_orderdetail).performClick();
        // The intent is peeked before follow consumes it, so the same review screen can be rebuilt
        // later for a second attempt.
        Intent reviewIntent = shadowOf(detail).peekNextStartedActivity();
        Activity review = AppTestSupport.follow(detail);
        review.findViewById(R.id.submit_bn_ordertraderreview).performClick();
        // Empty content is refused at once with a toast, before any request, so no waiting is
        // needed.
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        type(review, R.id.content_et_ordertraderreview, "正品，发货快");
        review.findViewById(R.id.submit_bn_ordertraderreview).performClick();
        AppTestSupport.idleUntil(review::isFinishing);

        // A second review screen built from the saved intent submits for the already reviewed
        // order, which the server refuses.
        Activity again = Robolectric.buildActivity(OrderTraderReviewActivity.class, reviewIntent).setup().get();
        type(again, R.id.content_et_ordertraderreview, "再评一次");
        again.findViewById(R.id.submit_bn_ordertraderreview).performClick();
        waitToast("订单已评价");
        // After the refusal the submit button is enabled again and the screen stays open.
        assertTrue(again.findViewById(R.id.submit_bn_ordertraderreview).isEnabled());
        assertFalse(again.isFinishing());
    }

    @Test
    public void checkInIsOncePerDayAndOnlyForASignedInUser() {
        // A signed-out user's check-in tap opens the login screen instead of calling the server.
        MainActivity signedOut = (MainActivity) AppTestSupport.launch(true);
        signedOut.setCurrentPage(4);
        signedOut.findViewById(R.id.checkin_bn_usercenter).performClick();
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName());

        MainActivity main = userCenter();
        main.findViewById(R.id.checkin_bn_usercenter).performClick();
        waitToast("签到成功！连续签到1天 +5积分");
        main.findViewById(R.id.checkin_bn_usercenter).performClick();
        // The second tap is answered at once with the already-checked-in toast, with no server
        // round trip.
        assertEquals("今天已签到", ShadowToast.getTextOfLatestToast());
        // Level 2 with 125 points, which includes the 5 points just earned.
        assertEquals("LV.2  积分：125", text(main, R.id.score_tv_usercenter));

        // Signing in as a second user whose screen still shows the unchecked label once refreshing
        // stops.
        AppTestSupport.signIn("lily", "654321");
        MainActivity other = (MainActivity) AppTestSupport.launch(true);
        other.setCurrentPage(4);
        SwipeRefreshLayout refresh = other.findViewById(R.id.swipelayout_usercenter);
        AppTestSupport.idleUntil(() -> !refresh.isRefreshing());
        assertEquals("签到", text(other, R.id.checkin_bn_usercenter));
        // Calls the check-in request directly, as another device would, so the server records
        // today's check-in while this screen still offers the button.
        CheckInNetData otherDevice = new CheckInNetData(other);
        // A one-element array lets the anonymous callback set a flag that the waiting lambda can
        // read.
        final boolean[] done = {false};
        otherDevice.setCheckInCallBack(new CheckInNetData.CheckInCallBack() {
            public void onSuccess(UserScoreBean bean, String message) { done[0] = true; }
            public void onError(String message) { }
            public void onFailure() { }
        });
        otherDevice.checkIn(UserDataUtil.getInstance(other).getUserInfo().getiUserID(), "lily");
        AppTestSupport.idleUntil(() -> done[0]);
        // The screen still believes no check-in happened, so the tap reaches the server and gets
        // its refusal.
        other.findViewById(R.id.checkin_bn_usercenter).performClick();
        waitToast("今天已经签到过了");
    }

    @Test
    public void aCouponCodeIsRefusedWhenEmptyUnknownOrTaken() {
        AppTestSupport.signIn("lily", "654321");
        Activity main = AppTestSupport.launch(true);
        UIHelper.showBindQuanActivity(main);
        Activity bind = AppTestSupport.follow(main);
        // An empty code is refused locally with an immediate toast, while unknown and taken codes
        // need the server's reply.
        bind.findViewById(R.id.submit_bn_bindquan).performClick();
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.code_et_bindquan, "NOSUCH1");
        bind.findViewById(R.id.submit_bn_bindquan).performClick();
        waitToast("优惠码不存在");
        type(bind, R.id.code_et_bindquan, "CASH10A");
        bind.findViewById(R.id.submit_bn_bindquan).performClick();
        waitToast("优惠码已被领取");
        // None of the refusals closes the bind screen.
        assertFalse(bind.isFinishing());
    }

    @Test
    public void aTipNeedsEveryFieldWithoutScriptAndKeepsItsDraftAndFeedbackNeedsText() {
        MainActivity main = userCenter();
        UIHelper.showPostInfoActivity(main);
        Activity tip = AppTestSupport.follow(main);
        type(tip, R.id.baoliao_title, "耐克跑鞋好价");
        type(tip, R.id.baoliao_url, "https://www.amazon.example/dp/9");
        // Title and URL alone are refused because the reason field is still empty.
        tip.findViewById(R.id.baoliao_submit_bn).performClick();
        assertEquals("提交失败，请检查输入内容", ShadowToast.getTextOfLatestToast());
        // A reason containing a script tag is refused with the same message.
        type(tip, R.id.baoliao_reason, "<script>alert(1)</script>");
        tip.findViewById(R.id.baoliao_submit_bn).performClick();
        assertEquals("提交失败，请检查输入内容", ShadowToast.getTextOfLatestToast());

        // Saving keeps a draft that a freshly built tip screen restores, including the text that
        // failed validation.
        tip.findViewById(R.id.baoliao_save_bn).performClick();
        Activity reopened = Robolectric.buildActivity(PostInfoActivity.class).setup().get();
        assertEquals("耐克跑鞋好价", text(reopened, R.id.baoliao_title));
        assertEquals("<script>alert(1)</script>", text(reopened, R.id.baoliao_reason));

        Activity feedback = tapMenu(main, "意见反馈");
        // Submitting empty feedback gives the prompt toast and keeps the screen open.
        UserCenterJobsTest.findButton(feedback.getWindow().getDecorView(), "提交").performClick();
        assertEquals("请输入您的建议", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void anUpdateIsOfferedWhenNewerUnlessPutOffTodayAndInstalledOnlyWhenItsMd5Matches() {
        AppTestSupport.launch(true);
        // No update is published yet, so launching shows no update dialog and a manual check
        // reports the latest version.
        assertEquals(0, updateDialogs());
        Activity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.checkupdata_layout).performClick();
        waitToast("已经是最新版本");

        // Publishing a newer version makes the next launch offer it in a dialog.
        AppTestSupport.server().publishUpdate("3.3.0", 40, "修复若干问题", "APK 3.3.0".getBytes());
        AppTestSupport.launch(true);
        AppTestSupport.idleUntil(() -> updateDialogs() == 1);
        // The neutral button puts the update off, so a relaunch within the same day must not offer
        // it again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        AppTestSupport.launch(true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The shown-dialog list keeps every dialog shown so far, so a count still at 1 means the
        // relaunch showed none.
        assertEquals(1, updateDialogs());

        // Clearing the started-activity queue means the later null check only sees what the
        // download service starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Intent download = new Intent(RuntimeEnvironment.getApplication(), DownloadService.class)
                .putExtra("app_update_url", AppTestSupport.server().getBaseUrl() + "download/app.apk")
                .putExtra("app_update_md5", "0123456789ABCDEF0123456789ABCDEF");
        // handleIntent runs the service's work synchronously on the test thread, so the checks
        // below see its final result.
        Robolectric.buildIntentService(DownloadService.class, download).create().handleIntent();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(new File(Environment.getExternalStorageDirectory(),
                "Android/data/com.miremex.haitao/Download/miremex37.apk").exists());
    }

    /** The update dialogs shown so far. */
    static int updateDialogs() {
        // Counts dialogs by the published release note. String concatenation turns the message
        // into a String, or "null" when it has none, so equals never throws.
        int n = 0;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && "修复若干问题".equals("" + shadowOf((AlertDialog) d).getMessage())) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void pushesThatNeedAUserOpenNothingSignedOutAndADealPushWins() {
        // Signed out, pushes of types 1, 2 and 3 must start nothing, type 6 asks for login, and
        // type 6 with an infoid opens the deal.
        MainActivity main = (MainActivity) AppTestSupport.launch(true);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        JPushInterface.openNotification(main, "您的订单已发货", "{\"pushType\":1,\"pushParam\":\"1\"}");
        JPushInterface.openNotification(main, "新消息", "{\"pushType\":2}");
        JPushInterface.openNotification(main, "订单", "{\"pushType\":3,\"pushParam\":\"1\"}");
        // The main looper is idled so any push handling has run before checking that nothing was
        // started.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        JPushInterface.openNotification(main, "优惠券", "{\"pushType\":6}");
        awaitIntent(UserLoginActivity.class);
        JPushInterface.openNotification(main, "好价", "{\"infoid\":1001,\"pushType\":6}");
        // With an infoid present, the deal detail opens even though the push type alone would ask
        // for login.
        assertEquals(1001, awaitIntent(InfoDetailActivityV2.class).getIntExtra("infoid", 0));
        JPushInterface.openNotification(main, "新版", "{\"pushType\":99}");
        // An unknown push type falls back to opening the main screen.
        awaitIntent(MainActivity.class);

        AppTestSupport.signIn("demo", "123456");
        JPushInterface.openNotification(main, "晒单", "{\"pushType\":9}"); // no share order named: opens nothing
        ShadowLooper.idleMainLooper();
        int unpaid = placeOrder("1_1_1");
        // Signed in, a logistics push for a just-placed order opens its logistics list, which has
        // no entries yet.
        JPushInterface.openNotification(main, "物流", "{\"pushType\":1,\"pushParam\":\"" + unpaid + "\"}");
        Activity logistics = awaitStarted(OrderLogisticListActivity.class);
        AppTestSupport.idleUntil(() -> texts(logistics).contains("暂无物流信息"));
    }
}
