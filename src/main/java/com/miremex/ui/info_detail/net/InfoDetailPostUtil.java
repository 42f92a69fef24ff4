/*
 * Posts two requests, each with a fresh NftsOKhttpClient, and parses the text response with
 * fastjson: one fetches the combined info detail, the other a translation of an info's content.
 * Each URL is the release API base plus an endpoint name. A response that fails to parse, or a
 * network failure, becomes onFailure with a message. With a null callback the response is only
 * logged.
 */
package com.miremex.ui.info_detail.net;

import com.alibaba.fastjson.JSON;
import com.miremex.base.e_base.C;
import com.miremex.bean.infodetail.InfoDetailModelV32;
import com.miremex.bean.infodetail.TranslateModel;
import com.miremex.library.LogUtils;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.miremex.util.nfts.net.impl.NftsOKhttpClient;
import com.miremex.util.nfts.net.inter.TextHttpCallBack;

public class InfoDetailPostUtil {
    public static void getInfoDetailUseOkHttp(int infoId, final GetInfoDetailCallback callback){
        String url= C.API.API_RELEASE+"GetNewInfoDetial";

        NftsOKhttpClient client = new NftsOKhttpClient();
        NftsRequestParams params = new NftsRequestParams();
        // The ID goes as a string under iInfoID, the same key GetInfoDetailV32 uses.
        params.add("iInfoID",infoId+"");

        client.post(url, params, new TextHttpCallBack() {
            @Override
            public void onSuccess(String s) {

                LogUtils.d(s);
                if (callback!=null){
                    // The try also covers callback.onSuccess, so an exception thrown there leads
                    // to onFailure after onSuccess has already run.
                    try {
                        InfoDetailModelV32 model = JSON.parseObject(s, InfoDetailModelV32.class);
                        callback.onSuccess(model);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFailure("解析错误");
                    }
                }
            }

            @Override
            public void onFailure() {
                LogUtils.d("getInfoDetailUseOkHttp failure");
                if (callback!=null) {
                    callback.onFailure("getInfoDetailUseOkHttp failure");
                }
            }
        });

    }

    public static void getTranslateResultUseOkHttp(final int infoId, final GetTranslateCallback callback){
        // Same flow as the detail request, but for the TransLateContent endpoint.
        String url= C.API.API_RELEASE+"TransLateContent";

        NftsOKhttpClient client = new NftsOKhttpClient();
        NftsRequestParams params = new NftsRequestParams();
        // This endpoint takes the key infoID, not iInfoID.
        params.add("infoID",infoId+"");

        client.post(url, params, new TextHttpCallBack() {
            @Override
            public void onSuccess(String s) {

                LogUtils.d(s);
                if (callback!=null){
                    try {
                        TranslateModel model = JSON.parseObject(s, TranslateModel.class);
                        callback.onSuccess(model);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFailure("解析错误");
                    }
                }

            }

            @Override
            public void onFailure() {
                LogUtils.d("getTranslateResult failure");
                if (callback!=null) {
                    callback.onFailure("getTranslateResult failure");
                }
            }
        });

    }

    /**
     * Both callbacks run from the client's response handler; onFailure receives either the
     * parse-error text or a fixed failure message.
     */
    public interface GetInfoDetailCallback{
        void onSuccess(InfoDetailModelV32 model);
        void onFailure(String error);
    }

    public interface GetTranslateCallback{
        void onSuccess(TranslateModel model);
        void onFailure(String error);
    }
}
