/*
 * Binds the activity's tab strip and view pager to their views by id, failing if either view is
 * missing, and clears both references on reset.
 */
package com.miremex.ui.usercenter.shareorder;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.miremex.haitao.R;
import com.miremex.library.widget.PagerSlidingTabStrip;

public class MyShareCommodityActivity$$ViewInjector<T extends com.miremex.ui.usercenter.shareorder.MyShareCommodityActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.tab_mysharecommodity, "field 'tabStrip'");
    target.tabStrip = finder.castView(view, R.id.tab_mysharecommodity, "field 'tabStrip'");
    view = finder.findRequiredView(source, R.id.viewpager_mysharecommodity, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager_mysharecommodity, "field 'viewPager'");
  }

  @Override public void reset(T target) {
    // Dropping both references lets the views be released once the target no longer needs them.
    target.tabStrip = null;
    target.viewPager = null;
  }
}
