/*
 * Data source the presenter calls: loads commodity variant data by id and introduction content,
 * each reporting through an OnBeanDataListener, and receives the presenter's onDestroy.
 */
package com.miremex.ui.buying.commodity_select;

import com.miremex.bean.buying.ZhiGouLiuChenBean;
import com.miremex.bean.buying.commodity.CommodityTagSelectBean;
import com.miremex.util.nfts.net.inter.OnBeanDataListener;

public interface ICommodityTagSelectModel {

    void getCommodityData(int infoID, OnBeanDataListener<CommodityTagSelectBean> onBeanDataListener);

    void getZhiGouLiuChen(OnBeanDataListener<ZhiGouLiuChenBean> onBeanDataListener);

    void onDestroy();
}
