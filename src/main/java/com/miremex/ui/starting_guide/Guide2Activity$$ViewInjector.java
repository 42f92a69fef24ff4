/*
 * Binds Guide2Activity's go button, view pager and page indicator by id, and sends clicks on the
 * go button to gotoMain. reset clears the same three fields.
 */
package com.miremex.ui.starting_guide;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miremex.haitao.R;

// Generated code from Butter Knife. Do not modify!
public class Guide2Activity$$ViewInjector<T extends Guide2Activity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting this description, when the id is missing from the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.btn_go, "field 'btnGo' and method 'gotoMain'");
    target.btnGo = finder.castView(view, R.id.btn_go, "field 'btnGo'");
    // Butter Knife's debouncing listener ignores clicks that arrive before the previous one has
    // been handled, so a fast double tap calls gotoMain once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoMain();
      }
    });
    view = finder.findRequiredView(source, R.id.vp, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.vg_page_indicator, "field 'vgPageIndicator'");
    target.vgPageIndicator = finder.castView(view, R.id.vg_page_indicator, "field 'vgPageIndicator'");
  }

  @Override public void reset(T target) {
    target.btnGo = null;
    target.viewPager = null;
    target.vgPageIndicator = null;
  }
}
