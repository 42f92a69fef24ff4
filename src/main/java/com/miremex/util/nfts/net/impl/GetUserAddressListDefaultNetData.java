/*
 * Looks up a user's default address and hands it to a UserDefaultAddressCallBack. The object
 * registers itself as its own refresh listener. getData sends the request, and
 * onRefreshListDataSuccess takes the first address of the returned list and passes it to the
 * callback.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.bean.usercenter.UserAddressModel;
import com.miremex.util.nfts.net.base.BaseListNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.miremex.util.nfts.net.inter.OnRefreshListDataListener;

import java.util.ArrayList;

public class GetUserAddressListDefaultNetData extends BaseListNet<UserAddressModel> implements OnRefreshListDataListener {

    /**
     * Set through setUserDefaultAddressCallBack; while it is null, a successful result is dropped.
     */
    private UserDefaultAddressCallBack callBack;

    public void setUserDefaultAddressCallBack(UserDefaultAddressCallBack callBack) {
        this.callBack = callBack;
    }

    public GetUserAddressListDefaultNetData(Context mContext) {
        super(mContext, UserAddressModel.class);
        setOnRefreshListDataListener(this);
    }

    public void getData(int p_iUserID, String p_strPwd) {
        NftsRequestParams params = new NftsRequestParams();
        params.add("p_iUserID", p_iUserID);
        params.add("p_strPwd", p_strPwd);
        setParams(params);
        beginRefresh();
    }

    @Override
    protected String getApi() {
        return "UserAddressListDefault";
    }

    @Override
    public void onRefreshListDataSuccess(Object data) {
        ArrayList<UserAddressModel> userAddressModels = (ArrayList<UserAddressModel>) data;
        if (callBack != null) callBack.onSuccess(userAddressModels.get(0));
    }

    /**
     * Empty and timed-out results are ignored, so the callback hears nothing in those cases.
     */
    @Override
    public void onRefreshListDataEmpty() {

    }

    @Override
    public void onRefreshListDataTimeOut() {

    }

    /**
     * Receives only the first entry of the list the endpoint returns.
     */
    public interface UserDefaultAddressCallBack {
        public void onSuccess(UserAddressModel address);
    }
}
