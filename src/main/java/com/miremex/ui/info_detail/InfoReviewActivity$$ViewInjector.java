/*
 * Binds InfoReviewActivity's tab strip and view pager from the view tree and wires its back button
 * to the activity's back method, using the same ids as that class's annotations.
 */
package com.miremex.ui.info_detail;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miremex.haitao.R;
import com.miremex.library.widget.PagerSlidingTabStrip;

public class InfoReviewActivity$$ViewInjector<T extends com.miremex.ui.info_detail.InfoReviewActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, rather than
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.tabstrip_inforeviewactivity, "field 'tabStrip'");
    target.tabStrip = finder.castView(view, R.id.tabstrip_inforeviewactivity, "field 'tabStrip'");
    view = finder.findRequiredView(source, R.id.viewpager_inforeviewactivity, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager_inforeviewactivity, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.back_bn_inforeviewactivity, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
  }

  /**
   * Only the two view fields are cleared; the click listener stays on the back view.
   */
  @Override public void reset(T target) {
    target.tabStrip = null;
    target.viewPager = null;
  }
}
