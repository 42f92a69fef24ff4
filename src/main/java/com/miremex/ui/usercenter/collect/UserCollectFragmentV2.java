/*
 * Shows the user's collected goods in a two-column grid, where a tap opens an item and the item
 * dialog offers delete. initViewsAndEvents creates the collection loader, gives it the base
 * class's refresh and load-more listeners, shows the loading bar and starts the first refresh for
 * the user's id. beginRefresh and beginLoadMore reuse that same loader. getRecyclerAdapter creates
 * the adapter and keeps it in a field, so setAdapterListener and the delete dialog depend on it
 * having run first. onDestroy closes the loader's listeners.
 */
package com.miremex.ui.usercenter.collect;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.miremex.adapter.CommonBaseRecyclerAdapter;
import com.miremex.adapter.UserCollectAdapterV2;
import com.miremex.base.common.BaseRecyclerViewFragment;
import com.miremex.library.model.UserCollectModel;
import com.miremex.util.UIHelper;
import com.miremex.util.nfts.net.impl.GetCollectInfoNetData;

public class UserCollectFragmentV2 extends BaseRecyclerViewFragment<UserCollectModel, UserCollectActivity> {

    private GetCollectInfoNetData getCollectInfoNetData;
    private UserCollectAdapterV2 adapter;

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Both listeners are attached before the first refresh, so the first result already
        // reaches the list.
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

    public void showItemDialog(final UserCollectModel userCollectModel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setItems(new String[]{"删除"}, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The removal request is sent, and the item is dropped from the local list at once
                // without waiting for the reply; the request uses getUserID, while refresh uses
                // getiUserID.
                appDataHelper.setCollectInfo(userCollectModel.getInfoID(), userInfoModel.getUserID(), userInfoModel.getUserName(), new Handler());
                getListDatas().remove(userCollectModel);
                adapter.notifyDataSetChanged();
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // The span count of 2 gives two items per row.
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
            public void onShowItemDialog(UserCollectModel userCollectModel) {
                showItemDialog(userCollectModel);
            }

            @Override
            public void onItemClick(UserCollectModel userCollectModel) {
                // mContext is cast to Activity, so this fragment must be attached to an Activity
                // context.
                UIHelper.showInfoDetailActivity((Activity) mContext, userCollectModel.getInfoID());
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the listeners of the loader created in initViewsAndEvents after the base class
        // has torn down.
        getCollectInfoNetData.closeListener();
    }

}
