/*
 * Binds a list of Bill objects to rows that show the order number and the price, with the price
 * formatted to two decimals.
 */
package com.miremex.ui.buying.settlement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miremex.bean.buying.bill.Bill;
import com.miremex.haitao.R;

import java.math.BigDecimal;
import java.util.List;

/**
 * 结算页的订单列表：每行一个待支付订单的订单号和金额。
 */
public class BillListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference and must not be null, since getCount reads its size directly.
     */
    private List<Bill> bills;

    public BillListAdapter(Context context, List<Bill> bills) {
        this.context = context;
        this.bills = bills;
    }

    @Override
    public int getCount() {
        return bills.size();
    }

    @Override
    public Bill getItem(int position) {
        return bills.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_settlement_bill, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvOrderID = (TextView) convertView.findViewById(R.id.tv_bill_order_id);
            viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tv_bill_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Bill bill = getItem(position);
        viewHolder.tvOrderID.setText("订单号：" + bill.getOrderID());
        // BigDecimal.valueOf uses the double's shortest decimal string, then ROUND_UP rounds away
        // from zero to two places. For example, 12.341 shows as 12.35 and 12.3 as 12.30.
        viewHolder.tvPrice.setText(context.getString(R.string.rmb)
                + BigDecimal.valueOf(bill.getPrice()).setScale(2, BigDecimal.ROUND_UP));
        return convertView;
    }

    private class ViewHolder {
        TextView tvOrderID;
        TextView tvPrice;
    }
}
