/*
 * Binds the sixteen view fields of SearchResultActivityV2 to views found by resource id, and
 * clears them again. inject receives a ButterKnife finder and a source to search, fetches each
 * view with findRequiredView, converts it with castView and assigns it straight to the target's
 * field. reset sets the same fields back to null, so the two methods must list the same fields.
 */
package com.miremex.ui.search;

import android.view.View;

import butterknife.ButterKnife;

import com.miremex.haitao.R;

/**
 * Implements ButterKnife.Injector for the activity type or any subclass T, so one instance serves
 * both inject and reset.
 */
public class SearchResultActivityV2$$ViewInjector<T extends com.miremex.ui.search.SearchResultActivityV2> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView raises an error carrying the quoted field description when the id is absent
   * from source, and castView converts the view to the field's declared type, failing with the
   * same description on a mismatch. The fields are assigned directly from this class, so they
   * cannot be private in the target.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_iv_search_result_v2, "field 'back_iv'");
    target.back_iv = finder.castView(view, R.id.back_iv_search_result_v2, "field 'back_iv'");
    view = finder.findRequiredView(source, R.id.search_tag_recyclerview_search_result_v2, "field 'search_tag_recyclerView'");
    target.search_tag_recyclerView = finder.castView(view, R.id.search_tag_recyclerview_search_result_v2, "field 'search_tag_recyclerView'");
    view = finder.findRequiredView(source, R.id.pager_search_result_v2, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.pager_search_result_v2, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.search_tag_layout_search_result_v2, "field 'search_tag_layout'");
    target.search_tag_layout = finder.castView(view, R.id.search_tag_layout_search_result_v2, "field 'search_tag_layout'");
    view = finder.findRequiredView(source, R.id.cancel_bn_search_result_input, "field 'cancel_tvbn'");
    target.cancel_tvbn = finder.castView(view, R.id.cancel_bn_search_result_input, "field 'cancel_tvbn'");
    view = finder.findRequiredView(source, R.id.viewswitcher_search_result_v2, "field 'viewSwitcher_search_result'");
    target.viewSwitcher_search_result = finder.castView(view, R.id.viewswitcher_search_result_v2, "field 'viewSwitcher_search_result'");
    view = finder.findRequiredView(source, R.id.viewswitcher_search_result_input_view, "field 'viewSwitcher_search_input'");
    target.viewSwitcher_search_input = finder.castView(view, R.id.viewswitcher_search_result_input_view, "field 'viewSwitcher_search_input'");
    view = finder.findRequiredView(source, R.id.asso_recyclerview_search_result_input, "field 'asso_recyclerView'");
    target.asso_recyclerView = finder.castView(view, R.id.asso_recyclerview_search_result_input, "field 'asso_recyclerView'");
    view = finder.findRequiredView(source, R.id.tag_flowlayout_search_result_input, "field 'tag_flowlayout'");
    target.tag_flowlayout = finder.castView(view, R.id.tag_flowlayout_search_result_input, "field 'tag_flowlayout'");
    view = finder.findRequiredView(source, R.id.search_et_search_result_input, "field 'search_et'");
    target.search_et = finder.castView(view, R.id.search_et_search_result_input, "field 'search_et'");
    view = finder.findRequiredView(source, R.id.search_hint_tv_search_result_v2, "field 'search_hint_tv'");
    target.search_hint_tv = finder.castView(view, R.id.search_hint_tv_search_result_v2, "field 'search_hint_tv'");
    view = finder.findRequiredView(source, R.id.filter_layout_search_result_v2, "field 'filter_layout'");
    target.filter_layout = finder.castView(view, R.id.filter_layout_search_result_v2, "field 'filter_layout'");
    view = finder.findRequiredView(source, R.id.drawer_layout_search_result_v2, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout_search_result_v2, "field 'drawerLayout'");
    // This is the container that the activity adds SearchFilterFragment into and opens and closes
    // as the drawer.
    view = finder.findRequiredView(source, R.id.filter_fragment_layout, "field 'filter_fragment_layout'");
    target.filter_fragment_layout = finder.castView(view, R.id.filter_fragment_layout, "field 'filter_fragment_layout'");
    view = finder.findRequiredView(source, R.id.filter_ivbn_search_result_v2, "field 'filter_ivbn'");
    target.filter_ivbn = finder.castView(view, R.id.filter_ivbn_search_result_v2, "field 'filter_ivbn'");
    view = finder.findRequiredView(source, R.id.pop_backview_search_result_v2, "field 'pop_backview'");
    target.pop_backview = finder.castView(view, R.id.pop_backview_search_result_v2, "field 'pop_backview'");
  }

  /**
   * Nulls exactly the sixteen fields that inject sets, in the same order, so the target keeps no
   * view references afterwards; any field added to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.back_iv = null;
    target.search_tag_recyclerView = null;
    target.viewPager = null;
    target.search_tag_layout = null;
    target.cancel_tvbn = null;
    target.viewSwitcher_search_result = null;
    target.viewSwitcher_search_input = null;
    target.asso_recyclerView = null;
    target.tag_flowlayout = null;
    target.search_et = null;
    target.search_hint_tv = null;
    target.filter_layout = null;
    target.drawerLayout = null;
    target.filter_fragment_layout = null;
    target.filter_ivbn = null;
    target.pop_backview = null;
  }
}
