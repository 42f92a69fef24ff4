/*
 * Assigns and clears SpecialDetailActivity's listView for ButterKnife: inject finds the view with
 * the grid's ID in the source and casts it into the field, and reset sets the field back to null.
 */
package com.miremex.ui.main_fragment_pages.specialview;

import android.view.View;

import butterknife.ButterKnife;

import com.miremex.haitao.R;
import com.miremex.library.widget.NftsGridView;

public class SpecialDetailActivity$$ViewInjector<T extends com.miremex.ui.main_fragment_pages.specialview.SpecialDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The required lookup fails with a message naming the field when the layout has no view with
    // this ID.
    view = finder.findRequiredView(source, R.id.listview_topiccommodity, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview_topiccommodity, "field 'listView'");
  }

  @Override public void reset(T target) {
    target.listView = null;
  }
}
