/*
 * Shows share posts the user has collected, in a grid. A tap opens the post's detail, and a long
 * press offers deletion. The request object is built with the base class's refresh and load-more
 * listeners, and onCreate shows the loading bar and starts the first refresh. Deleting removes the
 * row locally first and then sends a SendStarOrNot request for that post.
 */
package com.miremex.ui.usercenter.shareorder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import com.miremex.base.usercenter.BaseGridViewActivity;
import com.miremex.bean.usercenter.CollectionShareOrderBean;
import com.miremex.ui.shareorder.net.SendStarOrNot;
import com.miremex.ui.usercenter.adapter.UserCollectionShareOrderAdapter;
import com.miremex.util.UIHelper;
import com.miremex.util.addr_edit.common_adapter.BaseCommonAdapter;
import com.miremex.util.nfts.net.impl.GetUserCollectionShareOrder;

/**
 * 用户收藏的晒单
 */
public class UserCollectionShareOrderActivity extends BaseGridViewActivity<CollectionShareOrderBean> {
    GetUserCollectionShareOrder getUserCollectionShareOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("收藏的晒单");
        changeBarTheme(1);
        // Unlike the fragments, the listeners are passed through the constructor.
        getUserCollectionShareOrder = new GetUserCollectionShareOrder(this, getOnRefreshListDataListener(), getOnLoadMoreListDataListener());
        showLoadingBar();
        onRefresh();
    }

    @Override
    protected BaseCommonAdapter<CollectionShareOrderBean> getListAdapter() {
        return new UserCollectionShareOrderAdapter(this, listData);
    }

    @Override
    protected void onItemClick(CollectionShareOrderBean data, int position) {
        super.onItemClick(data, position);
        // The detail screen needs both the post id and the user id stored with the post.
        UIHelper.showShareOrderDetailActivity(this, data.getInfoID(), data.getUserID());
    }

    @Override
    protected void onItemLongClick(CollectionShareOrderBean data,int position) {
        super.onItemLongClick(data,position);
        // The position is captured now and used later when the delete option is chosen.
        showItemDialog(position,data);
    }
    public void showItemDialog(final int position, final CollectionShareOrderBean collectionShareOrderBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(new String[]{"删除"}, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Removes by the captured position, so the list must not change between opening
                // the dialog and choosing delete.
                listData.remove(position);
                mAdapter.notifyDataSetChanged();
                SendStarOrNot.getInstance().sendUseOkHttp(userInfoModel.getiUserID(), userInfoModel.getUserName(), collectionShareOrderBean.getInfoID(),
                        new SendStarOrNot.SendStarOrNotCallback() {
                            @Override
                            public void onSuccess(String messages) {
                                // A reply counts as success only when "true" occurs past its first
                                // character; any other reply is logged under the ShareOrderAdapter
                                // tag.
                                if (messages.indexOf("true") > 0) {
                                    if (messages.indexOf("add") > 0) {
                                    } else if (messages.indexOf("del") > 0) {
                                    }
                                } else {
                                    Log.d("ShareOrderAdapter", "修改收藏信息错误: " + messages);
                                }
                            }

                            @Override
                            public void onFailure(String messages) {

                            }
                        });
                dialog.cancel();
            }
        });

        builder.create().show();
    }
    @Override
    public void beginRefresh() {
        // Sends the user id with a fixed 3. loadMore takes no arguments, so the request object
        // holds the paging state.
        getUserCollectionShareOrder.refresh(userInfoModel.getUserID(), 3);
    }

    @Override
    public void beginLoadMore() {
        getUserCollectionShareOrder.loadMore();
    }


}
