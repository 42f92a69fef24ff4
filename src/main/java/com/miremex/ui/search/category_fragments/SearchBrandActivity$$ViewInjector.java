/*
 * Binds SearchBrandActivity's brand RecyclerView and letter ListView from the layout when
 * ButterKnife.inject runs, and sets both fields back to null in reset.
 */
package com.miremex.ui.search.category_fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.miremex.haitao.R;

public class SearchBrandActivity$$ViewInjector<T extends SearchBrandActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout, and its message names the
    // field.
    view = finder.findRequiredView(source, R.id.main_recyclerview_searchbrand, "field 'main_rv'");
    target.main_rv = finder.castView(view, R.id.main_recyclerview_searchbrand, "field 'main_rv'");
    view = finder.findRequiredView(source, R.id.letter_lv_searchbrand, "field 'letter_lv'");
    target.letter_lv = finder.castView(view, R.id.letter_lv_searchbrand, "field 'letter_lv'");
  }

  @Override public void reset(T target) {
    target.main_rv = null;
    target.letter_lv = null;
  }
}
