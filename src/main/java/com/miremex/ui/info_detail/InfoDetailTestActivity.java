/*
 * Test screen that loads one info detail record and hands its parts to a view helper built on the
 * main LinearLayout. The helper must exist before the request starts, since the success callback
 * fills it section by section: info data, reviews, order review count, share-order list and brand,
 * then a may-like lookup keyed on the info's id.
 */
package com.miremex.ui.info_detail;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.miremex.bean.infodetail.InfoDetailModelV32;
import com.miremex.haitao.R;
import com.miremex.ui.info_detail.content.InfoContentViewHelperV32;
import com.miremex.ui.info_detail.net.InfoDetailPostUtil;
import com.miremex.ui.shareorder.jmodimage.ui.BaseActivity;

public class InfoDetailTestActivity extends BaseActivity {
    LinearLayout viewMain;
    InfoContentViewHelperV32 viewHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_detail_test);
        initView();
    }
    private void initView(){
        viewMain=(LinearLayout)findViewById(R.id.main);
        viewHelper=new InfoContentViewHelperV32(viewMain);
        // The request always uses the fixed argument 312032, so this screen shows the same record
        // every time.
        InfoDetailPostUtil.getInfoDetailUseOkHttp(312032, new InfoDetailPostUtil.GetInfoDetailCallback() {
            @Override
            public void onSuccess(InfoDetailModelV32 infoDetailModel) {
                viewHelper.setInfoDetail(infoDetailModel.getGetInfoData());
                viewHelper.setInfoReviewList(infoDetailModel.getGetInfoReview());
                viewHelper.setOrdersReviewCount(infoDetailModel.getGetOrdersCommodityReviewCountByInfoID());
                viewHelper.setShareOrderList(infoDetailModel.getGetShareShoppingInfoListByInfoID());
                viewHelper.setBrandInfo(infoDetailModel.getGetInfoBrandData());
                // Reads the id out of the returned info data, so getGetInfoData and its result
                // must both be non-null here.
                viewHelper.getMayLike(infoDetailModel.getGetInfoData().getResult().getiInfoID());
            }

            @Override
            public void onFailure(String errorInfo) {
                // Failures are only logged; the layout stays as the helper left it.
                log(errorInfo);
            }
        });
    }
}
