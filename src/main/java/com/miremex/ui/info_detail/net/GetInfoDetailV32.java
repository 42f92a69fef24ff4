/*
 * Fetches the combined info detail for one info ID through the shared bean-network base, typed to
 * deliver an InfoDetailModelV32.
 */
package com.miremex.ui.info_detail.net;

import android.content.Context;

import com.miremex.bean.infodetail.InfoDetailModelV32;
import com.miremex.util.nfts.net.base.BaseBeanNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;

public class GetInfoDetailV32 extends BaseBeanNet<InfoDetailModelV32> {

    /**
     * 接口名称
     *
     * @return 接口名称
     */
    @Override
    protected String getApi() {
        // Endpoint name as the server spells it; InfoDetailPostUtil posts to the same name.
        return "GetNewInfoDetial";
    }

    /**
     * 通过infoID获取资讯详情
     *
     * @param infoID 资讯ID
     */
    public void getDataWithInfoID(int infoID) {
        NftsRequestParams params = new NftsRequestParams();
        params.add("iInfoID", infoID);
        // Parameters are set before getData so the request carries the ID.
        setParams(params);
        getData();
    }

    public GetInfoDetailV32(Context mContext) {
        super(mContext, InfoDetailModelV32.class);
    }
}
