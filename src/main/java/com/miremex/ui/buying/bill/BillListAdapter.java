/*
 * Binds each bill-confirmation group to one row. The row shows the mall and trader names, four
 * cost lines and a total rounded to two places, a coupon area, and a nested list filled by a
 * CommoditiesInBillAdapter that is built fresh on every bind. The AppMetaData read in the
 * constructor decides what the coupon area shows and what tapping it does. A tap either opens the
 * download page or hands the row's position and group back to the hosting BillConfirmActivityV2.
 */
package com.miremex.ui.buying.bill;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miremex.bean.buying.bill_confirm_page.BillConfirmCategory;
import com.miremex.bean.buying.bill_confirm_page.BillConfirmCommodity;
import com.miremex.haitao.R;
import com.miremex.util.UIHelper;
import com.miremex.util.nfts.AppMetaData;
import com.miremex.view.NoScrollListView;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class BillListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied, so changes the caller makes to this list appear after
     * notifyDataSetChanged.
     */
    private List<BillConfirmCategory> cartCategories;

    private AppMetaData appMetaData;

    public BillListAdapter(Context context, List<BillConfirmCategory> cartCategories) {
        this.context = context;
        this.cartCategories = cartCategories;
        appMetaData = AppMetaData.getAppMetaData(context);
    }

    @Override
    public int getCount() {
        return cartCategories.size();
    }

    @Override
    public Object getItem(int position) {
        return cartCategories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        View view;
        final BillConfirmCategory currentItemInfo = (BillConfirmCategory) getItem(position);
        //generate data
        List<BillConfirmCommodity> currentCommodities = new ArrayList<BillConfirmCommodity>();
        // A null commodity list leaves currentCommodities empty, so the inner adapter, whose
        // constructor calls addAll on what it receives, gets an empty list instead of null.
        List<BillConfirmCommodity> confirmCommodities = currentItemInfo.getListOrdersCommodity();
        if (confirmCommodities != null) {
            currentCommodities.addAll(confirmCommodities);
        }


        // Holders are built only for a newly inflated row; a recycled row already carries its
        // holder as a tag, which is why the holder is read back from the tag after either branch.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_list_bills, null);
            viewHolder.cartMall = (TextView) view.findViewById(R.id.tv_shangjia);
            viewHolder.cartTrader = (TextView) view.findViewById(R.id.tv_trader_name);
            viewHolder.lvCommodities = (NoScrollListView) view.findViewById(R.id.lv_commoditys_in_bill);
            viewHolder.tvSpf = (TextView) view.findViewById(R.id.commodityprice_tv_orderdetail);
            viewHolder.tvGwkdf = (TextView) view.findViewById(R.id.fremdnessfee_tv_orderdetail);
            viewHolder.tvZyf = (TextView) view.findViewById(R.id.purchasingfee_tv_orderdetail);
            viewHolder.tvYssf = (TextView) view.findViewById(R.id.tax_price_tv_orderdetail);
            viewHolder.tvTotalCost = (TextView) view.findViewById(R.id.tv_total_cost_value);

            viewHolder.vgCoupon = (ViewGroup) view.findViewById(R.id.vg_coupon);
            viewHolder.tvDiscount = (TextView) view.findViewById(R.id.tv_discount);
            viewHolder.usequan_tv = (TextView) view.findViewById(R.id.usequan_item_list_bills);

            view.setTag(viewHolder);
        } else {
            view = convertView;
        }
        viewHolder = (ViewHolder) view.getTag();

        viewHolder.cartMall.setText(currentItemInfo.getMallName());
        viewHolder.cartTrader.setText(currentItemInfo.getTraderName());
        // Each amount is a BigDecimal rounded half-up to two places, e.g. 12.345 shows as 12.35
        // and 7 as 7.00; getModelOrderCost() and each amount must be non-null or binding throws.
        viewHolder.tvSpf.setText(context.getString(R.string.rmb) + currentItemInfo.getModelOrderCost().getDecCommodityPrice().setScale(2, RoundingMode.HALF_UP));
        viewHolder.tvGwkdf.setText("+" + context.getString(R.string.rmb) + currentItemInfo.getModelOrderCost().getDecFremdnessFee().setScale(2, RoundingMode.HALF_UP));
        viewHolder.tvZyf.setText("+" + context.getString(R.string.rmb) + currentItemInfo.getModelOrderCost().getDecPurchasingFee().setScale(2, RoundingMode.HALF_UP));
        viewHolder.tvYssf.setText("+" + context.getString(R.string.rmb) + currentItemInfo.getModelOrderCost().getDecTax().setScale(2, RoundingMode.HALF_UP));
        viewHolder.tvTotalCost.setText(context.getString(R.string.rmb) + currentItemInfo.getTotalCost().setScale(2, RoundingMode.HALF_UP));

        // Both branches set both text views because a recycled row may still hold the other
        // branch's text; without coupons the discount is blanked and a download prompt is shown.
        if (!appMetaData.canUseQuan()) {
            viewHolder.usequan_tv.setText("用比呀比App下单，可使用优惠券，点击下载");
            viewHolder.tvDiscount.setText("");
        } else {
            viewHolder.tvDiscount.setText("-" + context.getString(R.string.rmb) + currentItemInfo.getDecDiscounts().setScale(2, RoundingMode.HALF_UP));
            viewHolder.usequan_tv.setText(Html.fromHtml(context.getResources().getString(R.string.shiyongyouhui)));
        }


        // A new listener replaces the old one on every bind, so a recycled row reports its current
        // position and group, not the ones it was first built for.
        viewHolder.vgCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing unless the adapter's context is a BillConfirmActivityV2;
                // canUseQuan() then picks between the download page and the coupon chooser for
                // this row.
                if (context instanceof BillConfirmActivityV2) {
                    if (!appMetaData.canUseQuan()) {
                        //去下载app
                        UIHelper.showMallViewActivity((BillConfirmActivityV2) context, appMetaData.miremexDownLoadUrl(), "");


                    } else {
                        //打开使用优惠券页面
                        ((BillConfirmActivityV2) context).onClickToChooseCoupon(position, currentItemInfo);
                    }
                }
            }
        });


        // A new inner adapter is set on every bind, so the nested list always matches this group's
        // commodities.
        CommoditiesInBillAdapter commoditiesInBillAdapter=new CommoditiesInBillAdapter(context,currentCommodities);
        viewHolder.lvCommodities.setAdapter(commoditiesInBillAdapter);

        return view;
    }


    private class ViewHolder {
        TextView cartMall;
        TextView cartTrader;
        NoScrollListView lvCommodities;
        TextView tvSpf;
        TextView tvGwkdf;
        TextView tvZyf;
        TextView tvYssf;
        TextView tvTotalCost;

        ViewGroup vgCoupon;
        TextView tvDiscount;

        TextView usequan_tv;
    }
}
