/*
 * Screen contract the presenter drives: it reads the commodity id and category URL from the view,
 * then pushes back the tag adapter, price and fee text, introduction content, toasts, an image
 * dialog and navigation to the trader screen.
 */
package com.miremex.ui.buying.commodity_select;

import com.miremex.base.usercenter.IBaseView;
import com.miremex.bean.buying.commodity.InfoCommodityTagBean;
import com.miremex.ui.buying.commodity_select.adapter.CommodityTagListAdapter;

public interface ICommodityTagSelectView extends IBaseView {
    int getInfoID();

    String getCatUrl();

    void setCommodityTag(CommodityTagListAdapter commodityTagListAdapter);

    void toImageDialog(String imageUrl);

    void toTraderSelectActivity( InfoCommodityTagBean infoCommodityTagBean);

    void setCommodityData(String url,String title,String price,String fremdnessfee);

    void setCommodityPrice(String price);

    void setFremdnessfee(String fremdnessfee);

    void netErrorView();

    void setZhiGouLiuChen(String titleStr, String imagUrl, String contentStr);

    void showChimacankao();
}
