/*
 * Passes each WeChat intent to an IWXAPI built with the app's WeChat app id, which calls onResp
 * with the payment result. That result is forwarded to SettlementActivity as extras, and this
 * activity then closes.
 */
package com.miremex.haitao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.miremex.ui.buying.settlement.SettlementActivity;
import com.miremex.util.nfts.AppMetaData;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat answers a pay request by starting wxapi.WXPayEntryActivity under the app's package. The
 * answer is handed back to SettlementActivity, whose onNewIntent reads WxPayStatus and WxPayRespType.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppMetaData.getAppMetaData(this).weixin_AppID());
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent current and handles an intent that WeChat delivers while this activity
        // is still open.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Intent intent = new Intent(this, SettlementActivity.class);
        // CLEAR_TOP with SINGLE_TOP hands the result to a running SettlementActivity through
        // onNewIntent and closes the activities above it, instead of starting a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("WxPayStatus", resp.errCode);
        intent.putExtra("WxPayRespType", resp.getType());
        startActivity(intent);
        // Finishing removes this screen, which has no content, from the back stack.
        finish();
    }
}
