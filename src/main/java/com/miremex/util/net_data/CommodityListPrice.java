/*
 * Requests prices for a commodity list and turns the JSON reply into BillConfirmCategory objects
 * for the bill confirm page. getInfo posts the user ID, password and commodity list; fixBeans
 * parses the reply and, through fixCategoryBeanForUI, copies each category's order cost figures
 * onto the category and its commodities. Parse or fix-up errors and network failures both end in
 * onFail.
 */
package com.miremex.util.net_data;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.miremex.base.e_base.C;
import com.miremex.bean.buying.bill_confirm_page.BillConfirmCategory;
import com.miremex.bean.buying.bill_confirm_page.BillConfirmCommodity;
import com.miremex.bean.buying.bill_confirm_page.BillConfirmOrderCost;
import com.miremex.bean.coupon.Coupon;
import com.miremex.library.DebugUtil;
import com.miremex.library.LogUtils;
import com.miremex.util.AppDataHelper;
import com.miremex.util.GlobalContext;
import com.miremex.util.nfts.net.impl.NftsOKhttpClient;
import com.miremex.util.nfts.net.inter.TextHttpCallBack;

import java.util.ArrayList;
import java.util.List;

public class CommodityListPrice {
    private static CommodityListPrice instance = null;
    private static Context context = GlobalContext.getInstance();

    /**
     * Replaced on every getInfo call by the URL AppDataHelper builds for CommodityListPrice.
     */
    private String url = C.API.API_RELEASE + "CommodityListPrice";
    public static CommodityListPrice getInstance() {
        if(instance == null) {
            instance = new CommodityListPrice();
        }
        return instance;
    }
    public void getInfo(String p_iUserID, String p_strPwd, String p_Commoditylist, final GetInfoCallback getInfoCallback) {
        NftsOKhttpClient oKhttpClient = new NftsOKhttpClient();
        MyRequestParams params = new MyRequestParams();
        params.addBodyParameter("p_iUserID", p_iUserID);
        params.addBodyParameter("p_strPwd", p_strPwd);
        params.addBodyParameter("p_Commoditylist", p_Commoditylist);
        url = AppDataHelper.getAppDataHelper(context).getUrlWithApi("CommodityListPrice");
        DebugUtil.i("CommodityListPrice", url);
        oKhttpClient.post(url, params.getParams().getMap(), new TextHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // fixBeans can throw on an unparseable response; that is reported through onFail.
                List<BillConfirmCategory> billConfirmCategories;
                try {
                    billConfirmCategories = fixBeans(result);
                } catch (RuntimeException e) {
                    if (getInfoCallback != null) {
                        getInfoCallback.onFail();
                    }
                    return;
                }
                if (getInfoCallback != null) {
                    getInfoCallback.onSuccess(billConfirmCategories);
                }
            }
            @Override
            public void onFailure() {
                getInfoCallback.onFail();
            }
        });
    }
    /**
     * Public and static, so a JSON reply can be reshaped without sending a request. Returns an
     * empty list when parsing yields null; a malformed reply makes JSON.parseArray throw instead.
     */
    public static List<BillConfirmCategory> fixBeans(String result) {

        LogUtils.d(result);
        List<BillConfirmCategory> billConfirmCategories = new ArrayList<>();

        List<BillConfirmCategory> billConfirmCategoriesTemp = JSON.parseArray(result , BillConfirmCategory.class);

        if(billConfirmCategoriesTemp != null) {

            // Copying into a fresh ArrayList gives the caller a list separate from the parser's
            // result.
            billConfirmCategories.addAll(billConfirmCategoriesTemp);
            for(BillConfirmCategory category : billConfirmCategories) {
                fixCategoryBeanForUI(category);
                // A category without coupons gets an array of two null slots, so later reads of
                // the coupon array find length 2, not null.
                if(category.getCoupon() == null) {
                    category.setCoupon(new Coupon[2]);
                }

            }
        }
        return billConfirmCategories;
    }

    public static void fixCategoryBeanForUI(BillConfirmCategory category) {
        // Requires a non-null model order cost and commodity list; either missing throws
        // NullPointerException, which getInfo reports as onFail.
        BillConfirmOrderCost orderCost = category.getModelOrderCost();
        // The five cost fields are copied one to one, for example decTransportCost into
        // internationalYunfei and decPurchasingFee into platfomShouxu.
        category.setCommoditiesPrice(orderCost.getDecCommodityPrice());
        category.setInternationalYunfei(orderCost.getDecTransportCost());
        category.setPlatfomShouxu(orderCost.getDecPurchasingFee());
        category.setTotalCost(orderCost.getDecTotalPrice());
        category.setDecDiscounts(orderCost.getDecDiscounts());
        for(BillConfirmCommodity commodity : category.getListOrdersCommodity()) {
            // Every commodity takes the currency of its category's order cost.
            commodity.setiCurrency(category.getModelOrderCost().getiCurrency());
        }

    }
    public interface GetInfoCallback {
        void onSuccess(List<BillConfirmCategory> billConfirmCategories);
        void onFail();
    }
}
