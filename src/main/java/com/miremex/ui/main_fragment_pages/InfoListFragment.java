/*
 * Shows a single-column product list from the GetInfoListNoTop loader, driven by the
 * InfoListParams that the host put in the fragment's arguments. The host must call
 * setArgumensWithInfoListParams before adding the fragment, because initViewsAndEvents reads the
 * params from the arguments and starts the first refresh right away. A tap opens the product's
 * detail page, and the loader's listener is closed when the fragment is destroyed.
 */
package com.miremex.ui.main_fragment_pages;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.miremex.adapter.CommodityLinearAdapter;
import com.miremex.adapter.CommonBaseRecyclerAdapter;
import com.miremex.base.common.BaseRecyclerViewFragment;
import com.miremex.bean.usercenter.InfoListParams;
import com.miremex.library.model.InfoListModel;
import com.miremex.util.UIHelper;
import com.miremex.util.nfts.net.impl.GetInfoListNoTop;

public class InfoListFragment extends BaseRecyclerViewFragment<InfoListModel, InfoListActivity> {

    private GetInfoListNoTop getInfoList;
    private InfoListParams infoListParams;
    private CommodityLinearAdapter commodityLinearAdapter;

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        getInfoList = new GetInfoListNoTop(baseActivity);
        // getArguments() returns null unless setArgumensWithInfoListParams ran first, so this line
        // depends on it.
        infoListParams = (InfoListParams) getArguments().getSerializable("InfoListParams");

        getInfoList.setOnRefreshListDataListener(getOnRefreshListDataListener());
        getInfoList.setOnLoadMoreListDataListener(getOnLoadMoreListDataListener());

        beginRefresh();
        showLoadingBar();
    }

    /**
     * Stores the params under the key that initViewsAndEvents reads. setArguments must be called
     * before the fragment is added, so InfoListActivity calls it right after construction.
     */
    public void setArgumensWithInfoListParams(InfoListParams infoListParams) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("InfoListParams", infoListParams);
        setArguments(bundle);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected CommonBaseRecyclerAdapter<InfoListModel> getRecyclerAdapter() {
        // The adapter wraps the shared list data, and the field is kept so setAdapterListener can
        // attach its click listener to this same adapter.
        commodityLinearAdapter = new CommodityLinearAdapter(getActivity(), getListDatas());
        commodityLinearAdapter.setIsAddFooter(true);

        return commodityLinearAdapter;
    }

    @Override
    public void beginRefresh() {
        getInfoList.refresh(infoListParams);
    }

    @Override
    public void beginLoadMore() {
        getInfoList.loadMore();
    }

    @Override
    public void setAdapterListener() {
        commodityLinearAdapter.setOnItemClickListener(new CommonBaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes directly into the list that backs the adapter.
                InfoListModel infoListModel = getListDatas().get(position);
                UIHelper.showInfoDetailActivity(baseActivity, infoListModel.getInfoID(), infoListModel.getInfoType(), 2);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the loader's listener after the base class teardown, pairing with the listeners
        // registered in initViewsAndEvents.
        getInfoList.closeListener();
    }
}
