/*
 * Generated view binder for MainActivity, run through ButterKnife.inject: inject looks up each
 * @InjectView id in the source and assigns the view to the matching field, and reset sets the same
 * five fields back to null.
 */
package com.miremex.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miremex.haitao.R;
import com.miremex.view.viewpager.NoScrollViewPager;

public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id fails with the quoted field description
   * instead of leaving a null field. Typed fields also go through castView, which reports the same
   * description if the view has a different class.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.hint_red_dot_cart, "field 'hintReddotCart'");
    target.hintReddotCart = view;
    view = (View) finder.findRequiredView(source, R.id.hint_red_dot_user_center, "field 'hintReddotUserCenter'");
    target.hintReddotUserCenter = view;
    view = (View) finder.findRequiredView(source, R.id.tv_cart_count, "field 'tvCartCount'");
    target.tvCartCount = (TextView) finder.castView(view, R.id.tv_cart_count, "field 'tvCartCount'");
    view = (View) finder.findRequiredView(source, R.id.tv_usercenter_count, "field 'tvCenterCount'");
    target.tvCenterCount = (TextView) finder.castView(view, R.id.tv_usercenter_count, "field 'tvCenterCount'");
    view = (View) finder.findRequiredView(source, R.id.viewpager_main_v2, "field 'viewPager_main'");
    target.viewPager_main = (NoScrollViewPager) finder.castView(view, R.id.viewpager_main_v2, "field 'viewPager_main'");
  }

  /**
   * Clears exactly the fields that inject fills, so the activity keeps no reference to the old
   * view tree.
   */
  @Override public void reset(T target) {
    target.hintReddotCart = null;
    target.hintReddotUserCenter = null;
    target.tvCartCount = null;
    target.tvCenterCount = null;
    target.viewPager_main = null;
  }
}
