/*
 * Lists BillPayWay entries with their icon, name and description, and turns a row tap into a
 * position callback. Row views are inflated with the given activity's inflater, while drawables
 * come from context. The click listener is attached again on every bind, so recycled rows report
 * their current position.
 */
package com.miremex.ui.buying.settlement;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.bean.buying.bill.BillPayWay;
import com.miremex.haitao.R;

import java.util.List;

/**
 * 结算页的支付方式列表：图标、名称和说明；点击一行把它的位置交给 OnItemClickListener。
 */
public class BillPayWayListAdapter extends BaseAdapter {
    private Context context;
    private List<BillPayWay> billPayWays;
    private Activity activity;
    /**
     * Optional; while it is unset, row taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public BillPayWayListAdapter(Context context, List<BillPayWay> billPayWays, Activity activity) {
        this.context = context;
        this.billPayWays = billPayWays;
        this.activity = activity;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return billPayWays.size();
    }

    @Override
    public BillPayWay getItem(int position) {
        return billPayWays.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // attachToRoot false lets the row take its layout params from the list without being
            // added to it here.
            convertView = activity.getLayoutInflater().inflate(R.layout.item_list_settlement_payway, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_payway_icon);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_payway_name);
            viewHolder.tvDescription = (TextView) convertView.findViewById(R.id.tv_payway_description);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BillPayWay billPayWay = getItem(position);
        // getIconResId must name a drawable resource; it is looked up again through context on
        // every bind.
        viewHolder.ivIcon.setImageDrawable(context.getResources().getDrawable(billPayWay.getIconResId()));
        viewHolder.tvName.setText(billPayWay.getName());
        viewHolder.tvDescription.setText(billPayWay.getDescription());
        // A new listener replaces the old one on each bind because position is captured as final.
        // Keeping the first listener would report a stale position for a recycled row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        TextView tvDescription;
    }
}
