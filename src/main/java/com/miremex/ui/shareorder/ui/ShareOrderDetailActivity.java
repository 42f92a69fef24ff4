/*
 * Shows a single share order, including its images with tag labels, author, follow state, likes,
 * comments, linked goods and a "may like" grid. onCreate reads the SSID from the intent, hides the
 * scroll view behind a loading spinner and requests the item. A successful response fills the
 * shared info field and then starts the like, comment, goods and may-like requests; each callback
 * updates its own part of the screen. The image list is built a few milliseconds later through a
 * Handler, which also reveals the scroll view. Four load flags together decide when to scroll to
 * the comment area if the intent asked for it. Tapping the comment field enters an input mode that
 * shows the keyboard and a close overlay and hides the like button; sending a comment, the overlay
 * or the back key leave it again.
 */
package com.miremex.ui.shareorder.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.alibaba.fastjson.JSON;
import com.miremex.adapter.MultiColumnListAdapter;
import com.miremex.bean.usercenter.ScoresBean;
import com.miremex.haitao.R;
import com.miremex.library.DateTimeUtil;
import com.miremex.library.Interface.StringDataListener;
import com.miremex.library.KeyBoardUtils;
import com.miremex.library.model.InfoListModel;
import com.miremex.library.widget.MyScrollGridView;
import com.miremex.library.widget.MyScrollListView;
import com.miremex.ui.common.SharePop;
import com.miremex.ui.shareorder.jmodimage.ui.BaseActivity;
import com.miremex.ui.shareorder.model.GoodInfo;
import com.miremex.ui.shareorder.model.ShareOrderCommentInfo;
import com.miremex.ui.shareorder.model.ShareOrderCommentListInfo;
import com.miremex.ui.shareorder.model.ShareOrderLikeListInfo.ShareOrderLikeInfo;
import com.miremex.ui.shareorder.model.ShareOrderListInfo.ShareOrderListItemInfo;
import com.miremex.ui.shareorder.model.ShareOrderListInfo.ShareOrderListItemInfo.ShareOrderImageTagsInfo;
import com.miremex.ui.shareorder.net.GetShareOrderCommentListBySSID;
import com.miremex.ui.shareorder.net.GetShareOrderItemBySSID;
import com.miremex.ui.shareorder.net.GetShareOrderLikeListBySSID;
import com.miremex.ui.shareorder.net.SendStarOrNot;
import com.miremex.ui.shareorder.net.ShareOrderPostUtil;
import com.miremex.ui.shareorder.util.FollowWatcher;
import com.miremex.ui.shareorder.util.FunctionBarLinkUtil;
import com.miremex.ui.shareorder.view.BybAnimateLabelView;
import com.miremex.ui.shareorder.view.FollowButton;
import com.miremex.util.AppDataHelper;
import com.miremex.util.EventUtil;
import com.miremex.util.GlobalContext;
import com.miremex.util.UIHelper;
import com.miremex.util.UserDataUtil;
import com.miremex.util.nfts.ImageLoader;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.miremex.util.nfts.net.impl.InsertPraiseNetData;
import com.miremex.util.nfts.net.inter.AddScoreCallBack;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ShareOrderDetailActivity extends BaseActivity {
    @InjectView(R.id.viewTop)
    View viewTop;

    @InjectView(R.id.viewMain)
    LinearLayout viewMain;

    @InjectView(R.id.btn_return)
    ImageView btnReturn;

    @InjectView(R.id.container_content)
    RelativeLayout contentLayout;

    @InjectView(R.id.sv)
    ScrollView sv;

    @InjectView(R.id.container_sv_ll)
    LinearLayout containerSvLl;

    @InjectView(R.id.iv_user)
    CircleImageView ivUserHead;

    @InjectView(R.id.tv_username)
    TextView tvUsername;

    @InjectView(R.id.tv_time)
    TextView tvTime;

    @InjectView(R.id.btn_follow)
    FollowButton btnFollow;

    @InjectView(R.id.share_order_image_container)
    LinearLayout containerShareOrderImages;

    @InjectView(R.id.tv_shareOrder_infomation)
    TextView tvShareOrderInformation;

    @InjectView(R.id.ll_shareOrder_goodDetail_container)
    LinearLayout containerGoodDetail;

    @InjectView(R.id.iv_shareOrder_goodDetail)
    ImageView ivShareOrderGoodDetail;

    @InjectView(R.id.tv_goodDetail_title1)
    TextView tvGoodDetailTitle1;

    @InjectView(R.id.tv_goodDetail_title2)
    TextView tvGoodDetailTitle2;

    @InjectView(R.id.tv_like_totalCount)
    TextView tvLikeTotal;

    @InjectView(R.id.tv_comment_totalCount)
    TextView tvCommentTotal;

    @InjectView(R.id.gv_like_user_heads)
    GridView gvLikeUserHeads;

    @InjectView(R.id.container_like_and_comment_count)
    View containerLikeAndCommentCount;

    @InjectView(R.id.container_comments)
    View commentContainer;

    @InjectView(R.id.lv_comment_list)
    MyScrollListView lvComments;

    @InjectView(R.id.btn_loadmore_comment)
    TextView btnLoadMoreComment;

    @InjectView(R.id.gv_guess_you_like)
    MyScrollGridView gvGuessYouLike;

    @InjectView(R.id.star_container)
    RelativeLayout containerStar;

    @InjectView(R.id.iv_star)
    ImageView ivStar;

    @InjectView(R.id.like_container)
    RelativeLayout containerLike;

    @InjectView(R.id.tv_like_count)
    TextView tvLikeCount;

    @InjectView(R.id.iv_like)
    ImageView ivLike;

    @InjectView(R.id.ll_bottom_input_container)
    LinearLayout containerBottomInput;

    @InjectView(R.id.et)
    EditText etComment;

    @InjectView(R.id.all_comment_share_order_detail)
    TextView all_comment_tv;

    @InjectView(R.id.btn_share)
    ImageView btn_share;


    /**
     * This full-screen overlay is visible only in input mode (see showCloseKeyBoard), and tapping
     * it ends that mode.
     */
    @InjectView(R.id.close_input_container)
    View containerCloseInput;

    @OnClick(R.id.close_input_container)
    void closeInputContainer() {
        exitInputMod();
    }

    @OnLongClick(R.id.bartitle_tv_share_order_detail)
    boolean onTitleLongClick(View v) {
        // The toast shows the numeric ssid currently held, which after a successful load is the
        // server's SSID rather than the one from the intent.
        UIHelper.showToast(getApplicationContext(), "" + ssid);
        return true;
    }

    @OnClick(R.id.bartitle_tv_share_order_detail)
    void onTitleClick() {
        goToTop();
    }


    //###############static final###############//

    private static final int SIZE_DEFAULT_COMMENT_LIST = 10;

    /**
     * Number of avatar columns in the like grid. It is also the highest count LikeUserHeadAdapter
     * reports, and the last of these cells holds the "more" icon.
     */
    private static final int COL_LIKEUSERHEAD_LIST = 10;

    //###############Intent参数###############//
    int ssid;
    /**
     * shareUserId defaults to 0 and is compared with the current user id in getDetailInfo to
     * decide whether the share is the user's own.
     */
    int shareUserId;

    //###############Data成员###############//

    ShareOrderListItemInfo info;
    CommentListAdapter commentListAdapter;
    LikeUserHeadAdapter likeUserHeadAdapter;
    List<ShareOrderLikeInfo> likeList;
    List<InfoListModel> maylikeList;
    MultiColumnListAdapter adapter;
    /**
     * likeCount starts from the server's praise count and is raised locally after a successful
     * like, so the labels update without a reload.
     */
    private int likeCount;

    int infoId;
    int userId;
    String username;
    int appId;
    String appName;
    /**
     * replyCommentInfoid is 0 for a top-level comment and holds the review id of the comment being
     * answered when replying. sendComment sends it along with the text.
     */
    int replyCommentInfoid;
    int commentCount;

    String tmpCommentContent;

    /**
     * ivList holds one ImageView per entry of info.getImageTags(), in the same order, so
     * loadImagesAsync can pair them up by index.
     */
    ArrayList<ImageView> ivList;
    private InsertPraiseNetData insertPraiseNetData;

    //###############页面标志信息###############//

    boolean hasShowKeyBoard;
    private boolean isFromMine = false;
    /**
     * isJumpToComment comes from the "JUMP_TO_COMMENT" extra and is the last condition
     * checkJumpToComment needs before it scrolls.
     */
    private boolean isJumpToComment = false;

    /**
     * setContentView must come before ButterKnife.inject, because the injector looks views up in
     * the inflated layout. Every step from setFocus onward uses injected fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_order_detail);
        isJumpToComment = getIntent().getBooleanExtra("JUMP_TO_COMMENT", false);
        insertPraiseNetData = new InsertPraiseNetData(this);
        if (isJumpToComment) {
            checkJumpToComment();
        }
        ButterKnife.inject(this);

        ssid = getIntent().getIntExtra("SSID", -1);
        shareUserId = getIntent().getIntExtra("SHAREUSERID", 0);
        // For example, an intent without "SSID" yields -1: a toast is shown and onCreate returns
        // before any listener is set or any request is made, leaving an empty screen.
        if (ssid < 0) {
            toast("ssid错误: " + ssid);
            return;
        }

        // Focus goes to a non-editable view, so the comment EditText does not take focus at start
        // and the soft keyboard stays closed.
        setFocus();  //默认情况不希望直接弹出输入法
        initEvent();
        // The scroll view stays invisible until addShareOrderImage has built the image list, and
        // the loading view covers the content meanwhile.
        hideSv();  //默认不希望显示ScrollView
        showLoadingView();
        getDetailInfo();
    }

    private void setFocus() {
        // When jumping to the comments, the like-and-comment-count container is the one made
        // focusable and focused. This is the same view jump() later scrolls to.
        if (isJumpToComment) {
            containerLikeAndCommentCount.setFocusableInTouchMode(true);
            containerLikeAndCommentCount.setFocusable(true);
            containerLikeAndCommentCount.requestFocus();
        } else {
            ivUserHead.setFocusableInTouchMode(true);
            ivUserHead.setFocusable(true);
            ivUserHead.requestFocus();
        }
    }


    //###############关联用户###############//
    private void initFollowButton() {
        final UserDataUtil udu = UserDataUtil.getInstance(this);
        // The ids are compared as strings. When the logged-in user wrote the share, the follow
        // button is hidden and no listener is set; a user who is not logged in still sees the
        // button.
        if (udu.isLogin() && udu.getUserID().equals("" + info.getUserID())) {  //是本人,不显示
            btnFollow.setVisibility(View.GONE);
        } else {
            // Registering with FollowWatcher allows onChange to be fired when follow state changes
            // elsewhere. The callback then re-reads the state for this author from FollowWatcher.
            FollowWatcher.getInstance().addWatcherView(btnFollow);
            final String userid = udu.getUserID();
            final String pwd = udu.getAppPwd();
            final String beFollowUserId = "" + info.getUserID();
            btnFollow.setOnFollowChangeListener(new FollowButton.OnFollowChangeListener() {
                        @Override
                        public void onChange() {
                            boolean isFollow = FollowWatcher.getInstance().checkFollow(beFollowUserId);
                            if (isFollow) {
                                btnFollow.setIsFollow(true);
                            } else {
                                btnFollow.setIsFollow(false);
                            }
                        }
                    }
            );
            boolean isFollow = FollowWatcher.getInstance().checkFollow(beFollowUserId);  //默认是否已经关注
            if (isFollow) {
                btnFollow.setIsFollow(true);
            } else {
                btnFollow.setIsFollow(false);
            }
            // Each tap disables the button until the request returns, so a second tap cannot start
            // a parallel add or remove. Both callbacks enable it again, and only success flips the
            // state and records it in FollowWatcher.
            btnFollow.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (btnFollow.isFollow()) {
                                btnFollow.setEnabled(false);
                                ShareOrderPostUtil.delFollow(userid, pwd, beFollowUserId, new ShareOrderPostUtil.DefaultCallback() {
                                    @Override
                                    public void onSuccess(String s) {
                                        btnFollow.setIsFollow(false);
                                        btnFollow.setEnabled(true);
                                        FollowWatcher.getInstance().delFollow(beFollowUserId);
                                    }

                                    @Override
                                    public void onFailure(String s) {
                                        btnFollow.setEnabled(true);
                                    }
                                });
                            } else {
                                btnFollow.setEnabled(false);
                                ShareOrderPostUtil.addFollow(userid, pwd, beFollowUserId, new ShareOrderPostUtil.DefaultCallback() {
                                    @Override
                                    public void onSuccess(String s) {
                                        btnFollow.setIsFollow(true);
                                        btnFollow.setEnabled(true);
                                        FollowWatcher.getInstance().addFollow(beFollowUserId);
                                    }

                                    @Override
                                    public void onFailure(String s) {
                                        btnFollow.setEnabled(true);
                                    }
                                });
                            }
                        }
                    }
            );
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each flag is set by one load path: the image build, the first like list, the linked goods
     * and the may-like query. Every path that sets one then calls checkJumpToComment.
     */
    boolean loadImageListDone;
    boolean loadLikeListDone;
    boolean loadGoodInfoDone;
    boolean loadMayLikeDone;

    //###############跳转到评论###############//

    private void checkJumpToComment() {
        // Because every loader calls this after setting its flag, the scroll runs from whichever
        // of the four requests completes last.
        if (loadImageListDone && loadLikeListDone && loadGoodInfoDone && loadMayLikeDone && isJumpToComment) {  //在4个网络请求均返回时,才跳转到评论
            jumpToComment();
        }
    }

    /**
     * The TimerTask runs on the Timer's background thread 10 ms later and only posts a message.
     * jumpH then performs the scroll on the main thread, where views may be changed.
     */
    private void jumpToComment() {
        TimerTask task = new TimerTask() {
            public void run() {
                jumpH.obtainMessage().sendToTarget();
            }
        };
        new Timer().schedule(task, 10);
    }

    /**
     * nJumpToComment counts scrolls only for the log line in jump().
     */
    int nJumpToComment = 0;

    /**
     * The no-argument Handler attaches to the looper of the thread that created the activity,
     * which is the main thread, so handleMessage runs there.
     */
    Handler jumpH = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            jump();
        }
    };

    private void jump() {
        View anchor = containerLikeAndCommentCount;
        // getX and getY give the container's position inside its parent, and they are used
        // directly as the scroll offset to bring the comment area into view.
        sv.scrollTo((int) anchor.getX(), (int) anchor.getY());
        log(">>>jumpToComment: " + (++nJumpToComment));
    }

    private void hideSv() {
        sv.setVisibility(View.INVISIBLE);
    }

    /**
     * The reset to the top is posted, so it runs after the now-visible scroll view has laid out
     * the image containers just added. Scrolling before that layout could leave the view at
     * another offset.
     */
    private void showSv() {
        sv.post(new Runnable() {
            @Override
            public void run() {
                sv.scrollTo(0, 0);
            }
        });
        sv.setVisibility(View.VISIBLE);
    }

    View loadingView;

    /**
     * The first call inflates the spinner and adds it full size to contentLayout. Later calls only
     * make the existing view visible again.
     */
    private void showLoadingView() {
        if (loadingView == null) {
            loadingView = LayoutInflater.from(this).inflate(R.layout.view_circularprogressbar, null);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
            );
            loadingView.setLayoutParams(layoutParams);
            if (contentLayout != null) {
                contentLayout.addView(loadingView);
            }
        } else {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    private void removeLoadingView() {
        if (loadingView != null && contentLayout != null) {
            contentLayout.removeView(loadingView);
        }
    }

    //###############事件处理###############//

    private void initEvent() {
        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing is allowed only once info has loaded. Before that the button just shows
                // a toast, because title, text and image all come from info.
                if (info != null) {
                    String shareUrl = "http://m.shareshop.example/mshareshoppingdetail/" + ssid + "/";
                    String shareTitle = info.getNickName() + "的分享";
                    String shareContent = info.getInfoContent();
                    String shareImageUrl = info.getMainImage();
                    SharePop sharePop = new SharePop(ShareOrderDetailActivity.this, shareUrl, shareContent,
                            shareTitle, shareImageUrl);
                    sharePop.setCircleContent("#示例晒单# " + shareContent);
                    sharePop.setQqTitle(shareTitle);
                    sharePop.showAtLocation(v, Gravity.BOTTOM, 0, 0);

                } else {
                    UIHelper.showToast(ShareOrderDetailActivity.this, "加载完成才能分享哦");
                }
            }
        });

        ivUserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The try block covers a tap before the detail has loaded, when info is still null
                // and getUserID would throw.
                try {
                    gotoUserShareOrderList(info.getUserID());
                } catch (Exception e) {
                }
            }
        });
        containerStar.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onStarClick();
                    }
                }
        );
        containerLike.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onLikeClick();
                    }
                }
        );

        etComment.setOnClickListener(  //进入输入模式
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-in user enters input mode for a new comment; otherwise the
                        // login screen opens and the field gets no focus change here.
                        if (UserDataUtil.getInstance(ShareOrderDetailActivity.this).isLogin()) {
                            newComment();
                        } else {
                            UIHelper.showLoginActivity(ShareOrderDetailActivity.this);
                        }
                    }
                }
        );
        etComment.setOnEditorActionListener(
                new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        boolean isHandled = false;
                        // The IME send action and a hardware Enter key are both handled. issending
                        // blocks a second send while a request is pending; sendComment clears it
                        // on every outcome, including empty text.
                        if (actionId == EditorInfo.IME_ACTION_SEND ||
                                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) { //软键盘的发送键或回车键
                                 if (!issending) {
                                     issending = true;
                                     sendComment();
                                 } else {
                                     UIHelper.showToast(ShareOrderDetailActivity.this, "正在提交评论...");
                                 }
                            // Input mode is left right away, before the send completes. The
                            // success and failure callbacks call exitInputMod again, which only
                            // re-applies the same visibility.
                            exitInputMod();  //无论发送是否成功,都退出输入模式
                            isHandled = true;
                        }
                        return isHandled;
                    }
                }
        );

        btnLoadMoreComment.setOnClickListener(loadMoreCommentListener);
        gvGuessYouLike.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        InfoListModel infoListModel = (InfoListModel) (parent.getAdapter().getItem(position));
                        UIHelper.showInfoDetailActivity(ShareOrderDetailActivity.this,
                                infoListModel.getInfoID(), infoListModel.getInfoType(),
                                7);
                    }
                }
        );
        lvComments.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // userId is 0 when nobody is logged in, so any comment opens the login
                        // screen then. For a logged-in user, tapping their own comment does
                        // nothing, and tapping another user's starts a reply.
                        ShareOrderCommentInfo commentInfo = commentListAdapter.getItem(position);
                        if (commentInfo.getUserID() != userId) {
                            if (UserDataUtil.getInstance(ShareOrderDetailActivity.this).isLogin()) {
                                newCommentReplyUser(commentInfo.getReviewID(), commentInfo.getNickname());  //回复评论
                            } else {
                                UIHelper.showLoginActivity(ShareOrderDetailActivity.this);
                            }
                        }
                    }
                }
        );

    }

    //###############网络请求###############//

    boolean issending = false;

    /**
     * The text is read into tmpCommentContent before the request. A blank or whitespace-only entry
     * never reaches the server, and issending is cleared so the user can try again.
     */
    private void sendComment() {
        tmpCommentContent = etComment.getText().toString();
        if (isNull(tmpCommentContent)) {
            toast("内容不能为空");
            issending = false;
        } else {
            ShareOrderPostUtil.sendNewComment(ssid, userId, tmpCommentContent, replyCommentInfoid, appId, appName, new ShareOrderPostUtil.SendNewCommentCallback() {
                        @Override
                        public void onSuccess(int __infoId) {
                            // On success the comment list is rebuilt from page 1, so the new
                            // comment appears in the server's order, and the input is cleared.
                            buildCommentList();
                            toast("评论成功");
                            exitInputMod();
                            etComment.setText(null);
                            issending = false;
                        }

                        @Override
                        public void onFailure(String s) {
                            toast("发送评论错误");
                            issending = false;
                            exitInputMod();
                        }
                    }

            );


        }
    }

    private void onStarClick() {
        // showLoginDialogIfUnlogin returns whether the user is logged in. The request is sent only
        // in that case.
        boolean isLogin = UIHelper.showLoginDialogIfUnlogin(this);
        if (isLogin) {
            SendStarOrNot.getInstance().sendUseOkHttp(userId, username, ssid, new SendStarOrNot.SendStarOrNotCallback() {
                @Override
                public void onSuccess(String msg) {
                    // The response is matched by substring. It counts only if "true" appears after
                    // its first character; "add" then selects the star and "del" clears it. Any
                    // other response leaves the star unchanged, and a failure does nothing.
                    if (msg.indexOf("true") > 0) {
                        if (msg.indexOf("add") > 0) {
                            setStar(true);
                        } else if (msg.indexOf("del") > 0) {
                            setStar(false);
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {

                }
            });
        }
    }

    private void onLikeClick() {
        boolean isLogin = UIHelper.showLoginDialogIfUnlogin(this);
        if (isLogin) {
            if (info != null) {
                // Only a not-yet-liked share sends a praise request, so repeated taps after a like
                // have no effect. Each tap before the like succeeds installs a fresh callback.
                if (!isLike) {
                    insertPraiseNetData.send(ssid, info.getSSTitle(), info.getMainImage(), userId, 1);
                    insertPraiseNetData.setAddScoreCallBack(new AddScoreCallBack() {
                        @Override
                        public void onSuccess(ScoresBean scoresBean, String tip) {
                            // On success the icon is set, the avatar list is re-fetched with false
                            // so the page does not scroll to the top, and the counters rise by
                            // one.
                            setLike(true);
                            getLikeList(false);
                            onLikeCountUp();

                            UIHelper.showToast(ShareOrderDetailActivity.this, "点赞成功！" + tip);
                        }

                        @Override
                        public void onError(String errorMsg) {
                            UIHelper.showToast(ShareOrderDetailActivity.this, errorMsg);
                        }

                        @Override
                        public void onFailure() {
                            UIHelper.showNetErrorToast(ShareOrderDetailActivity.this);
                        }
                    });

                }
            }
        }
    }

    private void onLikeCountUp() {
        likeCount++;
        tvLikeTotal.setText("" + likeCount);
        tvLikeCount.setText("" + likeCount);
        // The small count label may have been hidden when the count was 0 (see loadDetailInfo), so
        // it is made visible again here.
        tvLikeCount.setVisibility(View.VISIBLE);
    }

    private void onLikeCountDown() {
        likeCount--;
        tvLikeTotal.setText("" + likeCount);
        tvLikeCount.setText("" + likeCount);
    }

    /**
     * isStar and isLike mirror the selected state of the star and like icons. onLikeClick reads
     * isLike to refuse a second like.
     */
    boolean isStar = false;
    boolean isLike = false;

    //###############系统事件处理###############//
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean ret = true;
        // While the keyboard is up, releasing Back ends input mode and returns false instead of
        // passing the key to the base class, so the activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasShowKeyBoard) {
                exitInputMod();
                ret = false;
            } else {
                ret = super.onKeyUp(keyCode, event);
            }
        } else {
            ret = super.onKeyUp(keyCode, event);
        }
        return ret;
    }

    //###############评论###############//

    private void newComment() {
        switch2InputMod();
        etComment.setHint("写评论...");
        // 0 marks a top-level comment, which also clears any reply target left from an earlier
        // reply.
        replyCommentInfoid = 0;
    }

    /**
     * infoid is the review id of the comment being answered, and the hint names its author, so the
     * next send goes out as a reply.
     */
    private void newCommentReplyUser(int infoid, String to) {
        switch2InputMod();
        etComment.setHint("回复" + to + ":");
        replyCommentInfoid = infoid;
    }

    /**
     * Input mode shows the bottom input and keyboard, focuses the field, shows the close overlay
     * and hides the like button. exitInputMod undoes all of this except the bottom input, which
     * stays visible.
     */
    private void switch2InputMod() {
        showBottomInput();
        showSendKeyBoard();
        etComment.requestFocus();
        showCloseKeyBoard(true);
        showKeyBoardLike(false);
    }

    private void exitInputMod() {
        hideKeyBoard();
        showCloseKeyBoard(false);
        showKeyBoardLike(true);
    }

    private void showCloseKeyBoard(boolean show) {
        if (show) {
            containerCloseInput.setVisibility(View.VISIBLE);
        } else {
            containerCloseInput.setVisibility(View.GONE);
        }
    }

    private void showKeyBoardLike(boolean show) {
        if (show) {
            containerLike.setVisibility(View.VISIBLE);
        } else {
            containerLike.setVisibility(View.GONE);
        }
    }

    private void showBottomInput() {
        containerBottomInput.setVisibility(View.VISIBLE);
    }

    private void hideBottomInput() {
        containerBottomInput.setVisibility(View.GONE);
    }

    private void showSendKeyBoard() {
        hasShowKeyBoard = true;
        KeyBoardUtils.openKeybord(etComment, this);
    }

    private void hideKeyBoard() {
        hasShowKeyBoard = false;
        KeyBoardUtils.closeKeybord(etComment, this);
    }

    //###############晒单详情获取###############//

    private void getDetailInfo() {
        // Any exception while reading the global user, such as no user info, leaves userId at 0,
        // the same value used for a visitor who is not logged in.
        try {
            userId = GlobalContext.getInstance().getUserinfo().getiUserID();

        } catch (Exception e) {
            userId = 0;
        }
        {
            // For example, with shareUserId 0 from a missing extra and a logged-out user (userId
            // 0), isFromMine becomes true, so the item request gets false as its third argument
            // instead of true.
            if (shareUserId == userId) {
                isFromMine = true;
            } else {
                isFromMine = false;
            }
        }
        boolean hasApp = true;
        GetShareOrderItemBySSID.getInstance().getItemUseOkHttp(userId, ssid, isFromMine ? false : hasApp, new GetShareOrderItemBySSID.GetShareOrderItemCallback() {
            @Override
            public void onSuccess(String response) {
                loadDetailInfo(response);
            }

            @Override
            public void onFailure(String errorMsg) {
                toast("获取失败");
            }
        });
    }

    private void loadDetailInfo(String response) {
        // The first and last characters of the response are dropped before parsing, so the JSON
        // object must be wrapped in one extra character on each side. A response shorter than two
        // characters makes substring throw.
        String content = response.substring(1, response.length() - 1);

        ShareOrderListItemInfo info;
        try {
            info = JSON.parseObject(content, ShareOrderListItemInfo.class);
        } catch (Exception e) {
            toast("解析晒单信息出现错误");
            return;
        }
        log(String.valueOf(info));
        // A null result or one with no images leaves info unset: the loading view stays and none
        // of the follow-up requests run.
        if (info == null || info.getImageTags().size() < 1) {
        } else {
            this.info = info;
            initFields();
            initFollowButton();
            loadImage(info.getHeadImage(), ivUserHead);
            tvUsername.setText(info.getNickName());
            tvTime.setText(DateTimeUtil.getFriendly(info.getUpdateTime()));
            tvShareOrderInformation.setText(info.getInfoContent());
            // likeCount takes the server's count. With zero likes the small badge is hidden while
            // the total still shows 0.
            likeCount = info.getPraiseGoodCount();
            tvLikeTotal.setText("" + info.getPraiseGoodCount());
            if (info.getPraiseGoodCount() > 0) {
                tvLikeCount.setText("" + info.getPraiseGoodCount());
            } else {
                tvLikeCount.setVisibility(View.GONE);
            }
            tvCommentTotal.setText("" + info.getCommentCount());

            // The like, comment, goods and may-like requests all start here with the same info,
            // and each one reports to checkJumpToComment independently.
            buildLikeUsersHList();
            buildCommentList();
            loadUserLastOperations();

            loadSelectedGood();

            getMayLike();

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });

            // The background thread waits about 10 ms and then posts to h, on the catch path too.
            // Images are therefore built on the main thread after this method has returned and the
            // text fields are set.
            new Thread() {
                @Override
                public void run() {
                    try {
                        sleep(10);
                        h.obtainMessage().sendToTarget();
                    } catch (Exception e) {
                        e.printStackTrace();
                        h.obtainMessage().sendToTarget();
                    }
                }
            }.start();

        }
    }

    /**
     * Like jumpH, this Handler belongs to the main thread, so addShareOrderImage can add views
     * from handleMessage.
     */
    Handler h = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            addShareOrderImage();
        }
    };

    /**
     * User data is read again at this point. ssid is replaced by the server's SSID, and the app id
     * and name are stored for sendComment.
     */
    private void initFields() {
        try {
            userId = GlobalContext.getInstance().getUserinfo().getiUserID();
            username = GlobalContext.getInstance().getUserinfo().getStrUserName();
        } catch (Exception e) {
            userId = 0;
            username = "";
        }
        infoId = info.getInfoId();
        ssid = info.getSSID();
        appId = AppDataHelper.getAppDataHelper(this).getAppID();
        appName = AppDataHelper.getAppDataHelper(this).getAppName();
    }

    private void loadSelectedGood() {
        // An infoId below 1 means no linked goods. The panel is hidden and the goods flag is set
        // at once, so the comment jump does not wait for a request.
        if (infoId < 1) {
            containerGoodDetail.setVisibility(View.GONE);
            loadGoodInfoDone = true;
            checkJumpToComment();
        } else {
            ShareOrderPostUtil.getGoodInfoByInfoId(infoId, new ShareOrderPostUtil.GetGoodInfoCallback() {
                // The callback type has two onSuccess overloads. Only the GoodInfo one fills the
                // panel; the String one ignores its value.
                @Override
                public void onSuccess(String goodInfo) {
                }

                @Override
                public void onSuccess(final GoodInfo info) {
                    loadImage(info.getMainImage(), ivShareOrderGoodDetail);
                    tvGoodDetailTitle1.setText(info.getInfoTitle());
                    tvGoodDetailTitle2.setText(info.getCommodityPrice());
                    containerGoodDetail.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    UIHelper.showInfoDetailActivity(ShareOrderDetailActivity.this,
                                            info.getInfoID(), info.getInfoType(),
                                            3);
                                    EventUtil.onEvent(ShareOrderDetailActivity.this, EventUtil.EventID.ShareOrderCommodityLinkClick);
                                }
                            }
                    );
                    containerGoodDetail.setVisibility(View.VISIBLE);
                    loadGoodInfoDone = true;
                    checkJumpToComment();
                }

                @Override
                public void onFailure(String message) {
                    containerGoodDetail.setVisibility(View.GONE);  //获取商品失败不显示
                }
            });
        }
    }

    private void loadUserLastOperations() {
        // The share counts as liked only when PUserID is not blank and PraiseVal is exactly "1";
        // it counts as starred when CUserID is not blank. These are the first setLike and setStar
        // calls, so neither notifies FunctionBarLinkUtil.
        if (!isNull(info.getPUserID())) {
            String praiseVal = info.getPraiseVal();
            if (!isNull(praiseVal)) {
                if ("1".equals(praiseVal)) {
                    setLike(true);
                } else {
                    setLike(false);
                }
            } else {
                setLike(false);
            }
        } else {
            setLike(false);
        }

        if (!isNull(info.getCUserID())) {
            setStar(true);
        } else {
            setStar(false);
        }
    }

    /**
     * Both flags begin true, so the first setLike and setStar calls (the initial state from
     * loadUserLastOperations) only clear them and do not report to FunctionBarLinkUtil.
     */
    private boolean activityStartLoadLike = true;
    private boolean activityStartLoadStar = true;

    /**
     * Only true is handled; false leaves the icon and isLike as they are. The first call made
     * while loading does not notify FunctionBarLinkUtil; later ones do.
     */
    private void setLike(boolean like) {
        if (like) {
            isLike = true;
            ivLike.setSelected(true);
        }
        if (activityStartLoadLike) {
            activityStartLoadLike = false;
        } else if (like) {
            FunctionBarLinkUtil.getInstance().onLikeResult(like);
        }
    }

    /**
     * Unlike setLike, both values update the icon and isStar. Every call after the first forwards
     * the result to FunctionBarLinkUtil, including false.
     */
    private void setStar(boolean collect) {
        if (collect) {
            isStar = true;
            ivStar.setSelected(true);
        } else {
            isStar = false;
            ivStar.setSelected(false);
        }
        if (activityStartLoadStar) {
            activityStartLoadStar = false;
        } else {
            FunctionBarLinkUtil.getInstance().onStarResult(collect);
        }
    }

    /**
     * The steps run in order: build the containers, start loading the images into them, remove the
     * spinner, then reveal and reset the scroll view.
     */
    private void addShareOrderImage() {
        initImageViewContainerAndTags();
        loadImagesAsync();
        removeLoadingView();
        showSv();
    }

    /**
     * Each image gets a square container, screen width by screen width. The tag labels are stacked
     * in it and show once the image has loaded, with a 10 px white gap after each image. ivList keeps the same order
     * as getImageTags for loadImagesAsync.
     */
    private void initImageViewContainerAndTags() {
        List<ShareOrderImageTagsInfo> imgs = info.getImageTags();
        int width = 0;
        if (imgs.size() < 1) {
        } else {
            width = GlobalContext.getInstance().getScreenWidth();
            ivList = new ArrayList<>();
            for (ShareOrderImageTagsInfo imageTag : imgs) {
                RelativeLayout container = new RelativeLayout(this);
                // The container takes LinearLayout params because its parent is the LinearLayout
                // containerShareOrderImages. On a 1080 px wide screen, for example, each image is
                // 1080 by 1080 followed by a 10 px gap.
                container.setLayoutParams(new LinearLayout.LayoutParams(width, width));

                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
                container.addView(imageView);
                ivList.add(imageView);

                for (ShareOrderImageTagsInfo.ShareOrderImgTagInfo tag : imageTag.getImgtag()) {
                    BybAnimateLabelView label = new BybAnimateLabelView(this);
                    label.setLabelInfo(tag.parseLabelInfo());
                    container.addView(label);
                    // Each label is added after the ImageView, so it is drawn above the image.
                    label.showWhenLoaded(imageView);
                }
                containerShareOrderImages.addView(container);
                addBlankBelowImage(containerShareOrderImages);
            }
            // loadImageListDone is set only for a non-empty list; loadDetailInfo never gets this
            // far without at least one image.
            loadImageListDone = true;
            checkJumpToComment();
        }
    }

    /**
     * Adds a full-width white strip 10 px tall after each image container in the vertical list.
     */
    private void addBlankBelowImage(LinearLayout containerShareOrderImages) {
        View blank = new View(this);
        blank.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT
                , 10);
        blank.setLayoutParams(lp);
        containerShareOrderImages.addView(blank);
    }

    private void loadImagesAsync() {
        List<ShareOrderImageTagsInfo> imgs = info.getImageTags();
        int index = 0;
        for (ShareOrderImageTagsInfo imageTag : imgs) {
            // Indexing ivList works because it was filled in one pass over the same getImageTags
            // list.
            loadImage(imageTag.getImgname(), ivList.get(index));
            index++;
        }
    }

    private void buildLikeUsersHList() {
        getLikeList(true);
    }

    /**
     * goTotop is true only for the first load from loadDetailInfo. That path also scrolls to the
     * top and sets loadLikeListDone, while the reload after a like leaves the scroll position and
     * the flag alone.
     */
    private void getLikeList(final boolean goTotop) {
        GetShareOrderLikeListBySSID.getInstance().getItemUseOkHttp(info.getSSID(), 0, 10, 3, 1, new GetShareOrderLikeListBySSID.GetShareOrderLikeListCallback() {
            @Override
            public void onSuccess(String msg) {
                loadLikeList(msg, goTotop);
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    private void loadLikeList(String json, boolean goTotop) {
        List<ShareOrderLikeInfo> list = JSON.parseArray(json, ShareOrderLikeInfo.class);
        log("like list 解析结果: " + list);

        // A null parse result becomes an empty list, so LikeUserHeadAdapter can always call size()
        // on likeList.
        if (list == null) {
            list = new ArrayList<>();
        }
        this.likeList = list;

        // The exact text "[{}]" would parse to one blank entry, so it is treated like an empty
        // list and the avatar grid is hidden.
        if ("[{}]".equals(json)) {
            gvLikeUserHeads.setVisibility(View.GONE);
        } else if (list.size() < 1) {
            gvLikeUserHeads.setVisibility(View.GONE);
        } else {
            showLikeList();
        }
        if (goTotop) {
            goToTop();
            loadLikeListDone = true;
            checkJumpToComment();
        }
    }

    //获取大小、动态设置显示
    private void showLikeList() {
        // The grid is one row high, with its height and column width equal to one tenth of the
        // screen. On a 1080 px screen that gives ten columns of 108 px. A new adapter is set on
        // every call.
        gvLikeUserHeads.setVisibility(View.VISIBLE);
        int screenWidth = GlobalContext.getInstance().getScreenWidth();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                screenWidth,
                screenWidth / COL_LIKEUSERHEAD_LIST
        );
        gvLikeUserHeads.setLayoutParams(lp);
        gvLikeUserHeads.setNumColumns(COL_LIKEUSERHEAD_LIST);
        gvLikeUserHeads.setColumnWidth(screenWidth / COL_LIKEUSERHEAD_LIST);
        gvLikeUserHeads.setHorizontalSpacing(0);
        gvLikeUserHeads.setGravity(Gravity.CENTER_VERTICAL);
        likeUserHeadAdapter = new LikeUserHeadAdapter(this);
        gvLikeUserHeads.setAdapter(likeUserHeadAdapter);

    }

    /**
     * The usable width is the screen minus the grid's padding and 20 px, shared among ten columns.
     * On a 1080 px screen with no padding, (1080 - 20) / 10 = 106, and the adapter then takes 2
     * more, giving 104 px avatars.
     */
    private int countLikeUserHeadImageSize() {
        int screenWidth = GlobalContext.getInstance().getScreenWidth();

        int innerWidth = screenWidth - gvLikeUserHeads.getPaddingLeft() - gvLikeUserHeads.getPaddingRight();
        int size = (innerWidth - 20) / COL_LIKEUSERHEAD_LIST;
        return size;
    }


    private void gotoLikeListActivity(int ssid) {
        UIHelper.showShareOrderLikeList(this, ssid);
    }

    private void gotoUserShareOrderList(int userID) {
        UIHelper.showUserShareOrderListActivity(this, userID);
    }

    /**
     * commentListPage starts at 1. buildCommentList resets it, and each "load more" click raises
     * it before the request.
     */
    int commentListPage = 1;

    private void buildCommentList() {
        // A new empty adapter replaces the old one, so a rebuild after sending a comment starts
        // from page 1 without keeping earlier rows.
        commentListAdapter = new CommentListAdapter(null);
        lvComments.setAdapter(commentListAdapter);

        commentListPage = 1;
        getCommentList(commentListPage);
    }

    private void getCommentList(final int page) {
        GetShareOrderCommentListBySSID.getInstance().getItem(info.getSSID(), page, SIZE_DEFAULT_COMMENT_LIST, new GetShareOrderCommentListBySSID.GetShareOrderCommentListCallback() {
            @Override
            public void onSuccess(String msg) {
                loadCommentList(msg);
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    private final View.OnClickListener loadMoreCommentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadMoreCommentList();
        }
    };

    private void loadMoreCommentList() {
        commentListPage++;
        getCommentList(commentListPage);
    }

    int nGotop = 0;

    private void loadCommentList(String json) {
        // The wrapper character on each side is stripped as in loadDetailInfo. infocount is the
        // server's total. For example, with 23 comments, pages 1 and 2 give 10 and 20 rows with
        // the button active, and page 3 gives 23, which switches it off.
        ShareOrderCommentListInfo listInfo = JSON.parseObject(json.substring(1, json.length() - 1), ShareOrderCommentListInfo.class);
        commentCount = listInfo.getInfocount();
        tvCommentTotal.setText("" + commentCount);


        if (isNull(listInfo.getInfolist())) {
        } else {

            // New rows are added after those already loaded, so pages build up in the order
            // requested.
            commentListAdapter.add(listInfo.getInfolist());
        }
        showCommentList();
        // Once the loaded count reaches the server total, the "load more" button is turned off; while
        // more remain (a rebuilt list too) it is on.
        if (commentListAdapter.getCount() >= commentCount) {
            btnLoadMoreComment.setText("评论加载完成");
            btnLoadMoreComment.setTextColor(getResources().getColor(R.color.gray9));
            btnLoadMoreComment.setOnClickListener(null);
        } else {
            btnLoadMoreComment.setText("加载更多评论");
            btnLoadMoreComment.setTextColor(getResources().getColor(R.color.bluecolor));
            btnLoadMoreComment.setOnClickListener(loadMoreCommentListener);
        }
    }

    private void showCommentList() {
        // The whole comment block stays hidden until at least one comment has been loaded.
        if (commentListAdapter.getCount() == 0) {
            commentContainer.setVisibility(View.GONE);

        } else {
            commentContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The may-like flag is set on timeout, on an empty result and on complete in every case. The
     * success path sets it only when the response passes checkResultForJson, and only then fills
     * the grid.
     */
    private void getMayLike() {
        final AppDataHelper appDataHelper = AppDataHelper.getAppDataHelper(this);
        NftsRequestParams params = new NftsRequestParams();
        params.add("infoID", info.getInfoId() + "");
        params.add("infoType", "0");
        params.add("homeShow", "0");
        params.add("mayLikeCatCount", "8");
        params.add("catUrl", "");
        params.add("keyword", "");
        appDataHelper.postStringQuery(params, appDataHelper.getUrlWithApi("MayLikeCatInfoListQueryJson_V2"), new StringDataListener() {

            @Override
            public void onQuerySuccess(String jsonStr) {
                log("猜你喜欢str: " + jsonStr);
                if (AppDataHelper.checkResultForJson(jsonStr)) {
                    maylikeList = JSON.parseArray(jsonStr, InfoListModel.class);
                    adapter = new MultiColumnListAdapter(ShareOrderDetailActivity.this, maylikeList);
                    gvGuessYouLike.setAdapter(adapter);
                    log("猜你喜欢model: " + maylikeList.toString());
                    loadMayLikeDone = true;
                    checkJumpToComment();
                }
            }

            @Override
            public void onQueryTimeout() {
                loadMayLikeDone = true;
                checkJumpToComment();
            }

            @Override
            public void onQueryEmpty() {
                loadMayLikeDone = true;
                checkJumpToComment();
            }

            @Override
            public void onQueryComplete() {
                loadMayLikeDone = true;
                checkJumpToComment();
            }
        });
    }

    //###############点赞端adapter###############//

    class LikeUserHeadAdapter extends BaseAdapter {
        /**
         * The adapter reads the activity's likeList directly. size holds the avatar edge from
         * countLikeUserHeadImageSize minus 2 px, and is fixed when the adapter is created.
         */
        int size;
        Context context;

        public LikeUserHeadAdapter(Context context) {
            this.context = context;
            size = countLikeUserHeadImageSize();
            size -= 2;
        }

        @Override
        public int getCount() {
            int n = likeList.size();
            // For example, 25 likers give 10 cells and 4 likers give 4 cells.
            if (n > COL_LIKEUSERHEAD_LIST) {
                n = COL_LIKEUSERHEAD_LIST;
            }
            return n;
        }

        @Override
        public ShareOrderLikeInfo getItem(int position) {
            return likeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = null;
            // The tenth cell is reached only when there are at least ten likers. It shows the
            // "more" icon leading to the full like list instead of an avatar, so at most nine
            // avatars appear.
            if (position == COL_LIKEUSERHEAD_LIST - 1) {  //最后一格显示"更多"图标
                final CircleImageView headView = new CircleImageView(context);
                AbsListView.LayoutParams lp = new AbsListView.LayoutParams(size, size);
                headView.setLayoutParams(lp);
                headView.setImageResource(R.drawable.icon_morelike);
                headView.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                gotoLikeListActivity(ssid);
                            }
                        }
                );
                view = headView;
            } else {
                final CircleImageView headView = new CircleImageView(context);
                headView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                // Each avatar opens that liker's own share-order list, using the entry at this
                // position.
                loadImage(getItem(position).getHeadImage(), headView);
                headView.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                gotoUserShareOrderList(getItem(position).getUserID());
                            }
                        }
                );
                view = headView;
            }
            return view;
        }

    }


    //###############评论端adapter###############//
    class CommentListAdapter extends BaseAdapter {
        /**
         * commentList is never null after construction, because setList substitutes an empty list,
         * so getCount and add can use it directly.
         */
        private List<ShareOrderCommentInfo> commentList;

        public CommentListAdapter(List<ShareOrderCommentInfo> commentList) {
            setList(commentList);
        }

        public void setList(List<ShareOrderCommentInfo> commentList) {
            this.commentList = commentList == null ? new ArrayList<ShareOrderCommentInfo>() : commentList;
            notifyDataSetChanged();
        }

        /**
         * A null page is ignored, but observers are notified either way.
         */
        private void add(List<ShareOrderCommentInfo> __commentList) {
            if (__commentList != null) {
                commentList.addAll(__commentList);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return commentList.size();
        }

        @Override
        public ShareOrderCommentInfo getItem(int position) {
            return commentList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ShareOrderCommentInfo info = getItem(position);
            // A fresh row is inflated on every call, and each row gets its own listener for the
            // comment at this position.
            View view = LayoutInflater.from(ShareOrderDetailActivity.this).inflate(R.layout.item_shareorder_commentlist, null);
            CircleImageView iv = (CircleImageView) view.findViewById(R.id.iv_head);
            TextView tvUsername = (TextView) view.findViewById(R.id.tv_username);
            TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
            TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
            TextView tvReply = (TextView) view.findViewById(R.id.tv_reply);
            TextView tvOUser = (TextView) view.findViewById(R.id.tv_ousername);
            // A blank cited nickname means the comment is not a reply, so both the reply label and
            // the replied-to name are hidden.
            if (isNull(info.getCiteNickname())) {
                tvReply.setVisibility(View.GONE);
                tvOUser.setVisibility(View.GONE);
            } else {

                tvOUser.setText(info.getCiteNickname());  //被评论者
            }
            tvUsername.setText(info.getNickname());
            loadImage(info.getUserHeadImage(), iv);
            tvTime.setText(DateTimeUtil.getFriendly(info.getReviewTime()));
            tvContent.setText(info.getReviewContent());

            iv.setOnClickListener(  //用户晒单列表
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoUserShareOrderList(info.getUserID());
                        }
                    }
            );
            return view;
        }
    }

    //###############加载图像###############//

    private boolean isNull(String s) {
        // A string that is null, empty or only whitespace counts as empty; for example "  " is
        // null here.
        return s == null || "".equals(s.trim());
    }

    private boolean isNull(List<?> l) {
        // A list is empty when it is null or has no elements, which is the test loadCommentList
        // uses before adding a page.
        return l == null || l.size() < 1;
    }

    private void loadImage(String url, ImageView iv) {
        // Every image on this screen, including avatars, goods and share photos, goes through this
        // no-cache load.
        ImageLoader.getImageLoader(this).loadImageNoCache(url, iv);
    }

    private void goToTop() {
        // Used by the title click and by the first like-list load to return the scroll view to its
        // top.
        sv.scrollTo(0, 0);
    }


}
