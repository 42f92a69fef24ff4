/*
 * Pages through "GetInfoListWithBrandJson_V2" by supplying parameter sets through the
 * refreshParams and loadMoreParams hooks it overrides from BaseObject2ArrayNet. The filters come
 * from a stored InfoListParams and, beyond the plain list filters, add the purchasing flag, brand,
 * price range and sort order. refresh(InfoListParams) stores the object before refreshing. The
 * no-argument refresh and loadMore reuse the stored object, which both hooks read without a null
 * check, so the overload with parameters must be called first.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.bean.usercenter.InfoListParams;
import com.miremex.util.nfts.net.base.BaseObject2ArrayNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;

public class GetInfoListWithBrandJsonNetData_V2 extends BaseObject2ArrayNet {

    /**
     * Held by reference; the hooks read its getters each time they build params, so changes the
     * caller makes to this object after refresh show up in later requests.
     */
    private InfoListParams infoListParams;

    public GetInfoListWithBrandJsonNetData_V2(Context mContext) {        
        super(mContext);
    }

    public void refresh(InfoListParams infoListParams) {
        // Stored before refreshData so that the hook reads the new filters.
        this.infoListParams = infoListParams;
        refreshData();
    }
    
    public void refresh() {
        refreshData();
    }
    
    public void loadMore() {
        loadMoreData();
    }

    @Override
    protected NftsRequestParams refreshParams() {
       // Resetting inside the hook makes each refresh start at page 1; for example, after paging
       // to page 4, refresh sends pageIndex 1.
       this.pageIndex = 1; 
       NftsRequestParams params = new NftsRequestParams();
       params.add("pageIndex", pageIndex);
       params.add("pageSize", pageSize);
       params.add("infoType", infoListParams.getInfoType()); 
       params.add("isPurchasing", infoListParams.getIsPurchasing());
       params.add("homeShow", infoListParams.getHomeShow());            
       params.add("isTop", infoListParams.getIsTop());            
       params.add("catUrl", infoListParams.getCatUrl());            
       params.add("tagUrl", infoListParams.getTagUrl());           
       params.add("brightUrl", infoListParams.getBrightUrl());
       params.add("keyWord", infoListParams.getKeyWord());            
       params.add("mallUrl", infoListParams.getMallUrl());            
       params.add("brandUrl", infoListParams.getBrandUrl());            
       params.add("exceptMallUrl", infoListParams.getExceptMallUrl());            
       params.add("infoNation", infoListParams.getInfoNation());
       params.add("smallPrice", infoListParams.getSmallPrice());
       params.add("bigPrice", infoListParams.getBigPrice());
       params.add("orderBy", infoListParams.getOrderBy());
       return params;
    }
    
    @Override
    protected NftsRequestParams loadMoreParams() {
        
        // Unlike the refresh hook, pageIndex is left as it is, so the page sent is whatever value
        // the base class holds.
        NftsRequestParams params = new NftsRequestParams();
        params.add("pageIndex", pageIndex);
        params.add("pageSize", pageSize);
        params.add("infoType", infoListParams.getInfoType()); 
        params.add("isPurchasing", infoListParams.getIsPurchasing());
        params.add("homeShow", infoListParams.getHomeShow());            
        params.add("isTop", infoListParams.getIsTop());            
        params.add("catUrl", infoListParams.getCatUrl());            
        params.add("tagUrl", infoListParams.getTagUrl());           
        params.add("brightUrl", infoListParams.getBrightUrl());
        params.add("keyWord", infoListParams.getKeyWord());            
        params.add("mallUrl", infoListParams.getMallUrl());            
        params.add("brandUrl", infoListParams.getBrandUrl());            
        params.add("exceptMallUrl", infoListParams.getExceptMallUrl());            
        params.add("infoNation", infoListParams.getInfoNation());
        params.add("smallPrice", infoListParams.getSmallPrice());
        params.add("bigPrice", infoListParams.getBigPrice());
        params.add("orderBy", infoListParams.getOrderBy());
        
        return params;
    }

    @Override
    protected String getApi() {
       return "GetInfoListWithBrandJson_V2";
    }
    

}
