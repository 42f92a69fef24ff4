/*
 * Builds a paged information-list query filtered by type, category, tag, keyword, brand, nation
 * and mall, and runs it through the BaseListNet refresh and load-more flow. refresh copies every
 * filter from InfoListParams into fields, restarts at page 1 and sends the first page. loadMode
 * rebuilds the same parameters from those saved fields and asks for the next page. refresh must
 * run first, or loadMode sends 0 for the int filters and null for the string ones.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;
import android.text.TextUtils;

import com.miremex.bean.usercenter.InfoListParams;
import com.miremex.library.model.InfoListModel;
import com.miremex.util.nfts.net.base.BaseListNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;

public class GetInfoListWithBrandNetData extends BaseListNet<InfoListModel>
{

    /**
     * Filters saved by refresh so that loadMode can repeat the same query for later pages.
     */
    private int infoType;
    private int homeShow;
    private int isTop;
    private String catUrl;
    private String tagUrl;
    private String brightUrl;
    private String mallUrl;
    private String exceptMallUrl;
    private int isPurchasing;
    private String brandUrl;
    private int infoNation;
    private String keyWord;

    public GetInfoListWithBrandNetData(Context mContext)
    {
        super(mContext, InfoListModel.class);
    }

    /**
     * @param infoListParams 查询条件(分类、标签、关键字、品牌、国家、商城等)
     */
    public void refresh(InfoListParams infoListParams)
    {
        // With null params nothing is sent and the saved filters keep their earlier values.
        if (infoListParams != null)
        {
            // A non-empty keyword switches the base class to its search API; an empty or null
            // keyword leaves that flag as it already was.
            if (!TextUtils.isEmpty(infoListParams.getKeyWord()))
            {
                setIsSearchApi(true);
            }
            // Each refresh restarts paging from the first page.
            pageIndex = 1;
            infoType = infoListParams.getInfoType();
            homeShow = infoListParams.getHomeShow();
            isTop = infoListParams.getIsTop();
            isPurchasing = infoListParams.getIsPurchasing();
            catUrl = infoListParams.getCatUrl();
            tagUrl = infoListParams.getTagUrl();
            brightUrl = infoListParams.getBrightUrl();
            keyWord = infoListParams.getKeyWord();
            mallUrl = infoListParams.getMallUrl();
            exceptMallUrl = infoListParams.getExceptMallUrl();
            brandUrl = infoListParams.getBrandUrl();
            infoNation = infoListParams.getInfoNation();
            // A new NftsRequestParams replaces the inherited params, so no key from an earlier
            // request is carried over.
            params = new NftsRequestParams();

            params.add("pageIndex", pageIndex);
            params.add("pageSize", pageSize);
            params.add("infoType", infoType);
            params.add("isPurchasing", isPurchasing);
            params.add("homeShow", homeShow);
            params.add("isTop", isTop);
            params.add("catUrl", catUrl);
            params.add("tagUrl", tagUrl);
            params.add("brightUrl", brightUrl);
            params.add("keyWord", keyWord);
            params.add("mallUrl", mallUrl);
            params.add("brandUrl", brandUrl);
            params.add("exceptMallUrl", exceptMallUrl);
            params.add("infoNation", infoNation);
            beginRefresh();
        }
    }

    public void loadMode()
    {
        // The page requested is whatever the inherited pageIndex holds; this class only sets it,
        // to 1, in refresh.
        params = new NftsRequestParams();

        params.add("pageIndex", pageIndex);
        params.add("pageSize", pageSize);
        params.add("infoType", infoType);
        params.add("homeShow", homeShow);
        params.add("isPurchasing", isPurchasing);
        params.add("isTop", isTop);
        params.add("catUrl", catUrl);
        params.add("tagUrl", tagUrl);
        params.add("brightUrl", brightUrl);
        params.add("keyWord", keyWord);
        params.add("mallUrl", mallUrl);
        params.add("brandUrl", brandUrl);
        params.add("exceptMallUrl", exceptMallUrl);
        params.add("infoNation", infoNation);

        beginLoadMore();
    }

    @Override
    protected String getApi()
    {
        return "GetInfoListWithBrandJson";
    }
}
