/*
 * Loads a user's collected items of one info type, page by page. getInstance offers a lazily
 * created shared instance, and each refresh or loadMore call installs the listener it is given
 * before sending. refresh saves the user ID and info type that loadMore reuses. The caller
 * supplies the page index and size to both.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.library.model.UserCollectModel;
import com.miremex.util.nfts.net.base.BaseListNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.miremex.util.nfts.net.inter.OnLoadMoreListDataListener;
import com.miremex.util.nfts.net.inter.OnRefreshListDataListener;

public class GetUserCollectList extends BaseListNet<UserCollectModel>
{
    private int infoType;
    private String userID;

    /**
     * Built on the first getInstance call with that call's Context; contexts passed later are not
     * used. The public constructor still allows separate instances.
     */
    private static GetUserCollectList userCollectList = null;
    public static GetUserCollectList getInstance(Context context)
    {
        if (null == userCollectList)
        {
            userCollectList = new GetUserCollectList(context, UserCollectModel.class);
        }

        return userCollectList;
    }

    @Override
    protected String getApi()
    {
        return "GetCollectInfoJson";
    }

    public GetUserCollectList(Context mContext, Class<UserCollectModel> clazz)
    {
        super(mContext, clazz);
    }

    public void refresh(String userID, int infoType, int pageIndex, int pageSize, OnRefreshListDataListener onRefreshListDataListener)
    {
        // Because the listener is replaced on each call, a shared instance reports to whichever
        // caller refreshed last.
        setOnRefreshListDataListener(onRefreshListDataListener);

        this.userID = userID;
        this.infoType = infoType;
        params = new NftsRequestParams();
        params.add("userID", userID);
        params.add("infoType", infoType);
        params.add("pageIndex", pageIndex);
        params.add("pageSize", pageSize);

        beginRefresh();
    }

    public void loadMore(int pageIndex, int pageSize, OnLoadMoreListDataListener onLoadMoreListDataListener)
    {
        setOnLoadMoreListDataListener(onLoadMoreListDataListener);

        params = new NftsRequestParams();
        params.add("userID", userID);
        params.add("infoType", infoType);
        params.add("pageIndex", pageIndex);
        params.add("pageSize", pageSize);

        beginLoadMore();

    }

}
