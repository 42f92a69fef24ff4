/*
 * Binds MainPagerFragmentV2's views for ButterKnife. inject fills the tab strip and pager fields
 * from required views, which throws if either is missing. It also routes clicks on the sub button
 * to target.sub(). reset clears only the two fields and leaves the button's listener in place.
 */
package com.miremex.ui.main_ui_fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miremex.haitao.R;
import com.miremex.library.widget.PagerSlidingTabStrip;
import com.miremex.view.MyViewPager;

public class MainPagerFragmentV2$$ViewInjector<T extends MainPagerFragmentV2> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_main, "field 'tabStrip'");
    target.tabStrip = finder.castView(view, R.id.tab_main, "field 'tabStrip'");
    view = finder.findRequiredView(source, R.id.viewpager_main, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager_main, "field 'viewPager'");
    // This button is looked up only to attach the click handler and is not stored.
    // DebouncingOnClickListener drops clicks that arrive in quick succession.
    view = finder.findRequiredView(source, R.id.sub_bn_mainpager, "method 'sub'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.sub();
        }
      });
  }

  @Override public void reset(T target) {
    target.tabStrip = null;
    target.viewPager = null;
  }
}
