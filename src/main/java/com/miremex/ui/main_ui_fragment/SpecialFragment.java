/*
 * Lists specials in a vertical RecyclerView, building on BaseRecyclerViewFragment for the list
 * data, refresh and load-more handling. initViewsAndEvents creates the GetSpecialList request with
 * the base class's refresh and load-more listeners, then starts the first refresh behind a loading
 * bar. beginRefresh and beginLoadMore forward to that request, and tapping an item opens its topic
 * commodity screen.
 */
package com.miremex.ui.main_ui_fragment;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.miremex.adapter.CommonBaseRecyclerAdapter;
import com.miremex.base.common.BaseRecyclerViewFragment;
import com.miremex.bean.Special.Special;
import com.miremex.haitao.R;
import com.miremex.ui.MainActivity;
import com.miremex.ui.main_fragment_pages.specialview.SpecialAdapter;
import com.miremex.util.UIHelper;
import com.miremex.util.nfts.net.impl.GetSpecialList;

public class SpecialFragment extends BaseRecyclerViewFragment<Special, MainActivity> {

    private SpecialAdapter specialAdapter;

    private GetSpecialList getSpecialList;

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }


    @Override
    protected CommonBaseRecyclerAdapter<Special> getRecyclerAdapter() {
        // The adapter is built over getListDatas and kept in specialAdapter, so setAdapterListener
        // can attach its click listener.
        specialAdapter = new SpecialAdapter(mContext, getListDatas());
        specialAdapter.setIsAddFooter(true);
        return specialAdapter;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();

        // Created after super.initViewsAndEvents and before beginRefresh, which calls into this
        // object and would hit a null field if the order were swapped.
        getSpecialList = new GetSpecialList(mContext, getOnRefreshListDataListener(), getOnLoadMoreListDataListener());

        showLoadingBar();
        beginRefresh();

        recyclerView.setBackgroundColor(getResources().getColor(R.color.bgcolor));
    }

    @Override
    public void beginRefresh() {
        getSpecialList.refresh(0, 2);
    }

    @Override
    public void beginLoadMore() {
        getSpecialList.loadMore();
    }

    @Override
    public void setAdapterListener() {
        specialAdapter.setOnItemClickListener(new CommonBaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The clicked position indexes getListDatas directly, and the item's name and ID
                // go to the topic commodity screen.
                Special item = getListDatas().get(position);
                UIHelper.showTopicCommodityActivity((Activity) mContext, item.getStrSpecialName(), item.getiSpecialID());
            }
        });
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }
}
