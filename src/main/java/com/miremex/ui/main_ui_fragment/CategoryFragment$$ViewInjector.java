/*
 * Binds CategoryFragment's view for ButterKnife. inject finds the required RecyclerView by id,
 * casts it into the field, and throws if it is missing. reset clears the field when the view is
 * torn down.
 */
package com.miremex.ui.main_ui_fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.miremex.haitao.R;

public class CategoryFragment$$ViewInjector<T extends CategoryFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview_category, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerview_category, "field 'recyclerView'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
  }
}
