/*
 * Runs the user-center jobs in Robolectric against the app's server: orders, the user-center menu,
 * more, about and contact, the update check and the opening of push notifications. placeOrder
 * makes orders through the app's own order call, userCenter signs in and shows the user-center
 * page once its refresh ends, and tapMenu opens a menu entry by its name. Activities started by a
 * click are followed, or built from their started intents when a receiver, service or push starts
 * them. Tests wait with idleUntil for server replies to be drawn before clicking on, and some call
 * an activity's resume, pause or new-intent steps directly to act like Android.
 */
package com.miremex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miremex.bean.usercenter.OrderModel;
import com.miremex.haitao.R;
import com.miremex.haitao.view.ShowUserQuanDialogActivity;
import com.miremex.service.DownloadService;
import com.miremex.ui.MainActivity;
import com.miremex.ui.info_detail.InfoDetailActivityV2;
import com.miremex.ui.usercenter.MoreActivity;
import com.miremex.ui.usercenter.ShowUpdateActivity;
import com.miremex.ui.usercenter.UserMenuModel;
import com.miremex.ui.usercenter.order.OrderLogisticListActivity;
import com.miremex.util.ImageCropperActivity;
import com.miremex.util.UIHelper;
import com.miremex.util.UserDataUtil;
import com.miremex.util.nfts.net.impl.AddOrderWithCouponNetData;
import com.miremex.util.nfts.net.impl.PostInfoCollectData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;

/** Orders, the user-center tab, more/about and the update check, and opening a push, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterJobsTest {

    /** Places an order (trader_tag_count,...) to the demo user's first address through the app's own order call. */
    static int placeOrder(String commodityList) {
        // A one-element array lets the callback write the result; 0 means no reply yet, -1 a
        // failure or timeout, and a positive value the order id.
        final int[] id = {0};
        UserDataUtil user = UserDataUtil.getInstance(RuntimeEnvironment.getApplication());
        AddOrderWithCouponNetData net = new AddOrderWithCouponNetData(RuntimeEnvironment.getApplication());
        net.setAddOrderCallBack(new AddOrderWithCouponNetData.AddOrderCallBack() {
            public void onComplete() { }
            // Only the first order's id is kept when the reply holds several.
            public void onSuccess(String ordercarlist, List<OrderModel> orders) { id[0] = orders.get(0).getiOrderID(); }
            public void onFailure(String message) { id[0] = -1; }
            public void onTimeOut() { id[0] = -1; }
        });
        net.add(user.getUserInfo().getiUserID(), user.getUserInfo().getStrAPPPwd(), commodityList, 1);
        // Any of the callbacks ends the wait, and the assertion turns a failed or timed-out order
        // into a failed test.
        AppTestSupport.idleUntil(() -> id[0] != 0);
        assertTrue(id[0] > 0);
        return id[0];
    }

    /** The demo user signed in, the app started and the user-center tab shown. */
    static MainActivity userCenter() {
        AppTestSupport.signIn("demo", "123456");
        MainActivity main = (MainActivity) AppTestSupport.launch(true);
        // Page 4 is the user-center page.
        main.setCurrentPage(4);
        SwipeRefreshLayout refresh = main.findViewById(R.id.swipelayout_usercenter);
        // Waiting for the refresh to stop lets the user data and menu load before a test reads
        // them.
        AppTestSupport.idleUntil(() -> !refresh.isRefreshing());
        return main;
    }

    /** Taps an entry of the user-center menu and returns the screen it opens. */
    static <T extends Activity> T tapMenu(MainActivity main, String menuName) {
        clickMenu(main, menuName);
        return AppTestSupport.follow(main);
    }

    static void clickMenu(MainActivity main, String menuName) {
        AdapterView<?> menu = main.findViewById(R.id.menu_gv_usercenter);
        // Each entry whose name matches is clicked, with its position as id; a name that matches
        // none clicks nothing.
        for (int i = 0; i < menu.getCount(); i++) {
            if (((UserMenuModel) menu.getItemAtPosition(i)).getMenuName().equals(menuName)) {
                menu.performItemClick(null, i, i);
            }
        }
    }

    static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    static String texts(View v) {
        return AppTestSupport.visibleTexts(v).toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The status of each order the list holds (its data, not the rows drawn last). */
    static String statuses(ListView list) {
        // Reads the adapter's items, not the drawn rows, and ends each status with a comma: two
        // orders give "已发货,待付款,".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            sb.append(((OrderModel) list.getItemAtPosition(i)).getStrOrderStatusDes()).append(',');
        }
        return sb.toString();
    }

    /** Taps a row once the list has laid out its latest data, as the user sees it. */
    static void tapItem(Activity a, int listId, int position) {
        // Idling 100 ms first lets the list lay out its latest data.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ListView list = a.findViewById(listId);
        // The child index is the position less the first visible one: position 1 with row 0 on top
        // passes child 1; a position off screen passes null.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
    }

    /** The user comes back to a screen: it resumes, as Android resumes it when the one above finishes. */
    static void backTo(Activity a) {
        // The screen's resume step runs again, and the waits after it rely on that to see the
        // changed state.
        new Instrumentation().callActivityOnResume(a);
    }

    /** Waits until a screen of the given type is started (from an activity, a receiver or a service); returns its intent. */
    static Intent awaitIntent(Class<? extends Activity> type) {
        // Peeks without taking, so the intent stays queued; it has to reach the head of the queue,
        // since a different intent ahead of it keeps the wait going until idleUntil gives up.
        AppTestSupport.idleUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent() != null && type.getName().equals(next.getComponent().getClassName());
        });
        // Only after the match is the intent taken off the queue.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until a screen of the given type is started and builds it, as Android would. */
    static <T extends Activity> T awaitStarted(Class<T> type) {
        return Robolectric.buildActivity(type, awaitIntent(type)).setup().get();
    }

    static void waitToast(String text) {
        // Only the latest toast is compared, so an earlier toast with the same text does not
        // count.
        AppTestSupport.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- orders ----

    @Test
    public void ordersByStatusLogisticsReceiveReviewDeleteAndCancel() {
        AppTestSupport.signIn("demo", "123456");
        // Two orders: the first stays unpaid, the second is moved to status 5 on the server.
        int unpaid = placeOrder("1_1_1");
        AppTestSupport.server().setOrderStatus(placeOrder("1_7_2"), 5);
        MainActivity main = userCenter();
        Activity orders = tapMenu(main, "我的订单");
        ListView list = orders.findViewById(R.id.listview_ordermanager);
        // The all-orders list shows both, the shipped one first.
        AppTestSupport.idleUntil(() -> statuses(list).equals("已发货,待付款,"));
        orders.findViewById(R.id.unreceive_rb_ordermanager).performClick();
        // The unreceived filter leaves only the shipped order.
        AppTestSupport.idleUntil(() -> statuses(list).equals("已发货,"));

        tapItem(orders, R.id.listview_ordermanager, 0);
        Activity detail = AppTestSupport.follow(orders);
        // A shipped order's third button is 确认收货.
        AppTestSupport.idleUntil(() -> "确认收货".equals(text(detail, R.id.btn3_ordermenu_orderdetail)));
        detail.findViewById(R.id.btn1_ordermenu_orderdetail).performClick();
        Activity logistic = AppTestSupport.follow(detail);
        AppTestSupport.idleUntil(() -> texts(logistic).contains("订单已发货"));
        tapItem(logistic, R.id.listview_logistic, 1);
        Activity overseas = AppTestSupport.follow(logistic);
        AppTestSupport.idleUntil(() -> texts(overseas).contains("数据来自快递100"));
        // The overseas tracking page lists the shipping event above the earlier awaiting-payment
        // one.
        assertTrue(texts(overseas).indexOf("订单已发货") < texts(overseas).indexOf("订单待付款"));

        detail.findViewById(R.id.btn3_ordermenu_orderdetail).performClick();
        AppTestSupport.clickDialog(DialogInterface.BUTTON_POSITIVE);
        // Confirming receipt turns the third button into 评价订单.
        AppTestSupport.idleUntil(() -> "评价订单".equals(text(detail, R.id.btn3_ordermenu_orderdetail)));
        detail.findViewById(R.id.btn3_ordermenu_orderdetail).performClick();
        Activity review = AppTestSupport.follow(detail);
        type(review, R.id.content_et_ordertraderreview, "很快就到了");
        review.findViewById(R.id.submit_bn_ordertraderreview).performClick();
        AppTestSupport.idleUntil(review::isFinishing);
        backTo(detail);
        // Once reviewed, the third button is hidden.
        AppTestSupport.idleUntil(() -> detail.findViewById(R.id.btn3_ordermenu_orderdetail).getVisibility() == View.GONE);
        detail.findViewById(R.id.btn1_ordermenu_orderdetail).performClick();
        AppTestSupport.clickDialog(DialogInterface.BUTTON_POSITIVE);
        // The first button, confirmed, finishes the detail screen.
        AppTestSupport.idleUntil(detail::isFinishing);

        orders.findViewById(R.id.unpay_rb_ordermanager).performClick();
        // The unpaid filter leaves only the other order.
        AppTestSupport.idleUntil(() -> statuses(list).equals("待付款,"));
        tapItem(orders, R.id.listview_ordermanager, 0);
        Activity unpaidDetail = AppTestSupport.follow(orders);
        AppTestSupport.idleUntil(() -> "取消订单".equals(text(unpaidDetail, R.id.btn1_ordermenu_orderdetail)));
        unpaidDetail.findViewById(R.id.btn1_ordermenu_orderdetail).performClick();
        Activity cancel = AppTestSupport.follow(unpaidDetail);
        type(cancel, R.id.addreason_et_ordercanceldialog, "不想要了");
        cancel.findViewById(R.id.submit_bn_ordercanceldialog).performClick();
        AppTestSupport.idleUntil(cancel::isFinishing);
        backTo(unpaidDetail);
        AppTestSupport.idleUntil(() -> text(unpaidDetail, R.id.orderstatu_tv_orderdetail).startsWith("已关闭"));
        // The closed status shows 我不想买了 before the typed reason.
        assertEquals("已关闭 (用户取消，原因：我不想买了  不想要了)", text(unpaidDetail, R.id.orderstatu_tv_orderdetail));
        assertEquals(View.GONE, unpaidDetail.findViewById(R.id.btn3_ordermenu_orderdetail).getVisibility());

        orders.findViewById(R.id.all_rb_ordermanager).performClick();
        // All orders now holds just the closed one, and the id check shows it is the unpaid order.
        AppTestSupport.idleUntil(() -> statuses(list).equals("已关闭,"));
        assertEquals(unpaid, ((OrderModel) list.getItemAtPosition(0)).getiOrderID());
    }

    // ---- the user-center tab ----

    @Test
    public void checkInAndReadTheUnreadMessages() {
        MainActivity main = userCenter();
        // The menu shows an unread count of 1 before the messages are read.
        AppTestSupport.idleUntil(() -> texts(main.findViewById(R.id.menu_gv_usercenter)).contains("1"));
        main.findViewById(R.id.checkin_bn_usercenter).performClick();
        waitToast("签到成功！连续签到1天 +5积分");
        AppTestSupport.idleUntil(() -> "已签到".equals(text(main, R.id.checkin_bn_usercenter))
                && "LV.2  积分：125".equals(text(main, R.id.score_tv_usercenter)));

        Activity messages = tapMenu(main, "消息");
        AppTestSupport.idleUntil(() -> texts(messages).contains("欢迎使用，新人券已放入您的账户。"));
        // Reading the messages clears the unread count from the menu.
        assertTrue(!texts(main.findViewById(R.id.menu_gv_usercenter)).contains("1"));
    }

    @Test
    public void couponsListDetailAndBindACode() {
        MainActivity main = userCenter();
        Activity coupons = tapMenu(main, "优惠券");
        ListView list = coupons.findViewById(R.id.listview_userquan);
        AppTestSupport.idleUntil(() -> texts(list).contains("券码：FREM15A"));
        tapItem(coupons, R.id.listview_userquan, 1);
        // The second coupon's dialog offers the usage notes as its second entry, which opens a
        // dialog-styled activity.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        Activity usage = awaitStarted(ShowUserQuanDialogActivity.class);
        assertTrue(texts(usage).contains("使用说明：\n美国亚马逊订单代购费立减 15 元"));
        // A width over 100 shows the button was laid out.
        assertTrue(usage.findViewById(R.id.positiveButton).getWidth() > 100);

        // Opening a coupon URL shows that coupon's detail, which offers binding.
        UIHelper.gotoView("http://quan.shop.example/gift/1/", "", coupons);
        Activity gift = AppTestSupport.follow(coupons);
        AppTestSupport.idleUntil(() -> texts(gift).contains("使用说明：\n购买海淘商品立减 20 元"));
        gift.findViewById(R.id.bind_bn_quandetail).performClick();
        Activity bind = AppTestSupport.follow(gift);
        type(bind, R.id.code_et_bindquan, "BYB20B");
        bind.findViewById(R.id.submit_bn_bindquan).performClick();
        AppTestSupport.idleUntil(bind::isFinishing);
        ((SwipeRefreshLayout.OnRefreshListener) coupons).onRefresh();
        AppTestSupport.idleUntil(() -> texts(list).contains("券码：BYB20B"));

        UIHelper.showUserQuanDetail(coupons, "1", 0, "BYB20B", "");
        Activity detail = AppTestSupport.follow(coupons);
        AppTestSupport.idleUntil(() -> texts(detail).contains("使用说明：\n购买海淘商品立减 20 元"));
        assertTrue(texts(detail).contains("券码：BYB20B"));
    }

    @Test
    public void collectionsProfileAvatarAndPushSubscription() throws Exception {
        MainActivity main = userCenter();
        PostInfoCollectData collect = new PostInfoCollectData(main);
        // Collects product 1002 through the app's own call so the collections screen has it.
        collect.send(UserDataUtil.getInstance(main).getUserInfo(), 1002);
        Activity collections = tapMenu(main, "我的收藏");
        AppTestSupport.idleUntil(() -> texts(collections).contains("UGG 经典短靴 女款 6PM 特价"));

        Activity profile = tapMenu(main, "个人资料");
        assertTrue(texts(profile).contains("小明") && texts(profile).contains("13800000001"));
        profile.findViewById(R.id.head_layout_userdata).performClick();
        // Tapping the avatar asks for a picture for a result.
        IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        File photo = new File(profile.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Returning a 40 by 40 PNG starts the cropper for a result, which is built from that
        // intent.
        IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        Activity cropper = Robolectric.buildActivity(ImageCropperActivity.class, crop.intent).setup().get();
        cropper.findViewById(R.id.btn_submit).performClick();
        // The cropper's own result code and intent are handed back to the profile, as Android
        // would on its finish.
        shadowOf(profile).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        waitToast("头像修改成功");
        String head = UserDataUtil.getInstance(main).getUserInfo().getHeadImage();
        // The new avatar URL is fetched to show the server stores the upload.
        try (InputStream in = new URL(head).openStream()) {
            assertTrue(in.read() >= 0);
        }

        Activity addresses = tapMenu(main, "收货地址");
        ListView addressList = addresses.findViewById(R.id.lv_user_address);
        AppTestSupport.idleUntil(() -> addressList.getCount() == 2);
        tapItem(addresses, R.id.lv_user_address, 1);
        // Tapping the second address moves 建国路 8 号 above 世纪大道 100 号.
        AppTestSupport.idleUntil(() -> texts(addressList).indexOf("建国路 8 号") < texts(addressList).indexOf("世纪大道 100 号"));

        Activity push = tapMenu(main, "推送设置");
        LinearLayout tags = push.findViewById(R.id.tags_layout_pushsub);
        tags.getChildAt(0).performClick();
        tags.getChildAt(2).performClick();
        // Pausing the push settings screen is what hands the chosen tags to the push client.
        new Instrumentation().callActivityOnPause(push);
        assertTrue(JPushInterface.getTags().contains("海淘_美妆个护"));
    }

    @Test
    public void postADealTipAndInviteFriends() {
        MainActivity main = userCenter();
        Activity tip = tapMenu(main, "爆料");
        type(tip, R.id.baoliao_title, "耐克跑鞋好价");
        type(tip, R.id.baoliao_url, "https://www.amazon.example/dp/9");
        type(tip, R.id.baoliao_reason, "史低价");
        tip.findViewById(R.id.baoliao_submit_bn).performClick();
        waitToast("提交成功！");
        // A successful tip clears the title field.
        assertEquals("", text(tip, R.id.baoliao_title));

        UIHelper.showShareCouponActivity(main, "邀请有礼");
        Activity invite = AppTestSupport.follow(main);
        AppTestSupport.idleUntil(() -> texts(invite).contains("分享给朋友"));
        invite.findViewById(R.id.copylink_sharecoupon).performClick();
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // The invite link copied to the clipboard ends with the user's id, 1.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/share?u=1"));
    }

    // ---- more, about, contact, feedback; the update check ----

    @Test
    public void aboutFollowUsFeedbackAndContact() {
        MainActivity main = userCenter();
        Activity about = tapMenu(main, "关于");
        assertTrue(texts(about).contains("V3.2.0.1"));
        // Row 2 of the about list opens 关注我们 and row 1 the feedback screen.
        tapItem(about, R.id.listview_about, 2);
        assertTrue(texts(AppTestSupport.follow(about)).contains("关注我们"));
        tapItem(about, R.id.listview_about, 1);
        Activity feedback = AppTestSupport.follow(about);
        type(feedback, R.id.content_et_feedback, "希望多些母婴好价");
        findButton(feedback.getWindow().getDecorView(), "提交").performClick();
        AppTestSupport.idleUntil(feedback::isFinishing);

        Activity contact = tapMenu(main, "联系我们");
        AppTestSupport.idleUntil(() -> texts(contact).contains("海淘小铺"));
        // The 客服 entry opens a popup, not an activity.
        clickMenu(main, "客服");
        PopupWindow kefu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(kefu.isShowing() && texts(kefu.getContentView()).contains("客服电话：4000000000"));
        kefu.getContentView().findViewById(R.id.tel_bn_contactbiyabi).performClick();
        // The call button starts a dial intent for the service number.
        assertEquals("tel:4000000000", shadowOf(main).getNextStartedActivity().getDataString());
    }

    /**
     * Depth first, the first TextView, button or not, whose text equals the given text exactly;
     * null when none matches.
     */
    static View findButton(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = findButton(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void updateOnStartDownloadsAndInstallsAndMoreChecksAgain() {
        // An update published on the server makes the launch show the update dialog with its
        // notes.
        AppTestSupport.pointAtServer().publishUpdate("3.3.0", 40, "修复若干问题", "APK 3.3.0".getBytes());
        AppTestSupport.launch(true);
        AppTestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修复若干问题", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        // Accepting the update starts DownloadService, and building it and calling handleIntent
        // runs the download on this thread.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(DownloadService.class, download).create().handleIntent();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // After the download an install intent with the APK MIME type points to a file that
        // exists.
        assertTrue(new File(install.getData().getPath()).exists());

        Activity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.checkupdata_layout).performClick();
        // More's update check starts the update screen for the published version.
        Activity update = awaitStarted(ShowUpdateActivity.class);
        assertTrue(texts(update).contains("升级提示 V3.3.0"));
        update.findViewById(R.id.positiveButton).performClick();
        // Its positive button opens the APK's download URL.
        assertTrue(shadowOf(update).getNextStartedActivity().getDataString().endsWith("/download/app.apk"));
    }

    // ---- opening a push notification ----

    @Test
    public void openingAShippingPushShowsTheOrdersLogisticsAndALinkPushItsDeal() {
        AppTestSupport.signIn("demo", "123456");
        // An order of two items, then marked shipped on the server.
        int order = placeOrder("1_1_1,1_8_1");
        AppTestSupport.server().setOrderStatus(order, 5);
        MainActivity main = (MainActivity) AppTestSupport.launch(true);
        // A push of type 1 carrying the order id starts the order's logistics list outside any
        // activity, hence awaitStarted.
        JPushInterface.openNotification(main, "您的订单已发货", "{\"pushType\":1,\"pushParam\":\"" + order + "\"}");
        Activity items = awaitStarted(OrderLogisticListActivity.class);
        AppTestSupport.idleUntil(() -> texts(items).contains("Levi's 501 男士直筒牛仔裤"));
        // Row 1 is the second item, whose logistics are then opened.
        tapItem(items, R.id.listview_orderlogisticlist, 1);
        Activity logistic = AppTestSupport.follow(items);
        assertTrue(texts(logistic).contains("订单已发货"));

        // a push's link reaches the running main screen as a new intent and opens its own target
        JPushInterface.openNotification(main, "好价推荐", "{\"redirectUrl\":\"biyabimain://www.shop.example/detail/1002/\"}");
        AppTestSupport.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getData() != null);
        // The started intent is delivered to the running main screen through onNewIntent.
        new Instrumentation().callActivityOnNewIntent(main, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The detail is opened for product 1002, the id in the push's link.
        assertEquals(1002, awaitIntent(InfoDetailActivityV2.class).getIntExtra("infoid", 0));
    }
}
