/*
 * Binds a ShareOrderMainFragment's top bar, publish button and anchor view from its layout by id,
 * failing through findRequiredView if one is missing. reset sets those fields back to null.
 */
package com.miremex.ui.shareorder.fragment;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.miremex.haitao.R;
import com.miremex.view.topbar.BybTopbarCompat;

public class ShareOrderMainFragment$$ViewInjector<T extends com.miremex.ui.shareorder.fragment.ShareOrderMainFragment> implements ButterKnife.Injector<T>{
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up first and then cast to the field's type; the quoted string names the
    // field in the error reported when the id is absent.
    view = (View) finder.findRequiredView(source, R.id.miremex_topbar, "field 'topbar'");
    target.topbar = (BybTopbarCompat) finder.castView(view, R.id.miremex_topbar, "field 'topbar'");
    view = (View) finder.findRequiredView(source, R.id.ib_publish_shareOrder, "field 'btnPublish'");
    target.btnPublish = (ImageButton) finder.castView(view, R.id.ib_publish_shareOrder, "field 'btnPublish'");
    view = (View) finder.findRequiredView(source, R.id.anchorview, "field 'anchorView'");
    target.anchorView = view;
  }

  @Override public void reset(T target) {
    target.topbar = null;
    target.btnPublish = null;
    target.anchorView = null;
  }
}
