/*
 * Shows a two-column grid of info items loaded through a GetInfoListNoTop loader, with paging and
 * item clicks handled through hooks of BaseRecyclerViewFragment. setArgumensWithInfoListParams
 * must run before the fragment's views are set up, because initViewsAndEvents reads those params
 * back from the arguments bundle. initViewsAndEvents then builds the loader, registers the base
 * class's refresh and load-more listeners on it, and starts the first refresh. Later refreshes
 * reuse the same stored params. onDestroy closes the loader's listener.
 */
package com.miremex.ui.main_fragment_pages;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.miremex.adapter.CommodityGridAdapter;
import com.miremex.adapter.CommonBaseRecyclerAdapter;
import com.miremex.base.common.BaseRecyclerViewFragment;
import com.miremex.bean.usercenter.InfoListParams;
import com.miremex.inter.OnCommodityClickListener;
import com.miremex.library.model.InfoListModel;
import com.miremex.util.UIHelper;
import com.miremex.util.nfts.net.impl.GetInfoListNoTop;

public class MultiColumnListFragment extends BaseRecyclerViewFragment<InfoListModel, InfoListActivity> {

    private InfoListParams infoListParams;
    private GetInfoListNoTop getInfoList;
    private CommodityGridAdapter commodityGridAdapter;

    /**
     * Stores the params under the key "InfoListParams", which initViewsAndEvents reads back; if
     * this is never called, getArguments() there returns null.
     */
    public void setArgumensWithInfoListParams(InfoListParams infoListParams) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("InfoListParams", infoListParams);
        setArguments(bundle);
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // The loader must exist before beginRefresh runs below, since beginRefresh calls straight
        // into it.
        getInfoList = new GetInfoListNoTop(baseActivity);
        infoListParams = ((InfoListParams) getArguments().getSerializable("InfoListParams"));
        getInfoList.setOnRefreshListDataListener(getOnRefreshListDataListener());
        getInfoList.setOnLoadMoreListDataListener(getOnLoadMoreListDataListener());
        beginRefresh();
        showLoadingBar();
    }


    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(mContext, 2);
    }

    @Override
    protected CommonBaseRecyclerAdapter<InfoListModel> getRecyclerAdapter() {
        // The adapter is also kept in a field because setAdapterListener needs it to attach the
        // click handler.
        commodityGridAdapter = new CommodityGridAdapter(getActivity(), getListDatas());
        commodityGridAdapter.setIsAddFooter(true);
        return commodityGridAdapter;
    }

    @Override
    public void beginRefresh() {
        getInfoList.refresh(infoListParams);
    }

    @Override
    public void beginLoadMore() {
        getInfoList.loadMode();
    }

    @Override
    public void setAdapterListener() {
        commodityGridAdapter.setOnCommodityClickListener(new OnCommodityClickListener() {
            @Override
            public void onClick(Object obj) {
                InfoListModel infoListModel = (InfoListModel) obj;

                // Opens the detail screen for the clicked item, using its id and type.
                UIHelper.showInfoDetailActivity(((Activity) baseActivity), infoListModel.getInfoID(), infoListModel.getInfoType(), 2);
            }
        });
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the listener registration done in initViewsAndEvents.
        getInfoList.closeListener();
    }
}
