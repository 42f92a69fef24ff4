/*
 * Binds the share-order detail screen's layout views to fields of ShareOrderDetailActivity and
 * attaches its click handlers. inject looks up each view by resource id through the Finder, casts
 * it to the field's declared type and stores it on the target. It then wires the close-input
 * overlay and the title bar to activity methods through click and long-click listeners. reset
 * clears every field that inject assigned, so the activity stops holding the views. inject has to
 * run after the activity has set its content view, because every lookup searches source for ids
 * from that layout.
 */
package com.miremex.ui.shareorder.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miremex.haitao.R;
import com.miremex.library.widget.MyScrollGridView;
import com.miremex.library.widget.MyScrollListView;
import com.miremex.ui.shareorder.view.FollowButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The generic bound lets the binder fill any ShareOrderDetailActivity subclass, because it only
 * touches fields that subclass inherits.
 */
public class ShareOrderDetailActivity$$ViewInjector<T extends ShareOrderDetailActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder,
                       final T target, Object source) {
        // One local holds each found view in turn. The value is overwritten before every use, so
        // it never carries one binding into the next.
        View view;
        // findRequiredView treats the view as mandatory: if the id is not in the inflated layout,
        // binding fails at once instead of leaving a null field.
        view = (View) finder.findRequiredView(source,
                R.id.viewTop, "field 'viewTop'");
        // viewTop is declared as a plain View, so the found view is stored without a castView
        // check.
        target.viewTop = view;

        view = (View) finder.findRequiredView(source,
                R.id.viewMain, "field 'viewMain'");
        // castView checks the found view against the field type, here LinearLayout. A layout that
        // uses another widget under this id fails here, with the field named in the message.
        target.viewMain = (LinearLayout) finder.castView(view, R.id.viewMain, "field 'viewMain'");

        view = (View) finder.findRequiredView(source,
                R.id.btn_return, "field 'btnReturn'");
        target.btnReturn = (ImageView) finder.castView(view, R.id.btn_return, "field 'btnReturn'");

        view = (View) finder.findRequiredView(source,
                R.id.container_content, "field 'contentLayout'");
        target.contentLayout = (RelativeLayout) finder.castView(view, R.id.container_content, "field 'contentLayout'");

        view = (View) finder.findRequiredView(source,
                R.id.sv, "field 'sv'");
        target.sv = (ScrollView) finder.castView(view, R.id.sv, "field 'sv'");

        view = (View) finder.findRequiredView(source,
                R.id.container_sv_ll, "field 'containerSvLl'");
        target.containerSvLl = (LinearLayout) finder.castView(view, R.id.container_sv_ll, "field 'containerSvLl'");

        view = (View) finder.findRequiredView(source,
                R.id.iv_user, "field 'ivUserHead'");
        target.ivUserHead = (CircleImageView) finder.castView(view, R.id.iv_user, "field 'ivUserHead'");

        view = (View) finder.findRequiredView(source,
                R.id.tv_username, "field 'tvUsername'");
        target.tvUsername = (TextView) finder.castView(view, R.id.tv_username, "field 'tvUsername'");

        view = (View) finder.findRequiredView(source,
                R.id.tv_time, "field 'tvTime'");
        target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");

        view = (View) finder.findRequiredView(source,
                R.id.btn_follow, "field 'btnFollow'");
        // FollowButton is a custom view type. The cast only succeeds if the layout declares that
        // exact class, or a subclass of it, for btn_follow.
        target.btnFollow = (FollowButton) finder.castView(view, R.id.btn_follow, "field 'btnFollow'");

        view = (View) finder.findRequiredView(source,
                R.id.share_order_image_container, "field 'containerShareOrderImages'");
        target.containerShareOrderImages = (LinearLayout) finder.castView(view, R.id.share_order_image_container,
                "field 'containerShareOrderImages'");

        view = (View) finder.findRequiredView(source,
                R.id.tv_shareOrder_infomation, "field 'tvShareOrderInformation'");
        target.tvShareOrderInformation = (TextView) finder.castView(view, R.id.tv_shareOrder_infomation,
                "field 'tvShareOrderInformation'");

        view = (View) finder.findRequiredView(source,
                R.id.ll_shareOrder_goodDetail_container, "field 'containerGoodDetail'");
        target.containerGoodDetail = (LinearLayout) finder.castView(view, R.id.ll_shareOrder_goodDetail_container,
                "field 'containerGoodDetail'");

        view = (View) finder.findRequiredView(source,
                R.id.iv_shareOrder_goodDetail, "field 'ivShareOrderGoodDetail'");
        target.ivShareOrderGoodDetail = (ImageView) finder.castView(view, R.id.iv_shareOrder_goodDetail,
                "field 'ivShareOrderGoodDetail'");

        view = (View) finder.findRequiredView(source,
                R.id.tv_goodDetail_title1, "field 'tvGoodDetailTitle1'");
        target.tvGoodDetailTitle1 = (TextView) finder.castView(view, R.id.tv_goodDetail_title1,
                "field 'tvGoodDetailTitle1'");

        view = (View) finder.findRequiredView(source,
                R.id.tv_goodDetail_title2, "field 'tvGoodDetailTitle2'");
        target.tvGoodDetailTitle2 = (TextView) finder.castView(view, R.id.tv_goodDetail_title2,
                "field 'tvGoodDetailTitle2'");

        view = (View) finder.findRequiredView(source,
                R.id.tv_like_totalCount, "field 'tvLikeTotal'");
        target.tvLikeTotal = (TextView) finder.castView(view, R.id.tv_like_totalCount, "field 'tvLikeTotal'");

        view = (View) finder.findRequiredView(source,
                R.id.tv_comment_totalCount, "field 'tvCommentTotal'");
        target.tvCommentTotal = (TextView) finder.castView(view, R.id.tv_comment_totalCount, "field 'tvCommentTotal'");

        view = (View) finder.findRequiredView(source,
                R.id.gv_like_user_heads, "field 'gvLikeUserHeads'");
        target.gvLikeUserHeads = (GridView) finder.castView(view, R.id.gv_like_user_heads, "field 'gvLikeUserHeads'");

        view = (View) finder.findRequiredView(source,
                R.id.container_like_and_comment_count, "field 'containerLikeAndCommentCount'");
        // Like viewTop, this container and commentContainer below are kept as plain Views, because
        // the activity only changes their visibility, focus and position.
        target.containerLikeAndCommentCount = view;

        view = (View) finder.findRequiredView(source,
                R.id.container_comments, "field 'commentContainer'");
        target.commentContainer = view;

        view = (View) finder.findRequiredView(source,
                R.id.lv_comment_list, "field 'lvComments'");
        // MyScrollListView and MyScrollGridView further down are custom widgets. The layout must
        // use them for these ids, or the cast fails.
        target.lvComments = (MyScrollListView) finder.castView(view, R.id.lv_comment_list, "field 'lvComments'");

        view = (View) finder.findRequiredView(source,
                R.id.btn_loadmore_comment, "field 'btnLoadMoreComment'");
        target.btnLoadMoreComment = (TextView) finder.castView(view, R.id.btn_loadmore_comment,
                "field 'btnLoadMoreComment'");

        view = (View) finder.findRequiredView(source,
                R.id.gv_guess_you_like, "field 'gvGuessYouLike'");
        target.gvGuessYouLike = (MyScrollGridView) finder.castView(view, R.id.gv_guess_you_like,
                "field 'gvGuessYouLike'");

        view = (View) finder.findRequiredView(source,
                R.id.star_container, "field 'containerStar'");
        target.containerStar = (RelativeLayout) finder.castView(view, R.id.star_container, "field 'containerStar'");

        view = (View) finder.findRequiredView(source,
                R.id.iv_star, "field 'ivStar'");
        target.ivStar = (ImageView) finder.castView(view, R.id.iv_star, "field 'ivStar'");

        view = (View) finder.findRequiredView(source,
                R.id.like_container, "field 'containerLike'");
        target.containerLike = (RelativeLayout) finder.castView(view, R.id.like_container, "field 'containerLike'");

        view = (View) finder.findRequiredView(source,
                R.id.tv_like_count, "field 'tvLikeCount'");
        target.tvLikeCount = (TextView) finder.castView(view, R.id.tv_like_count, "field 'tvLikeCount'");

        view = (View) finder.findRequiredView(source,
                R.id.iv_like, "field 'ivLike'");
        target.ivLike = (ImageView) finder.castView(view, R.id.iv_like, "field 'ivLike'");

        view = (View) finder.findRequiredView(source,
                R.id.ll_bottom_input_container, "field 'containerBottomInput'");
        target.containerBottomInput = (LinearLayout) finder.castView(view, R.id.ll_bottom_input_container,
                "field 'containerBottomInput'");

        view = (View) finder.findRequiredView(source,
                R.id.et, "field 'etComment'");
        // The layout id is the short "et", but the field is etComment. Renaming either side means
        // changing this lookup to match.
        target.etComment = (EditText) finder.castView(view, R.id.et, "field 'etComment'");

        view = (View) finder.findRequiredView(source,
                R.id.all_comment_share_order_detail, "field 'all_comment_tv'");
        target.all_comment_tv = (TextView) finder.castView(view, R.id.all_comment_share_order_detail,
                "field 'all_comment_tv'");

        view = (View) finder.findRequiredView(source,
                R.id.btn_share, "field 'btn_share'");
        target.btn_share = (ImageView) finder.castView(view, R.id.btn_share, "field 'btn_share'");

        // The description names both a field and a method, because this one view is stored in
        // containerCloseInput and also drives closeInputContainer.
        view = (View) finder.findRequiredView(source,
                R.id.close_input_container, "field 'containerCloseInput' and method 'closeInputContainer'");
        target.containerCloseInput = view;
        // The debouncing listener drops a repeat click that arrives while the previous one is
        // still being dispatched, so a fast double tap calls closeInputContainer only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.closeInputContainer();
                    }

                }
        );

        // The title view gets no field. It is looked up only to attach the click and long-click
        // handlers, and its description therefore lists just the two methods.
        view = (View) finder.findRequiredView(
                source, R.id.bartitle_tv_share_order_detail, "method 'onTitleClick' and method 'onTitleLongClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {

                    public void doClick(View view) {
                        target.onTitleClick();
                    }

                }
        );
        // The long-click result comes straight from onTitleLongClick. Returning true consumes the
        // press, so no click is delivered after the long press ends.
        view.setOnLongClickListener(
                new View.OnLongClickListener() {
                    public boolean onLongClick(View _view) {
                        return target.onTitleLongClick(_view);
                    }
                }
        );
    }

    @Override
    public void reset(T target) {
        // reset nulls the same thirty-four fields inject assigned. The title view has none, and
        // the listeners stay attached to the views themselves.
        target.viewTop = null;
        target.viewMain = null;
        target.btnReturn = null;
        target.contentLayout = null;
        target.sv = null;
        target.containerSvLl = null;
        target.ivUserHead = null;
        target.tvUsername = null;
        target.tvTime = null;
        target.btnFollow = null;
        target.containerShareOrderImages = null;
        target.tvShareOrderInformation = null;
        target.containerGoodDetail = null;
        target.ivShareOrderGoodDetail = null;
        target.tvGoodDetailTitle1 = null;
        target.tvGoodDetailTitle2 = null;
        target.tvLikeTotal = null;
        target.tvCommentTotal = null;
        target.gvLikeUserHeads = null;
        target.containerLikeAndCommentCount = null;
        target.commentContainer = null;
        target.lvComments = null;
        target.btnLoadMoreComment = null;
        target.gvGuessYouLike = null;
        target.containerStar = null;
        target.ivStar = null;
        target.containerLike = null;
        target.tvLikeCount = null;
        target.ivLike = null;
        target.containerBottomInput = null;
        target.etComment = null;
        target.all_comment_tv = null;
        target.btn_share = null;
        target.containerCloseInput = null;
    }
}
