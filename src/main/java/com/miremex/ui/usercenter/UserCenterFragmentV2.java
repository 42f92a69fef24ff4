/*
 * Builds the tab once in initViewsAndEvents, filling the menu grid and wiring every listener and
 * both network callbacks. refresh is the main update path: it shows the saved user, then asks the
 * server for fresh user info and the unread message count. Their callbacks redraw the header and
 * the message badge. The isShouldRefresh flag lets a refresh run at once when the tab is showing,
 * or wait for onUserVisible otherwise. Check-in and logout change the data in userDataUtil and
 * redraw through showUserInfo.
 */
package com.miremex.ui.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.miremex.base.common.BaseFragmentV2;
import com.miremex.bean.usercenter.UserInfoModel;
import com.miremex.bean.usercenter.UserMessageCountBean;
import com.miremex.bean.usercenter.UserScoreBean;
import com.miremex.haitao.R;
import com.miremex.library.widget.MyScrollGridView;
import com.miremex.ui.MainActivity;
import com.miremex.ui.usercenter.collect.UserCollectActivity;
import com.miremex.ui.usercenter.login.OnLoginListener;
import com.miremex.util.UIHelper;
import com.miremex.util.nfts.ImageLoader;
import com.miremex.util.nfts.KefuUtils;
import com.miremex.util.nfts.net.impl.CheckInNetData;
import com.miremex.util.nfts.net.impl.UserMessageCountQueryForNoReadJsonNetData;
import com.miremex.view.MySwipeRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * 个人中心：MainActivity 的第五个页签。显示登录的用户（未登录时是登录入口）、签到、未读消息数，
 * 以及订单、优惠券、收藏、晒单、消息、地址、资料、推送、反馈、爆料、联系我们、客服、关于和退出登录的入口。
 */
public class UserCenterFragmentV2 extends BaseFragmentV2 implements SwipeRefreshLayout.OnRefreshListener {

    private MySwipeRefreshLayout swipeRefreshLayout;
    private CircleImageView head_iv;
    private TextView nickname_tv;
    private TextView score_tv;
    private Button checkin_bn;
    private Button logout_bn;
    private MyScrollGridView menu_gv;

    private ArrayList<UserMenuModel> menuList;
    private UserMenuAdapter menuAdapter;

    private CheckInNetData checkInNetData;
    private UserMessageCountQueryForNoReadJsonNetData userMessageCountNetData;

    /**
     * MainActivity 切换到本页签时置为 true，页面可见时据此重新加载用户信息和消息数。
     */
    private boolean isShouldRefresh = true;

    /**
     * Setting true refreshes at once only when the views exist and the tab is resumed and visible;
     * otherwise the flag waits for onUserVisible. Setting false drops a pending refresh.
     */
    public void setIsShouldRefresh(boolean isShouldRefresh) {
        this.isShouldRefresh = isShouldRefresh;
        if (isShouldRefresh && swipeRefreshLayout != null && isResumed() && getUserVisibleHint()) {
            refresh();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_usercenter_v2;
    }

    @Override
    protected void initViewsAndEvents() {
        swipeRefreshLayout = (MySwipeRefreshLayout) contentView.findViewById(R.id.swipelayout_usercenter);
        head_iv = (CircleImageView) contentView.findViewById(R.id.head_iv_usercenter);
        nickname_tv = (TextView) contentView.findViewById(R.id.nickname_tv_usercenter);
        score_tv = (TextView) contentView.findViewById(R.id.score_tv_usercenter);
        checkin_bn = (Button) contentView.findViewById(R.id.checkin_bn_usercenter);
        logout_bn = (Button) contentView.findViewById(R.id.logout_bn_usercenter);
        menu_gv = (MyScrollGridView) contentView.findViewById(R.id.menu_gv_usercenter);

        // initMenu must run before the adapter is made, since the adapter is given menuList, and
        // before setListener, whose grid handler reads it.
        initMenu();
        menuAdapter = new UserMenuAdapter(getActivity(), menuList);
        menu_gv.setAdapter(menuAdapter);

        // Both network helpers are created before setListener, which registers their callbacks.
        checkInNetData = new CheckInNetData(mContext);
        userMessageCountNetData = new UserMessageCountQueryForNoReadJsonNetData(mContext);
        setListener();
    }

    /**
     * The order of these calls is the order of the grid cells. Taps are dispatched by label text,
     * so each label must match a case in onMenuClick exactly; renaming one without the other
     * leaves its cell doing nothing.
     */
    private void initMenu() {
        menuList = new ArrayList<UserMenuModel>();
        addMenu("我的订单", R.drawable.icon_usercenter_order);
        addMenu("优惠券", R.drawable.icon_usercenter_quan);
        addMenu("我的收藏", R.drawable.icon_usercenter_collect);
        addMenu("我的晒单", R.drawable.icon_usercenter_shareorder);
        addMenu("消息", R.drawable.icon_usercenter_message);
        addMenu("收货地址", R.drawable.icon_usercenter_address);
        addMenu("个人资料", R.drawable.icon_usercenter_userdata);
        addMenu("推送设置", R.drawable.icon_usercenter_push);
        addMenu("意见反馈", R.drawable.icon_usercenter_feedback);
        addMenu("爆料", R.drawable.icon_usercenter_postinfo);
        addMenu("联系我们", R.drawable.icon_usercenter_contactus);
        addMenu("客服", R.drawable.icon_usercenter_kefu);
        addMenu("关于", R.drawable.icon_usercenter_about);
    }

    private void addMenu(String menuName, int iconResID) {
        UserMenuModel userMenuModel = new UserMenuModel();
        userMenuModel.setMenuName(menuName);
        userMenuModel.setMenuIconResourceID(iconResID);
        menuList.add(userMenuModel);
    }

    private void setListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
        // Avatar and nickname share one handler: signed in they open the profile, signed out they
        // open login.
        View.OnClickListener loginListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userDataUtil.isLogin()) {
                    UIHelper.showUserDataActivity(getActivity());
                } else {
                    UIHelper.showLoginActivity(getActivity());
                }
            }
        };
        head_iv.setOnClickListener(loginListener);
        nickname_tv.setOnClickListener(loginListener);
        checkin_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkIn();
            }
        });
        logout_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askLogout();
            }
        });
        menu_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is looked up in menuList, and the entry is dispatched by its
                // label.
                onMenuClick(menuList.get(position).getMenuName());
            }
        });

        checkInNetData.setCheckInCallBack(new CheckInNetData.CheckInCallBack() {
            @Override
            public void onSuccess(UserScoreBean userScoreBean, String message) {
                dismissPGDialog();
                // The saved user is patched with the new score, experience and check-in count. Its
                // check-in date is set to the local time now, in yyyy-MM-dd HH:mm:ss form, and the
                // user is saved again.
                UserInfoModel userInfo = userDataUtil.getUserInfo();
                if (userInfo != null) {
                    userInfo.setiUserScore(userScoreBean.getUserScore());
                    userInfo.setiUserExperience(userScoreBean.getUserExperience());
                    userInfo.setiCheckInCount(userScoreBean.getCheckInCount());
                    userInfo.setDtCheckInDate(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            .format(new java.util.Date()));
                    userDataUtil.setUserInfo(userInfo);
                }
                // The count and the points just added are also stored apart from the user object,
                // even when there is no saved user. showUserInfo then redraws the header from the
                // patched user.
                userDataUtil.setCheckInCount(userScoreBean.getCheckInCount());
                userDataUtil.setAddScore(userScoreBean.getAddScore());
                showUserInfo(userInfo);
                toast("签到成功！" + message);
            }

            @Override
            public void onError(String errorMessage) {
                dismissPGDialog();
                // An error with no message is shown as already checked in today.
                toast(TextUtils.isEmpty(errorMessage) ? "今天已签到" : errorMessage);
            }

            @Override
            public void onFailure() {
                dismissPGDialog();
                // A network failure shows the shared poor-network text.
                toast(getString(R.string.wangluobugeili));
            }
        });

        userMessageCountNetData.setUserMessageCountCallBack(new UserMessageCountQueryForNoReadJsonNetData.UserMessageCountCallBack() {
            @Override
            public void onSuccess(UserMessageCountBean userMessageCountBean) {
                // The result is dropped when empty, or when the user signed out while the request
                // was running.
                if (userMessageCountBean == null || !userDataUtil.isLogin()) {
                    return;
                }
                // The badge total is the sum of the three counts. Example: 2 system, 0 mine and 3
                // share messages give 5, which lights both the grid badge and MainActivity's red
                // dot with 5. The bean is kept in the adapter so the message screen can be opened
                // with it.
                int msgCount = userMessageCountBean.getSystemMessageCount()
                        + userMessageCountBean.getMineMessageCount()
                        + userMessageCountBean.getShareMessageCount();
                menuAdapter.setHasNewMsg(msgCount > 0, msgCount);
                menuAdapter.setUserMessageCountBean(userMessageCountBean);
                menuAdapter.notifyDataSetChanged();
                showMessageDot(msgCount);
            }

            // A failed count query leaves the badge as it was.
            @Override
            public void onFailure() {
            }
        });
    }

    private void onMenuClick(String menuName) {
        Activity activity = getActivity();
        switch (menuName) {
            case "我的订单":
                UIHelper.showOrderManagerActivity(activity);
                break;
            case "优惠券":
                UIHelper.showUserQuanActivity(activity);
                break;
            case "我的收藏":
                // Collection, share orders, messages and address need a signed-in user.
                // UIHelper.isLogin decides, and the case does nothing more when it returns false.
                if (UIHelper.isLogin(activity)) {
                    startActivity(new Intent(activity, UserCollectActivity.class));
                }
                break;
            case "我的晒单":
                if (UIHelper.isLogin(activity)) {
                    UIHelper.showUserShareOrderListActivity(activity, userDataUtil.getUserInfo().getiUserID());
                }
                break;
            case "消息":
                if (UIHelper.isLogin(activity)) {
                    UIHelper.showUserMessageActivity(activity, menuAdapter.getUserMessageCountBean());
                    // 打开消息页后即视为已读，角标清零
                    menuAdapter.setHasNewMsg(false, 0);
                    menuAdapter.notifyDataSetChanged();
                    showMessageDot(0);
                }
                break;
            case "收货地址":
                if (UIHelper.isLogin(activity)) {
                    UIHelper.showUserAddressListActivity(activity, true);
                }
                break;
            case "个人资料":
                UIHelper.showUserDataActivity(activity);
                break;
            case "推送设置":
                UIHelper.showPushSubActivity(activity);
                break;
            case "意见反馈":
                startActivity(new Intent(activity, FeedBackActivity.class));
                break;
            case "爆料":
                UIHelper.showPostInfoActivity(activity);
                break;
            case "联系我们":
                UIHelper.showContactUs(activity);
                break;
            case "客服":
                // The popup for the 客服 entry is shown at the bottom of this fragment's root view.
                new ContactMiremexPopWindow(activity).showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
                break;
            case "关于":
                startActivity(new Intent(activity, AboutActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {
        // Becoming visible refreshes only when a refresh is pending; otherwise the tab keeps what
        // it shows.
        if (isShouldRefresh) {
            refresh();
        }
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    /**
     * 先显示本地保存的用户，再向服务器取最新的用户信息和未读消息数。
     */
    private void refresh() {
        // The flag is cleared first, so a pending refresh is used up even when the user is signed
        // out or the requests fail.
        isShouldRefresh = false;
        // Signed out: show the signed-out header, stop the spinner and send no requests.
        if (!userDataUtil.isLogin()) {
            showUserInfo(null);
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        showUserInfo(userDataUtil.getUserInfo());
        swipeRefreshLayout.setRefreshing(true);
        // Fetches fresh user info with the saved id and app password. Every outcome stops the
        // spinner, but only a success with the user still signed in saves and shows the new info.
        appDataHelper.getUserInfo(userDataUtil.getUserID(), userDataUtil.getAppPwd(), new OnLoginListener() {
            @Override
            public void loginSuccess(UserInfoModel userInfoModel, String loginType) {
                swipeRefreshLayout.setRefreshing(false);
                if (userDataUtil.isLogin()) {
                    userDataUtil.setUserInfo(userInfoModel);
                    showUserInfo(userInfoModel);
                }
            }

            @Override
            public void loginFailed(UserInfoModel userInfoModel) {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void loginTimeout() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // The unread count request runs alongside, independent of the user info result; its
        // callback updates the badge.
        userMessageCountNetData.getUserMessageCount();
    }

    /**
     * userInfo 为 null 时显示未登录的样子。
     */
    private void showUserInfo(UserInfoModel userInfo) {
        // A non-null user is also drawn as signed out when userDataUtil reports no one signed in.
        // This branch clears the badge in the grid and on MainActivity too.
        if (userInfo == null || !userDataUtil.isLogin()) {
            head_iv.setImageResource(R.drawable.icon_default_head);
            nickname_tv.setText("登录/注册");
            score_tv.setText("登录后可签到领积分");
            checkin_bn.setText("签到");
            logout_bn.setVisibility(View.GONE);
            menuAdapter.setHasNewMsg(false, 0);
            menuAdapter.notifyDataSetChanged();
            showMessageDot(0);
            return;
        }
        if (TextUtils.isEmpty(userInfo.getHeadImage())) {
            head_iv.setImageResource(R.drawable.icon_default_head);
        } else {
            ImageLoader.getImageLoader(mContext).loadImage(userInfo.getHeadImage(), head_iv);
        }
        // Shows the nickname when it is set, else the user name.
        nickname_tv.setText(TextUtils.isEmpty(userInfo.getNickname()) ? userInfo.getUserName() : userInfo.getNickname());
        // Example: rank 3 with 120 points reads LV.3  积分：120.
        score_tv.setText("LV." + userInfo.getUserRank() + "  积分：" + userInfo.getUserScore());
        if (isHadCheckIn(userInfo)) {
            checkin_bn.setText("已签到");
        } else {
            checkin_bn.setText("签到");
        }
        logout_bn.setVisibility(View.VISIBLE);
    }

    private boolean isHadCheckIn(UserInfoModel userInfo) {
        // A user counts as checked in only with a non-empty check-in date and isHadCheckIn true on
        // the model.
        return !TextUtils.isEmpty(userInfo.getDtCheckInDate()) && userInfo.isHadCheckIn();
    }

    private void checkIn() {
        // Signed out: opens login instead of checking in.
        if (!userDataUtil.isLogin()) {
            UIHelper.showLoginActivity(getActivity());
            return;
        }
        UserInfoModel userInfo = userDataUtil.getUserInfo();
        // Already checked in: shows a toast and sends nothing, so repeated taps make no request.
        if (isHadCheckIn(userInfo)) {
            toast("今天已签到");
            return;
        }
        // The progress dialog stays up until one of the three check-in callbacks dismisses it.
        showPGDialog("签到中...");
        checkInNetData.checkIn(userInfo.getiUserID(), userInfo.getUserName());
    }

    private void askLogout() {
        // Only the confirm button logs out; the other buttons and cancel do nothing.
        UIHelper.showAlertDialog(getActivity(), "", "确定退出当前账号？", "退出",
                new UIHelper.OnAlertDialogClickListener() {
                    @Override
                    public void PositiveButtonClick() {
                        logout();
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

    private void logout() {
        // Order: KefuUtils logs out, the saved user data is cleared, and the header is redrawn as
        // signed out. Then MainActivity gets the Logout request code with RESULT_OK through its
        // result handler.
        KefuUtils.getInstance(mContext).logout();
        userDataUtil.clearUserdate();
        showUserInfo(null);
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).handleActivityResult(UIHelper.RequestCode.Logout, Activity.RESULT_OK, null);
        }
        toast("已退出登录");
    }

    private void showMessageDot(int msgCount) {
        // The red dot lives in MainActivity, so it is set only when hosted there; a count of 0
        // hides it.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setHintReddotUserCenterVisiable(msgCount > 0, msgCount);
        }
    }

    /**
     * MainActivity 把结果转给本页：登录、资料修改等返回后刷新。
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Before the views exist the refresh is only flagged, so onUserVisible runs it later.
        if (swipeRefreshLayout == null) {
            isShouldRefresh = true;
            return;
        }
        // Sign-in, registration, profile update and mobile completion results refresh; other
        // request codes are ignored, and resultCode is not checked.
        switch (requestCode) {
            case UIHelper.RequestCode.Login:
            case UIHelper.RequestCode.Register:
            case UIHelper.RequestCode.UserUpdate:
            case UIHelper.RequestCode.MobileComplete:
                refresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从资料、消息等页面返回时重新显示本地保存的用户
        if (swipeRefreshLayout != null && getUserVisibleHint()) {
            // Redraws from the saved user only, sending no request.
            showUserInfo(userDataUtil.isLogin() ? userDataUtil.getUserInfo() : null);
        }
    }
}
