/*
 * Single callback fired when the trader selection changes. It receives daigouPrice, the selection
 * flag, the BigDecimal total and the trader id together.
 */
package com.miremex.ui.buying.trader_list;

import java.math.BigDecimal;

/**
 * 代购商家列表的选择回调：选中时给出商家评分、总价和商家ID，取消选择时为 0、false、0、0。
 */
public interface OnTraderSelectedListener {

    void onMerchantSelectChanged(float daigouPrice, boolean isMerchantSelected, BigDecimal decTotalPrice, int traderID);
}
