/*
 * Loads the top-level category list in one refresh request.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.bean.search.CategoryBean;
import com.miremex.util.nfts.net.base.BaseListNet;

public class GetParentCatagoryListNetData extends BaseListNet<CategoryBean>
{

    public GetParentCatagoryListNetData(Context mContext)
    {
        super(mContext, CategoryBean.class);
    }

    public void refresh()
    {
        // This request takes no arguments, so null is set as the params.
        setParams(null);
        beginRefresh();
    }

    @Override
    protected String getApi()
    {
        return "GetParentCatagoryListJson";
    }

}
