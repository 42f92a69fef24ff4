/*
 * Drives a commodity variant picker. getCommodityData loads the commodity and its SKU list through
 * the model, shows the price and fee as one value or a min–max range, and hands the attribute
 * groups to a CommodityTagListAdapter. Each tag click updates selectTagMap, and once every group
 * has a value the matching SKU is looked up and its own price shown. findDisableSelectTag then
 * recomputes which values stay choosable. toImageDialog, toTraderSelectActivity and
 * findDisableSelectTag read state that only a successful getCommodityData sets, while
 * getZhiGouLiuChen separately loads introduction content with a cache fallback.
 */
package com.miremex.ui.buying.commodity_select;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.miremex.base.e_base.C;
import com.miremex.bean.buying.ZhiGouLiuChenBean;
import com.miremex.bean.buying.commodity.AttributeSelectBean;
import com.miremex.bean.buying.commodity.CommodityTagSelectBean;
import com.miremex.bean.buying.commodity.InfoCommodityTagBean;
import com.miremex.bean.buying.commodity.TagValueDataBean;
import com.miremex.library.DebugUtil;
import com.miremex.ui.buying.commodity_select.adapter.CommodityTagListAdapter;
import com.miremex.util.cache.NftsCacheUtil;
import com.miremex.util.currency.CurrencyDao;
import com.miremex.util.currency.CurrencyDaoImpl;
import com.miremex.util.nfts.net.inter.OnBeanDataListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class CommodityTagSelectPresenter {

    private ICommodityTagSelectView iCommodityTagSelectView;
    private ICommodityTagSelectModel iCommodityTagSelectModel;

    private Context mContext;
    private CommodityTagSelectBean commodityTagSelectBean;
    private CommodityTagListAdapter commodityTagListAdapter;
    /**
     * SKU matching the full selection; null while any group is unchosen or no SKU matches. Read by
     * toImageDialog and toTraderSelectActivity.
     */
    private InfoCommodityTagBean selectedTagBean;

    /**
     * Attribute groups as the adapter shows them; replaced by a one-group fallback built from SKU
     * names when the server sends none.
     */
    private List<AttributeSelectBean> attributeTagFormatJson;
    private List<InfoCommodityTagBean> infoCommodityTagBeanList;
    /**
     * Display name of each group in adapter order; its size is the number of choices needed before
     * a SKU can be resolved.
     */
    private List<String> tagGroupNameList = new ArrayList<>();
    /**
     * Group name to chosen value, at most one value per group because put replaces; as a TreeMap
     * its keySet iterates in sorted group-name order.
     */
    private TreeMap<String, String> selectTagMap = new TreeMap<String, String>();
    private boolean isHadInit = false;
    /**
     * Currency name plus a trailing space, taken from the first SKU and put in front of every
     * price string shown.
     */
    String currency;


    /**
     * The model is built here from the same context, and the view is the target of every callback.
     */
    public CommodityTagSelectPresenter(ICommodityTagSelectView iCommodityTagSelectView, Context context) {
        this.iCommodityTagSelectView = iCommodityTagSelectView;
        this.iCommodityTagSelectModel = new CommodityTagSelectModel(context);
        this.mContext = context;
    }

    public void getCommodityData() {
        // The view supplies the commodity id; only onSuccess and onTimeout act, while the empty
        // and complete callbacks do nothing.
        iCommodityTagSelectModel.getCommodityData(iCommodityTagSelectView.getInfoID(), new OnBeanDataListener<CommodityTagSelectBean>() {
            @Override
            public void onSuccess(CommodityTagSelectBean Bean) {
                commodityTagSelectBean = Bean;
                // Calls showChimacankao at most once, when the category URL contains any entry of
                // C.fushiUrls.
                for (String fushiUrl : C.fushiUrls) {
                    if (iCommodityTagSelectView.getCatUrl().contains(fushiUrl)) {
                        iCommodityTagSelectView.showChimacankao();
                        break;
                    }
                }

                attributeTagFormatJson = commodityTagSelectBean.getAttributeTagFormatJson();
                infoCommodityTagBeanList = commodityTagSelectBean.getInfoCommodityTagList();
                String fremdnessfee;
                String tagPrice;
                // The first SKU supplies the currency and, when the bounds are equal, the single
                // value shown.
                InfoCommodityTagBean defaultTagBean = infoCommodityTagBeanList.get(0);

                CurrencyDao currencyDao = CurrencyDaoImpl.getInstance(mContext);
                currency = currencyDao.getCurrencyName(defaultTagBean.getiCurrency() + "") + " ";

                // Equal bounds show one value rounded half-up to two places, e.g. 12.345 becomes
                // 12.35; otherwise the bounds are shown as sent, as "min ~ max".
                if (commodityTagSelectBean.getMinTagPrice().equals(commodityTagSelectBean.getMaxTagPrice())) {
                    tagPrice = currency + defaultTagBean.getDecTagPrice().setScale(2, BigDecimal.ROUND_HALF_UP);
                } else {
                    tagPrice = currency + commodityTagSelectBean.getMinTagPrice() + " ~ " + commodityTagSelectBean.getMaxTagPrice();
                }

                // The same single-value-or-range rule applied to the fremdness fee bounds.
                if (commodityTagSelectBean.getMinFremdnessFee().equals(commodityTagSelectBean.getMaxFremdnessFee())) {
                    fremdnessfee = currency + defaultTagBean.getDecFremdnessFee().setScale(2, BigDecimal.ROUND_HALF_UP);
                } else {
                    fremdnessfee = currency + commodityTagSelectBean.getMinFremdnessFee() + " ~ " + commodityTagSelectBean.getMaxFremdnessFee();
                }
                iCommodityTagSelectView.setCommodityData(commodityTagSelectBean.getStrMainImage(), commodityTagSelectBean.getStrInfoTitle(), tagPrice, fremdnessfee);

                // Server-sent groups are used as given; otherwise one group is built whose values
                // are the SKU names, so each SKU is one choice.
                if (attributeTagFormatJson != null && attributeTagFormatJson.size() > 0) {
                    for (AttributeSelectBean bean : attributeTagFormatJson) {
                        tagGroupNameList.add(bean.getTagDisplay());
                    }
                } else {
                    attributeTagFormatJson = new ArrayList<AttributeSelectBean>();
                    AttributeSelectBean attributeSelectBean = new AttributeSelectBean();
                    attributeSelectBean.setTagDisplay("商品属性");
                    List<String> tagValueList = new ArrayList<String>();
                    for (InfoCommodityTagBean InfoCommodityTagBean : commodityTagSelectBean.getInfoCommodityTagList()) {
                        tagValueList.add(InfoCommodityTagBean.getStrCommodityTagName());
                    }
                    attributeSelectBean.setTagValueData(tagValueList);
                    attributeTagFormatJson.add(attributeSelectBean);
                    tagGroupNameList.add(attributeSelectBean.getTagDisplay());
                }

                commodityTagListAdapter = new CommodityTagListAdapter(mContext, attributeTagFormatJson);
                iCommodityTagSelectView.setCommodityTag(commodityTagListAdapter);

                // The listener captures these to restore the summary display whenever the
                // selection becomes incomplete.
                final String defaultTagPrice = tagPrice;
                final String defaultFremdnessfee = fremdnessfee;

                commodityTagListAdapter.setOnTagClickListener(new CommodityTagListAdapter.OnTagClickListener() {
                    @Override
                    public void onTagClick(int position, AttributeSelectBean bean, boolean isCheck) {
                        String title = bean.getTagDisplay();
                        String value = bean.getTagValueData().get(position);
                        // Checking replaces any earlier value of the same group in selectTagMap;
                        // unchecking removes the group entirely.
                        if (isCheck) {
                            selectTagMap.put(title, value);
                            TagValueDataBean dataBean = bean.getTagValueDataBeanList().get(position);
                            dataBean.setIsCheck(true);
                        } else {
                            selectTagMap.remove(title);
                        }
                        // Only a complete selection, one value per group, can name a SKU; anything
                        // less falls back to the loaded summary and clears selectedTagBean.
                        if (selectTagMap.size() == tagGroupNameList.size()) {
                            selectedTagBean = findSelectedCommodityTagBean();
                            if (selectedTagBean != null) {
                                DebugUtil.i("selectTagID", selectedTagBean.getiCommodityTagID() + "");
                                iCommodityTagSelectView.setCommodityData(selectedTagBean.getStrMainImage(), selectedTagBean.getStrInfoTitle(),
                                        currency + selectedTagBean.getDecTagPrice().setScale(2, BigDecimal.ROUND_HALF_UP),
                                        currency + selectedTagBean.getDecFremdnessFee().setScale(2, BigDecimal.ROUND_HALF_UP));
                            }

                        } else {
                            iCommodityTagSelectView.setCommodityData(commodityTagSelectBean.getStrMainImage(), commodityTagSelectBean.getStrInfoTitle(), defaultTagPrice, defaultFremdnessfee);
                            selectedTagBean = null;
                        }

                        // Enable flags depend on the new selection, so they are recomputed before
                        // the adapter redraws.
                        findDisableSelectTag();

                        commodityTagListAdapter.notifyDataSetChanged();

                    }
                });

                // Order matters: initDefaultSelectTag picks only values already marked enabled, so
                // the flags must be computed first.
                findDisableSelectTag();
                initDefaultSelectTag();
                commodityTagListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void onTimeout() {
                // Only a timeout shows the network error view; an empty result leaves the screen
                // as it is.
                iCommodityTagSelectView.netErrorView();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads the title, image URL and content of the introduction panel, caching them so a later
     * timeout can still show the last stored copy.
     */
    public void getZhiGouLiuChen() {
        iCommodityTagSelectModel.getZhiGouLiuChen(new OnBeanDataListener<ZhiGouLiuChenBean>() {
            @Override
            public void onSuccess(ZhiGouLiuChenBean Bean) {
                String titleStr = Bean.getTitle();
                String imageUrl = Bean.getImage();
                String contentStr = Bean.getContent();

                NftsCacheUtil nfts = NftsCacheUtil.getNftsCacheUtil(mContext);
                nfts.put("DaigouIntroductionImageUrl", imageUrl);
                nfts.put("DaigouIntroductioncontentStr", contentStr);
                nfts.put("DaigouIntroductiontitleStr", titleStr);

                iCommodityTagSelectView.setZhiGouLiuChen(titleStr, imageUrl, contentStr);
            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void onTimeout() {
                NftsCacheUtil nfts = NftsCacheUtil.getNftsCacheUtil(mContext);
                String imageUrl = nfts.getString("DaigouIntroductionImageUrl", "");
                String contentStr = nfts.getString("DaigouIntroductioncontentStr", "");
                String titleStr = nfts.getString("DaigouIntroductiontitleStr", "");

                // An empty cached image URL means nothing usable was stored, so the view is left
                // unchanged.
                if (!TextUtils.isEmpty(imageUrl)) {
                    iCommodityTagSelectView.setZhiGouLiuChen(titleStr, imageUrl, contentStr);
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Returns the SKU matching selectTagMap, or null. When the server sent no groups it matches
     * the SKU name; otherwise each SKU's attribute JSON is compared group by group in
     * tagGroupNameList order, leaving at the first mismatch. Example: groups [color, size],
     * selection {color=red, size=M}; SKU {red, L} breaks at i=1, SKU {red, M} is returned at i=1.
     */
    private InfoCommodityTagBean findSelectedCommodityTagBean() {
        InfoCommodityTagBean infoCommodityTagBean = null;
        if (commodityTagSelectBean.getAttributeTagFormatJson() == null || commodityTagSelectBean.getAttributeTagFormatJson().size() <= 0) {
            List<InfoCommodityTagBean> commodityTagBeanList = commodityTagSelectBean.getInfoCommodityTagList();
            for (InfoCommodityTagBean bean : commodityTagBeanList) {
                if (bean.getStrCommodityTagName().equals(selectTagMap.get(tagGroupNameList.get(0)))) {
                    infoCommodityTagBean = bean;
                    return infoCommodityTagBean;
                }
            }
        } else {
            DebugUtil.i("selectMap", selectTagMap.toString());
            if (tagGroupNameList.size() == selectTagMap.size()) {
                for (InfoCommodityTagBean infoCommodityTagBean1 : commodityTagSelectBean.getInfoCommodityTagList()) {
                    JSONObject tagjson = infoCommodityTagBean1.getAttributeTagColJson();
                    for (int i = 0; i < tagGroupNameList.size(); i++) {
                        String tagGroupName = tagGroupNameList.get(i);
                        if (tagjson.get(tagGroupName).equals(selectTagMap.get(tagGroupName))) {
                            if (i == tagGroupNameList.size() - 1) {
                                infoCommodityTagBean = infoCommodityTagBean1;
                                return infoCommodityTagBean;
                            }
                            continue;
                        } else {
                            break;
                        }
                    }
                }
            }
        }
        return infoCommodityTagBean;
    }

    /**
     * Sets the enable flag of every value in every server-sent group; the fallback single group is
     * left untouched. With nothing selected, a value is enabled when at least one SKU carries it.
     * With a selection, other groups keep only values found in SKUs agreeing with each selected
     * value.
     */
    public void findDisableSelectTag() {
        if (commodityTagSelectBean.getAttributeTagFormatJson() != null && commodityTagSelectBean.getAttributeTagFormatJson().size() > 0) {
            List<Integer> enableIndex = new ArrayList<Integer>();
            if (selectTagMap.size() == 0) {
                for (AttributeSelectBean bean : attributeTagFormatJson) {
                    enableIndex.clear();
                    List<String> valuelist = bean.getTagValueData();
                    for (InfoCommodityTagBean infoCommodityTagBean : infoCommodityTagBeanList) {
                        JSONObject json = infoCommodityTagBean.getAttributeTagColJson();
                        int index = valuelist.indexOf(json.getString(bean.getTagDisplay()));
                        if (index >= 0) {
                            enableIndex.add(index);
                        }
                    }

                    for (int z = 0; z < bean.getTagValueDataBeanList().size(); z++) {
                        TagValueDataBean dataBean = bean.getTagValueDataBeanList().get(z);
                        if (enableIndex.contains(z)) {
                            dataBean.setIsEnable(true);
                        } else {
                            dataBean.setIsEnable(false);
                        }
                    }
                }
            } else {
                // Flags are cleared so each call starts from the current selection only.
                for (AttributeSelectBean bean : attributeTagFormatJson) {
                    for (TagValueDataBean dataBean : bean.getTagValueDataBeanList()) {
                        dataBean.setHasBeanSelect(false);
                    }
                }
                // Each selected group gets one pass in TreeMap order. A value enabled by an
                // earlier pass keeps its state, but any pass that lacks it disables it, so the
                // result is an intersection. Example: selections color=red and size=M; style value
                // X stays enabled only if some red SKU and some M SKU both carry X.
                for (String key : selectTagMap.keySet()) {
                    nextAttribute:
                    for (AttributeSelectBean bean : attributeTagFormatJson) {
                        enableIndex.clear();
                        List<String> valuelist = bean.getTagValueData();
                        for (InfoCommodityTagBean infoCommodityTagBean : infoCommodityTagBeanList) {
                            JSONObject json = infoCommodityTagBean.getAttributeTagColJson();
                            // With a single selection its own group is filled from all SKUs rather
                            // than filtered by itself, so its other values remain choosable.
                            if (selectTagMap.size() == 1 && key.equals(bean.getTagDisplay())) {
                                int index = valuelist.indexOf(json.getString(bean.getTagDisplay()));
                                if (index >= 0) {
                                    enableIndex.add(index);
                                }
                                continue;
                            }
                            // the selected attribute itself keeps its current state
                            if (key.equals(bean.getTagDisplay())) {
                                continue nextAttribute;
                            }
                            if (json.get(key).equals(selectTagMap.get(key))) {
                                int index = valuelist.indexOf(json.getString(bean.getTagDisplay()));
                                if (index >= 0) {
                                    enableIndex.add(index);
                                }
                            }
                        }

                        for (int z = 0; z < bean.getTagValueDataBeanList().size(); z++) {
                            TagValueDataBean dataBean = bean.getTagValueDataBeanList().get(z);
                            if (enableIndex.contains(z)) {
                                // hasBeanSelect marks a value already decided by an earlier pass;
                                // such a value is not re-enabled.
                                if (!dataBean.isHasBeanSelect()) {
                                    dataBean.setIsEnable(true);
                                }
                            } else {
                                dataBean.setIsEnable(false);
                            }
                            dataBean.setHasBeanSelect(true);
                        }

                    }
                }
            }

        }
        DebugUtil.i("findDisableSelectTag", "complete");
    }

    /**
     * Shows the resolved SKU's image when there is one, else the commodity's main image.
     */
    public void toImageDialog() {

        if (selectedTagBean != null) {
            iCommodityTagSelectView.toImageDialog(selectedTagBean.getStrMainImage());
        } else {
            iCommodityTagSelectView.toImageDialog(commodityTagSelectBean.getStrMainImage());
        }

    }

    /**
     * With every group chosen, opens the trader screen for the matching SKU, looked up if not
     * cached, or shows a toast when none matches.
     */
    public void toTraderSelectActivity() {
        if (selectTagMap.size() == tagGroupNameList.size()) {
            if (selectedTagBean == null) {
                selectedTagBean = findSelectedCommodityTagBean();
            }

            if (selectedTagBean != null) {
                iCommodityTagSelectView.toTraderSelectActivity(selectedTagBean);
            } else {
                iCommodityTagSelectView.showToast("您选择的属性已无货");
            }
        } else {
            // Otherwise builds a prompt listing the unchosen groups, joined by 、 and closed by 。.
            StringBuffer warnTips = new StringBuffer("请选择");
            List<String> unSelectedList = new ArrayList<String>(tagGroupNameList);
            for (String key : selectTagMap.keySet()) {
                unSelectedList.remove(key);
            }
            // Groups with a non-empty getTagDisplayCN swap in that name, which moves them to the
            // end: unselected [size, style] with size renamed becomes [style, size's alternate
            // name].
            for (AttributeSelectBean bean : attributeTagFormatJson) {
                if (!TextUtils.isEmpty(bean.getTagDisplayCN()) && unSelectedList.contains(bean.getTagDisplay())) {
                    unSelectedList.remove(bean.getTagDisplay());
                    unSelectedList.add(bean.getTagDisplayCN());
                }
            }

            for (int i = 0; i < unSelectedList.size(); i++) {
                if (i != unSelectedList.size() - 1) {
                    warnTips.append(unSelectedList.get(i)).append("、");
                } else {
                    warnTips.append(unSelectedList.get(i)).append("。");
                }
            }
            iCommodityTagSelectView.showToast(warnTips.toString());
        }
    }


    /**
     * Preselects values. With one group, the first enabled value is checked, stored and its SKU's
     * price shown. With several groups, only a group holding exactly one value gets it checked,
     * and only when it is enabled; larger groups are left for the user.
     */
    private void initDefaultSelectTag() {
        if (tagGroupNameList.size() == 1) {
            for (AttributeSelectBean bean : attributeTagFormatJson) {
                for (TagValueDataBean dataBean : bean.getTagValueDataBeanList()) {
                    if (dataBean.isEnable()) {
                        dataBean.setIsCheck(true);
                        selectTagMap.put(bean.getTagDisplay(), dataBean.getTagValueData());
                        InfoCommodityTagBean infoCommodityTagBean = findSelectedCommodityTagBean();
                        iCommodityTagSelectView.setCommodityData(infoCommodityTagBean.getStrMainImage(), infoCommodityTagBean.getStrInfoTitle(),
                                currency + infoCommodityTagBean.getDecTagPrice().setScale(2, BigDecimal.ROUND_HALF_UP),
                                currency + infoCommodityTagBean.getDecFremdnessFee().setScale(2, BigDecimal.ROUND_HALF_UP));
                        break;
                    }
                }
            }
        } else if (tagGroupNameList.size() > 1) {
            for (AttributeSelectBean bean : attributeTagFormatJson) {
                for (TagValueDataBean dataBean : bean.getTagValueDataBeanList()) {
                    if (bean.getTagValueDataBeanList().size() <= 1) {
                        if (bean.getTagValueDataBeanList().size() == 1 && dataBean.isEnable()) {
                            dataBean.setIsCheck(true);
                            selectTagMap.put(bean.getTagDisplay(), dataBean.getTagValueData());
                        }
                    } else {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Forwards teardown to the model.
     */
    public void onDestroy() {
        iCommodityTagSelectModel.onDestroy();
    }
}
