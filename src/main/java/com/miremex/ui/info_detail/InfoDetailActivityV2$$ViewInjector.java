/*
 * Binds the fields of InfoDetailActivityV2 to views found by ID in the given source. Only the cart
 * and more-menu views get click handlers here, which call goToCart and popUpMore; the activity
 * wires its other buttons itself. reset clears every field this code sets.
 */
package com.miremex.ui.info_detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miremex.haitao.R;

public class InfoDetailActivityV2$$ViewInjector<T extends InfoDetailActivityV2> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife raises an error carrying the description string when an ID is missing from
    // source, so a layout that lacks any of these ten IDs fails here rather than at first use.
    view = finder.findRequiredView(source, R.id.btn_star, "field 'btnStar'");
    target.btnStar = finder.castView(view, R.id.btn_star, "field 'btnStar'");
    view = finder.findRequiredView(source, R.id.btn_goto_cart, "field 'btnCart' and method 'goToCart'");
    target.btnCart = finder.castView(view, R.id.btn_goto_cart, "field 'btnCart'");
    // The listener goes on the view just found for btn_goto_cart. The debouncing base class
    // ignores clicks that follow the previous one too quickly, so rapid taps call goToCart once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.goToCart();
        }
      });
    view = finder.findRequiredView(source, R.id.hint_red_dot_cart, "field 'hintReddotCart'");
    // hint_red_dot_cart is held as a plain View, so it needs no cast.
    target.hintReddotCart = view;
    view = finder.findRequiredView(source, R.id.tv_cart_count, "field 'tvCartCount'");
    target.tvCartCount = finder.castView(view, R.id.tv_cart_count, "field 'tvCartCount'");
    view = finder.findRequiredView(source, R.id.btn_goto_mart, "field 'btnGotoMart'");
    target.btnGotoMart = finder.castView(view, R.id.btn_goto_mart, "field 'btnGotoMart'");
    view = finder.findRequiredView(source, R.id.btn_popup_vote, "field 'btnPopupVote'");
    target.btnPopupVote = finder.castView(view, R.id.btn_popup_vote, "field 'btnPopupVote'");
    view = finder.findRequiredView(source, R.id.btn_buying, "field 'btnBuying'");
    target.btnBuying = finder.castView(view, R.id.btn_buying, "field 'btnBuying'");
    view = finder.findRequiredView(source, R.id.content_ll_layout_info_detail, "field 'content_ll_layout'");
    target.content_ll_layout = finder.castView(view, R.id.content_ll_layout_info_detail, "field 'content_ll_layout'");
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare'");
    target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
    view = finder.findRequiredView(source, R.id.btn_top_more, "field 'btnPopMore' and method 'popUpMore'");
    target.btnPopMore = finder.castView(view, R.id.btn_top_more, "field 'btnPopMore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.popUpMore();
        }
      });
  }

  /**
   * The click listeners set in inject stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.btnStar = null;
    target.btnCart = null;
    target.hintReddotCart = null;
    target.tvCartCount = null;
    target.btnGotoMart = null;
    target.btnPopupVote = null;
    target.btnBuying = null;
    target.content_ll_layout = null;
    target.btnShare = null;
    target.btnPopMore = null;
  }
}
