/*
 * Binds the four views that SearchAndCategoryFragment uses to its fields, and clears them again on
 * reset. Each lookup is a required-view call, so a missing id fails while binding, with the quoted
 * field name in the message.
 */
package com.miremex.ui.main_ui_fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miremex.haitao.R;

public class SearchAndCategoryFragment$$ViewInjector<T extends SearchAndCategoryFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_bar_layout_merge, "field 'search_bar_layout'");
    target.search_bar_layout = finder.castView(view, R.id.search_bar_layout_merge, "field 'search_bar_layout'");
    view = finder.findRequiredView(source, R.id.keyword_tv_searchbar, "field 'keyword_tv'");
    target.keyword_tv = finder.castView(view, R.id.keyword_tv_searchbar, "field 'keyword_tv'");
    view = finder.findRequiredView(source, R.id.recyclerview_searchandcategory, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerview_searchandcategory, "field 'recyclerView'");
    // contentView is a plain View field, so the found view is assigned directly, without castView.
    view = finder.findRequiredView(source, R.id.content_layout_searchandcategory, "field 'contentView'");
    target.contentView = view;
  }

  /**
   * Sets to null every field that inject assigned.
   */
  @Override public void reset(T target) {
    target.search_bar_layout = null;
    target.keyword_tv = null;
    target.recyclerView = null;
    target.contentView = null;
  }
}
