/*
 * Loads a user's messages of one type in pages, with refresh and load-more listeners given at
 * construction. refresh saves the user ID and message type, resets the inherited pageIndex to 1
 * and sends the first page. loadMore repeats the same filters with the current pageIndex and
 * pageSize.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.bean.MessageModel;
import com.miremex.util.nfts.net.base.BaseListNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.miremex.util.nfts.net.inter.OnLoadMoreListDataListener;
import com.miremex.util.nfts.net.inter.OnRefreshListDataListener;

public class GetUserMessageList extends BaseListNet<MessageModel>
{
    /**
     * Kept between calls so that loadMore needs no arguments.
     */
    String userID;
    int messageType;

    public GetUserMessageList(Context mContext, OnRefreshListDataListener onRefreshListDataListener, OnLoadMoreListDataListener onLoadMoreListDataListener)
    {
        super(mContext, MessageModel.class);
        setOnRefreshListDataListener(onRefreshListDataListener);
        setOnLoadMoreListDataListener(onLoadMoreListDataListener);
    }

    public void refresh(String userID, int messageType)
    {
        pageIndex = 1;
        params = new NftsRequestParams();
        this.userID = userID;
        this.messageType = messageType;
        params.add("pageIndex", pageIndex);
        params.add("pageSize", pageSize);
        params.add("userID", userID);
        params.add("messageType", messageType);
        beginRefresh();
    }


    /**
     * Which page this fetches depends on the inherited pageIndex; this class only resets it, in
     * refresh.
     */
    public void loadMore()
    {
        params = new NftsRequestParams();
        params.add("pageIndex", pageIndex);
        params.add("pageSize", pageSize);
        params.add("userID", userID);
        params.add("messageType", messageType);
        beginLoadMore();
    }

    @Override
    protected String getApi()
    {
        return "GetMessageListHtmlJson";
    }

}
