/*
 * Binds FansListActivity's views once its layout is set: inject looks up the required btn_return
 * and lv views in source and assigns them to the target's fields, casting lv to ListView, and
 * reset sets both fields back to null.
 */
package com.miremex.ui.shareorder.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.miremex.haitao.R;

public class FansListActivity$$ViewInjector<T extends FansListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_return, "field 'btnReturn'");
    target.btnReturn = view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
  }

  @Override public void reset(T target) {
    target.btnReturn = null;
    target.lv = null;
  }
}
