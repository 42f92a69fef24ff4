/*
 * Fills HomeShowFragment's three view fields from views found by id in source, and clears them
 * again in reset. findRequiredView requires each id to be present in the inflated layout. The
 * quoted field name is used in the error ButterKnife raises when a view is missing or cannot be
 * cast to the field's type. After reset the fragment holds none of these views.
 */
package com.miremex.ui.main_fragment_pages;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miremex.haitao.R;
import com.miremex.view.MySwipeRefreshLayout;
import com.miremex.view.recyclerview.LoadMoreRecyclerView;

public class HomeShowFragment$$ViewInjector<T extends HomeShowFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.swipelayout_homeshow, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (MySwipeRefreshLayout) finder.castView(view, R.id.swipelayout_homeshow, "field 'swipeRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.recyclerview_homeshow, "field 'recyclerView'");
    target.recyclerView = (LoadMoreRecyclerView) finder.castView(view, R.id.recyclerview_homeshow, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.hasnewinfo_tv, "field 'hasNewInfo_tv'");
    target.hasNewInfo_tv = (TextView) finder.castView(view, R.id.hasnewinfo_tv, "field 'hasNewInfo_tv'");
  }

  @Override public void reset(T target) {
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.hasNewInfo_tv = null;
  }
}
