/*
 * ButterKnife injector that binds the swipe layout and list view of an
 * OrderCommodityReviewFragment by view ID, and clears them again.
 */
package com.miremex.ui.info_detail;

import android.view.View;

import butterknife.ButterKnife;

import com.miremex.haitao.R;
import com.miremex.library.widget.MyListView;
import com.miremex.view.MySwipeRefreshLayout;

/**
 * <p><b>ButterKnife生成的OrderCommodityReviewFragment视图注入类</b></p>
 */
public class OrderCommodityReviewFragment$$ViewInjector<T extends OrderCommodityReviewFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View findViewNeedCache;
        // findRequiredView fails with the given field description if the ID is missing from the
        // layout. castView then assigns it to the package-visible field.
        findViewNeedCache = finder.findRequiredView(source, R.id.swipelayout_ordercommodityreview, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(findViewNeedCache, R.id.swipelayout_ordercommodityreview, "field 'swipeRefreshLayout'");
        findViewNeedCache = finder.findRequiredView(source, R.id.listview_ordercommodityreview, "field 'listView'");
        target.listView = finder.castView(findViewNeedCache, R.id.listview_ordercommodityreview, "field 'listView'");
    }

    @Override
    public void reset(T target) {
        // Nulls both bound views, so the fragment holds no views after it is reset.
        target.swipeRefreshLayout = null;
        target.listView = null;
    }
}
