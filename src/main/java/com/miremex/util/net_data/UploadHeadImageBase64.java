/*
 * Uploads a user's head image as a Base64 string and returns the server's reply split at commas.
 * send raises the connect timeout to 30 seconds, sends the image and the user id as form fields,
 * and calls onStart before the post. It posts to the fixed API_RELEASE address and does not use
 * AppDataHelper as the other requests do.
 */
package com.miremex.util.net_data;

import com.miremex.base.e_base.C;
import com.miremex.util.nfts.net.impl.NftsOKhttpClient;
import com.miremex.util.nfts.net.inter.TextHttpCallBack;

public class UploadHeadImageBase64 {
    
    private String url = C.API.API_RELEASE + "UploadHeadImageBase64";
    private static UploadHeadImageBase64 instance = null;
    
    public static UploadHeadImageBase64 getInstance() {
        if (instance == null) {
            instance = new UploadHeadImageBase64();
        }
        return instance;
    }
    
    public interface Callback {
        public void onSuccess(String[] strings);
        public void onFail();
        public void onStart();
    }
    
    public void send(String imageBase64, String _iUserID , final Callback uploadHeadImageBase64Callback) {
        NftsOKhttpClient nftsOKhttpClient = new NftsOKhttpClient();
        // Applies only to this client, since each send builds its own.
        nftsOKhttpClient.setConnectTimeOutSeconds(30);
        MyRequestParams params = new MyRequestParams();
        params.addBodyParameter("_Image", imageBase64);
        params.addBodyParameter("_userid", _iUserID);
        
        if (uploadHeadImageBase64Callback != null) {
            uploadHeadImageBase64Callback.onStart();
        }
        
        nftsOKhttpClient.post(url, params.getParams().getMap(), new TextHttpCallBack() {
            
            @Override
            public void onSuccess(String result) {
                // the server answers with a comma-separated list of avatar URLs
                String[] strings = result.split(",");
                // split keeps empty entries between commas but drops trailing ones, so "a,,b"
                // gives three strings, and an empty reply gives one empty string.
                if (uploadHeadImageBase64Callback != null) {
                    uploadHeadImageBase64Callback.onSuccess(strings);
                }
            }
            
            @Override
            public void onFailure() {
                if (uploadHeadImageBase64Callback != null) {
                    uploadHeadImageBase64Callback.onFail();
                }
            }
        });
    }

}
