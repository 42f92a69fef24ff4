/*
 * Binds the swipe layout and the recycler view of a BaseRecyclerViewActivity to their fields by
 * resource id, and clears both fields on reset. findRequiredView raises an error naming the field
 * if the id is not in the source. The ids must therefore match those in
 * activity_base_recyclerview.
 */
package com.miremex.base.common;

import android.view.View;

import butterknife.ButterKnife;

import com.miremex.haitao.R;
import com.miremex.view.MySwipeRefreshLayout;
import com.miremex.view.recyclerview.LoadMoreRecyclerViewV2;

public class BaseRecyclerViewActivity$$ViewInjector<T extends com.miremex.base.common.BaseRecyclerViewActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.swipelayout_activity_base_recyclerview, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (MySwipeRefreshLayout) finder.castView(view, R.id.swipelayout_activity_base_recyclerview, "field 'swipeRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.recycler_activity_base_recyclerview, "field 'recyclerView'");
    target.recyclerView = (LoadMoreRecyclerViewV2) finder.castView(view, R.id.recycler_activity_base_recyclerview, "field 'recyclerView'");
  }

  /**
   * Clears the bound views so the target no longer holds them.
   */
  @Override public void reset(T target) {
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
