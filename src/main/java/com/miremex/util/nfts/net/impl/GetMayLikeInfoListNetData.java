/*
 * Requests a one-shot list of information related to one item, narrowed by type, home-page flag,
 * like-category count, category and keyword, with no paging.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.library.model.InfoListModel;
import com.miremex.util.nfts.net.base.BaseListNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;

public class GetMayLikeInfoListNetData extends BaseListNet<InfoListModel>
{

    public GetMayLikeInfoListNetData(Context mContext)
    {
        super(mContext, InfoListModel.class);
    }

    /**
     * 调用刷新方法
     *
     * @param i_infoID          文章ID
     * @param i_infoType        文章类型
     * @param i_homeShow        首页显示
     * @param i_mayLikeCatCount 猜你喜欢分类数量
     * @param i_catUrl          商品品类
     * @param i_keyword         关键字
     */
    public void refresh(int i_infoID, int i_infoType, int i_homeShow, int i_mayLikeCatCount, String i_catUrl, String i_keyword)
    {
        NftsRequestParams params = new NftsRequestParams();
        // Every int argument is turned into a string before it is added.
        params.add("infoID", i_infoID + "");
        params.add("infoType", i_infoType + "");
        params.add("homeShow", i_homeShow + "");
        params.add("mayLikeCatCount", i_mayLikeCatCount + "");
        params.add("catUrl", i_catUrl);
        // This endpoint takes the key in lower case, "keyword", not the "keyWord" used by
        // GetInfoListWithBrandNetData.
        params.add("keyword", i_keyword);

        setParams(params);
        beginRefresh();
    }
    @Override
    protected String getApi()
    {
        return "MayLikeCatInfoListQueryJson_V2";
    }
}
