/*
 * Lists the share-order posts the user has collected in a grid: a tap opens the post, and a long
 * press offers delete. onCreateView builds the loader with the base class's refresh and load-more
 * listeners, shows the loading bar and calls onRefresh. beginRefresh asks the loader for the
 * user's entries and beginLoadMore continues from the loader's own state. Delete removes the row
 * locally first and then sends the collection change; a reply without "true" after its first
 * character is only logged.
 */
package com.miremex.ui.usercenter.collect;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import com.miremex.base.usercenter.BaseGridViewFragment;
import com.miremex.bean.usercenter.CollectionShareOrderBean;
import com.miremex.ui.shareorder.net.SendStarOrNot;
import com.miremex.ui.usercenter.adapter.UserCollectionShareOrderAdapter;
import com.miremex.util.UIHelper;
import com.miremex.util.addr_edit.common_adapter.BaseCommonAdapter;
import com.miremex.util.nfts.net.impl.GetUserCollectionShareOrder;

public class UserCollectionShareOrderFragment extends BaseGridViewFragment<CollectionShareOrderBean, UserCollectActivity> {

    GetUserCollectionShareOrder getUserCollectionShareOrder;

    @Override
    public void onCreateView(View view) {
        super.onCreateView(view);
        // The loader receives the list callbacks in its constructor, so it is ready before the
        // first onRefresh below.
        getUserCollectionShareOrder = new GetUserCollectionShareOrder(baseActivity, getOnRefreshListDataListener(), getOnLoadMoreListDataListener());

        showLoadingBar();
        onRefresh();
    }

    @Override
    protected BaseCommonAdapter<CollectionShareOrderBean> getListAdapter() {
        return new UserCollectionShareOrderAdapter(baseActivity, listData);
    }

    @Override
    protected void onItemClick(CollectionShareOrderBean collectionShareOrderBean, int position) {
        super.onItemClick(collectionShareOrderBean, position);
        UIHelper.showShareOrderDetailActivity(baseActivity, collectionShareOrderBean.getInfoID(), collectionShareOrderBean.getPostUserID());
    }

    @Override
    protected void onItemLongClick(CollectionShareOrderBean collectionShareOrderBean, int position) {
        super.onItemLongClick(collectionShareOrderBean, position);
        showItemDialog(position, collectionShareOrderBean);
    }

    public void showItemDialog(final int position, final CollectionShareOrderBean collectionShareOrderBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
        builder.setItems(new String[]{"删除"}, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The row is removed by the position captured at long-press time, before the
                // server replies, and it is not put back if the request fails.
                listData.remove(position);
                mAdapter.notifyDataSetChanged();
                // The collection change is sent for the post's info id, with getiUserID here where
                // beginRefresh uses getUserID.
                SendStarOrNot.getInstance().sendUseOkHttp(userInfoModel.getiUserID(), userInfoModel.getUserName(), collectionShareOrderBean.getInfoID(), new SendStarOrNot.SendStarOrNotCallback() {
                    @Override
                    public void onSuccess(String msg) {
                        // indexOf(...) > 0 needs "true" to appear after the first character; for
                        // example, a reply that begins with "true" gives index 0 and goes to the
                        // log branch.
                        if (msg.indexOf("true") > 0) {
                            if (msg.indexOf("add") > 0) {
                            } else if (msg.indexOf("del") > 0) {
                            }
                        } else {
                            Log.d("ShareOrderAdapter", "修改收藏信息错误: " + msg);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    @Override
    public void beginRefresh() {
        getUserCollectionShareOrder.refresh(userInfoModel.getUserID(), 3);
    }

    @Override
    public void beginLoadMore() {
        getUserCollectionShareOrder.loadMore();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
