/*
 * Shows the user's collected items in a two-column grid and returns a tapped item to the host
 * activity as the commodity to share. initViewsAndEvents builds the collection request and
 * connects it to the base class's refresh and load-more listeners. It then shows the loading bar
 * and starts the first fetch. Later refreshes and page loads go through the same request object.
 * The adapter is kept in a field when the base class asks for it, so that setAdapterListener and
 * the delete dialog can reach it.
 */
package com.miremex.ui.usercenter.shareorder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.miremex.adapter.CommonBaseRecyclerAdapter;
import com.miremex.adapter.UserCollectAdapterV2;
import com.miremex.base.common.BaseRecyclerViewFragment;
import com.miremex.bean.usercenter.ShareCommodityInfo;
import com.miremex.library.model.UserCollectModel;
import com.miremex.util.nfts.net.impl.GetCollectInfoNetData;

public class MyCollectionCommodityFragmentV2
        extends BaseRecyclerViewFragment<UserCollectModel, MyShareCommodityActivity> {
    private GetCollectInfoNetData getCollectInfoNetData;
    /**
     * Set only in getRecyclerAdapter, so it is null until the base class has called that method.
     */
    private UserCollectAdapterV2 adapter;

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();

        getCollectInfoNetData = new GetCollectInfoNetData(mContext);
        getCollectInfoNetData.setOnRefreshListDataListener(getOnRefreshListDataListener());
        getCollectInfoNetData.setOnLoadMoreListDataListener(getOnLoadMoreListDataListener());
        showLoadingBar();
        getCollectInfoNetData.refresh(userInfoModel.getiUserID());


    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * Deletion passes the item id and the user to appDataHelper.setCollectInfo, then drops the
     * entry from the shown list and redraws the grid.
     */
    public void showItemDialog(final UserCollectModel userCollectModel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setItems(new String[]{"删除"}, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                appDataHelper.setCollectInfo(
                        userCollectModel.getInfoID(),
                        userInfoModel.getUserID(),
                        userInfoModel.getUserName(),
                        new Handler()
                );
                // Removes by object, so the entry is matched with equals rather than by its
                // position in the list.
                getListDatas().remove(userCollectModel);
                adapter.notifyDataSetChanged();
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(mContext, 2);
    }

    @Override
    protected CommonBaseRecyclerAdapter<UserCollectModel> getRecyclerAdapter() {
        adapter = new UserCollectAdapterV2(mContext, getListDatas());

        adapter.setIsAddFooter(true);

        return adapter;
    }

    @Override
    public void beginRefresh() {
        // Paging state lives in the request object: refresh takes only the user id, and loadMore
        // takes no arguments.
        getCollectInfoNetData.refresh(userInfoModel.getiUserID());
    }

    @Override
    public void beginLoadMore() {
        getCollectInfoNetData.loadMore();
    }

    @Override
    public void setAdapterListener() {
        adapter.setOnUserCollectItemClickListener(new UserCollectAdapterV2.OnUserCollectItemClickListener() {
            @Override
            public void onItemClick(UserCollectModel userCollectModel) {
                // Collected items carry no mall name or URL, so empty strings are passed for both.
                // The price is passed as it is, with no currency name in front.
                ShareCommodityInfo shareCommodityInfo = new ShareCommodityInfo(
                        userCollectModel.getInfoID(),
                        userCollectModel.getInfoTitle(),
                        userCollectModel.getInfoImage(),
                        userCollectModel.getCommodityPrice(),
                        "",
                        "");
                baseActivity.selectCommodity(shareCommodityInfo);
            }

            @Override
            public void onShowItemDialog(UserCollectModel userCollectModel) {
            }
        });
    }


}
