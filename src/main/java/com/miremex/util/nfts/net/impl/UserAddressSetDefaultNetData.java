/*
 * Sends the UserAddressSetDefault request: setDefault puts the user id, password and address
 * number into params, stores them and starts the request, and getApi names the endpoint for the
 * base class.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.util.nfts.net.base.BaseStringNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;

/**
 * 设为默认收货地址；成功时服务端答 "true"，失败答 "false"（走 onQueryEmpty）。
 */
public class UserAddressSetDefaultNetData extends BaseStringNet {

    public UserAddressSetDefaultNetData(Context mContext) {
        super(mContext);
    }

    public void setDefault(int p_iUserID, String p_strPwd, int p_AddressNumber) {
        NftsRequestParams params = new NftsRequestParams();
        params.add("p_iUserID", p_iUserID);
        params.add("p_strPwd", p_strPwd);
        params.add("p_AddressNumber", p_AddressNumber);
        // The params must be stored before getData, which sends them.
        setParams(params);
        getData();
    }

    @Override
    protected String getApi() {
        return "UserAddressSetDefault";
    }
}
