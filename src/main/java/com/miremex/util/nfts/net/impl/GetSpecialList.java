/*
 * Loads a paged list of specials under a parent special, optionally filtered by special type.
 * refresh saves the parent ID and type, resets the inherited pageIndex to 1 and sends the first
 * page. loadMore reuses those saved values with the current pageIndex. Listeners can be given at
 * construction or set later through the base class.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.bean.Special.Special;
import com.miremex.util.nfts.net.base.BaseListNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.miremex.util.nfts.net.inter.OnLoadMoreListDataListener;
import com.miremex.util.nfts.net.inter.OnRefreshListDataListener;

    public class GetSpecialList extends BaseListNet<Special>
    {
        int p_iParentSpecialID;
        /**
         * Type filter sent with each request; it stays 0 unless a refresh passes another value.
         */
        int p_btSpecialType = 0; //默认0

        public GetSpecialList(Context mContext)
        {
            super(mContext, Special.class);
        }

        public GetSpecialList(Context mContext, OnRefreshListDataListener onRefreshListDataListener, OnLoadMoreListDataListener onLoadMoreListDataListener)
        {
            super(mContext, Special.class);
            setOnRefreshListDataListener(onRefreshListDataListener);
            setOnLoadMoreListDataListener(onLoadMoreListDataListener);
        }

        public void refresh(int p_iParentSpecialID, int p_btSpecialType)
        {
            pageIndex = 1;
            this.p_btSpecialType = p_btSpecialType;
            params = new NftsRequestParams();

            this.p_iParentSpecialID = p_iParentSpecialID;
            params.add("p_iParentSpecialID", p_iParentSpecialID + "");
            // The special type goes as an int, while the other values are sent as strings.
            params.add("p_btSpecialType", p_btSpecialType);
            params.add("p_iPageIndex", pageIndex + "");
            // Page size is fixed at ten here and is not taken from the inherited pageSize field.
            params.add("p_iPageSize", "10");

            beginRefresh();
        }

        /**
         * Shorthand for a refresh with special type 0; the assignment before the call is repeated
         * inside the two-argument refresh.
         */
        public void refresh(int p_iParentSpecialID)
        {
            this.p_btSpecialType = 0;
            refresh(p_iParentSpecialID, 0);
        }

        public void loadMore()
        {
            params = new NftsRequestParams();

            params.add("p_iParentSpecialID", p_iParentSpecialID + "");
            params.add("p_btSpecialType", p_btSpecialType);
            params.add("p_iPageIndex", pageIndex + "");
            params.add("p_iPageSize", "10");

            beginLoadMore();
        }


        @Override
        protected String getApi()
        {
            return "SpecialListQuery";
        }

    }
