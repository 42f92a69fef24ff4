/*
 * Binds one grid cell of item_multilistview for commodities from four model types.
 * NewestOrderCommodityBean and listRecommendInfo are first copied into one reused InfoListModel,
 * which is then rendered by setDatas(InfoListModel). UserCollectModel has its own shorter path
 * that hides the mall name, plane icon and tag area. Both render paths pick the price from the
 * min, then the max RMB price, then fall back to the raw price text. They show a struck-through
 * original price only when it exceeds the current prices. Each path also loads a square image one
 * third of the screen wide.
 */
package com.miremex.ui.main_fragment_pages.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miremex.bean.Special.listRecommendInfo;
import com.miremex.bean.homeshow.NewestOrderCommodityBean;
import com.miremex.haitao.R;
import com.miremex.library.model.InfoListModel;
import com.miremex.library.model.UserCollectModel;
import com.miremex.util.GlobalContext;
import com.miremex.util.nfts.ImageLoader;

import java.text.DecimalFormat;

public class CommodityGridViewHolder extends RecyclerView.ViewHolder {
    /**
     * The width is read once per holder. Images are requested at screenWidth / 3 on each side, so
     * a 1080-pixel screen gives 360×360.
     */
    private int screenWidth = GlobalContext.getInstance().getScreenWidth();
    private Context mContext;
    public TextView infoTitle_tv, price_tv, mallName_tv;//标题，价格、
    public TextView original_price_tv;//原价
    public TextView tag_tv;//标签
    public ImageView infoImage_iv, tag_iv,plane_iv,saleStatu_iv;//商品图片,国际送信息，商品状态图片
    public RelativeLayout tag_layout;

    /**
     * This model is reused on every bind through the two copy methods. Neither of them sets the
     * nation or top flags, so setDatas(InfoListModel) reads those from whatever this model already
     * holds.
     */
    InfoListModel tempinfoListModel = new InfoListModel();

    public CommodityGridViewHolder(View itemView) {
        super(itemView);
        infoTitle_tv = ((TextView) itemView.findViewById(R.id.title_tv_multilist));
        price_tv = (TextView) itemView.findViewById(R.id.price_multilist);
        mallName_tv = (TextView) itemView.findViewById(R.id.source_multilist);
        infoImage_iv = (ImageView) itemView.findViewById(R.id.infoimage_iv_multilist);
        tag_iv = (ImageView) itemView.findViewById(R.id.tag_iv_multilist);
        tag_tv = (TextView) itemView.findViewById(R.id.tag_tv_multi);
        plane_iv = (ImageView) itemView.findViewById(R.id.plane_icon_multilist);
        saleStatu_iv=(ImageView) itemView.findViewById(R.id.salestatus_iv_multilist);
        tag_layout= (RelativeLayout) itemView.findViewById(R.id.tag_layout_multilist);
        original_price_tv = (TextView) itemView.findViewById(R.id.original_price_item_multilistview);
        // Strikes through the original price text for this holder's whole life, so the binds only
        // change its text.
        original_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * mContext is set only by this constructor. The one-argument constructor leaves it null.
     */
    public CommodityGridViewHolder(Context context, ViewGroup parent) {
        this(LayoutInflater.from(context).inflate(R.layout.item_multilistview, parent, false));
        mContext = context;


    }


    /**
     * Copies the bean's fields into the shared model and renders through setDatas(InfoListModel).
     * getMall() is dereferenced directly, so the bean must carry a mall.
     */
    public void setDatas(NewestOrderCommodityBean newestOrderCommodityBean) {
        tempinfoListModel.setInfoTitle(newestOrderCommodityBean.getStrInfoTitle());
        tempinfoListModel.setMallUrl(newestOrderCommodityBean.getMall().getStrMallUrl());
        tempinfoListModel.setMallName(newestOrderCommodityBean.getMall().getStrMallName());
        tempinfoListModel.setMinPriceRMB(newestOrderCommodityBean.getDecMinPriceRMB());
        tempinfoListModel.setMaxPriceRMB(newestOrderCommodityBean.getDecMaxPriceRMB());
        tempinfoListModel.setInfoID(newestOrderCommodityBean.getiInfoID());
        tempinfoListModel.setInfoType(newestOrderCommodityBean.getInfoType());
        tempinfoListModel.setIsPurchasing(newestOrderCommodityBean.getiIsPurchasing());
        tempinfoListModel.setMainImage(newestOrderCommodityBean.getStrMainImage());
        tempinfoListModel.setSaleStatus(newestOrderCommodityBean.getBtSaleStatus());
        tempinfoListModel.setCommodityPrice(newestOrderCommodityBean.getStrCommodityPrice());
        tempinfoListModel.setOrginalPriceRMB(newestOrderCommodityBean.getDecOrginalPriceRMB());
        setDatas(tempinfoListModel);
    }

    /**
     * Same copy as for NewestOrderCommodityBean, with the same need for a non-null getMall().
     */
    public void setDatas(listRecommendInfo dailyRecommendInfo) {
        tempinfoListModel.setInfoTitle(dailyRecommendInfo.getStrInfoTitle());
        tempinfoListModel.setMallUrl(dailyRecommendInfo.getMall().getStrMallUrl());
        tempinfoListModel.setMallName(dailyRecommendInfo.getMall().getStrMallName());
        tempinfoListModel.setMinPriceRMB(dailyRecommendInfo.getDecMinPriceRMB());
        tempinfoListModel.setMaxPriceRMB(dailyRecommendInfo.getDecMaxPriceRMB());
        tempinfoListModel.setInfoID(dailyRecommendInfo.getiInfoID());
        tempinfoListModel.setInfoType(dailyRecommendInfo.getInfoType());
        tempinfoListModel.setIsPurchasing(dailyRecommendInfo.getiIsPurchasing());
        tempinfoListModel.setMainImage(dailyRecommendInfo.getStrMainImage());
        tempinfoListModel.setSaleStatus(dailyRecommendInfo.getBtSaleStatus());
        tempinfoListModel.setCommodityPrice(dailyRecommendInfo.getStrCommodityPrice());
        tempinfoListModel.setOrginalPriceRMB(dailyRecommendInfo.getDecOrginalPriceRMB());
        setDatas(tempinfoListModel);
    }

    public void setDatas(UserCollectModel newestOrderCommodityBean) {
        infoTitle_tv.setText(newestOrderCommodityBean.getInfoTitle());
        // The first non-zero price wins, formatted with "#.00". For example, min 0 and max 12.5
        // show "￥12.50". A value of 0.5 shows "￥.50", because the pattern has no required integer
        // digit. When both are 0, the raw commodity price text is shown instead.
        if (newestOrderCommodityBean.getDecMinPriceRMB() != 0) {
            price_tv.setText("￥" + new DecimalFormat("#.00").format(newestOrderCommodityBean.getDecMinPriceRMB()));
        } else if (newestOrderCommodityBean.getDecMaxPriceRMB() != 0) {
            price_tv.setText("￥" + new DecimalFormat("#.00").format(newestOrderCommodityBean.getDecMaxPriceRMB()));
        } else {
            price_tv.setText(newestOrderCommodityBean.getCommodityPrice());
        }

        // The original price shows only if min is positive and the original exceeds both min and
        // max. With min 80, max 100 and original 120 it shows "￥120.00", but with original 90 it
        // is cleared. The text is cleared rather than left alone because recycled holders keep
        // earlier text.
        if (newestOrderCommodityBean.getDecMinPriceRMB() > 0 && newestOrderCommodityBean.getDecOrginalPriceRMB() > newestOrderCommodityBean.getDecMinPriceRMB() && newestOrderCommodityBean.getDecOrginalPriceRMB() > newestOrderCommodityBean.getDecMaxPriceRMB()) {
            original_price_tv.setText("￥" + new DecimalFormat("#.00").format(newestOrderCommodityBean.getDecOrginalPriceRMB()));
        } else {
            original_price_tv.setText("");
        }
        ImageLoader.getImageLoader(GlobalContext.getInstance()).loadImageWithSize(newestOrderCommodityBean.getInfoImage(), infoImage_iv, screenWidth / 3, screenWidth / 3);
        // These views may have been made visible by an earlier InfoListModel bind of the same
        // recycled holder, so they are hidden again here.
        plane_iv.setVisibility(View.GONE);
        mallName_tv.setVisibility(View.GONE);
        tag_layout.setVisibility(View.GONE);
    }

    public void setDatas(InfoListModel infoListModel) {
        infoTitle_tv.setText(infoListModel.getInfoTitle());
        if (infoListModel.getMinPriceRMB() != 0) {
            price_tv.setText("￥" + new DecimalFormat("#.00").format(infoListModel.getMinPriceRMB()));
        } else if (infoListModel.getMaxPriceRMB() != 0) {
            price_tv.setText("￥" + new DecimalFormat("#.00").format(infoListModel.getMaxPriceRMB()));
        } else {
            price_tv.setText(infoListModel.getCommodityPrice());
        }

        // Unlike the collect path, there is no min > 0 check here. With min and max both 0 and an
        // original of 50, "￥50.00" is still shown.
        if (infoListModel.getOrginalPriceRMB() > infoListModel.getMinPriceRMB() && infoListModel.getOrginalPriceRMB() > infoListModel.getMaxPriceRMB()) {
            original_price_tv.setText("￥" + new DecimalFormat("#.00").format(infoListModel.getOrginalPriceRMB()));
        } else {
            original_price_tv.setText("");
        }
            ImageLoader.getImageLoader(GlobalContext.getInstance()).loadImageWithSize(infoListModel.getMainImage(), infoImage_iv, screenWidth / 3, screenWidth / 3);
        // The plane icon starts hidden and becomes visible only when a mall name exists.
        plane_iv.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(infoListModel.getMallName())) {
            mallName_tv.setText(infoListModel.getMallName() + "供货");
            plane_iv.setVisibility(View.VISIBLE);
        } else {
            mallName_tv.setText("");
        }

        // For nation 1, the truck icon is used and the label is replaced by the bare mall name,
        // dropping the "供货" suffix. Both icons are set whether or not the icon is visible.
        if (infoListModel.getInfoNation() == 1) {
            plane_iv.setImageResource(R.drawable.icon_truck_grey);
            mallName_tv.setText(infoListModel.getMallName());
        } else {
            plane_iv.setImageResource(R.drawable.icon_plane_grey);
        }
        // The tag text and tag area are reset to visible before the branch below, because a
        // recycled holder may have hidden them.
        tag_tv.setVisibility(View.VISIBLE);

        tag_layout.setVisibility(View.VISIBLE);

        // Purchasing takes precedence over top == 2, and when neither applies the whole tag area
        // is hidden. The tag text itself is never set in this method.
        if (infoListModel.getIsPurchasing() == 1) {
            tag_iv.setImageResource(R.drawable.tag_haiwaizhigou1);
            tag_layout.setVisibility(View.VISIBLE);
        } else if (infoListModel.getIsTop() == 2) {
            tag_iv.setImageResource(R.drawable.tag_zhiding);
            tag_layout.setVisibility(View.VISIBLE);
        } else {
            tag_tv.setVisibility(View.GONE);
            tag_layout.setVisibility(View.GONE);
        }
        // The status icon is shown by default and hidden for status 0 and for any value outside
        // 0–3. Statuses 1, 2 and 3 each pick their own icon.
        saleStatu_iv.setVisibility(View.VISIBLE);

        switch (infoListModel.getSaleStatus()) {
            case 0:
                //可售
                saleStatu_iv.setVisibility(View.GONE);
                break;
            case 1:
                //涨价
                saleStatu_iv.setImageResource(R.drawable.icon_zhangjia);
                break;
            case 2:
                //售完
                saleStatu_iv.setImageResource(R.drawable.icon_shouwan);
                break;
            case 3:
                //过期
                saleStatu_iv.setImageResource(R.drawable.icon_guoqi);
                break;
            default:
                saleStatu_iv.setVisibility(View.GONE);
                break;
        }
    }

}
