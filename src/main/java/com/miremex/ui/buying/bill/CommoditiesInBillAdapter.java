/*
 * Binds one commodity per row inside a bill group: picture, title, tag, a price line in the
 * commodity's currency and a weight line, each followed by the count. It works on its own copy of
 * the list it is given, and BillListAdapter builds a new instance for every group row it binds.
 */
package com.miremex.ui.buying.bill;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.bean.buying.bill_confirm_page.BillConfirmCommodity;
import com.miremex.haitao.R;
import com.miremex.util.currency.CurrencyDao;
import com.miremex.util.currency.CurrencyDaoImpl;
import com.miremex.util.nfts.ImageLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class CommoditiesInBillAdapter extends BaseAdapter {
    private Context context;
    private List<BillConfirmCommodity> commodities;

    public CommoditiesInBillAdapter(Context context,List<BillConfirmCommodity> commodities){
        this.context=context;
        // The list is copied, so later changes to the caller's list do not reach this adapter; a
        // null argument makes addAll throw.
        this.commodities=new ArrayList<>();
        this.commodities.addAll(commodities);

    }

    @Override
    public int getCount() {
        return this.commodities.size();
    }

    @Override
    public Object getItem(int position) {
        return this.commodities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        View view;
        BillConfirmCommodity currentCommodity= (BillConfirmCommodity) getItem(position);

        // Only a newly inflated row gets its views looked up; recycled rows reuse the holder
        // stored in the tag, which is read back below.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_list_bill_commodity,null);
            viewHolder.ivCommodityIcon= (ImageView) view.findViewById(R.id.iv_trader_icon);
            viewHolder.tvCommodityTitle= (TextView) view.findViewById(R.id.tv_commodity_title);
            viewHolder.tvCommodityTag= (TextView) view.findViewById(R.id.tv_commodity_tag);
            viewHolder.tvCommodityPriceCountingValue = (TextView) view.findViewById(R.id.tv_commodity_price_info_value);
            viewHolder.tvCommodityWeight=(TextView)view.findViewById(R.id.tv_commodity_weight_info_value);

            view.setTag(viewHolder);
        }else{
            view = convertView;
        }
        viewHolder= (ViewHolder) view.getTag();

        // The placeholder is set first so a recycled row does not keep the previous commodity's
        // picture until loadImage supplies the new one.
        viewHolder.ivCommodityIcon.setImageResource(R.drawable.ic_miremex_default_not_load);
        ImageLoader.getImageLoader(context).loadImage(currentCommodity.getMainImage(),viewHolder.ivCommodityIcon);

        viewHolder.tvCommodityTitle.setText(currentCommodity.getInfoTitle());
        viewHolder.tvCommodityTag.setText(currentCommodity.getCommodityTag());
        CurrencyDao currencyDao = CurrencyDaoImpl.getInstance(context);
        // The currency code is turned into a string key for the lookup, e.g. 1 is looked up as
        // "1".
        String currencyName = currencyDao.getCurrencyName("" + currentCommodity.getiCurrency());
        // Reads as currency name, price, then count; e.g. a price of 12.345 and a count of 3 give
        // the name followed by 12.35 x 3, since BigDecimal.valueOf plus half-up rounding fixes two
        // decimals.
        viewHolder.tvCommodityPriceCountingValue.setText(
                currencyName+" "
                        +BigDecimal.valueOf(currentCommodity.getCommodityPrice()).setScale(2, RoundingMode.HALF_UP)
                        +" x "
                        +currentCommodity.getCount());

        // The weight is printed as returned, without rounding, followed by kg and the count.
        viewHolder.tvCommodityWeight.setText("重量："+ currentCommodity.getDecWeight()+"kg"+" x "+currentCommodity.getCount());
        return view;
    }

    private class ViewHolder {
        ImageView ivCommodityIcon;
        TextView tvCommodityTitle;
        TextView tvCommodityTag;
        TextView tvCommodityPriceCountingValue;
        TextView tvCommodityWeight;
    }
}
