/*
 * Binds the views of the info-detail content layout to fields of an InfoContentViewHelper, wires
 * three click targets to its methods, and can clear those fields again. inject looks up each id in
 * the source through the ButterKnife Finder, casts the view to the field's widget type and assigns
 * it. reset sets the same fields back to null. The target's fields must be non-private and in this
 * package for the direct assignments to compile. inject must run after the layout holding these
 * ids has been added under the source view.
 */
package com.miremex.ui.info_detail.content;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miremex.haitao.R;
import com.miremex.library.widget.MyScrollListView;
import com.miremex.view.NftsRecyclerView;
import com.miremex.view.NoScrollListView;

/**
 * Generic over T so that subclasses of the helper reuse the same bindings. ButterKnife finds this
 * class by taking the target's class name and adding the "$$ViewInjector" suffix.
 */
public class InfoContentViewHelper$$ViewInjector<T extends com.miremex.ui.info_detail.content.InfoContentViewHelper>
        implements ButterKnife.Injector<T> {
    /**
     * Each binding takes two steps. findRequiredView fails with the quoted description if the id
     * is absent from the source, and castView fails if the view is not of the field's type. A
     * renamed id or a changed widget class in the layout therefore shows up here at bind time, not
     * later as a null field.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Bind views to the target object.
        View view;
        // The one local view variable is reused for every lookup, and only the field assignment
        // keeps a reference, so the order of these pairs does not matter.
        view = finder.findRequiredView(source, R.id.mallname_layout_infodetail, "field 'mallName_layout'");
        target.mallName_layout = (RelativeLayout) finder.castView(view, R.id.mallname_layout_infodetail, "field 'mallName_layout'");
        view = finder.findRequiredView(source, R.id.malllogo_tv_infodetail, "field 'malllogo_tv'");
        target.malllogo_tv = (ImageView) finder.castView(view, R.id.malllogo_tv_infodetail, "field 'malllogo_tv'");
        view = finder.findRequiredView(source, R.id.maylike_layout_infodetail, "field 'maylike_layout'");
        target.maylike_layout = (LinearLayout) finder.castView(view, R.id.maylike_layout_infodetail, "field 'maylike_layout'");
        view = finder.findRequiredView(source, R.id.maylike_recyclerview_infodetail, "field 'maylike_recyclerview'");
        target.maylike_recyclerview = (NftsRecyclerView) finder.castView(view, R.id.maylike_recyclerview_infodetail, "field 'maylike_recyclerview'");
        view = finder.findRequiredView(source, R.id.maylike_listview_infodetail, "field 'maylike_listview'");
        target.maylike_listview = (MyScrollListView) finder.castView(view, R.id.maylike_listview_infodetail, "field 'maylike_listview'");
        view = finder.findRequiredView(source, R.id.infotitle_infodetail, "field 'infotitle_tv'");
        target.infotitle_tv = (TextView) finder.castView(view, R.id.infotitle_infodetail, "field 'infotitle_tv'");
        view = finder.findRequiredView(source, R.id.price_infodetail, "field 'price_tv'");
        target.price_tv = (TextView) finder.castView(view, R.id.price_infodetail, "field 'price_tv'");
        view = finder.findRequiredView(source, R.id.original_price_infodetail, "field 'original_price_tv'");
        target.original_price_tv = (TextView) finder.castView(view, R.id.original_price_infodetail, "field 'original_price_tv'");
        view = finder.findRequiredView(source, R.id.nickname_infodetail, "field 'nickname_tv'");
        target.nickname_tv = (TextView) finder.castView(view, R.id.nickname_infodetail, "field 'nickname_tv'");
        view = finder.findRequiredView(source, R.id.infotime_infodetail, "field 'infotime_tv'");
        target.infotime_tv = (TextView) finder.castView(view, R.id.infotime_infodetail, "field 'infotime_tv'");
        view = finder.findRequiredView(source, R.id.mallname_infodetail, "field 'mallname_tv'");
        target.mallname_tv = (TextView) finder.castView(view, R.id.mallname_infodetail, "field 'mallname_tv'");
        view = finder.findRequiredView(source, R.id.infoimage_iv_infodetail, "field 'infoimage_iv'");
        target.infoimage_iv = (ImageView) finder.castView(view, R.id.infoimage_iv_infodetail, "field 'infoimage_iv'");
        view = finder.findRequiredView(source, R.id.webview_infodetail, "field 'webview'");
        target.webview = (WebView) finder.castView(view, R.id.webview_infodetail, "field 'webview'");
        view = finder.findRequiredView(source, R.id.roundProgressBar_infodetail, "field 'round_pb'");
        target.round_pb = (ProgressBar) finder.castView(view, R.id.roundProgressBar_infodetail, "field 'round_pb'");
        view = finder.findRequiredView(source, R.id.imageLoadedFailed_tv_infodetail, "field 'imagelaodedfailed_tv'");
        target.imagelaodedfailed_tv = (TextView) finder.castView(view, R.id.imageLoadedFailed_tv_infodetail, "field 'imagelaodedfailed_tv'");
        view = finder.findRequiredView(source, R.id.content_layout_infodetail, "field 'content_layout'");
        target.content_layout = (RelativeLayout) finder.castView(view, R.id.content_layout_infodetail, "field 'content_layout'");
        view = finder.findRequiredView(source, R.id.shangpinyuanlianjie_layout, "field 'shangpinyuanlianjie_layout'");
        target.shangpinyuanlianjie_layout = (LinearLayout) finder.castView(view, R.id.shangpinyuanlianjie_layout, "field 'shangpinyuanlianjie_layout'");
        view = finder.findRequiredView(source, R.id.tag_haiwaizhifa_tv, "field 'tag_haiwaizhifa_tv'");
        target.tag_haiwaizhifa_tv = (TextView) finder.castView(view, R.id.tag_haiwaizhifa_tv, "field 'tag_haiwaizhifa_tv'");
        view = finder.findRequiredView(source, R.id.tag_brightname_tv, "field 'tag_brightname_tv'");
        target.tag_brightname_tv = (TextView) finder.castView(view, R.id.tag_brightname_tv, "field 'tag_brightname_tv'");
        view = finder.findRequiredView(source, R.id.reviewlist_header_title_tv, "field 'reviewTitle_tv'");
        target.reviewTitle_tv = (TextView) finder.castView(view, R.id.reviewlist_header_title_tv, "field 'reviewTitle_tv'");
        view = finder.findRequiredView(source, R.id.noreview_layout_infodetail, "field 'noReviewLayout'");
        target.noReviewLayout = (LinearLayout) finder.castView(view, R.id.noreview_layout_infodetail, "field 'noReviewLayout'");
        view = finder.findRequiredView(source, R.id.lv_review, "field 'lvReview'");
        target.lvReview = (NoScrollListView) finder.castView(view, R.id.lv_review, "field 'lvReview'");
        view = finder.findRequiredView(source, R.id.ll_review, "field 'llReview'");
        target.llReview = (LinearLayout) finder.castView(view, R.id.ll_review, "field 'llReview'");
        view = finder.findRequiredView(source, R.id.reviewlist_header_more_tv, "field 'loadMoreReview_tv'");
        target.loadMoreReview_tv = (TextView) finder.castView(view, R.id.reviewlist_header_more_tv, "field 'loadMoreReview_tv'");
        // The last three lookups bind methods, not fields. Each view is found but not stored, and
        // it gets a DebouncingOnClickListener that forwards to the target method, so a quick burst
        // of taps calls the method once. The "method '...'" description means a missing id names
        // the method in the error.
        view = finder.findRequiredView(source, R.id.zhidalianjie_layout, "method 'zhidalianjie'");
        // The anonymous listener captures the final target parameter, so the clicked view keeps a
        // reference to the helper for as long as this listener stays installed.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View view) {
            target.zhidalianjie();
          }
        });
        view = finder.findRequiredView(source, R.id.qiangshafa_bn, "method 'qiangshafa'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View view) {
            target.qiangshafa();
          }
        });
        view = finder.findRequiredView(source, R.id.loadmore_review_layout, "method 'showMoreReview'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View view) {
            target.showMoreReview();
          }
        });
    }

    /**
     * Nulls exactly the 24 fields that inject assigned, so the helper drops its view references.
     * The click listeners placed on the three method targets are not touched here and still point
     * at the target. The helper's Picasso callbacks check infoimage_iv for null, which lets them
     * do nothing once reset has run.
     */
    @Override public void reset(T target) {
        target.mallName_layout = null;
        target.malllogo_tv = null;
        target.maylike_layout = null;
        target.maylike_recyclerview = null;
        target.maylike_listview = null;
        target.infotitle_tv = null;
        target.price_tv = null;
        target.original_price_tv = null;
        target.nickname_tv = null;
        target.infotime_tv = null;
        target.mallname_tv = null;
        target.infoimage_iv = null;
        target.webview = null;
        target.round_pb = null;
        target.imagelaodedfailed_tv = null;
        target.content_layout = null;
        target.shangpinyuanlianjie_layout = null;
        target.tag_haiwaizhifa_tv = null;
        target.tag_brightname_tv = null;
        target.reviewTitle_tv = null;
        target.noReviewLayout = null;
        target.lvReview = null;
        target.llReview = null;
        target.loadMoreReview_tv = null;
    }
}
