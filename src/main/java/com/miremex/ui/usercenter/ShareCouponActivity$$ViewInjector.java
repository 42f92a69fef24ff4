/*
 * ButterKnife injector that binds ShareCouponActivity's annotated view fields and click handlers
 * to views found in source, and clears the fields again in reset. inject looks up each id with
 * findRequiredView, casts the view into the matching field, and gives three of the views a
 * DebouncingOnClickListener that forwards to showrule, Share (passing the clicked view) or Copy.
 * The text passed with each lookup names the field and method, for the error raised when a
 * required view is absent.
 */
package com.miremex.ui.usercenter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.miremex.haitao.R;

public class ShareCouponActivity$$ViewInjector<T extends ShareCouponActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mainimage_iv_sharecoupon, "field 'mainImage_iv'");
    target.mainImage_iv = finder.castView(view, R.id.mainimage_iv_sharecoupon, "field 'mainImage_iv'");
    view = finder.findRequiredView(source, R.id.des_tv_sharecoupon, "field 'des_tv' and method 'showrule'");
    target.des_tv = finder.castView(view, R.id.des_tv_sharecoupon, "field 'des_tv'");
    // Debouncing ignores rapid repeat taps, so a quick double tap opens the rule dialog once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showrule();
        }
      });
    view = finder.findRequiredView(source, R.id.share_bn_sharecoupon, "field 'share_bn' and method 'Share'");
    target.share_bn = finder.castView(view, R.id.share_bn_sharecoupon, "field 'share_bn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Share receives the clicked button, which it uses as the popup's anchor.
          target.Share(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.copylink_sharecoupon, "field 'copylink_bn' and method 'Copy'");
    target.copylink_bn = finder.castView(view, R.id.copylink_sharecoupon, "field 'copylink_bn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.Copy();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_time_sharecoupon, "field 'activity_time_tv'");
    target.activity_time_tv = finder.castView(view, R.id.activity_time_sharecoupon, "field 'activity_time_tv'");
  }

  /**
   * Nulls only the field references; the listeners set in inject stay attached to the views.
   */
  @Override public void reset(T target) {
    target.mainImage_iv = null;
    target.des_tv = null;
    target.share_bn = null;
    target.copylink_bn = null;
    target.activity_time_tv = null;
  }
}
