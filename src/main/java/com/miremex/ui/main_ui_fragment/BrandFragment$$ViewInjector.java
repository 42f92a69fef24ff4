/*
 * Binds BrandFragment's view for ButterKnife. inject looks up the required RecyclerView by id and
 * casts it into the target field, and throws if the view is absent. reset clears the field on
 * teardown.
 */
package com.miremex.ui.main_ui_fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.miremex.haitao.R;
import com.miremex.view.NftsRecyclerView;

public class BrandFragment$$ViewInjector<T extends BrandFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview_fragment_brand, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerview_fragment_brand, "field 'recyclerView'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
  }
}
