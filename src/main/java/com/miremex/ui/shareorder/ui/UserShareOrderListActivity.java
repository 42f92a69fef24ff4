/*
 * Shows one user's page of share orders: a list with a header holding the avatar, social counts
 * and a follow button, plus pull-to-refresh and paging. onCreate reads the viewed user id from the
 * intent and the logged-in id, builds the views, then starts three separate requests: basic info
 * for the title and avatar, social info for the counts and follow button, and page 1 of the list.
 * List pages are appended into the shared info object, which feeds the adapter. The page field
 * holds the last requested page. Follow state is shared with other views through the FollowWatcher
 * singleton.
 */
package com.miremex.ui.shareorder.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.miremex.haitao.R;
import com.miremex.library.widget.MyListView;
import com.miremex.ui.shareorder.adapter.ShareOrderAdapter;
import com.miremex.ui.shareorder.imagepick.view.FooterLoadingView;
import com.miremex.ui.shareorder.jmodimage.ui.BaseActivity;
import com.miremex.ui.shareorder.model.ShareOrderListCombineInfo;
import com.miremex.ui.shareorder.model.UserBasicInfo;
import com.miremex.ui.shareorder.model.UserSocialBasicInfo;
import com.miremex.ui.shareorder.net.GetShareOrderList;
import com.miremex.ui.shareorder.net.ShareOrderPostUtil;
import com.miremex.ui.shareorder.util.FollowWatcher;
import com.miremex.ui.shareorder.util.FunctionBarLinkUtil;
import com.miremex.ui.shareorder.view.FollowButton;
import com.miremex.util.UIHelper;
import com.miremex.util.UserDataUtil;
import com.miremex.util.nfts.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserShareOrderListActivity extends BaseActivity {
    /**
     * Stays 0 when nobody is logged in; it is sent with every list request and compared with
     * userId to choose the list status.
     */
    private int logUserId = 0;
    /**
     * Set by checkIsMine; it only decides whether tapping the like count opens the like list.
     */
    private boolean isMine = false;

    /**
     * Read from the intent extra "USERID"; it is 0 when the extra is absent.
     */
    private int userId;

    MyListView lv;
    SwipeRefreshLayout swipeRL;
    FooterLoadingView footer;
    View containerNotiNoContent;

    View btnReturn;
    TextView tvTitle;
    View view;

    /** 头部布局部分 **/
    View header;
    CircleImageView ivHeaderUser;
    TextView tvLevel;
    View containerLikeCount;
    TextView tvLikeCount;
    TextView tvShareOrderCount;
    TextView tvFansCount;
    TextView tvFollowCount;
    FollowButton btnFollow;
    /** 头部布局部分 结束 **/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initUserId must run before checkIsMine, which compares the logged-in id against userId.
        initUserId();
        checkIsMine();

        view = LayoutInflater.from(this).inflate(R.layout.activity_user_shareorder_list,null);
        setContentView(view);
        // The request callbacks write into views that initView looks up, so the views are built
        // before any request starts.
        initView();
        getUserBasicInfo();
        getUserSocialInfo();
        getShareOrderList(1);
    }

    private void initUserId() {
        userId = getIntent().getIntExtra("USERID",0);

        UserDataUtil udu = UserDataUtil.getInstance(this);
        if(udu.isLogin()){
            logUserId = udu.getUserInfo().getiUserID();
        }
    }

    // 检查是否是我自己的主页
    private void checkIsMine() {
        UserDataUtil instance = UserDataUtil.getInstance(this);
        if(instance.isLogin()){
            // The stored user id is a string, so userId is turned into decimal text first; for
            // example 42 becomes "42".
            if (instance.getUserID().equals("" + userId)) {
                isMine = true;
            }else{
                isMine = false;
            }
        } else {
            isMine = false;
        }
    }

    private void initView() {
        tvTitle = (TextView)view.findViewById(R.id.tv_title);
        btnReturn = view.findViewById(R.id.btn_return);
        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        swipeRL = (SwipeRefreshLayout) view.findViewById(R.id.swipelayout);
        swipeRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page to 1 and info to null makes onGetListInfoSuccess start a new
                // accumulator instead of appending to the old items.
                swipeRL.setRefreshing(true);
                page = 1;
                info = null;
                getShareOrderList(page);
            }
        });

        lv = (MyListView)view.findViewById(R.id.lv);
        footer = new FooterLoadingView(this);
        lv.addFooterView(footer);

        // 创建头部
        header = LayoutInflater.from(this).inflate(R.layout.header_shareorder_social,null);
        ivHeaderUser = (CircleImageView) header.findViewById(R.id.iv_userhead);
        tvLevel = (TextView) header.findViewById(R.id.tv_level);
        containerLikeCount = header.findViewById(R.id.container_likeCount);
        tvLikeCount = (TextView) header.findViewById(R.id.tv_like_totalCount);
        tvShareOrderCount = (TextView) header.findViewById(R.id.tv_shaidan_count);
        tvFansCount = (TextView) header.findViewById(R.id.tv_fans_count);
        tvFollowCount = (TextView) header.findViewById(R.id.tv_follow_count);
        btnFollow = (FollowButton) header.findViewById(R.id.btn_follow);
        // The adapter starts with no list; onGetListInfoSuccess supplies one through setList.
        adapter = new ShareOrderAdapter(UserShareOrderListActivity.this, null, false,true);
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        containerLikeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String countStr = tvLikeCount.getText().toString();
                // The like list opens only when the count text is neither "-" nor "0" and the page
                // belongs to the viewer.
                if (!"-".equals(countStr) && !"0".equals(countStr)) {
                    if (UserShareOrderListActivity.this.isMine) {
                        UIHelper.showUserLikeList(UserShareOrderListActivity.this,userId);
                    }
                }
            }
        });
        /** 头部布局部分 结束 **/

        lv.addHeaderView(header);

        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header takes position 0, so list positions shift down by one; position 1
                // becomes adapter item 0. Position 0 is left unchanged.
                if(position>0){ // 因为加了头部才需要减少位置
                    position--;
                }
                ShareOrderListCombineInfo.ShareOrderListItemCombineInfo info = adapter.getItem(position);
                FunctionBarLinkUtil.getInstance().onClick(info, adapter, lv);
                UIHelper.showShareOrderDetailActivity(UserShareOrderListActivity.this, info.getSSID(),info.getUserID());
            }
        });
        // MyListView calls this when more rows are wanted; the footer shows its loading state and
        // then the next page is requested.
        lv.setOnLoadingListener(new MyListView.OnLoadingListener() {
            @Override
            public void onLoading(MyListView view) {
                footer.startLoading();
                loadNextPage();
            }
        });

        initNotiNoContent(view);
    }
    private void initNotiNoContent(View view) {
        containerNotiNoContent = view.findViewById(R.id.container_notify_no_content);
    }

    /**
     * Page size used for every list request made from this screen.
     */
    static final int PAGESIZE_DEFAULT = 10;
    /**
     * Advanced by loadNextPage, reset to 1 by refresh, and stepped back by one when a request
     * fails.
     */
    int page = 1; // 当前页码
    ShareOrderAdapter adapter;

    private void getShareOrderList(int page) {
        getShareOrderList(page, PAGESIZE_DEFAULT);
    }
    private void getShareOrderList(int page, int pageSize) {
        // Status 3 is kept only when userId equals logUserId. When nobody is logged in and the
        // intent gave no id, both are 0, so status 3 is used.
        int Status = 3;
        if (userId != logUserId) { // 查看他人时使用状态 1
            Status = 1;
        }

        GetShareOrderList.getInstance().getUserShareOrderListUseOkHttp(userId,
                logUserId,
                Status,
                1,
                page,
                pageSize,
                new GetShareOrderList.GetShareOrderListCallback() {
                    @Override
                    public void onSuccess(String msg) {
                        try {
                            // The response arrives wrapped in one leading and one trailing
                            // character that must be stripped before JSON parsing; a message
                            // shorter than two characters makes substring throw, and the catch
                            // then stops the refresh spinner and the loading footer.
                            msg = msg.substring(1, msg.length()-1); //  去掉返回消息的首尾字符
                            // fastjson maps the stripped text onto ShareOrderListCombineInfo.
                            ShareOrderListCombineInfo listCombineInfo = JSON.parseObject(msg, ShareOrderListCombineInfo.class);
                            onGetListInfoSuccess(listCombineInfo);
                            // The footer and loading state are settled inside
                            // onGetListInfoSuccess; only the refresh spinner is stopped here.
                            swipeRL.setRefreshing(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                            swipeRL.setRefreshing(false);
                            lv.onLoadingComplete();
                            footer.loadComplete();
                        }


                    }

                    @Override
                    public void onFailure(String msg) {
                        // Undoes the increment from loadNextPage and never goes below 1. A failed
                        // load of page 3 puts page back to 2, so the next scroll asks for page 3
                        // again.
                        if (UserShareOrderListActivity.this.page > 1) {
                            UserShareOrderListActivity.this.page--;
                        }
                        swipeRL.setRefreshing(false);
                        lv.onLoadingComplete();
                        footer.loadComplete();
                    }
                });
    }

    private void loadNextPage() {
        // The page counter is advanced before the request and is rolled back on failure, so a
        // failed load retries that page on the next attempt.
        getShareOrderList(++page);
    }


    /**
     * Only shows the no-content view; the list's own visibility is not changed here.
     */
    private void notiNothingShow() {
        containerNotiNoContent.setVisibility(View.VISIBLE);
    }
    /**
     * Holds every item loaded since the last refresh. It is null after a refresh and is created on
     * the first page that passes the check below.
     */
    private ShareOrderListCombineInfo info;
    private void onGetListInfoSuccess(ShareOrderListCombineInfo listCombineInfo) {
        // Continues when the response has items or when the request was for a page after the
        // first. An empty first page goes straight to the no-content view. For example, page 2
        // with zero items reaches the no-more branch below.
        if ((listCombineInfo != null && listCombineInfo.getInfolist().size() >= 1) || page != 1) {
            if (this.info == null) {
                this.info = new ShareOrderListCombineInfo();
            }

            // An empty later page means the end was reached, so the footer switches to its no-more
            // state.
            if (listCombineInfo.getInfolist().size() < 1) {
                swipeRL.setRefreshing(false);
                footer.loadNoMore();
            } else {
                // New items are appended to the accumulator, and the adapter receives the whole
                // accumulated set, not just this page.
                for (ShareOrderListCombineInfo.ShareOrderListItemCombineInfo item : listCombineInfo.getInfolist()) {
                    this.info.add(item);
                }
                adapter.setList(this.info);
                lv.onLoadingComplete();
                footer.loadComplete();
                // Loading more is re-enabled after each non-empty page.
                lv.setCanLoadMore(true);

                // Uses the server's infocount rather than the number of items held; a count below
                // 1 hides the list and shows the no-content view.
                if (listCombineInfo.getInfocount() < 1) {
                    containerNotiNoContent.setVisibility(View.VISIBLE);
                    lv.setVisibility(View.GONE);
                } else {
                    containerNotiNoContent.setVisibility(View.GONE);
                    lv.setVisibility(View.VISIBLE);
                }
            }
        } else {
            notiNothingShow();
        }
    }

    /**
     * On success, sets the title to the nickname and loads the avatar into the header; a null info
     * or a failure leaves both unchanged.
     */
    private void getUserBasicInfo() {
        ShareOrderPostUtil.getUserBasicInfo(userId, new ShareOrderPostUtil.GetUserBasicInfoCallback() {
            @Override
            public void onSuccess(UserBasicInfo info) {
                if (info != null) {
                    tvTitle.setText(info.getNickname());
                    ImageLoader.getImageLoader(UserShareOrderListActivity.this).loadImage(info.getHeadImage(), ivHeaderUser);
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    private void getUserSocialInfo() {
        // Stays empty when nobody is logged in; it is sent with logUserId to the social info
        // request.
        String logUserPwd = "";
        UserDataUtil udu = UserDataUtil.getInstance(this);
        if (udu.isLogin()) {
            // Reloads logUserId here as well, so the value sent matches the current login.
            logUserId = udu.getUserInfo().getiUserID();
            logUserPwd = udu.getUserInfo().getStrAPPPwd();
        }

        ShareOrderPostUtil.getUserSocialBasicInfo(logUserId, logUserPwd, userId, new ShareOrderPostUtil.GetUserSocialBasicInfoCallback() {

            @Override
            public void onSuccess(UserSocialBasicInfo info) {
                // The numbers are shown as decimal text through string concatenation.
                tvLikeCount.setText("" + info.getGCount());
                tvShareOrderCount.setText("" + info.getSSCount());
                tvFansCount.setText("" + info.getBeFansCount());
                // The follow count shows getFansCount, while the fans count above shows
                // getBeFansCount.
                tvFollowCount.setText("" + info.getFansCount());
                // The follow button is enabled only after social info arrives; a failure never
                // enables it.
                btnFollow.setEnabled(true);

                // The viewer follows this user when IsFUserID equals the logged-in id as text; a
                // null value counts as not following.
                if (info.getIsFUserID() != null && info.getIsFUserID().equals("" + logUserId)) {
                    // 我是否关注了该用户
                    btnFollow.setIsFollow(true);
                } else {
                    btnFollow.setIsFollow(false);
                }


                UserDataUtil udu = UserDataUtil.getInstance(UserShareOrderListActivity.this);
                // Same test as checkIsMine, made again here when the response arrives.
                if (udu.isLogin() && udu.getUserID().equals("" + userId)) {
                    // 他人主页才需要显示这个按钮，如果是我自己的就不显示了
                    btnFollow.setVisibility(View.GONE);
                } else {
                    // 以下是关注按钮部分，若是他人的，就显示关注按钮，以下都是点击操作
                    final String userid = udu.getUserID();
                    // The viewer's id and password are read once, when the social info arrives,
                    // and reused by every later follow or unfollow tap.
                    final String pwd = udu.getAppPwd();
                    final String beFollowUserId = "" + userId;


                    // Registering lets FollowWatcher notify this button; onChange then reads the
                    // shared follow state for this user and updates the button to match.
                    FollowWatcher.getInstance().addWatcherView(btnFollow);
                    btnFollow.setOnFollowChangeListener(new FollowButton.OnFollowChangeListener() {
                        @Override
                        public void onChange() {
                            boolean isFollow = FollowWatcher.getInstance().checkFollow(beFollowUserId);

                            if (isFollow) {
                                btnFollow.setIsFollow(true);
                            } else { // 已取消关注
                                btnFollow.setIsFollow(false);
                            }
                        }
                    });


                    btnFollow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The button is disabled while a request runs, which blocks repeat
                            // taps, and is enabled again on success or failure. On success
                            // FollowWatcher is updated so other registered views can match.
                            if (btnFollow.isFollow()) {
                                // 取消关注动作
                                btnFollow.setEnabled(false);
                                ShareOrderPostUtil.delFollow(userid, pwd, beFollowUserId, new ShareOrderPostUtil.DefaultCallback() {
                                    @Override
                                    public void onSuccess(String msg) {
                                        // 成功，改变按钮UI
                                        btnFollow.setIsFollow(false);
                                        btnFollow.setEnabled(true);

                                        FollowWatcher.getInstance().delFollow(beFollowUserId);
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        btnFollow.setEnabled(true);
                                    }
                                });

                            } else {    // 关注动作
                                btnFollow.setEnabled(false);
                                ShareOrderPostUtil.addFollow(userid, pwd, beFollowUserId, new ShareOrderPostUtil.DefaultCallback() {
                                    @Override
                                    public void onSuccess(String msg) {
                                        // 成功，改变按钮UI
                                        btnFollow.setIsFollow(true);
                                        btnFollow.setEnabled(true);
                                        FollowWatcher.getInstance().addFollow(beFollowUserId);
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        btnFollow.setEnabled(true);
                                    }
                                });
                            }
                        }
                    });
                }

            }

            @Override
            public void onFailure(String msg) {
                // On failure the counts keep their layout text and the follow button stays in its
                // layout state.
                toast("获取社交信息错误");
            }
        });
    }

}
