/*
 * Launches the app's screens through explicit Intents, shows toasts, progress and alert dialogs,
 * and routes menu items, push payloads and URLs to the screen that handles them. Each method is
 * static and builds its Intent on the spot, but four static fields (the toast, the progress
 * dialog, the alert listener and the exit dialog) are shared across calls, so a later call
 * replaces what an earlier one set. URL routing runs through gotoView: it normalizes the link,
 * picks a regex list by substring, lets doMatch find the first matching rule, and switches on that
 * rule's type. Menu items go through showFunctionView by enum name. Push payloads go through
 * showPushActivity, by info ID, then redirect URL, then push type. Overloads that take a plain
 * Context add FLAG_ACTIVITY_NEW_TASK, which Android needs when an activity is started from outside
 * an activity, and they start screens without waiting for a result.
 */
package com.miremex.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.miremex.bean.buying.commodity.InfoCommodityTagBean;
import com.miremex.bean.homeshow.MainMenuModel;
import com.miremex.bean.infodetail.InfoDetailModel;
import com.miremex.bean.kefu.ChatOrderInfoModel;
import com.miremex.bean.search.HotTagGroupBean;
import com.miremex.bean.usercenter.InfoListParams;
import com.miremex.bean.usercenter.OrderCommodityListModel;
import com.miremex.bean.usercenter.OrderModel;
import com.miremex.bean.usercenter.UserInfoModel;
import com.miremex.bean.usercenter.UserMessageCountBean;
import com.miremex.haitao.R;
import com.miremex.library.DebugUtil;
import com.miremex.library.RedirectUtil;
import com.miremex.library.model.InfoListModel;
import com.miremex.library.model.PushReceiverModel;
import com.miremex.library.model.RegExpModel;
import com.miremex.ui.MainActivity;
import com.miremex.ui.SplashActivity;
import com.miremex.ui.buying.bill.BillConfirmActivityV2;
import com.miremex.ui.buying.commodity_select.CommodityTagSelectActivity;
import com.miremex.ui.buying.merchant_detail.TraderDetailActivity;
import com.miremex.ui.buying.settlement.OrderSuccessShareCouponActivity;
import com.miremex.ui.buying.settlement.PayOKActivity;
import com.miremex.ui.buying.settlement.SettlementActivity;
import com.miremex.ui.buying.trader_list.TraderSelectActivity;
import com.miremex.ui.common.ImageZoomDialog;
import com.miremex.ui.external_web.MallViewActivity;
import com.miremex.ui.info_detail.InfoDetailActivityV2;
import com.miremex.ui.info_detail.InfoReviewActivity;
import com.miremex.ui.kefu.ConsultActivity;
import com.miremex.ui.main_fragment_pages.InfoListActivity;
import com.miremex.ui.main_fragment_pages.brandexclusive.BrandExclusiveDetailActivity;
import com.miremex.ui.main_fragment_pages.brandexclusive.BrandExclusiveWithInfoActivity;
import com.miremex.ui.main_fragment_pages.newestorder.NewestOrderCommodityActivity;
import com.miremex.ui.main_fragment_pages.specialview.SpecialActivity;
import com.miremex.ui.main_fragment_pages.specialview.SpecialDetailActivity;
import com.miremex.ui.quan.QuanDetailActivity;
import com.miremex.ui.quan.QuanListActivity;
import com.miremex.ui.search.SearchHistoryActivityV2;
import com.miremex.ui.search.SearchResultActivityV3;
import com.miremex.ui.search.category_fragments.CatChildActivity;
import com.miremex.ui.search.category_fragments.SearchBrandActivity;
import com.miremex.ui.search.category_fragments.SearchCategoryActivity;
import com.miremex.ui.search.category_fragments.SearchMallActivity;
import com.miremex.ui.shareorder.model.ShareOrderListCombineInfo;
import com.miremex.ui.shareorder.ui.FansListActivity;
import com.miremex.ui.shareorder.ui.FollowListActivity;
import com.miremex.ui.shareorder.ui.LikeListActivity;
import com.miremex.ui.shareorder.ui.QuanziActivity;
import com.miremex.ui.shareorder.ui.ShareOrderDetailActivity;
import com.miremex.ui.shareorder.ui.UserLikeListActivity;
import com.miremex.ui.shareorder.ui.UserShareOrderListActivity;
import com.miremex.ui.shareorder.util.FunctionBarLinkUtil;
import com.miremex.ui.topic.TopicActivity;
import com.miremex.ui.usercenter.MiremexActivityDialog;
import com.miremex.ui.usercenter.ContactusAcrivity;
import com.miremex.ui.usercenter.GotoViewActivity;
import com.miremex.ui.usercenter.PostInfoActivity;
import com.miremex.ui.usercenter.PushSubActivity;
import com.miremex.ui.usercenter.ReSetPassWordActivity;
import com.miremex.ui.usercenter.ShareCouponActivity;
import com.miremex.ui.usercenter.ShareCouponDialog;
import com.miremex.ui.usercenter.UserDataActivity;
import com.miremex.ui.usercenter.UserDataCompleteActivity;
import com.miremex.ui.usercenter.WebViewActivity;
import com.miremex.ui.usercenter.address.UserAddressListActivity;
import com.miremex.ui.usercenter.login.UserLoginActivity;
import com.miremex.ui.usercenter.message.UserMessageActivity;
import com.miremex.ui.usercenter.mobilecomplete.UserMobileCompleteActivity;
import com.miremex.ui.usercenter.order.LogisticActivity;
import com.miremex.ui.usercenter.order.OrderCancelDialogActivity;
import com.miremex.ui.usercenter.order.OrderDetailActivity;
import com.miremex.ui.usercenter.order.OrderLogisticListActivity;
import com.miremex.ui.usercenter.order.OrderManagerActivity;
import com.miremex.ui.usercenter.order.OrderTraderReviewActivity;
import com.miremex.ui.usercenter.quan.BindQuanActivity;
import com.miremex.ui.usercenter.quan.UserQuanActivity;
import com.miremex.ui.usercenter.quan.UserQuanDetailActivity;
import com.miremex.ui.usercenter.register.UserRegisterActivity;
import com.miremex.ui.usercenter.shareorder.MyShareCommodityActivity;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public class UIHelper {

    /**
     * Script snippet that calls the lazyload plugin on every img element with a fade-in effect. It
     * uses $(...), so a page must load the scripts in JAVASCRIPT before this snippet runs.
     */
    public static final String function = " <script type=\"text/javascript\" charset=\"utf-8\"> $(function() { $(\"img\").lazyload({effect       : \"fadeIn\"}); });</script>";

    public static final String JAVASCRIPT = "<script type=\"text/javascript\" src=\"file:///android_asset/js/jquery.js\"></script><script type=\"text/javascript\" src=\"file:///android_asset/js/jquery.lazyload.min.js\"></script>";
    private static final String TAG = "UIHelper";
    /**
     * One Toast is shared by every showToast overload. The first call creates it with its own
     * context and length. Later calls only swap the text and show it again, so a new message
     * replaces the visible one instead of queueing behind it.
     */
    private static Toast toast = null;
    /**
     * Shared progress dialog. showPGDialog keeps it while the same activity asks again, and
     * hidePGDialog clears it.
     */
    private static ProgressDialog pgdialog = null;

    /**
     * Every member is static, so this constructor is never needed to use the helpers.
     */
    public UIHelper() {
    }


    /**
     * Opens ImageZoomDialog and passes the image URL under the "img_url" extra.
     */
    public static void showImageZoomDialog(Context context, String imgUrl) {
        Intent intent = new Intent(context, ImageZoomDialog.class);
        intent.putExtra("img_url", imgUrl);
        context.startActivity(intent);
    }

    /**
     * A null context or null message is skipped silently, so callers can pass results that have
     * not loaded yet.
     */
    public static void ToastMessage(Context cont, String msg) {
        if (cont != null && msg != null) {
            showToast(cont, msg, Toast.LENGTH_SHORT);
        }
    }

    /**
     * A resource ID of 0 is skipped, because Android never assigns 0 to a resource.
     */
    public static void ToastMessage(Context cont, int msg) {
        if (cont != null && msg != 0) {
            showToast(cont, msg, Toast.LENGTH_SHORT);
        }
    }

    public static void ToastMessage(Context cont, String msg, int time) {
        if (cont != null && msg != null) {
            showToast(cont, msg, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Goes through the resource-ID overload, which resolves the string first and skips a null
     * context.
     */
    public static void showNetErrorToast(Context context) {
        showToast(context, R.string.wangluobugeili);
    }

    /**
     * The length only takes effect when this call creates the toast. Once the shared toast exists,
     * only its text changes, so it keeps the length from its first creation. Any exception, such
     * as one from a null context on first use, is printed and swallowed.
     */
    public static void showToast(Context context, String msg, int length) {
        try {
            if (UIHelper.toast == null) {
                UIHelper.toast = Toast.makeText(context, msg, length);
            } else {
                UIHelper.toast.setText(msg);
            }
            UIHelper.toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same reuse rule as the String overload, but setText(int) resolves the ID through the toast's
     * original context. Only Resources.NotFoundException is caught here, so any other exception
     * reaches the caller.
     */
    public static void showToast(Context context, int msg, int length) {
        try {
            if (UIHelper.toast == null) {
                UIHelper.toast = Toast.makeText(context, msg, length);
            } else {
                UIHelper.toast.setText(msg);
            }
            UIHelper.toast.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Always uses LENGTH_SHORT when it creates the toast. A null context returns without showing
     * anything.
     */
    public static void showToast(Context context, String msg) {
        try {
            if (context != null) {
                if (UIHelper.toast == null) {
                    UIHelper.toast = Toast.makeText(context, msg,
                            Toast.LENGTH_SHORT);
                } else {
                    UIHelper.toast.setText(msg);
                }
                UIHelper.toast.show();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Resolves the ID before delegating. getString throws Resources.NotFoundException for an
     * unknown ID, and this method does not catch it.
     */
    public static void showToast(Context context, int msgResID) {
        if (context != null) {
            String msg = context.getResources().getString(msgResID);
            UIHelper.showToast(context, msg);
        }
    }

    /**
     * A single shared progress dialog is created on the first call and reused until hidePGDialog,
     * or until another activity shows it.
     */
    public static void showPGDialog(Context context) {
        // Calls should be paired with hidePGDialog. Each call shows the shared dialog again rather
        // than stacking a new one on top for the same activity.
        try {
            // A new dialog is built when none exists or when a different activity asks. For a
            // non-Activity context the owner is never set, so getOwnerActivity() returns null,
            // which never equals the context, and every such call builds a new dialog.
            if (UIHelper.pgdialog == null || UIHelper.pgdialog.getOwnerActivity() != context) {
                UIHelper.pgdialog = new ProgressDialog(context);
                if (context instanceof Activity) {
                    UIHelper.pgdialog.setOwnerActivity((Activity) context);
                }
                // Taps outside the dialog do not close it. The back key still can, because the
                // dialog stays cancelable.
                UIHelper.pgdialog.setCanceledOnTouchOutside(false);
            }

            // Any failure while building or showing the dialog, such as one from a context with no
            // window, is printed and swallowed.
            UIHelper.pgdialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * cancel() also fires any cancel listener. The field is cleared afterward so the next
     * showPGDialog builds a fresh dialog.
     */
    public static void hidePGDialog() {
        try {
            if (UIHelper.pgdialog != null) {
                UIHelper.pgdialog.cancel();
                UIHelper.pgdialog = null;
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public static void showContactUs(Activity context) {
        Intent i = new Intent(context, ContactusAcrivity.class);

        context.startActivity(i);
    }

    /**
     * The receiving screen reads these three bundle keys. Note that the ID goes under
     * "merchant_id", while the name and image use the "trader_" prefix.
     */
    public static void showTraderDetail(Activity context,
                                        String tradeId, String tradeName, String tradeImage) {
        Intent i = new Intent(context, TraderDetailActivity.class);
        Bundle b = new Bundle();
        b.putString("merchant_id", tradeId);
        b.putString("trader_name", tradeName);
        b.putString("trader_image", tradeImage);
        i.putExtras(b);
        context.startActivity(i);

    }


    /**
     * Activity overload that opens the info detail with type 0.
     */
    public static void showInfoDetailBaseActivity(Activity context, int infoid) {
        showInfoDetailActivity(context, infoid, 0);

    }

    /**
     * Goes to the Context overload with type 0 and source type 0, which adds
     * FLAG_ACTIVITY_NEW_TASK so this works from services and receivers.
     */
    public static void showInfoDetailBaseActivity(Context context, int infoid) {
        showInfoDetailActivity(context, infoid, 0, 0);
    }

    /**
     * infoListModel must not be null. Its ID and type are read straight into the Intent.
     */
    public static void showInfoDetailBaseActivity(Activity context, InfoListModel infoListModel) {
        showInfoDetailActivity(context, infoListModel.getInfoID(), infoListModel.getInfoType());
    }

    /**
     * Sends only the ID and type. The detail screen receives no sourceType or URL extras from this
     * overload.
     */
    public static void showInfoDetailActivity(Activity activity, int infoID, int infoType) {
        Intent intent = new Intent(activity, InfoDetailActivityV2.class);
        intent.putExtra("infoid", infoID);
        intent.putExtra("infoType", infoType);
        activity.startActivity(intent);
    }

    public static void showInfoDetailActivity(Activity activity, int infoID) {
        Intent intent = new Intent(activity, InfoDetailActivityV2.class);
        intent.putExtra("infoid", infoID);
        intent.putExtra("infoType", 0);
        activity.startActivity(intent);
    }

    /**
     * Fills the remaining extras of the ten-argument overload with empty strings and false, so the
     * detail screen always finds every key present.
     */
    public static void showInfoDetailActivity(Activity activity, int infoID, int infoType, int sourceType) {
        showInfoDetailActivity(activity, infoID, infoType, sourceType, "", "", "", "", "", false);
    }

    /**
     * Uses type 0 and source type 0, passes the original link as infoUrl, and sets the
     * jump-to-comment flag.
     */
    public static void showInfoDetailActivityWithInfoUrlAndIsJumpToComment(Activity activity, int infoID, String infoUrl) {
        showInfoDetailActivity(activity, infoID, 0, 0, "", "", "", "", infoUrl, true);
    }

    /**
     * The full form behind most of the detail overloads. It writes all nine extras, and the detail
     * screen reads them by these exact key names.
     */
    public static void showInfoDetailActivity(Activity activity, int infoID, int infoType, int sourceType, String catUrl, String mallUrl, String brandUrl, String keyWord, String infoUrl, boolean isJumpToCommment) {
        Intent intent = new Intent(activity, InfoDetailActivityV2.class);
        intent.putExtra("infoid", infoID);
        intent.putExtra("infoType", infoType);
        intent.putExtra("sourceType", sourceType);
        intent.putExtra("catUrl", catUrl);
        intent.putExtra("mallUrl", mallUrl);
        intent.putExtra("brandUrl", brandUrl);
        intent.putExtra("keyWord", keyWord);
        intent.putExtra("infoUrl", infoUrl);
        intent.putExtra("isJumpToComment", isJumpToCommment);
        activity.startActivity(intent);
    }

    /**
     * Chosen when the caller holds only a Context, as showPushActivity does. Java picks this
     * overload over the Activity one because the argument's static type is Context.
     */
    public static void showInfoDetailActivity(Context context, int infoID, int infoType, int sourceType) {
        Intent intent = new Intent(context, InfoDetailActivityV2.class);
        intent.putExtra("infoid", infoID);
        intent.putExtra("infoType", infoType);
        intent.putExtra("sourceType", sourceType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Old form. It sends titles and the ID as bundle extras and waits for a result with request
     * code 0.
     */
    @Deprecated()
    public static void showInfoDetailBaseActivity(Activity context,
                                                  String bartitle, String infotitle, int infoid) {
        Intent intent = new Intent(context, InfoDetailActivityV2.class);
        Bundle b = new Bundle();
        b.putString("infotitle", infotitle);
        b.putString("bartitle", bartitle);
        b.putInt("infoid", infoid);
        intent.putExtras(b);
        int requestCode = 0;
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Context form of the old entry point. It adds FLAG_ACTIVITY_NEW_TASK and starts without a
     * result, since a plain Context cannot receive one.
     */
    @Deprecated()
    public static void showInfoDetailBaseActivity(Context context,
                                                  String bartitle, String infotitle, int infoid) {
        Intent intent = new Intent(context, InfoDetailActivityV2.class);
        Bundle b = new Bundle();
        b.putString("infotitle", infotitle);
        b.putString("bartitle", bartitle);
        b.putInt("infoid", infoid);
        intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    /**
     * Old form that accepts the ID as text.
     */
    @Deprecated()
    public static void showInfoDetailBaseActivity(Activity context,
                                                  String bartitle, String infotitle, String infoid) {
        Intent intent = new Intent(context, InfoDetailActivityV2.class);
        Bundle b = new Bundle();
        b.putString("infotitle", infotitle);
        b.putString("bartitle", bartitle);
        int i = 0;
        try {
            // A non-numeric or null ID makes parseInt throw NumberFormatException. The exception
            // is printed and the ID stays 0, so "abc" opens the detail screen with infoid 0.
            i = Integer.parseInt(infoid);
        } catch (NumberFormatException e) {

            e.printStackTrace();
        }
        b.putInt("infoid", i);
        intent.putExtras(b);
        int requestcode = 0;
        context.startActivityForResult(intent, requestcode);
    }

    /**
     * MallViewActivity reads the page address under "url" and the bar caption under "title".
     */
    public static void showMallViewActivity(Activity context, String url,
                                            String title) {
        Intent intent = new Intent(context, MallViewActivity.class);
        Bundle b = new Bundle();

        b.putString("url", url);
        b.putString("title", title);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    /**
     * The coupon ID travels as a String under "giftID".
     */
    public static void showQuanDetailActivity(Activity context, String giftID) {
        Intent intent = new Intent(context, QuanDetailActivity.class);
        Bundle b = new Bundle();
        b.putString("giftID", giftID);

        intent.putExtras(b);
        context.startActivity(intent);
    }

    /**
     * The same page index is stored under two keys, "open_main_page_i" and
     * StaticDataUtil.KEY_SCROLLTOPAGE, so either reader in MainActivity finds it.
     */
    public static void gotoHomeView(Activity activity, int fragmentID) {
        Intent intent = new Intent();
        intent.setClass(activity, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("open_main_page_i", fragmentID);
        bundle.putInt(StaticDataUtil.KEY_SCROLLTOPAGE, fragmentID);

        intent.putExtras(bundle);
        // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET marks MainActivity and anything above it to be
        // cleared if the task is later reset from the launcher.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        activity.startActivity(intent);
    }

    @Deprecated()
    public static void showLoginDialog(Activity context) {
        showLoginActivity(context);
    }

    //相对于showLoginDialog封装得更好的写法
    public static boolean showLoginDialogIfUnlogin(Activity context) {
        boolean isLogin = UserDataUtil.getInstance(context).isLogin();
        if (!isLogin) {
            showLoginDialog(context);
        }
        return isLogin;
    }

    /**
     * The literal 21 equals RequestCode.Register, so results arrive under that constant.
     */
    public static void showRegister(Activity context) {
        Intent i = new Intent(context, UserRegisterActivity.class);

        context.startActivityForResult(i, 21);
        // RequestCode.Register
    }

    /**
     * The literal 23 equals RequestCode.UserUpdate. The profile-completion screen receives the
     * name, platform and head image extras.
     */
    public static void showUserUpdateActivity(Activity context, String username,
                                              String platform, String headimage) {
        Intent i = new Intent(context, UserDataCompleteActivity.class);
        i.putExtra("username", username);
        i.putExtra("platform", platform);
        i.putExtra("headimage", headimage);
        context.startActivityForResult(i, 23);
    }

    /**
     * Both address-list overloads use request code 512, so the caller tells their results apart
     * only by the extras that come back.
     */
    public static void showUserAddressListActivity(Activity activity, boolean isEditMode) {
        Intent i = new Intent();
        i.setClass(activity, UserAddressListActivity.class);
        i.putExtra("isEditMode", isEditMode);

        int requestCode = 512;
        activity.startActivityForResult(i, requestCode);
    }

    /**
     * 显示用户地址列表activity
     *
     * @param activity   传入的上下文
     * @param isEditMode 是否是编辑状态
     * @param addressNum 列表中地址的数量
     */
    public static void showUserAddressListActivity(Activity activity,
                                                   boolean isEditMode, int addressNum) {
        Intent i = new Intent();
        i.setClass(activity, UserAddressListActivity.class);
        i.putExtra("isEditMode", isEditMode);
        // addressNum is passed through to UserAddressListActivity without any check.
        i.putExtra("addressNum", addressNum);
        int requestCode = 512;
        activity.startActivityForResult(i, requestCode);
    }

    /**
     * 显示平台专属的咨询客服的ACTIVITY
     */
    public static void showTraderConsultActivity(Activity activity) {
        // Fixed trader ID and bar title for the platform's own service chat, passed to the
        // three-argument showConsultActivity.
        int traderID = 168921;
        String barTitle = "优选购";
        showConsultActivity(activity, traderID, barTitle);
    }

    /**
     * Started for result with RequestCode.OrderManager (25), so the caller can refresh after the
     * order changes.
     */
    public static void showOrderDetailActivity(Activity activity, int orderID) {
        Intent i = new Intent();
        i.setClass(activity, OrderDetailActivity.class);
        i.putExtra("orderID", orderID);
        int requestCode = RequestCode.OrderManager;
        activity.startActivityForResult(i, requestCode);
    }

    /**
     * Context entry used when a push notification opens an order. The "from" extra carries
     * RequestCode.PushNotification (100) so the detail screen can see where it was opened from.
     * CLEAR_TOP together with NEW_TASK reuses an existing instance in the task.
     */
    public static void showOrderDetailActivity(Context activity, int orderID) {
        Intent i = new Intent();
        i.setClass(activity, OrderDetailActivity.class);
        i.putExtra("orderID", orderID);
        i.putExtra("from", UIHelper.RequestCode.PushNotification);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(i);
    }

    /**
     * The order travels as an extra under "orderModel" and the result comes back with request code
     * 2.
     */
    public static void showOrderTraderReviewActivity(Activity activity,
                                                     OrderModel orderModel) {
        Intent i = new Intent();
        i.setClass(activity, OrderTraderReviewActivity.class);
        i.putExtra("orderModel", orderModel);
        int requestCode = 2;
        activity.startActivityForResult(i, requestCode);
    }

    /**
     * When the user is logged out, this opens the login screen instead. The post screen is not
     * opened afterward on its own.
     */
    public static void showPostInfoActivity(Activity activity) {
        if (UserDataUtil.getInstance(activity).isLogin()) {
            Intent i = new Intent();
            i.setClass(activity, PostInfoActivity.class);
            activity.startActivity(i);
        } else {
            showLoginDialog(activity);
        }
    }

    /**
     * Prefills the post screen with a title, URL and content. It follows the same login rule as
     * the no-argument overload.
     */
    public static void showPostInfoActivity(Activity activity, String postTitle, String postUrl, String postContent) {
        if (UserDataUtil.getInstance(activity).isLogin()) {
            Intent i = new Intent();
            i.putExtra("postTitle", postTitle);
            i.putExtra("postUrl", postUrl);
            i.putExtra("postContent", postContent);
            i.setClass(activity, PostInfoActivity.class);
            activity.startActivity(i);
        } else {
            showLoginDialog(activity);
        }
    }


    public static void showOrderLogisticListActivity(Activity activity, int orderID) {
        Intent i = new Intent();
        i.setClass(activity, OrderLogisticListActivity.class);
        i.putExtra("orderID", orderID);
        activity.startActivity(i);
    }

    /**
     * Context form for push notifications. It uses the same flags and "from" marker as the Context
     * showOrderDetailActivity.
     */
    public static void showOrderLogisticListActivity(Context activity, int orderID) {
        Intent i = new Intent();
        i.setClass(activity, OrderLogisticListActivity.class);
        i.putExtra("orderID", orderID);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("from", UIHelper.RequestCode.PushNotification);
        activity.startActivity(i);
    }

    /**
     * The commodity model is put as an extra, so it must be Parcelable or Serializable for
     * putExtra to accept it.
     */
    public static void showLogisticActivity(Context activity, int orderID, OrderCommodityListModel orderCommodityListModel) {
        Intent intent = new Intent();
        intent.setClass(activity, LogisticActivity.class);
        intent.putExtra("orderID", orderID);
        intent.putExtra("orderCommodityListModel", orderCommodityListModel);
        activity.startActivity(intent);
    }

    /**
     * Started for result with request code 1. The order's status travels under "orderStatus".
     */
    public static void showOrderCancelDialogActivity(Activity activity, int orderID, int OrderStatus) {
        Intent i = new Intent();
        i.setClass(activity, OrderCancelDialogActivity.class);
        i.putExtra("orderID", orderID);
        i.putExtra("orderStatus", OrderStatus);
        int requestCode = 1;
        activity.startActivityForResult(i, requestCode);
    }

    /**
     * Asks the user to confirm receipt. Only the positive button sends a request. The
     * "ReceiptOrder" API call goes through appDataHelper.StringQuery with an empty close mark, and
     * its reply is delivered to the handler. Because the anonymous listener reads orderID, userID
     * and APPPwd, those parameters must stay effectively final.
     */
    public static void showConfirmDialog(Activity activity, int orderID, String userID, String APPPwd, Handler handler, AppDataHelper appDataHelper) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);

        builder.setMessage("是否确定收货？");
        builder.setPositiveButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(
                            android.content.DialogInterface dialogInterface,
                            int i) {
                        dialogInterface.dismiss();
                        NftsRequestParams params = new NftsRequestParams();
                        params.add("p_iUserID", userID);
                        params.add("p_strPwd", APPPwd);
                        // The order ID is turned into text by string concatenation, since
                        // NftsRequestParams.add takes strings here. For example, order 42 becomes
                        // "42".
                        params.add("p_OrderID", "" + orderID);
                        params.add("p_CloseMark", "");

                        appDataHelper.StringQuery(params, StaticDataUtil
                                .getUrlWithApi("ReceiptOrder"), handler);
                    }
                });
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(
                            android.content.DialogInterface dialogInterface,
                            int i) {
                        dialogInterface.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Same flow as showConfirmDialog, but the prompt warns that deletion cannot be undone. The
     * request goes to the "DeleteOrder" API and carries no close-mark parameter.
     */
    public static void showDeleteDialog(Activity activity, int orderID, String userID, String APPPwd, Handler handler, AppDataHelper appDataHelper) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
        builder.setMessage("订单删除后将无法恢复，是否确定删除订单？");
        builder.setPositiveButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(
                            android.content.DialogInterface dialogInterface,
                            int i) {
                        dialogInterface.dismiss();
                        NftsRequestParams params = new NftsRequestParams();
                        params.add("p_iUserID", "" + userID);
                        params.add("p_strPwd", APPPwd);
                        params.add("p_OrderID", "" + orderID);

                        appDataHelper.StringQuery(params, StaticDataUtil
                                .getUrlWithApi("DeleteOrder"), handler);
                    }
                });
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(
                            android.content.DialogInterface dialogInterface,
                            int i) {
                        dialogInterface.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * @param positiveButtonTitle 弹框按钮上的文字
     */
    public static void showAlertDialogSingleBtn(Activity activity, String title, String msg, String positiveButtonTitle) {
        // Passes empty titles for the negative and neutral buttons and a listener whose callbacks
        // do nothing, so the dialog just informs the user.
        showAlertDialog(activity, title, msg, positiveButtonTitle, "", "", new OnAlertDialogClickListener() {

            @Override
            public void PositiveButtonClick() {

            }

            @Override
            public void NegativeButtonClick() {

            }

            @Override
            public void Cancel() {

            }


            @Override
            public void NeutralButtonClick() {

            }
        });
    }

    /**
     * Same empty negative and neutral titles, but the caller's listener receives the clicks.
     */
    public static void showAlertDialogSingleBtn(Activity activity, String title,
                                                String msg, String positiveButtonTitle,
                                                OnAlertDialogClickListener onAlertDialogClicklistener) {

        showAlertDialog(activity,
                title,
                msg,
                positiveButtonTitle,
                "",
                "",
                onAlertDialogClicklistener);
    }

    /**
     * Holds the listener from the most recent showAlertDialog call. Click handlers read this field
     * when the click happens, not when the dialog was built. If another dialog is shown before the
     * user answers, the first dialog's clicks reach the newer listener.
     */
    public static OnAlertDialogClickListener onAlertDialogClickListener = null;

    /**
     * The dialog cannot be closed by back or by touching outside, so the user has to press a
     * button. The negative button's label is fixed.
     */
    public static void showAlertDialog(Activity activity, String title,
                                       String msg, String positiveButtonTitle,
                                       OnAlertDialogClickListener onAlertDialogClicklistener) {
        onAlertDialogClickListener = onAlertDialogClicklistener;
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
        builder.setCancelable(false);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(msg);
        builder.setPositiveButton(positiveButtonTitle,
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(
                            android.content.DialogInterface dialogInterface,
                            int i) {
                        dialogInterface.dismiss();
                        // The dialog is dismissed before the callback runs, so a callback that
                        // opens another dialog does not stack it on this one.
                        onAlertDialogClickListener.PositiveButtonClick();
                    }
                });
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(
                            android.content.DialogInterface dialogInterface,
                            int i) {
                        // The negative button does not call dismiss itself. AlertDialog closes
                        // after any button click, which also triggers the dismiss listener below.
                        onAlertDialogClickListener.NegativeButtonClick();
                    }
                });

        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialogInterface) {
                onAlertDialogClickListener.Cancel();
            }
        });
        // Every way of closing goes through this listener, so Cancel also runs after either
        // button. A positive click therefore produces PositiveButtonClick and then, on dismissal,
        // Cancel.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                onAlertDialogClickListener.Cancel();
            }
        });
        builder.create().show();
    }

    /**
     * Unlike the five-argument form, this dialog stays cancelable, and back or an outside tap
     * closes it with no callback. Cancel is never called by this overload.
     */
    public static void showAlertDialog(Activity activity, String title,
                                       String msg, String positiveButtonTitle,
                                       String negativeButtonTitle,
                                       String neutralButtonTitle,
                                       final OnAlertDialogClickListener onAlertDialogClicklistener) {
        onAlertDialogClickListener = onAlertDialogClicklistener;
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);

        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(msg);
        builder.setPositiveButton(positiveButtonTitle,
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(
                            android.content.DialogInterface dialogInterface,
                            int i) {
                        dialogInterface.dismiss();
                        onAlertDialogClickListener.PositiveButtonClick();
                    }
                });
        builder.setNegativeButton(negativeButtonTitle,
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(
                            android.content.DialogInterface dialogInterface,
                            int i) {
                        // Reads the shared static field, while the neutral handler below uses the
                        // parameter directly. The two can differ if another alert was shown in
                        // between.
                        onAlertDialogClickListener.NegativeButtonClick();
                    }
                });
        builder.setNeutralButton(neutralButtonTitle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                onAlertDialogClicklistener.NeutralButtonClick();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialogInterface) {

            }
        });
        builder.create().show();
    }

    /**
     * Takes a plain Context and has only a fixed OK-labelled positive button. Back or an outside
     * tap closes it without any callback.
     */
    public static void showAlertDialog(Context activity, String title,
                                       String msg,
                                       OnAlertDialogClickListener onAlertDialogClicklistener) {
        onAlertDialogClickListener = onAlertDialogClicklistener;
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(msg);
        builder.setPositiveButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(
                            android.content.DialogInterface dialogInterface,
                            int i) {
                        dialogInterface.dismiss();
                        onAlertDialogClickListener.PositiveButtonClick();
                    }
                });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialogInterface) {

            }
        });
        builder.create().show();

    }


    /**
     * Opens settlement with the tips flag off.
     */
    public static void showSettlementActivity(Activity activity, OrderModel orderModel) {
        showSettlementActivity(activity, orderModel, false);
    }

    //CanShowTips 是否弹出sup弹框
    public static void showSettlementActivity(Activity activity, OrderModel orderModel, boolean canShowTips) {
        Intent intent = new Intent(activity, SettlementActivity.class);
        intent.putExtra("OrderModel", orderModel);
        intent.putExtra("CanShowTips", canShowTips);
        activity.startActivity(intent);
    }

    /**
     * Request codes for startActivityForResult and origin markers for Intents. Login through
     * LoginForRedenvelope run 20 to 30 with no gaps. CenterFragment (28) is also passed to
     * gotoHomeView as a page index. PushNotification (100) also serves as a push type case in
     * showPushActivity, so changing it changes which push type opens a URL.
     */
    public static class RequestCode {
        public static final int Login = 20;
        public static final int Register = 21;
        public static final int ReViewDialog = 22;
        public static final int UserUpdate = 23;
        public static final int PayDialog = 24;
        public static final int OrderManager = 25;
        public static final int MobileComplete = 26;
        public static final int CartFragment = 27;
        public static final int CenterFragment = 28;
        public static final int HomeFragment = 29;
        public static final int LoginForRedenvelope = 30;

        public static final int Logout = 200;

        public static final int PushNotification = 100;
    }

    public static void showSplashActivity(Activity activity) {
        Intent i = new Intent();
        i.setClass(activity, SplashActivity.class);
        activity.startActivity(i);
    }

    /**
     * When the user is logged out, this opens the login screen and returns false. The cast means
     * the context must be an Activity in that case, because any other Context throws
     * ClassCastException there.
     */
    public static boolean isLogin(Context context) {

        UserDataUtil userDataUtil = UserDataUtil.getInstance(context);
        if (userDataUtil.isLogin()) {
            return true;
        } else {
            UIHelper.showLoginDialog((Activity) context);
            return false;
        }
    }

    /**
     * Opens order management only for a logged-in user. Otherwise isLogin has already started the
     * login screen.
     */
    public static void showOrderManagerActivity(Activity activity) {
        if (UIHelper.isLogin(activity)) {

            Intent i = new Intent();
            i.setClass(activity, OrderManagerActivity.class);
            activity.startActivity(i);
        }

    }

    public static void showQuanListActivity(Activity activity, String mallUrl) {
        Intent i = new Intent(activity, QuanListActivity.class);
        activity.startActivity(i);
    }

    /**
     * Enlarges the area of the parent that sends touches to the view. top, bottom, left and right
     * are pixel margins. For example, a hit rect of (10,10,50,50) with 20 on every side becomes
     * (-10,-10,70,70).
     */
    public static void expandViewTouchDelegate(final View view,
                                               final int top, final int bottom, final int left,
                                               final int right) {
        ((View) view.getParent()).post(new Runnable() {
            // Runs after the parent's pending layout pass, because getHitRect returns real bounds
            // only after layout. Called before layout, it would give an empty rectangle.
            public void run() {
                Rect bounds = new Rect();
                // The view is force-enabled, because a disabled view does not respond to clicks.
                view.setEnabled(true);
                view.getHitRect(bounds);
                bounds.top -= top;
                bounds.bottom += bottom;
                bounds.left -= left;
                bounds.right += right;
                TouchDelegate touchDelegate = new TouchDelegate(bounds, view);
                // A parent holds only one TouchDelegate, so calling this for a second child of the
                // same parent replaces the first child's enlarged area.
                if (View.class.isInstance(view.getParent())) {
                    ((View) view.getParent()).setTouchDelegate(touchDelegate);
                }
            }
        });
    }

    /**
     * Puts the text on the system clipboard as plain text, replacing whatever was there.
     */
    public static void copyString(Context context, String str) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        //创建一个新的文本clip对象
        ClipData clipData = ClipData.newPlainText("", str);
        //把clip对象放在剪贴板中
        clipboardManager.setPrimaryClip(clipData);
    }

    /**
     * Same clipboard step, followed by a toast. A null context makes the toast step do nothing,
     * but getSystemService is called before that on the same context.
     */
    public static void copyString(Context context, String str, String toastStr) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        //创建一个新的文本clip对象
        ClipData clipData = ClipData.newPlainText("", str);
        //把clip对象放在剪贴板中
        clipboardManager.setPrimaryClip(clipData);
        showToast(context, toastStr);
    }

    /**
     * The list screen reads the params object and its flags under the key constants that
     * InfoListActivity declares.
     */
    public static void showInfoListActivity(Activity activity, String barTitle, InfoListParams infoListParams, boolean isMultilistView) {
        Intent i = new Intent();
        i.setClass(activity, InfoListActivity.class);
        i.putExtra("InfoListParams", infoListParams);
        i.putExtra(InfoListActivity.BarTitleKey, barTitle);
        i.putExtra(InfoListActivity.IsMultiListViewKey, isMultilistView);
        activity.startActivity(i);
    }

    /**
     * Opens the topic list for a parent special ID, with the keys defined by TopicActivity.
     */
    public static void showTopicActivity(Activity activity, String barTitle,
                                         int iParentSpecialID) {
        Intent i = new Intent();
        i.setClass(activity, TopicActivity.class);
        i.putExtra(TopicActivity.ParentSpecialIDKey, iParentSpecialID);
        i.putExtra(TopicActivity.BarTitleKey, barTitle);
        activity.startActivity(i);
    }

    /**
     * Opens one special's detail screen, with the keys defined by SpecialDetailActivity.
     */
    public static void showTopicCommodityActivity(Activity activity, String barTitle, int iSpecialID) {
        Intent i = new Intent();
        i.setClass(activity, SpecialDetailActivity.class);
        i.putExtra(SpecialDetailActivity.SpecialIDKey, iSpecialID);
        i.putExtra(SpecialDetailActivity.BarTitleKey, barTitle);
        activity.startActivity(i);
    }


    /**
     * Push entry to the topic list. It has no bar title and carries the PushNotification marker in
     * "from".
     */
    public static void showTopicActivity(Context activity, int topicID) {
        Intent i = new Intent(activity, TopicActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("from", UIHelper.RequestCode.PushNotification);
        i.putExtra(TopicActivity.ParentSpecialIDKey, topicID);
        activity.startActivity(i);
    }

    /**
     * Push entry to a special's detail screen. It also has no bar title and carries the same
     * "from" marker.
     */
    public static void showTopicCommodityActivity(Context activity, int topicID) {

        Intent i = new Intent(activity, SpecialDetailActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra(SpecialDetailActivity.SpecialIDKey, topicID);
        i.putExtra("from", UIHelper.RequestCode.PushNotification);
        activity.startActivity(i);
    }

    public static void showPushSubActivity(Activity activity) {
        Intent i = new Intent();
        i.setClass(activity, PushSubActivity.class);
        activity.startActivity(i);
    }

    /**
     * WebViewActivity reads the caption from "barTitle" and the address from "activityUrl".
     */
    public static void showWebView(Activity activity, String barTitle, String url) {
        Intent helpActivity = new Intent();
        helpActivity.setClass(activity, WebViewActivity.class);
        helpActivity.putExtra("barTitle", barTitle);
        helpActivity.putExtra("activityUrl", url);
        activity.startActivity(helpActivity);
    }

    /**
     * Uses the same screen and extras as showWebView. gotoView calls it for links that contain
     * "activity".
     */
    public static void showMiremexActivityActivity(Activity activity, String barTitle, String url) {
        Intent helpActivity = new Intent();
        helpActivity.setClass(activity, WebViewActivity.class);
        helpActivity.putExtra("barTitle", barTitle);
        helpActivity.putExtra("activityUrl", url);
        activity.startActivity(helpActivity);
    }

    /**
     * Also passes an image URL under "activityImageUrl" for the web screen to use.
     */
    public static void showMiremexActivityActivity(Activity activity, String barTitle, String url, String activityImageUrl) {
        Intent helpActivity = new Intent();
        helpActivity.setClass(activity, WebViewActivity.class);
        helpActivity.putExtra("barTitle", barTitle);
        helpActivity.putExtra("activityUrl", url);
        helpActivity.putExtra("activityImageUrl", activityImageUrl);
        activity.startActivity(helpActivity);
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW for it. If no app can open it,
     * startActivity throws ActivityNotFoundException.
     */
    public static void showActionView(Activity activity, String url) {
        Intent actionIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(actionIntent);


    }

    /**
     * The logged-out branch opens the login screen for result RequestCode.Login.
     */
    public static void showUserQuanActivity(Activity activity) {

        if (UserDataUtil.getInstance(activity).isLogin()) {

            Intent intent = new Intent(activity, UserQuanActivity.class);
            activity.startActivity(intent);
        } else {
            showLoginDialog(activity);
        }
    }

    /**
     * Context form used by push type 6. When logged out it opens login as a new task without a
     * result, so the coupon screen is not reopened after login.
     */
    public static void showUserQuanActivity(Context activity) {

        if (UserDataUtil.getInstance(activity).isLogin()) {
            Intent intent = new Intent(activity, UserQuanActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } else {
            showLoginActivity(activity);
        }
    }

    /**
     * Opens reviews without putting commodity reviews first.
     */
    public static void showInfoReviewActivity(Activity activity, int infoID,
                                              String infoUrl, int isPurchasing) {
        showInfoReviewActivity(activity, infoID, infoUrl, isPurchasing, false);
    }

    /**
     * isPurchasing is an int flag and is passed as-is under "ispurchasing".
     */
    public static void showInfoReviewActivity(Activity activity, int infoID,
                                              String infoUrl, int isPurchasing, boolean iscommodityReviewFirst) {
        Intent infoReviewIntent = new Intent(activity, InfoReviewActivity.class);
        infoReviewIntent.putExtra("infoid", infoID);
        infoReviewIntent.putExtra("infourl", infoUrl);
        infoReviewIntent.putExtra("ispurchasing", isPurchasing);
        infoReviewIntent.putExtra("iscommodityReviewFirst", iscommodityReviewFirst);
        activity.startActivity(infoReviewIntent);
    }

    /**
     * Login-gated. It is started for result with request code 123 so the caller can refresh after
     * sharing.
     */
    public static void showMyShareCommodityActivity(Activity activity) {
        if (isLogin(activity)) {

            Intent intent = new Intent(activity, MyShareCommodityActivity.class);
            activity.startActivityForResult(intent, 123);
        }
    }

    public static void showUserShareOrderListActivity(Activity activity, int userID) {
        Intent i = new Intent(activity, UserShareOrderListActivity.class);
        i.putExtra("USERID", userID);
        activity.startActivity(i);

    }

    /**
     * FunctionBarLinkUtil handles the item with the adapter and list view first, and only then
     * does the detail screen open, with that item's share ID and author.
     */
    public static void showShareOrderDetailFromList(Activity activity,
                                                    ShareOrderListCombineInfo.ShareOrderListItemCombineInfo info,
                                                    BaseAdapter adapter, View lv,
                                                    boolean isFromMine, boolean jumpToComment) {

        FunctionBarLinkUtil.getInstance().onClick(info, adapter, lv);
        UIHelper.showShareOrderDetailActivity(activity, info.getSSID(), info.getUserID(), jumpToComment);
    }

    /**
     * Shows who liked one share, keyed by "SSID".
     */
    public static void showShareOrderLikeList(Activity fromActivity, int ssid) {
        Intent i = new Intent(fromActivity, LikeListActivity.class);
        i.putExtra("SSID", ssid);
        fromActivity.startActivity(i);
    }


    /**
     * The user list screens below all read the user ID from the "USERID" extra.
     */
    public static void showUserLikeList(Activity fromActivity, int userId) {
        Intent i = new Intent(fromActivity, UserLikeListActivity.class);
        i.putExtra("USERID", userId);
        fromActivity.startActivity(i);
    }

    /**
     * Context form used by push type 8. It adds FLAG_ACTIVITY_NEW_TASK.
     */
    public static void showUserLikeList(Context fromActivity, int userId) {
        Intent i = new Intent(fromActivity, UserLikeListActivity.class);
        i.putExtra("USERID", userId);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fromActivity.startActivity(i);
    }

    public static void showFollowList(Activity fromActivity, int userId) {
        Intent i = new Intent(fromActivity, FollowListActivity.class);
        i.putExtra("USERID", userId);
        fromActivity.startActivity(i);
    }

    public static void showFansList(Activity fromActivity, int userId) {
        Intent i = new Intent(fromActivity, FansListActivity.class);
        i.putExtra("USERID", userId);
        fromActivity.startActivity(i);
    }


    public static void showQuanzi(Activity fromActivity) {
        Intent i = new Intent(fromActivity, QuanziActivity.class);
        fromActivity.startActivity(i);
    }


    /**
     * Shows the dialog fragment through the framework FragmentManager. The fourth argument, the
     * title, is empty.
     */
    public static void showShareCouponDialog(Activity activity, String mainImageUrl, String closeImageUrl, String infoUrl) {
        ShareCouponDialog shareCouponDialog = new ShareCouponDialog();
        shareCouponDialog.setArguments(mainImageUrl, closeImageUrl, infoUrl, "");
        shareCouponDialog.show(activity.getFragmentManager(), "ShareCouponDialog");

    }

    /**
     * Uses the same fragment tag as showShareCouponDialog, so findFragmentByTag cannot tell the
     * two dialogs apart.
     */
    public static void showActivityDialog(Activity activity, String mainImageUrl, String closeImageUrl, String infoUrl,String title) {
        MiremexActivityDialog shareCouponDialog = new MiremexActivityDialog();
        shareCouponDialog.setArguments(mainImageUrl, closeImageUrl, infoUrl,title);
        shareCouponDialog.show(activity.getFragmentManager(), "ShareCouponDialog");
    }


    /**
     * The order ID travels as a String here, while the order detail screens take an int.
     */
    public static void showPayOKActivity(Activity activity, String orderID) {
        Intent intent = new Intent(activity, PayOKActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderID", orderID);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void showOrderSuccessShareCouponActivity(Activity activity) {
        Intent intent = new Intent(activity, OrderSuccessShareCouponActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Passes the coupon ID, the used flag, and the coupon code and password as bundle extras.
     */
    public static void showUserQuanDetail(Activity activity,
                                          String giftID, int isUse, String CouponCode, String CouponPwd) {
        Intent intent = new Intent(activity, UserQuanDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("giftID", giftID);
        bundle.putInt("isUse", isUse);
        bundle.putString("CouponCode", CouponCode);
        bundle.putString("CouponPwd", CouponPwd);
        intent.putExtras(bundle);
        activity.startActivity(intent);

    }

    public static void showLoginActivity(Activity activity) {
        Intent intent = new Intent(activity, UserLoginActivity.class);
        int loginrequest = RequestCode.Login;
        activity.startActivityForResult(intent, loginrequest);
    }

    /**
     * Also tells the login screen whether to show the red-bag tip. The result still comes back as
     * RequestCode.Login.
     */
    public static void showLoginActivity(Activity activity, boolean isShowRedBagTips) {
        Intent intent = new Intent(activity, UserLoginActivity.class);
        intent.putExtra("isShowRedBagTips", isShowRedBagTips);
        int loginrequest = RequestCode.Login;
        activity.startActivityForResult(intent, loginrequest);
    }

    /**
     * Context form. With FLAG_ACTIVITY_NEW_TASK no result can come back, so callers learn about
     * login only when they next check UserDataUtil.
     */
    public static void showLoginActivity(Context activity) {
        Intent intent = new Intent(activity, UserLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * The extra key is spelled "moblieNum", and UserRegisterActivity must read that same spelling.
     */
    public static void showRegisterActivity(Activity activity, String mobileNum) {
        Intent intent = new Intent(activity, UserRegisterActivity.class);
        intent.putExtra("moblieNum", mobileNum);
        int request = RequestCode.Register;
        activity.startActivityForResult(intent, request);


    }

    /**
     * Also passes a code under "code", next to the prefilled mobile number.
     */
    public static void showRegisterActivity(Activity activity, String mobileNum, String code) {
        Intent intent = new Intent(activity, UserRegisterActivity.class);
        intent.putExtra("moblieNum", mobileNum);
        intent.putExtra("code", code);
        int request = RequestCode.Register;
        activity.startActivityForResult(intent, request);


    }

    /**
     * Results return under RequestCode.MobileComplete (26).
     */
    public static void showMobileCompleteActivity(Activity activity, String userID) {
        Intent intent = new Intent(activity, UserMobileCompleteActivity.class);
        intent.putExtra("userID", userID);
        int request = RequestCode.MobileComplete;
        activity.startActivityForResult(intent, request);
    }

    public static void showReSetPassWordActivity(Activity activity) {
        Intent intent = new Intent(activity, ReSetPassWordActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Login-gated. The caption goes under "bartitle".
     */
    public static void showShareCouponActivity(Activity activity, String barTitle) {
        if (isLogin(activity)) {

            Intent intent = new Intent(activity, ShareCouponActivity.class);
            intent.putExtra("bartitle", barTitle);
            activity.startActivity(intent);
        }
    }

    /**
     * The info ID key is "infoId" here, with a capital I, unlike the "infoid" key the detail
     * screens use.
     */
    public static void showCommodityTagSelectActivity(Activity activity, String infoUrl, int infoID, String catUrl) {
        Intent intent = new Intent(activity, CommodityTagSelectActivity.class);
        intent.putExtra("infoId", infoID);
        intent.putExtra("info_detail_catUrl", catUrl);
        intent.putExtra("info_detail_url", infoUrl);
        activity.startActivity(intent);
    }

    public static void showSearchHistoryActivityV2(Activity activity, String cattagJson) {
        Intent intent = new Intent(activity, SearchHistoryActivityV2.class);
        intent.putExtra("cattagjson", cattagJson);
        activity.startActivity(intent);
    }

    /**
     * Uses putSerializable, so InfoCommodityTagBean has to be Serializable for this to compile.
     */
    public static void showTraderSelectActivity(Activity activity, InfoCommodityTagBean selectTagBean, int p_iCount, String strInfoDetalUrl) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("tag_bean", selectTagBean);
        bundle.putInt("p_iCount", p_iCount);
        bundle.putString("info_detail_url", strInfoDetalUrl);
        Intent intent = new Intent(activity, TraderSelectActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void showBindQuanActivity(Activity activity) {
        Intent intent = new Intent(activity, BindQuanActivity.class);
        activity.startActivity(intent);

    }

    public static void showUserDataActivity(Activity activity) {
        if (UIHelper.isLogin(activity)) {

            Intent intent = new Intent(activity, UserDataActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * This overload sends no SHAREUSERID or JUMP_TO_COMMENT extra, so the detail screen falls back
     * to its own defaults for both.
     */
    public static void showShareOrderDetailActivity(Activity activity, int ssID) {
        Intent intent = new Intent(activity, ShareOrderDetailActivity.class);
        intent.putExtra("SSID", ssID);
        intent.putExtra("IS_FROM_MINE", false);
        activity.startActivity(intent);

    }

    /**
     * Puts every key, with JUMP_TO_COMMENT set to false.
     */
    public static void showShareOrderDetailActivity(Activity activity, int ssID, int userID) {
        Intent intent = new Intent(activity, ShareOrderDetailActivity.class);
        intent.putExtra("SSID", ssID);
        intent.putExtra("IS_FROM_MINE", false);
        intent.putExtra("SHAREUSERID", userID);
        intent.putExtra("JUMP_TO_COMMENT", false);
        activity.startActivity(intent);
    }

    /**
     * Context form used by push type 9. It adds FLAG_ACTIVITY_NEW_TASK.
     */
    public static void showShareOrderDetailActivity(Context activity, int ssID, int userID) {
        Intent intent = new Intent(activity, ShareOrderDetailActivity.class);
        intent.putExtra("SSID", ssID);
        intent.putExtra("IS_FROM_MINE", false);
        intent.putExtra("SHAREUSERID", userID);
        intent.putExtra("JUMP_TO_COMMENT", false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * The Activity form that gotoView and the list click path use, with a caller-chosen jump flag.
     */
    public static void showShareOrderDetailActivity(Activity activity, int ssID, int userID, boolean jumptocomment) {
        Intent intent = new Intent(activity, ShareOrderDetailActivity.class);
        intent.putExtra("SSID", ssID);
        intent.putExtra("IS_FROM_MINE", false);
        intent.putExtra("SHAREUSERID", userID);
        intent.putExtra("JUMP_TO_COMMENT", jumptocomment);
        activity.startActivity(intent);
    }

    /**
     * Forwards to the V3 search result screen.
     */
    public static void showSearchResultV2(Activity activity, HotTagGroupBean hotTagGroupBean) {
        showSearchResultV3(activity, hotTagGroupBean);
    }

    public static void showSearchResultV3(Activity activity, HotTagGroupBean hotTagGroupBean){
        Intent intent= new Intent(activity, SearchResultActivityV3.class);
        // A null bean leaves the "TagBean" extra out entirely, so the result screen opens with no
        // preset tag.
        if(hotTagGroupBean!=null){
            intent.putExtra("TagBean", hotTagGroupBean);
        }
        activity.startActivity(intent);
    }

    public static void showSearchCategoryActivity(Activity activity) {

        Intent intent = new Intent(activity, SearchCategoryActivity.class);
        activity.startActivity(intent);
    }

    public static void showSearchBrandActivity(Activity activity) {

        Intent intent = new Intent(activity, SearchBrandActivity.class);
        activity.startActivity(intent);
    }

    public static void showSearchMallActivity(Activity activity) {

        Intent intent = new Intent(activity, SearchMallActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The consult screen gets only the trader ID. No title or context object is attached.
     */
    public static void showConsultActivity(Activity activity, int traderId) {
        Intent intent = new Intent(activity, ConsultActivity.class);
        intent.putExtra("traderID", traderId);
        activity.startActivity(intent);
    }

    public static void showConsultActivity(Activity activity, int traderId, String barTitle) {
        Intent intent = new Intent(activity, ConsultActivity.class);
        intent.putExtra("traderID", traderId);
        intent.putExtra("barTitle", barTitle);
        activity.startActivity(intent);
    }

    /**
     * Attaches the product being viewed, under "infoDetailModel", so the chat opens with it as
     * context.
     */
    public static void showConsultActivity(Activity activity, int traderId, String barTitle, InfoDetailModel infoDetailModel) {
        Intent intent = new Intent(activity, ConsultActivity.class);
        intent.putExtra("traderID", traderId);
        intent.putExtra("infoDetailModel", infoDetailModel);
        intent.putExtra("barTitle", barTitle);
        activity.startActivity(intent);
    }


    /**
     * Attaches order information under "chatOrderInfo".
     */
    public static void showConsultActivity(Activity activity, int traderId, String barTitle, ChatOrderInfoModel chatOrderInfoModel) {
        Intent intent = new Intent(activity, ConsultActivity.class);
        intent.putExtra("traderID", traderId);
        intent.putExtra("chatOrderInfo", chatOrderInfoModel);
        intent.putExtra("barTitle", barTitle);
        activity.startActivity(intent);
    }

    public static void showNewestOrderCommodityActivity(Activity activity, String title) {
        Intent intent = new Intent(activity, NewestOrderCommodityActivity.class);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    public static void showBrandExclusiveWithInfoActivity(Activity activity, String title) {
        Intent intent = new Intent(activity, BrandExclusiveWithInfoActivity.class);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    public static void showSpecialActivity(Activity activity, int p_iParentSpecialID, int p_btSpecialType, String title) {
        Intent intent = new Intent(activity, SpecialActivity.class);
        intent.putExtra("parentSpecialID", p_iParentSpecialID);
        intent.putExtra("specialType", 2);
        intent.putExtra("barTitle", title);
        activity.startActivity(intent);
    }

    public static void showBrandExclusiveDetailActivity(Activity activity, int iBrandExclusiveID, String barTitle) {
        Intent intent = new Intent(activity, BrandExclusiveDetailActivity.class);
        intent.putExtra("iBrandExclusiveID", iBrandExclusiveID);
        intent.putExtra("bartitle", barTitle);
        activity.startActivity(intent);
    }

    /**
     * Both lists are passed as strings, under the keys "p_Commoditylist" and "CartIDList".
     */
    public static void showBillConfirmActivity(Activity activity, String commodityList, String cartIdList) {
        Intent intent = new Intent(activity, BillConfirmActivityV2.class);
        Bundle bundle = new Bundle();
        bundle.putString("p_Commoditylist", commodityList);
        bundle.putString("CartIDList", cartIdList);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Passes the unread-count bean under "USERMESSAGECOUNT".
     */
    public static void showUserMessageActivity(Activity activity,
                                               UserMessageCountBean userMessageCountBean) {
        Intent intent = new Intent(activity, UserMessageActivity.class);
        intent.putExtra("USERMESSAGECOUNT", userMessageCountBean);
        activity.startActivity(intent);
    }

    public static void showCatChildActivity(Activity activity, String parentUrl, String parentName) {
        Intent intent = new Intent(activity, CatChildActivity.class);
        intent.putExtra("parentName", parentName);
        intent.putExtra("parentUrl", parentUrl);
        activity.startActivity(intent);
    }


    /**
     * Menu icon codes map to these constants by exact name. Enum.valueOf is case-sensitive, so
     * renaming a constant breaks every menu item that uses the old code. Reordering them is
     * harmless.
     */
    private enum FunctionType {

        InfoList,
        FaxianInfoList,
        OrderManager,
        PushSub,
        QuanList,
        QuanDetail,
        TopicList,
        TopicDetail,
        WebView,
        CheckIn,
        InfoListWithMallUrl,
        InfoListWithTagUrl,
        InfoListWithChanelID,
        ShareActivity,
        InfoDetail,
        GotoView;

    }

    /**
     * Enum.valueOf throws IllegalArgumentException for any name that is not a constant.
     */
    private FunctionType IndexOfName(String name) {

        return FunctionType.valueOf(name);
    }

    /**
     * Callbacks for the showAlertDialog overloads. Which ones fire depends on the overload; for
     * example, only the five-argument form ever calls Cancel.
     */
    public interface OnAlertDialogClickListener {
        void PositiveButtonClick();

        void NegativeButtonClick();

        void Cancel();

        void NeutralButtonClick();
    }


    /**
     * Dispatches a menu item by its icon code. An unknown or null code shows the same upgrade
     * prompt as the default branch.
     */
    public static void showFunctionView(Activity activity,
                                        MainMenuModel mainMenuModel) {
        FunctionType functionType;
        try {
            // Enum.valueOf throws NullPointerException for a null code and
            // IllegalArgumentException for an unknown one, and the catch below handles both.
            functionType = FunctionType.valueOf(mainMenuModel.getIcoCode());
        } catch (IllegalArgumentException | NullPointerException e) {
            showToast(activity, "优选购版本低，请升级到最新版本");
            return;
        }
        switch (functionType) {
            case InfoList:
                // Channel 101 is passed with the category URL. Like the entries below, this one uses
                // the icon name as the bar title, but it shows a single list, not a multi-list view.
                showInfoListActivity(activity, mainMenuModel.getIcoName(), InfoListParams.creatWithChanelIDAndCatUrl(101, mainMenuModel.getIcoUrl()), false);
                break;
            case InfoListWithChanelID:
                // A non-numeric icon URL is printed and the item opens nothing.
                try {
                    showInfoListActivity(activity, mainMenuModel.getIcoName(), InfoListParams.creatWithChanelID(Integer.parseInt(mainMenuModel.getIcoUrl())), true);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                break;
            case InfoListWithMallUrl:
                // Uses channel 101 with the URL as a mall URL and the multi-list view.
                showInfoListActivity(activity, mainMenuModel.getIcoName(), InfoListParams.creatWithChanelIDAndMallUrl(101, mainMenuModel.getIcoUrl()), true);
                break;
            case InfoListWithTagUrl:
                // Uses channel 101 with the URL as a tag URL.
                showInfoListActivity(activity, mainMenuModel.getIcoName(), InfoListParams.creatWithChanelIDAndTagUrl(101, mainMenuModel.getIcoUrl()), true);
                break;
            case FaxianInfoList:
                // faxian chanelid= 2
                showInfoListActivity(activity, mainMenuModel.getIcoName(), InfoListParams.creatWithChanelIDAndCatUrl(2, mainMenuModel.getIcoUrl()), true);
                break;
            case OrderManager:
                // The login check happens inside showOrderManagerActivity.
                showOrderManagerActivity(activity);
                break;
            case PushSub:
                showPushSubActivity(activity);
                break;
            case QuanList:
                // Passes the icon URL into showQuanListActivity.
                showQuanListActivity(activity, mainMenuModel.getIcoUrl());
                break;
            case QuanDetail:
                // The icon URL is used as the coupon ID.
                showQuanDetailActivity(activity, mainMenuModel.getIcoUrl());
                break;
            case TopicList:

                // Any exception, including one thrown while starting the screen, retries once with
                // parent ID 0 and the same title.
                try {
                    showSpecialActivity(activity, Integer.parseInt(mainMenuModel.getIcoUrl()), 0, mainMenuModel.getIcoName());
                } catch (Exception e) {
                    e.printStackTrace();
                    showSpecialActivity(activity, 0, 0, mainMenuModel.getIcoName());
                }
                break;
            case TopicDetail:

                try {
                    // A non-numeric URL leaves the tap with no effect.
                    showTopicCommodityActivity(activity, mainMenuModel.getIcoName(), Integer.parseInt(mainMenuModel.getIcoUrl()));
                } catch (NumberFormatException e) {

                    e.printStackTrace();
                }
                break;
            case WebView:
                showWebView(activity, mainMenuModel.getIcoName(), mainMenuModel.getIcoUrl());
                break;
            case CheckIn:
                // The user must be logged in. The CenterFragment request code doubles as the page
                // index for the home screen.
                if (UIHelper.isLogin(activity)) {
                    UIHelper.gotoHomeView(activity, RequestCode.CenterFragment);
                }

                break;
            case ShareActivity:
                showShareCouponActivity(activity, mainMenuModel.getIcoName());
                break;
            case InfoDetail:
                // parseInt is not guarded here, so a non-numeric icon URL throws
                // NumberFormatException to the caller.
                showInfoDetailBaseActivity(activity,
                        Integer.parseInt(mainMenuModel.getIcoUrl()));
                break;
            case GotoView:
                // Routes the icon URL through gotoView with source type 0.
                UIHelper.gotoView(mainMenuModel.getIcoUrl(), mainMenuModel.getIcoName(), activity);

                break;
            // Every constant has a case above, so this branch runs only if a constant is added
            // without one.
            default:
                showToast(activity, "优选购版本低，请升级到最新版本");
                break;
        }
    }

    /**
     * Opens the URL in GotoViewActivity as a new task. Push types 10 to 13 and 100 use it.
     */
    public static void showGotoViewActivity(Context context, String url) {
        Intent intent = new Intent(context, GotoViewActivity.class);
        intent.putExtra("gotoUrl", url);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Routes a tapped push notification. A non-zero info ID wins over everything else. Otherwise a
     * non-empty redirect URL is used, and otherwise the push type decides. For example, a payload
     * with infoid 5 and pushType 3 opens only info detail 5. A payload with all three empty or
     * zero opens nothing.
     */
    public static void showPushActivity(Context context, String extraJson, String message) {

        // extraJson is parsed into a PushReceiverModel with fastjson. The fields below are read
        // without a null check, so the payload must parse to an object.
        PushReceiverModel prm = JSON.parseObject(extraJson, PushReceiverModel.class);
        UserDataUtil userDataUtil = UserDataUtil.getInstance(context);
        int infoid = prm.getInfoid();
        int pushType = prm.getPushType();
        String redirectUrl = prm.getRedirectUrl();
        if (infoid != 0) {
            HashMap<String, String> map = new HashMap<String, String>();
            // Logs a "push" analytics event with an empty map before opening the detail screen
            // with source type 9.
            MobclickAgent.onEvent(context, "push", map);

            UIHelper.showInfoDetailActivity(context, infoid, 0, 9);
        } else if (redirectUrl != null && !"".equals(redirectUrl)) {
            // Hands the redirect link to whatever app handles ACTION_VIEW, as a new task.
            Uri uri = Uri.parse(redirectUrl);
            Intent i2 = new Intent(Intent.ACTION_VIEW, uri);
            i2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i2);
        } else if (pushType != 0) {

            switch (pushType) {
                case 1:
                    // 物流信息
                    if (UserDataUtil.getInstance(context).isLogin()) {
                        // 已登录时打开物流信息
                        try {
                            // The push parameter must be the numeric order ID. A non-numeric value
                            // is printed and nothing opens.
                            UIHelper.showOrderLogisticListActivity(context, Integer.parseInt(prm.getPushParam()));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();

                        }
                    }
                    break;
                case 2:
                    // 消息列表
                    if (UserDataUtil.getInstance(context).isLogin()) {
                        Intent i = new Intent(context, UserMessageActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                    break;
                case 3:
                    // 订单详情
                    if (UserDataUtil.getInstance(context).isLogin()) {
                        try {
                            // Any exception, including a parse failure, is swallowed without
                            // logging here.
                            UIHelper.showOrderDetailActivity(context, Integer.parseInt(prm.getPushParam()));
                        } catch (Exception e) {

                        }
                    }
                    break;
                case 4:
                    // 专题页
                    DebugUtil.i(TAG, "专题页");
                    // Topic pushes open even for logged-out users. A non-numeric parameter is
                    // printed and ignored.
                    try {
                        UIHelper.showTopicActivity(context,
                                Integer.parseInt(prm.getPushParam()));
                    } catch (NumberFormatException e) {

                        e.printStackTrace();
                    }
                    break;
                case 5:
                    // 专题详情页
                    try {
                        // Same rule as case 4, for a single special's detail.
                        UIHelper.showTopicCommodityActivity(context,
                                Integer.parseInt(prm.getPushParam()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    break;
                case 6:
                    // 优惠券列表
                    UIHelper.showUserQuanActivity(context);
                    break;
                // Push type 7 is accepted but opens nothing.
                case 7:
                    break;
                case 8:
                    // Shows the logged-in user's own liked list. Logged-out users get nothing.
                    if (userDataUtil.isLogin()) {
                        showUserLikeList(context, userDataUtil.getUserInfo()
                                .getiUserID());
                    }
                    break;
                case 9:
                    if (userDataUtil.isLogin()) {
                        UserInfoModel userInfoModel = userDataUtil.getUserInfo();
                        // A missing or non-numeric push parameter opens nothing.
                        try {
                            showShareOrderDetailActivity(context, Integer.parseInt(prm.getPushParam()), userInfoModel.getiUserID());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 10:
                    // Push types 10, 11 and 13 append the push parameter to a fixed web path and
                    // open it in GotoViewActivity. Type 12 opens a fixed path with no parameter.
                    showGotoViewActivity(context, "http://m.shop.example/specialperson/" + prm.getPushParam() + "/");
                    break;
                case 11:
                    showGotoViewActivity(context, "http://m.shop.example/special/" + prm.getPushParam() + "/");
                    break;
                case 12:
                    showGotoViewActivity(context, "http://m.shop.example/brandexclusive/");
                    break;
                case 13:
                    showGotoViewActivity(context, "http://m.shop.example/brandexclusive/" + prm.getPushParam() + "/");
                    break;
                // For push type 100, the same value as RequestCode.PushNotification, the push
                // parameter itself is the URL to open.
                case RequestCode.PushNotification:
                    showGotoViewActivity(context, prm.getPushParam());
                    break;

                default:
                    // Any other non-zero push type just brings MainActivity to the front.
                    Intent i = new Intent(context, MainActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                    break;
            }

        }
    }


    /**
     * ACTION_DIAL opens the dialer with the number filled in. It does not place the call, so no
     * call-phone permission is needed.
     */
    public static void tel(Activity activity, String num) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + num));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }


    /**
     * Returns the first rule, in list order, whose lowercased pattern matches the whole URL,
     * because String.matches needs a full match. It returns null when nothing matches or the list
     * is empty.
     */
    private static RegExpModel doMatch(List<RegExpModel> regExpModelList, String url) {
        RegExpModel rm = null;
        for (RegExpModel regexp : regExpModelList) {

            if (url.matches(regexp.getRegExpForUrl().toLowerCase())) {
                rm = regexp;
                break;
            }
        }
        return rm;
    }

    /**
     * Turns a link into an in-app screen when a rule matches, and into an in-app web view
     * otherwise. The result is false only for the "activity" branch. Every other path returns
     * true, including the web fallbacks.
     */
    public static boolean gotoView(String Url, String title, Activity context, int sourceType) {
        long startTime = System.currentTimeMillis();
        // The app's own scheme is rewritten to http. s keeps its original case because the web
        // fallbacks load it as written.
        String s = Url.replace("biyabimain://", "http://");
        String url = s.replace("http://", "").toLowerCase();
        DebugUtil.i("url", url);
        List<RegExpModel> regExpModelList;
        // Stays 0 for the coupon, special, brand, share-order and user lists, and for those lists
        // the list-type rules build params with channel 0.
        int chanelID = 0;
        // The first substring that matches wins. A link containing both "www" and "faxian" takes
        // the recommended list with channel 1, not the discovery list.
        if (url.contains("www")) {
            regExpModelList = StaticDataUtil.getRecRegExplist();
            chanelID = 1;
        } else if (url.contains("haitao")) {
            regExpModelList = StaticDataUtil.getHaiRegExplist();
            chanelID = 1;
        } else if (url.contains("faxian")) {
            regExpModelList = StaticDataUtil.getDisRegExplist();
            chanelID = 2;
        } else if (url.contains("quan")) {
            regExpModelList = StaticDataUtil.getQuanRegExplist();
        } else if (url.contains("special")) {
            regExpModelList = StaticDataUtil.getSpecialRegExplist();
        } else if (url.contains("brandexclusive")) {
            regExpModelList = StaticDataUtil.getBrandExclusiveRegExpList();
        } else if (url.contains("mshareshoppingdetail")) {
            regExpModelList = StaticDataUtil.getShareOrderRegExplist();
        } else if (url.contains("user")) {
            regExpModelList = StaticDataUtil.getUserRegExplist();

        } else if (url.toLowerCase().contains("activity")) {
            UIHelper.showMiremexActivityActivity(context, title, s);
            return false;
        } else {
            showMallViewActivity(context, s, "");
            return true;
        }

        RegExpModel rm = doMatch(regExpModelList, url);

        if (rm != null) {

            // menuUrl is the value that RedirectUtil.GetParamFromUrl returns for the matched
            // rule's lowercased parameter pattern. Rule types 7, 8, 10, 12, 15, 17 and 18 then
            // parse it as a number.
            String menuUrl = RedirectUtil.GetParamFromUrl(rm.getRegExpForParam().toLowerCase(), url);
            int infoID = 0;
            int specialID = 0;
            // Rule type 4 has no case, so it falls to default and opens the mall web view like any
            // unknown type.
            switch (rm.getType()) {
                case 0:
                    UIHelper.showInfoListActivity(context, title, InfoListParams.creatWithChanelID(chanelID), true);
                    break;
                case 1://catUrl
                    UIHelper.showInfoListActivity(context, title, InfoListParams.creatWithChanelIDAndCatUrl(chanelID, menuUrl), true);
                    break;
                case 2://brandUrl
                    UIHelper.showInfoListActivity(context, title, InfoListParams.creatWithChanelIDAndBrightUrl(chanelID, menuUrl), true);
                    break;
                case 3://mallUrl
                    UIHelper.showInfoListActivity(context, title, InfoListParams.creatWithChanelIDAndMallUrl(chanelID, menuUrl), true);
                    break;
                case 5://tagurl
                    UIHelper.showInfoListActivity(context, title, InfoListParams.creatWithChanelIDAndTagUrl(chanelID, menuUrl), true);
                    break;
                case 6:
                    showMallViewActivity(context, s, "");
                    break;
                case 7:
                    try {
                        // A non-numeric special ID falls back to the web view instead of failing.
                        specialID = Integer.parseInt(menuUrl);
                        UIHelper.showTopicCommodityActivity(context, "专题", specialID);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        showMallViewActivity(context, s, "");
                    }
                    break;
                case 8:
                    // The share ID comes from the link, and the current user's ID is looked up
                    // inside.
                    showShareOrderDetailView(context, menuUrl, false);

                    break;
                case 9:
                    UIHelper.showInfoListActivity(context, title, InfoListParams.creatWithChanelIDAndKeyWord(chanelID, menuUrl), true);
                    break;
                case 10:
                    int parentSpecialID = 0;
                    try {
                        // A non-numeric parent special ID falls back to the web view.
                        parentSpecialID = Integer.parseInt(menuUrl);
                        UIHelper.showSpecialActivity(context, parentSpecialID, 2, "专场");
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        showMallViewActivity(context, s, "");
                    }

                    break;
                case 11:
                    UIHelper.showBrandExclusiveWithInfoActivity(context, "专场");
                    break;
                case 12:
                    try {
                        // A non-numeric brand ID falls back to the web view.
                        int iBrandExclusiveID = Integer.parseInt(menuUrl);
                        UIHelper.showBrandExclusiveDetailActivity(context, iBrandExclusiveID, "");
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        showMallViewActivity(context, s, "");
                    }
                    break;
                case 13:
                    UIHelper.showQuanDetailActivity(context, menuUrl);
                    break;
                case 14:
                    UIHelper.showQuanListActivity(context, menuUrl);
                    break;
                case 15:
                    // This parse is unguarded, so a non-numeric parameter throws
                    // NumberFormatException to the caller, and the elapsed-time log below is
                    // skipped.
                    infoID = Integer.parseInt(menuUrl);
                    UIHelper.showInfoDetailActivity(context, infoID, 0, sourceType);
                    break;
                case 16:
                    UIHelper.showLoginActivity(context);
                    break;
                case 17:
                    // Also unguarded. It passes the original link s so the detail screen can open
                    // at its comments.
                    UIHelper.showInfoDetailActivityWithInfoUrlAndIsJumpToComment(context, Integer.parseInt(menuUrl), s);
                    break;
                case 18:
                    showShareOrderDetailView(context, menuUrl, true);

                    break;
                default:
                    showMallViewActivity(context, s, "");
                    break;
            }

        } else {
            showMallViewActivity(context, s, "");

        }
        // Only logs how long routing took. The return value does not depend on which branch ran.
        long endTime = System.currentTimeMillis();
        DebugUtil.i("time", "time: " + (endTime - startTime) + " ms");
        return true;

    }

    /**
     * Uses "0" as the user ID when logged out, and the logged-in user's string ID otherwise. If
     * either ID fails to parse, the error is printed and nothing opens. mContext is cast to
     * Activity, so it must be one.
     */
    public static void showShareOrderDetailView(Context mContext, String menuUrl, boolean isJumpToComment) {
        int ssID;
        int userID;
        String mUserID = "0";
        if (UserDataUtil.getInstance(mContext).isLogin()) {
            mUserID = UserDataUtil.getInstance(mContext).getUserInfo().getUserID();
        }
        try {
            userID = Integer.parseInt(mUserID);
            ssID = Integer.parseInt(menuUrl);
            UIHelper.showShareOrderDetailActivity((Activity) mContext, ssID, userID, isJumpToComment);

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes the link with source type 0.
     */
    public static boolean gotoView(String Url, String title, Activity context) {
        return gotoView(Url, title, context, 0);
    }

    /**
     * At most one exit prompt is tracked at a time. Showing a new one dismisses the old one first.
     */
    static AlertDialog askExitDialog;

    /**
     * Uses the framework AlertDialog, not the support one, and passes the caller's listeners
     * straight to the buttons.
     */
    public static void showAskExitDialog(Context context, String title, String msg,
                                         String strExit, DialogInterface.OnClickListener exitBtnListener,
                                         String strCancel, DialogInterface.OnClickListener cancelBtnListener) {
        if (askExitDialog != null) {
            askExitDialog.dismiss();
        }

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setTitle(title).setMessage(msg)
                .setPositiveButton(strExit, exitBtnListener)
                .setNegativeButton(strCancel, cancelBtnListener);


        askExitDialog = builder.create();
        askExitDialog.show();
    }

    /**
     * Dismisses the tracked exit prompt but keeps the reference, so the next showAskExitDialog
     * dismisses it again, which does nothing.
     */
    public static void dismissAskExitDialog() {
        if (askExitDialog != null) {

            askExitDialog.dismiss();
        }

    }


    /**
     * Inflates with a null parent, so the root's layout_ attributes apply only once the caller
     * adds the view to a container.
     */
    public static View getCircleProgressBar(Context context) {
        View progressbar_view;
        LayoutInflater inflater = LayoutInflater.from(context);
        AppDataHelper appDataHepler = AppDataHelper.getAppDataHelper(context);
        // When getAndroidSDKVersion reports 10 or lower, the plain progress layout is used. Any
        // higher value gets the circular one.
        if (appDataHepler.getAndroidSDKVersion() <= 10) {
            // API 10 及以下使用普通进度条
            progressbar_view = inflater.inflate(R.layout.view_normalprogress, null);
        } else {
            progressbar_view = inflater.inflate(R.layout.view_circularprogressbar, null);
        }
        return progressbar_view;
    }
}
