package com.miremex.ui.usercenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.bean.usercenter.LogisticsListModel;
import com.miremex.haitao.R;

import java.util.List;

public class LogisticAdapter extends BaseAdapter {


    private List<LogisticsListModel> item;
    private Context context;
    private LayoutInflater layoutInflater;
    private boolean isShouldShowArrows;


    public LogisticAdapter(Context context, List<LogisticsListModel> item) {
        this.item = item;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public LogisticAdapter(Context context, List<LogisticsListModel> item, boolean isShouldShowArrows) {
        this.item = item;
        this.context = context;
        this.isShouldShowArrows = isShouldShowArrows;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return item.size();
    }

    @Override
    public Object getItem(int i) {
        return item.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.item_logistic, null);
            holder.dot_iv = (ImageView) view.findViewById(R.id.dot_position);
            holder.line_top = (ImageView) view.findViewById(R.id.timeline_view_top);
            holder.line_middle = (ImageView) view.findViewById(R.id.timeline_view_middle);
            holder.line_bottom = (ImageView) view.findViewById(R.id.timeline_view_bottom);
            holder.time_tv = (TextView) view.findViewById(R.id.time_logistics);
            holder.content_tv = (TextView) view.findViewById(R.id.content_logistics);
            holder.arrows_iv = (ImageView) view.findViewById(R.id.arrow_iv_logistic);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.dot_iv.setImageDrawable(context.getResources().getDrawable(R.drawable.wuliu_dian_gray));
        holder.time_tv.setTextColor(context.getResources().getColor(R.color.listitem_source));
        holder.content_tv.setTextColor(context.getResources().getColor(R.color.listitem_source));
        if (i == 0) {
            holder.dot_iv.setImageDrawable(context.getResources().getDrawable(R.drawable.wuliu_dian_red));
            holder.line_top.setVisibility(View.VISIBLE);
            holder.line_middle.setVisibility(View.INVISIBLE);
            holder.line_bottom.setVisibility(View.INVISIBLE);
            holder.time_tv.setTextColor(context.getResources().getColor(R.color.black));
            holder.content_tv.setTextColor(context.getResources().getColor(R.color.black));

        } else if (i > 0 && i == item.size() - 1) {
            holder.line_bottom.setVisibility(View.VISIBLE);
            holder.line_middle.setVisibility(View.INVISIBLE);
            holder.line_top.setVisibility(View.INVISIBLE);
        } else {
            holder.line_middle.setVisibility(View.VISIBLE);
        }

        if (isShouldShowArrows && i == item.size() - 1) {
            holder.content_tv.setTextColor(context.getResources().getColor(R.color.black));
            holder.arrows_iv.setVisibility(View.VISIBLE);
        } else {
            holder.arrows_iv.setVisibility(View.GONE);
        }

        LogisticsListModel logisticsListModel = item.get(i);


        holder.time_tv.setText(logisticsListModel.getTime());
        holder.content_tv.setText(logisticsListModel.getContent());


        return view;
    }


    private static class ViewHolder {
        private ImageView dot_iv;
        private ImageView line_top;
        private ImageView line_middle;
        private ImageView line_bottom;
        private TextView time_tv;
        private TextView content_tv;
        private ImageView arrows_iv;

    }

}
