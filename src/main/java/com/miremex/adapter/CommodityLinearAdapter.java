/*
 * Inflates item_commodity_linear rows and fills them from InfoListModel. CommonBaseRecyclerAdapter
 * handles the footer and routes each item row here. Its position click listener stays in force
 * because this class sets none of its own. The inner holder looks up its views once. setData then
 * rewrites every view on each bind, visibility included, so a recycled row keeps nothing from its
 * previous item.
 */
package com.miremex.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.haitao.R;
import com.miremex.library.TimeFormatUtil;
import com.miremex.library.model.InfoListModel;
import com.miremex.util.nfts.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

/**
 * One-column list of InfoListModel: image on the left, title, price, mall and time on the right.
 */
public class CommodityLinearAdapter extends CommonBaseRecyclerAdapter<InfoListModel> {

    public CommodityLinearAdapter(Context mContext, List<InfoListModel> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateCommonViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_commodity_linear, parent, false);
        return new CommodityLinearViewHolder(view);
    }

    @Override
    public void onBindCommonViewHolder(RecyclerView.ViewHolder holder, int position, InfoListModel infoListModel) {
        ((CommodityLinearViewHolder) holder).setData(infoListModel);
    }

    /**
     * This is an inner (non-static) class so setData can use the adapter's mContext to load
     * images.
     */
    class CommodityLinearViewHolder extends RecyclerView.ViewHolder {

        ImageView infoImage_iv, tag_iv, saleStatus_iv;
        TextView title_tv, price_tv, original_price_tv, mallName_tv, time_tv;

        public CommodityLinearViewHolder(View itemView) {
            super(itemView);
            infoImage_iv = (ImageView) itemView.findViewById(R.id.image_iv_commoditylinear);
            tag_iv = (ImageView) itemView.findViewById(R.id.tag_iv_commoditylinear);
            saleStatus_iv = (ImageView) itemView.findViewById(R.id.salestatus_iv_commoditylinear);
            title_tv = (TextView) itemView.findViewById(R.id.title_tv_commoditylinear);
            price_tv = (TextView) itemView.findViewById(R.id.price_tv_commoditylinear);
            original_price_tv = (TextView) itemView.findViewById(R.id.original_price_tv_commoditylinear);
            mallName_tv = (TextView) itemView.findViewById(R.id.mallname_tv_commoditylinear);
            time_tv = (TextView) itemView.findViewById(R.id.time_tv_commoditylinear);
            // Set once per holder, so the original price is drawn struck through for every item
            // bound to this row later.
            original_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        public void setData(InfoListModel infoListModel) {
            title_tv.setText(infoListModel.getInfoTitle());
            // The lowest RMB price comes first, then the highest, then the price text as given.
            if (infoListModel.getMinPriceRMB() != 0) {
                // "#.00" keeps exactly two decimals, so a minimum price of 12.5 shows as ￥12.50
                // and 3 shows as ￥3.00.
                price_tv.setText("￥" + new DecimalFormat("#.00").format(infoListModel.getMinPriceRMB()));
            } else if (infoListModel.getMaxPriceRMB() != 0) {
                price_tv.setText("￥" + new DecimalFormat("#.00").format(infoListModel.getMaxPriceRMB()));
            } else {
                // Both RMB prices are 0 here, so the model's own price text is shown without
                // formatting.
                price_tv.setText(infoListModel.getCommodityPrice());
            }
            // The struck-through price shows only when it is higher than both RMB prices. With min
            // 80, max 0 and original 100 it shows ￥100.00. With original 80 it is cleared, so a
            // recycled row never keeps an old value.
            if (infoListModel.getOrginalPriceRMB() > infoListModel.getMinPriceRMB() && infoListModel.getOrginalPriceRMB() > infoListModel.getMaxPriceRMB()) {
                original_price_tv.setText("￥" + new DecimalFormat("#.00").format(infoListModel.getOrginalPriceRMB()));
            } else {
                original_price_tv.setText("");
            }
            // A null or empty mall name is written as "", which clears any text left by a recycled
            // row.
            mallName_tv.setText(TextUtils.isEmpty(infoListModel.getMallName()) ? "" : infoListModel.getMallName());
            time_tv.setText(TimeFormatUtil.FormatTime(infoListModel.getInfoTime()));
            ImageLoader.getImageLoader(mContext).loadImage(infoListModel.getMainImage(), infoImage_iv);

            // Purchasing wins over pinning; recycled rows are reset on every bind.
            tag_iv.setVisibility(View.VISIBLE);
            // isPurchasing 1 shows tag_haiwaizhigou1. Otherwise isTop 2 shows tag_zhiding. Any
            // other pair of values hides the tag.
            if (infoListModel.getIsPurchasing() == 1) {
                tag_iv.setImageResource(R.drawable.tag_haiwaizhigou1);
            } else if (infoListModel.getIsTop() == 2) {
                tag_iv.setImageResource(R.drawable.tag_zhiding);
            } else {
                tag_iv.setVisibility(View.GONE);
            }

            // Visibility is reset first because the default case hides the icon. Without this
            // reset, a row once bound to an item of any other status would stay hidden after
            // rebinding to status 1, 2 or 3.
            saleStatus_iv.setVisibility(View.VISIBLE);
            switch (infoListModel.getSaleStatus()) {
                case 1://涨价
                    saleStatus_iv.setImageResource(R.drawable.icon_zhangjia);
                    break;
                case 2://售完
                    saleStatus_iv.setImageResource(R.drawable.icon_shouwan);
                    break;
                case 3://过期
                    saleStatus_iv.setImageResource(R.drawable.icon_guoqi);
                    break;
                default://可售
                    saleStatus_iv.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
