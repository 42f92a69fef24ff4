/*
 * Wraps an NftsRequestParams map that addBodyParameter fills and getParams returns; the map is
 * static, so each constructor call replaces it for every instance.
 */
package com.miremex.util.net_data;

import com.miremex.util.nfts.net.base.NftsRequestParams;

class MyRequestParams extends NftsRequestParams {
    
    private static NftsRequestParams params = null;
    

    @Override
    public NftsRequestParams getParams() {
        return params;
    }

    public MyRequestParams() {
        params = new NftsRequestParams();
    }

    public void addBodyParameter(String key, String value) {
        params.put(key, value);
    }
}
