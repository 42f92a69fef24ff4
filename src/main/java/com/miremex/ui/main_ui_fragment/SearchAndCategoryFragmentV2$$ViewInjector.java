/*
 * Binds the search bar, keyword text, tab strip and view pager of SearchAndCategoryFragmentV2 to
 * its fields, and sets them to null on reset. Each view is looked up as required and cast to the
 * field's type, so a missing id or a wrong view type fails while binding, naming the field in the
 * message.
 */
package com.miremex.ui.main_ui_fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miremex.haitao.R;
import com.miremex.library.widget.PagerSlidingTabStrip;

public class SearchAndCategoryFragmentV2$$ViewInjector<T extends SearchAndCategoryFragmentV2> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_bar_layout_merge, "field 'search_bar_layout'");
    target.search_bar_layout = finder.castView(view, R.id.search_bar_layout_merge, "field 'search_bar_layout'");
    view = finder.findRequiredView(source, R.id.keyword_tv_searchbar, "field 'keyword_tv'");
    target.keyword_tv = finder.castView(view, R.id.keyword_tv_searchbar, "field 'keyword_tv'");
    // The tab strip and pager are found by their own V2 layout ids, alongside the search bar ids
    // shared with the other screen.
    view = finder.findRequiredView(source, R.id.tabs_fragment_searchandcategory_v2, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs_fragment_searchandcategory_v2, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.pager_fragment_searchandcategory_v2, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager_fragment_searchandcategory_v2, "field 'pager'");
  }

  @Override public void reset(T target) {
    target.search_bar_layout = null;
    target.keyword_tv = null;
    target.tabs = null;
    target.pager = null;
  }
}
