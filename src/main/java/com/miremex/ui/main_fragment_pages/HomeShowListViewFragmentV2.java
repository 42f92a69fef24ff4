/*
 * Shows channel 1's product list as a single-column RecyclerView with a footer. The GetInfoList
 * loader feeds the base class's refresh and load-more listeners, and a tap opens the product's
 * detail page and logs a click event.
 */
package com.miremex.ui.main_fragment_pages;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.miremex.adapter.CommodityLinearAdapter;
import com.miremex.adapter.CommonBaseRecyclerAdapter;
import com.miremex.base.common.BaseRecyclerViewFragment;
import com.miremex.bean.usercenter.InfoListParams;
import com.miremex.library.model.InfoListModel;
import com.miremex.ui.MainActivity;
import com.miremex.util.EventUtil;
import com.miremex.util.UIHelper;
import com.miremex.util.nfts.net.impl.GetInfoList;

public class HomeShowListViewFragmentV2 extends BaseRecyclerViewFragment<InfoListModel, MainActivity> {


    private GetInfoList getInfoList;
    private InfoListParams infoListParams;
    private CommodityLinearAdapter commodityLinearAdapter;

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected CommonBaseRecyclerAdapter<InfoListModel> getRecyclerAdapter() {
        // The adapter is built over getListDatas(), so list changes made by the base class
        // listeners show up here. The field is kept because setAdapterListener attaches its click
        // listener to this same adapter, so that method only works after this one has run.
        commodityLinearAdapter = new CommodityLinearAdapter(getActivity(), getListDatas());
        commodityLinearAdapter.setIsAddFooter(true);


        return commodityLinearAdapter;
    }


    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();

//        进行初始化操作
        getInfoList = new GetInfoList(getActivity());
        // Channel 1, while the home grid uses channel 0.
        infoListParams = InfoListParams.creatWithChanelID(1);

        getInfoList.setOnRefreshListDataListener(getOnRefreshListDataListener());
        getInfoList.setOnLoadMoreListDataListener(getOnLoadMoreListDataListener());
        // The listeners are registered before the first refresh, so its results reach the base
        // class.
        beginRefresh();
        showLoadingBar();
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
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void setAdapterListener() {
        commodityLinearAdapter.setOnItemClickListener(new CommonBaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes straight into the shared list that backs the adapter.
                InfoListModel infoListModel= getListDatas().get(position);
                UIHelper.showInfoDetailActivity(baseActivity,infoListModel.getInfoID(),infoListModel.getInfoType(),2);
                EventUtil.onEvent(baseActivity, EventUtil.EventID.HaitaoCommodityClick);
            }
        });
    }
}
