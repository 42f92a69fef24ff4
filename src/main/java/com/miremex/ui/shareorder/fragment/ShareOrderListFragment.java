/*
 * Shows a paged, pull-to-refresh share-order list for one channel, which is fixed when the
 * fragment is built: CHANEL_MINE, CHANEL_JINGXUAN, CHANEL_QUANZI or CHANEL_DISCOVER. CHANEL_MINE
 * and CHANEL_QUANZI depend on login and switch between the list, a not-logged-in panel and a
 * no-content panel. CHANEL_MINE also adds a list header with the user's avatar and social counts,
 * which are fetched from the network. Pages come through getShareOrderList, which reads the shared
 * page counter. Each response is parsed as JSON after its first and last characters are stripped,
 * and its items are added to the info field that the adapter displays. A refresh sets page back to
 * 1 and info to null before it requests, so the next successful page starts a new list.
 */
package com.miremex.ui.shareorder.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.miremex.base.usercenter.BaseFragment;
import com.miremex.bean.usercenter.UserInfoModel;
import com.miremex.haitao.R;
import com.miremex.library.DebugUtil;
import com.miremex.ui.shareorder.adapter.ShareOrderAdapter;
import com.miremex.ui.shareorder.model.ShareOrderListCombineInfo;
import com.miremex.ui.shareorder.model.UserBasicInfo;
import com.miremex.ui.shareorder.model.UserSocialBasicInfo;
import com.miremex.ui.shareorder.net.GetShareOrderList;
import com.miremex.ui.shareorder.net.ShareOrderPostUtil;
import com.miremex.ui.shareorder.ui.ShareOrderDetailActivity;
import com.miremex.ui.shareorder.util.FollowWatcher;
import com.miremex.ui.shareorder.util.FunctionBarLinkUtil;
import com.miremex.ui.shareorder.view.stickyheader.MyStickyHeaderListView;
import com.miremex.util.GlobalContext;
import com.miremex.util.UIHelper;
import com.miremex.util.UserDataUtil;
import com.miremex.util.cache.NftsCacheUtil;
import com.miremex.util.nfts.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShareOrderListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Channel values passed to create. Only create sets chanel, so an instance built any other way
     * keeps the field default 0, which equals CHANEL_DISCOVER.
     */
    public static final int CHANEL_MINE = 1;
    public static final int CHANEL_JINGXUAN = 2;
    public static final int CHANEL_QUANZI = 3;
    public static final int CHANEL_DISCOVER = 0;
    private int chanel;

    /**
     * The channel is kept in a plain field rather than in the fragment arguments.
     */
    public static ShareOrderListFragment create(int chanel) {
        ShareOrderListFragment instance = new ShareOrderListFragment();
        instance.setChanel(chanel);
        return instance;
    }

    private void setChanel(int chanel) {
        this.chanel = chanel;
    }

    private boolean isMine() {
        return chanel == CHANEL_MINE;
    }

    /**
     * Login state is read from UserDataUtil on every call and never cached, so each check sees the
     * current state.
     */
    private boolean isLogin() {
        return UserDataUtil.getInstance(getActivity()).isLogin();
    }

    private boolean isJingxuan() {
        return chanel == CHANEL_JINGXUAN;
    }

    private boolean isQuanzi() {
        return chanel == CHANEL_QUANZI;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_share_order;
    }

    /**
     * These views are found in initView. header and the views below it are created only for
     * CHANEL_MINE and stay null for the other channels.
     */
    SwipeRefreshLayout swipeRL;
    MyStickyHeaderListView lv;
    View view;
    ShareOrderAdapter adapter;

    View header;
    CircleImageView ivHeaderUser;
    TextView tvShareOrderCount;
    TextView tvFansCount;
    TextView tvFollowCount;
    TextView tvLikeCount;
    View containerFans;
    View containerFollow;
    View containerLikeCount;
    View btnFollow;
    View btnQuanzi;
    View dotQuanziNew;

    //无内容容器
    View containerNotiNoContentHeader;
    /**
     * These no-content panel views are bound in initNotiNoContent, which can run more than once.
     */
    View containerNotiNoContentFans;
    View containerNotiNoContentFollow;
    TextView tvNotiNoContentLikeCount;
    TextView tvNotiNoContentShareCount;
    TextView tvNotiNoContentFansCount;
    TextView tvNotiNoContentFollowCount;
    CircleImageView ivNotiNoContentUserHead;
    View btnNotiNoContentFollow;
    View btnNotiNoContentQuanzi;
    View containerNotiNoContent;
    View dotNotiNoContentQuanziNew;
    /**
     * Holds every item loaded since the last reset, across pages. While it is null, the next
     * successful page creates a fresh container and hands it to the adapter.
     */
    private ShareOrderListCombineInfo info;

    @Override
    public void onCreateView(View view) {
        super.onCreateView(view);
        // The root view is stored before initView runs, because initView and the panel helpers
        // look up children through this.view.
        this.view = view;
        initView(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 20 with RESULT_OK follows a login. The list is shown and paging restarts: page++
        // requests page 1 and leaves page at 2.
        if (resultCode != Activity.RESULT_CANCELED) {
            if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
                //登陆后，获取晒单数据
                toast("登陆成功!");
                showList(view);
                page = 1;
                getShareOrderList(page++);
            } else if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
                //登出成功后，清空列表数据
                try {
                    // The try covers the case where no page has loaded yet. Then info is null, and
                    // info.getInfolist() throws instead of clearing the list.
                    showUnLogin(view);
                    info.getInfolist().clear();
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * For CHANEL_MINE and CHANEL_QUANZI this returns early until onCreateView has stored the view,
     * then shows the list or the login prompt. displayDataInHeader itself does nothing unless the
     * user is logged in and the channel is CHANEL_MINE.
     */
    public void onDisplay() {
        if (isMine()) {
            if (view == null) {
                return;
            }
            if (isLogin()) {
                //已登录
                showList(view);
            } else {
                //未登录
                showUnLogin(view);
            }
        } else if (isQuanzi()) {
            if (view == null) {
                return;
            }
            if (isLogin()) {
                //已登录
                showList(view);
            } else {
                //未登录
                showUnLogin(view);
            }
        }
        displayDataInHeader();
    }

    /**
     * Does the same as refresh. For CHANEL_MINE it also re-fetches the social counts for the
     * no-content panel and the header, plus the avatar. Failures in starting those requests are
     * only logged.
     */
    @Override
    public void onRefresh() {
        swipeRL.setRefreshing(true);
        page = 1;
        info = null;
        getShareOrderList(page++);

        if (isMine()) {
            try {
                getUserSocialInfoNoContent();
                getUserSocialInfo();
                getUserBasicInfo();
            } catch (Exception e) {
                DebugUtil.i("刷新列表存在错误");
            }
        }
    }

    /**
     * The inflater argument is not read, because the header is inflated from getContext(). The
     * header is added before setAdapter so that it sits at list position 0.
     */
    private void initView(final LayoutInflater inflater) {
        swipeRL = (SwipeRefreshLayout) view.findViewById(R.id.swipelayout);
        swipeRL.setOnRefreshListener(this);

        lv = (MyStickyHeaderListView) view.findViewById(R.id.lv);
        if (isMine()) {
            header = LayoutInflater.from(getContext()).inflate(R.layout.header_shareorder_social, null);
            ivHeaderUser = (CircleImageView) header.findViewById(R.id.iv_userhead);
            tvShareOrderCount = (TextView) header.findViewById(R.id.tv_shaidan_count);
            tvFansCount = (TextView) header.findViewById(R.id.tv_fans_count);
            tvFollowCount = (TextView) header.findViewById(R.id.tv_follow_count);
            containerFans = header.findViewById(R.id.container_fans_count);
            containerFollow = header.findViewById(R.id.container_follow_count);
            tvLikeCount = (TextView) header.findViewById(R.id.tv_like_totalCount);
            containerLikeCount = header.findViewById(R.id.container_likeCount);
            containerLikeCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoLikeList();
                }
            });
            btnFollow = header.findViewById(R.id.btn_follow);
            btnFollow.setVisibility(View.GONE);
            btnQuanzi = header.findViewById(R.id.btn_quanzi);
            dotQuanziNew = header.findViewById(R.id.dot_quanzinew);
            btnQuanzi.setVisibility(View.VISIBLE);
            btnQuanzi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转去圈子
                    if (isLogin()) {
                        UIHelper.showQuanzi(getActivity());
                        hideQuanziDot();
                    }
                }
            });
            // Each channel uses a different adapter constructor: true for CHANEL_MINE,
            // CHANEL_QUANZI for that channel, and false for the rest.
            adapter = new ShareOrderAdapter(getActivity(), null, true, swipeRL, lv);
            lv.addHeaderView(header);
            // The empty listener makes the header handle its own taps and do nothing with them.
            header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // When logged in, the list is made INVISIBLE rather than shown. It becomes visible
            // once a loaded page with a total count of at least 1 calls showList.
            if (!isLogin()) {
                showUnLogin(view);
            } else {
                hideList(view);
            }

            containerFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoFollowList();
                }
            });
            containerFans.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoFansList();
                }
            });
        } else if (isQuanzi()) {
            adapter = new ShareOrderAdapter(getActivity(), null, CHANEL_QUANZI, swipeRL, lv);
            if (!isLogin()) {
                showUnLogin(view);
            } else {
                showList(view);
            }
        } else {
            adapter = new ShareOrderAdapter(getActivity(), null, false, swipeRL, lv);
        }

        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In CHANEL_MINE the header takes position 0, so item positions move down by one
                // to index the adapter. For example, the first item at position 1 becomes adapter
                // index 0.
                if (isMine()) {
                    if (position > 0) {
                        position -= 1;
                    }
                }
                // The tapped item is passed to FunctionBarLinkUtil before the detail screen opens.
                // The item's SSID, its user id and whether it came from CHANEL_MINE go into the
                // intent.
                ShareOrderListCombineInfo.ShareOrderListItemCombineInfo info = adapter.getItem(position);
                FunctionBarLinkUtil.getInstance().onClick(info, adapter, lv);
                Intent intent = new Intent(getActivity(), ShareOrderDetailActivity.class);
                intent.putExtra("SSID", info.getSSID());
                intent.putExtra("SHAREUSERID", info.getUserID());
                intent.putExtra("IS_FROM_MINE", chanel == CHANEL_MINE);
                getActivity().startActivity(intent);
            }
        });
        // Load-more asks for the current page value through loadNextPage, which then advances the
        // counter.
        lv.setOnLoadingListener(new MyStickyHeaderListView.OnLoadingListener() {
            @Override
            public void onLoading(MyStickyHeaderListView view) {
                loadNextPage();
            }
        });

        // The no-content panel is bound and then hidden. Only onGetListInfoSuccess shows it again,
        // when a response reports a total count below 1.
        initNotiNoContent(view);
        hideNotiNoContent(view);
    }

    /**
     * Runs only for a logged-in user in CHANEL_MINE. The avatar comes from the local user info,
     * and the share count is set to 0 or to info's total. Two requests then overwrite the avatar
     * and the counts when they return.
     */
    private void displayDataInHeader() {
        if (UserDataUtil.getInstance(getActivity()).isLogin() && isMine()) {
            UserInfoModel userInfo = UserDataUtil.getInstance(getActivity()).getUserInfo();
            ImageLoader.getImageLoader(getContext()).loadImage(userInfo.getHeadImage(), ivHeaderUser);
            tvShareOrderCount.setText("0");
            if (info != null) {
                tvShareOrderCount.setText("" + info.getInfocount());
            }
            getUserBasicInfo();
            getUserSocialInfo();

        }
    }

    /**
     * Runs once from onActivityCreated. It passes the logged-in user's id as a string, with the
     * app password, to FollowWatcher.
     */
    private void initFollowData() {
        if (isLogin()) {
            int userid = GlobalContext.getInstance().getUserinfo().getiUserID();
            String pwd = UserDataUtil.getInstance(getActivity()).getAppPwd();
            FollowWatcher.getInstance().getFollowList("" + userid, pwd);
        }
    }

    //客户获取用户基本信息 主要是为了获取头像
    private void getUserBasicInfo() {
        // When logged out, the id stays 0 and the request is still sent. On success the avatar in
        // ivHeaderUser is replaced, and a failure leaves the avatar that was loaded before.
        int userid = 0;
        if (isLogin()) {
            userid = GlobalContext.getInstance().getUserinfo().getiUserID();
        }
        ShareOrderPostUtil.getUserBasicInfo(userid, new ShareOrderPostUtil.GetUserBasicInfoCallback() {
            @Override
            public void onSuccess(UserBasicInfo info) {
                if (info != null) {
                    ImageLoader.getImageLoader(getActivity()).loadImage(info.getHeadImage(), ivHeaderUser);
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });

    }


    /**
     * The logged-in user's id is sent both as the requesting user and as the user being queried,
     * together with the app password read from UserDataUtil.
     */
    private void getUserSocialInfo() {
        if (isLogin()) {
            int userid = GlobalContext.getInstance().getUserinfo().getiUserID();
            String logUserPwd = "";
            UserDataUtil userDataUtil = UserDataUtil.getInstance(getActivity());
            if (userDataUtil.isLogin()) {
                userid = userDataUtil.getUserInfo().getiUserID();
                logUserPwd = userDataUtil.getUserInfo().getStrAPPPwd();
            }
            ShareOrderPostUtil.getUserSocialBasicInfo(userid, logUserPwd, userid, new ShareOrderPostUtil.GetUserSocialBasicInfoCallback() {
                @Override
                public void onSuccess(UserSocialBasicInfo info) {
                    // The fan and follow labels are filled crosswise: tvFansCount takes
                    // getBeFansCount and tvFollowCount takes getFansCount.
                    tvLikeCount.setText("" + info.getGCount());
                    tvShareOrderCount.setText("" + info.getSSCount());
                    tvFansCount.setText("" + info.getBeFansCount());
                    tvFollowCount.setText("" + info.getFansCount());

                    // The count returned here feeds the cached comparison that decides whether the
                    // new-dot appears.
                    onQuanziCount(info.getAreCount());
                }

                @Override
                public void onFailure(String msg) {
                    toast("获取社交信息错误");
                }
            });
        }
    }

    /**
     * Called from initView and again from showList for a logged-in user in CHANEL_MINE. Each call
     * looks the views up again and replaces their click listeners instead of adding more.
     */
    private void initNotiNoContent(View view) {
        containerNotiNoContent = view.findViewById(R.id.container_notify_no_content);
        containerNotiNoContentHeader = containerNotiNoContent.findViewById(R.id.container_header);
        ivNotiNoContentUserHead = (CircleImageView) containerNotiNoContent.findViewById(R.id.iv_userhead);
        tvNotiNoContentLikeCount = (TextView) containerNotiNoContent.findViewById(R.id.tv_like_totalCount);
        tvNotiNoContentShareCount = (TextView) containerNotiNoContent.findViewById(R.id.tv_shaidan_count);
        tvNotiNoContentFansCount = (TextView) containerNotiNoContent.findViewById(R.id.tv_fans_count);
        tvNotiNoContentFollowCount = (TextView) containerNotiNoContent.findViewById(R.id.tv_follow_count);
        containerNotiNoContentFans = containerNotiNoContent.findViewById(R.id.container_fans_count);
        containerNotiNoContentFollow = containerNotiNoContent.findViewById(R.id.container_follow_count);
        containerNotiNoContentFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoFollowList();
            }
        });
        containerNotiNoContentFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoFansList();
            }
        });
        btnNotiNoContentFollow = containerNotiNoContent.findViewById(R.id.btn_follow);
        btnNotiNoContentFollow.setVisibility(View.GONE);
        btnNotiNoContentQuanzi = containerNotiNoContent.findViewById(R.id.btn_quanzi);
        dotNotiNoContentQuanziNew = containerNotiNoContent.findViewById(R.id.dot_quanzinew);
        // Only CHANEL_MINE fills the panel header. When logged in, it shows the local avatar, a
        // share count of 0 and the circle button. When logged out, the header is hidden.
        if (isMine()) {
            //我的晒单
            if (isLogin()) {
                //已登录
                containerNotiNoContentHeader.setVisibility(View.VISIBLE);
                UserInfoModel userInfo = GlobalContext.getInstance().getUserinfo();
                ImageLoader.getImageLoader(getContext()).loadImage(userInfo.getHeadImage(), ivNotiNoContentUserHead);
                tvNotiNoContentShareCount.setText("0");
                btnNotiNoContentQuanzi.setVisibility(View.VISIBLE);
                btnNotiNoContentQuanzi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转去圈子
                        if (isLogin()) {
                            UIHelper.showQuanzi(getActivity());
                            hideQuanziDot();
                        }
                    }
                });
            } else {
                //未登录
                containerNotiNoContentHeader.setVisibility(View.GONE);
            }
            //获取社交信息并且设置
            getUserSocialInfoNoContent();
        }
    }

    /**
     * Like gotoFansList and gotoLikeList, this does nothing when logged out. Otherwise it opens
     * the screen for the current user's id.
     */
    private void gotoFollowList() {
        if (isLogin()) {
            int userid = GlobalContext.getInstance().getUserinfo().getiUserID();
            UIHelper.showFollowList(getActivity(), userid);
        }
    }

    private void gotoFansList() {
        if (isLogin()) {
            int userid = GlobalContext.getInstance().getUserinfo().getiUserID();
            UIHelper.showFansList(getActivity(), userid);
        }
    }

    private void gotoLikeList() {
        if (isLogin()) {
            int userid = GlobalContext.getInstance().getUserinfo().getiUserID();
            UIHelper.showUserLikeList(getActivity(), userid);
        }
    }

    /**
     * Sends the same request as getUserSocialInfo but fills the no-content panel. The share count
     * is forced to 0 because this panel stands for an empty list.
     */
    private void getUserSocialInfoNoContent() {
        if (isLogin()) {
            int userid = GlobalContext.getInstance().getUserinfo().getiUserID();
            String logUserPwd = "";
            UserDataUtil userDataUtil = UserDataUtil.getInstance(getActivity());
            if (userDataUtil.isLogin()) {
                userid = userDataUtil.getUserInfo().getiUserID();
                logUserPwd = userDataUtil.getUserInfo().getStrAPPPwd();
            }
            ShareOrderPostUtil.getUserSocialBasicInfo(userid, logUserPwd, userid, new ShareOrderPostUtil.GetUserSocialBasicInfoCallback() {
                @Override
                public void onSuccess(UserSocialBasicInfo info) {
                    tvNotiNoContentLikeCount.setText("" + info.getGCount());
                    tvNotiNoContentShareCount.setText("0");
                    tvNotiNoContentFansCount.setText("" + info.getBeFansCount());
                    tvNotiNoContentFollowCount.setText("" + info.getFansCount());

                    // Because both social requests call onQuanziCount, a refresh updates the cache
                    // twice. The first response that differs from the cache shows the dot.
                    onQuanziCount(info.getAreCount());
                }

                @Override
                public void onFailure(String msg) {
                    toast("获取社交信息错误");
                }
            });
        }
    }

    /**
     * Cache key for the last circle count seen, stored as a decimal string.
     */
    final String KEY_QUANZI_COUNT = "QUANZI_COUNT";

    /**
     * The cached value is read with a default of "0". The new count is written before the
     * comparison, so a change shows the dot only once. Example: cache "3" and server 5 shows the
     * dot and stores "5", and a second response of 5 then changes nothing. Any difference shows
     * the dot, a drop as well as a rise. Only a tap on the circle button hides it.
     */
    private void onQuanziCount(int count) {
        String countStr = NftsCacheUtil.getNftsCacheUtil(getActivity()).getString(KEY_QUANZI_COUNT, "0");
        // A cached value that is not a decimal integer makes Integer.valueOf throw
        // NumberFormatException.
        int dbCount = Integer.valueOf(countStr);
        NftsCacheUtil.getNftsCacheUtil(getActivity()).put(KEY_QUANZI_COUNT, "" + count);
        if (count != dbCount) {
            showQuanziDot();
        }
    }

    /**
     * Both dots can be null: dotQuanziNew exists only in the CHANEL_MINE header, and the panel dot
     * exists only after initNotiNoContent.
     */
    private void showQuanziDot() {
        if (dotQuanziNew != null) {
            dotQuanziNew.setVisibility(View.VISIBLE);
        }
        if (dotNotiNoContentQuanziNew != null) {
            dotNotiNoContentQuanziNew.setVisibility(View.VISIBLE);
        }
    }

    private void hideQuanziDot() {
        if (dotQuanziNew != null) {
            dotQuanziNew.setVisibility(View.GONE);
        }
        if (dotNotiNoContentQuanziNew != null) {
            dotNotiNoContentQuanziNew.setVisibility(View.GONE);
        }
    }
	
    /**
     * Same list reset as onRefresh, without re-fetching social counts. The spinner is stopped by
     * the response callbacks.
     */
    public void refresh() {
        swipeRL.setRefreshing(true);
        page = 1;
        info = null;
        getShareOrderList(page++);
    }

    /**
     * Hides the whole swipe layout and shows the login prompt, whose button opens the login
     * dialog.
     */
    private void showUnLogin(View view) {
        View unLoginContainer = view.findViewById(R.id.container_notify_no_user);
        view.findViewById(R.id.swipelayout).setVisibility(View.GONE);
        unLoginContainer.setVisibility(View.VISIBLE);

        TextView btnLogin = (TextView) view.findViewById(R.id.btn_loginOrRegister);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //未登陆弹框
                UIHelper.showLoginDialog(getActivity());
            }
        });
    }

    /**
     * The first block swaps the login prompt for the list. For a logged-in user in CHANEL_MINE the
     * header and no-content panel are then rebuilt. Exceptions in both blocks are only logged, so
     * a missing view does not stop the caller.
     */
    private void showList(View view) {
        try {
            DebugUtil.i("ShareOrderListFragment", "showList");
            View unLoginContainer = view.findViewById(R.id.container_notify_no_user);
            view.findViewById(R.id.swipelayout).setVisibility(View.VISIBLE);
            unLoginContainer.setVisibility(View.GONE);
            displayDataInHeader();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isMine()) {
            if (isLogin()) {
                try {
                    displayDataInHeader();
                    initNotiNoContent(view);
                } catch (Exception e) {
                    DebugUtil.i("显示header错误: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }

    private void hideList(View view) {
        try {
            // INVISIBLE keeps the layout's space, unlike the GONE used by showUnLogin.
            view.findViewById(R.id.swipelayout).setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideNotiNoContent(View view) {
        try {
            // The container is looked up again here rather than reusing the field set by
            // initNotiNoContent.
            containerNotiNoContent = view.findViewById(R.id.container_notify_no_content);
            containerNotiNoContent.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The next 1-based page to request. Callers pass page++, so after page n is requested the
     * field holds n+1. onLoadListNetError steps it back when a request fails.
     */
    int page = 1;

    /**
     * Example: after page 1 loads, page holds 2, so load-more requests 2 and leaves 3.
     */
    private void loadNextPage() {
        getShareOrderList(page++);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //初始化数据
        getShareOrderList(page++);

        initFollowData();
    }

    /**
     * Items requested per page by every getShareOrderList call that passes no size.
     */
    static final int PAGESIZE_DEFAULT = 10;

    /**
     * A null result is ignored. A page with no items stops load-more; after a refresh the list is
     * then empty. A page with items is appended to this.info and the whole list is handed back to the
     * adapter.
     */
    private void onGetListInfoSuccess(ShareOrderListCombineInfo info) {
        if (info == null) {
            return;
        }
        // The adapter is given the new, empty container at once, so it keeps referring to
        // this.info as later pages add items.
        if (this.info == null) {
            this.info = new ShareOrderListCombineInfo();
            adapter.setList(this.info);
        }
        // A page with no items turns off load-more until a page with items turns it back on.
        if (info.getInfolist().size() < 1) {
            lv.setCanLoadMore(false);
            lv.onLoadingNoMore();
        } else {
            for (ShareOrderListCombineInfo.ShareOrderListItemCombineInfo item : info.getInfolist()) {
                this.info.add(item);
            }
            adapter.setList(this.info);
            lv.onLoadingComplete();
            lv.setCanLoadMore(true);

            // The decision between the no-content panel and the list rests on the reported total
            // count, not on how many items this page brought.
            if (info.getInfocount() < 1) {
                containerNotiNoContent.setVisibility(View.VISIBLE);
                lv.setVisibility(View.GONE);
                if (isMine()) {
                    containerNotiNoContentHeader.setVisibility(View.VISIBLE);
                } else {
                    containerNotiNoContentHeader.setVisibility(View.GONE);
                }
                getUserSocialInfoNoContent();
            } else {
                containerNotiNoContent.setVisibility(View.GONE);
                lv.setVisibility(View.VISIBLE);
                showList(view);
            }

            if (isMine()) {
                // The header's share count shows the total from the latest page response.
                tvShareOrderCount.setText("" + info.getInfocount());
            }
        }
    }

    //获取用户收藏信息
    @Deprecated
    private void getCollectionCount() {

        // When logged out, the id stays 0 and the request is still sent. Success does nothing, and
        // a failure shows a toast.
        int userid = 0;
        if (isLogin()) {
            userid = GlobalContext.getInstance().getUserinfo().getiUserID();
        }
        ShareOrderPostUtil.getCollectionCount(userid, new ShareOrderPostUtil.GetCollectionCountCallback() {
            @Override
            public void onSuccess(int count) {
            }

            @Override
            public void onFailure(String msg) {
                toast("获取用户收藏信息错误");
            }
        });
    }

    private void getShareOrderList(int page) {
        // A logged-out user in CHANEL_MINE or CHANEL_QUANZI gets no request at all: only the
        // loading bar is hidden, and no callback runs.
        if (isMine() && !isLogin()) {
            hideLoadingBar();
        } else if (isQuanzi() && !isLogin()) {
            hideLoadingBar();
        } else {
            getShareOrderList(page, PAGESIZE_DEFAULT);
        }
    }

    private void getShareOrderList(int page, int pageSize) {
        // userId stays 0 when logged out or when reading the stored user info throws.
        int userId = 0;
        try {
            if (isLogin()) {
                userId = GlobalContext.getInstance().getUserinfo().getiUserID();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isMine()) {
            int pageIndex = page;
            // CHANEL_MINE sends the user id as both arguments, followed by fixed values 3 and 1,
            // the page and the page size.
            GetShareOrderList.getInstance().getUserShareOrderListUseOkHttp(userId, userId, 3, 1, pageIndex, pageSize, new GetShareOrderList.GetShareOrderListCallback() {
                @Override
                public void onSuccess(String msg) {
                    hideLoadingBar();
                    // Each parse uses substring(1, length - 1). A response shorter than two
                    // characters makes substring throw. For example, length 1 gives substring(1,
                    // 0). The catch then only stops the spinner.
                    try {
                        //去掉第一个和最后一个字符
                        ShareOrderListCombineInfo info = JSON.parseObject(msg.substring(1, msg.length() - 1), ShareOrderListCombineInfo.class);
                        onGetListInfoSuccess(info);
                        swipeRL.setRefreshing(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        swipeRL.setRefreshing(false);
                    }

                }

                @Override
                public void onFailure(String msg) {
                    // On failure the spinner and loading bar stop and an error is shown.
                    // onLoadListNetError then steps the page counter back, so the same page is
                    // requested next.
                    swipeRL.setRefreshing(false);
                    hideLoadingBar();
                    showNetErrorTipsView();
                    onLoadListNetError();
                }
            });
        } else if (isQuanzi()) {
            int pageIndex = page;
            // CHANEL_QUANZI sends only the user id, the page and the page size.
            GetShareOrderList.getInstance().getQuanziShareOrderListUseOkHttp(userId, pageIndex, pageSize, new GetShareOrderList.GetShareOrderListCallback() {
                @Override
                public void onSuccess(String msg) {
                    hideLoadingBar();
                    try {
                        //去掉第一个和最后一个字符
                        ShareOrderListCombineInfo info = JSON.parseObject(msg.substring(1, msg.length() - 1), ShareOrderListCombineInfo.class);
                        onGetListInfoSuccess(info);
                        swipeRL.setRefreshing(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        swipeRL.setRefreshing(false);
                    }

                }

                @Override
                public void onFailure(String msg) {
                    swipeRL.setRefreshing(false);
                    hideLoadingBar();
                    showNetErrorTipsView();
                    onLoadListNetError();
                }
            });
        } else {
            int pageIndex = page;
            // The remaining channels share one request. The flag is 1 for CHANEL_JINGXUAN and 0
            // for CHANEL_DISCOVER, followed by a null argument, the page and the size.
            GetShareOrderList.getInstance().getListUseOkHttp(userId, isJingxuan() ? 1 : 0, null, pageIndex, pageSize, new GetShareOrderList.GetShareOrderListCallback() {
                @Override
                public void onSuccess(String msg) {
                    hideLoadingBar();
                    try {
                        //去掉第一个和最后一个字符
                        ShareOrderListCombineInfo info = JSON.parseObject(msg.substring(1, msg.length() - 1), ShareOrderListCombineInfo.class);
                        onGetListInfoSuccess(info);
                        swipeRL.setRefreshing(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        swipeRL.setRefreshing(false);
                    }

                }

                @Override
                public void onFailure(String msg) {
                    swipeRL.setRefreshing(false);
                    hideLoadingBar();
                    showNetErrorTipsView();
                    onLoadListNetError();
                }
            });
        }
    }

    private void onLoadListNetError() {
        // Undoes the page++ of the failed request, and never goes below 1. Example: requesting
        // page 3 leaves 4, and a failure sets it back to 3. The list's load-more is then marked as
        // failed.
        if (page > 1) {
            page--;
        }
        lv.onLoadingFaild();
    }

    private void showNetErrorTipsView() {
        // The full error view appears only while the adapter has no items. Otherwise the error is
        // a toast, so the loaded items stay visible.
        if (adapter == null || adapter.getCount() == 0) {
            showNetErrorView();
        } else {
            UIHelper.showToast(getActivity(), R.string.wangluobugeili);
        }
    }

    @Override
    public void clickNetErrorBn() {
        super.clickNetErrorBn();
        onRefresh();
    }
}
