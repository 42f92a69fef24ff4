/*
 * Sends new item counts for a user's cart and reports the outcome to an Android Handler as a
 * message code. send posts the user id, the password and the CartIDCountList string to the address
 * AppDataHelper resolves. A reply of exactly true or false, ignoring whitespace around it, becomes
 * what 21 or 22. A failed request becomes what 201. The class is a lazily created singleton.
 */
package com.miremex.util.net_data;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.miremex.base.e_base.C;
import com.miremex.library.DebugUtil;
import com.miremex.util.AppDataHelper;
import com.miremex.util.GlobalContext;
import com.miremex.util.nfts.net.impl.NftsOKhttpClient;
import com.miremex.util.nfts.net.inter.TextHttpCallBack;

public class UpdateCart {

    private static Context context = GlobalContext.getInstance();
    private String url = C.API.API_RELEASE + "UpdateCart";
    private static UpdateCart instance = null;

    private UpdateCart() {
        
    }
    
    public static UpdateCart getInstance() {
        if (instance == null) {
            instance = new UpdateCart();
        }
        return instance;
    }
    

    /**
     * handler may be null, and then the result is dropped.
     */
    public void send(String p_iUserID, String p_strPwd, String CartIDCountList, final Handler handler) {
        
        NftsOKhttpClient oKhttpClient = new NftsOKhttpClient();
        MyRequestParams params = new MyRequestParams();
        params.addBodyParameter("p_iUserID", p_iUserID);
        params.addBodyParameter("p_strPwd", p_strPwd);
        params.addBodyParameter("CartIDCountList", CartIDCountList);
        url = AppDataHelper.getAppDataHelper(context).getUrlWithApi("UpdateCart");
        DebugUtil.i("UpdateCart",url);
        oKhttpClient.post(url, params.getParams().getMap(), new TextHttpCallBack() {
            
            @Override
            public void onSuccess(String result) {
                if (handler != null) {
                    Message msg = new Message();
                    // Any other reply text leaves what at 0, but the message is still sent; for
                    // example " true\n" trims to "true" and gives 21.
                    if ("true".equals(result.trim())) {
                        msg.what = 21;
                    } else if ("false".equals(result.trim())) {
                        msg.what = 22;
                    }
                    handler.sendMessage(msg);
                }
            }
            
            @Override
            public void onFailure() {
                if (handler != null) {
                    Message msg = new Message();
                    msg.what = 201;// 失败
                    handler.sendMessage(msg);
                }
            }
        });
    
    }
}
