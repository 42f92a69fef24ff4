/*
 * Binds GuideActivityV2's recycler pager and start button by id, and reset sets both fields back
 * to null. The button's click handling is set up by the activity itself, not here.
 */
package com.miremex.ui.starting_guide;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.miremex.haitao.R;
import com.miremex.view.recyclerviewpager.RecyclerViewPager;

// Generated code from Butter Knife. Do not modify!
public class GuideActivityV2$$ViewInjector<T extends GuideActivityV2> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws, quoting its description, when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.recycler_viewpager_guide_v2, "field 'recyclerViewPager'");
    target.recyclerViewPager = finder.castView(view, R.id.recycler_viewpager_guide_v2, "field 'recyclerViewPager'");
    view = finder.findRequiredView(source, R.id.start_ivbn_guide_v2, "field 'start_ivbn'");
    target.start_ivbn = finder.castView(view, R.id.start_ivbn_guide_v2, "field 'start_ivbn'");
  }

  @Override public void reset(T target) {
    target.recyclerViewPager = null;
    target.start_ivbn = null;
  }
}
