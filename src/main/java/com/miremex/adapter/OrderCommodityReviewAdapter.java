/*
 * A ListView BaseAdapter over a list of ReviewInfoListBean that it holds by reference, so the
 * caller's changes show after notifyDataSetChanged. getView inflates item_ordercommodityreview
 * only when no recycled row is given, and caches the four views in a ViewHolder stored as the
 * row's tag. It then fills all four views from getItem(position).
 */
package com.miremex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miremex.bean.infoReview.ReviewInfoListBean;
import com.miremex.haitao.R;
import com.miremex.library.TimeFormatUtil;
import com.miremex.util.nfts.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Rows of the buyers' reviews of an ordered commodity: avatar, nickname, time and content.
 */
public class OrderCommodityReviewAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater layoutInflater;
    private List<ReviewInfoListBean> reviewInfoListBeans;

    public OrderCommodityReviewAdapter(Context context, List<ReviewInfoListBean> reviewInfoListBeans) {
        this.mContext = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.reviewInfoListBeans = reviewInfoListBeans;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before data arrives. getItem
        // has no such guard and needs a non-null list whenever the count is positive.
        return reviewInfoListBeans != null ? reviewInfoListBeans.size() : 0;
    }

    @Override
    public ReviewInfoListBean getItem(int position) {
        return reviewInfoListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids do not stay with an item when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are inflated and looked up only for a new row; a recycled row gets its holder back
        // from the tag set below.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_ordercommodityreview, parent, false);
            holder = new ViewHolder();
            holder.head_iv = (CircleImageView) convertView.findViewById(R.id.head_iv_ordercommodityreview);
            holder.nickname_tv = (TextView) convertView.findViewById(R.id.nickname_tv_ordercommodityreview);
            holder.time_tv = (TextView) convertView.findViewById(R.id.time_tv_ordercommodityreview);
            holder.content_tv = (TextView) convertView.findViewById(R.id.content_tv_ordercommodityreview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ReviewInfoListBean reviewInfoListBean = getItem(position);
        holder.nickname_tv.setText(reviewInfoListBean.getStrNickName());
        // The time goes through FormatTimeWithT here, while ReviewListAdapter uses FormatTime for
        // its review times.
        holder.time_tv.setText(TimeFormatUtil.FormatTimeWithT(reviewInfoListBean.getDtReviewTime()));
        holder.content_tv.setText(reviewInfoListBean.getStrReviewContent());
        // The avatar is requested on every call, whether the row is new or recycled.
        ImageLoader.getImageLoader(mContext).loadImage(reviewInfoListBean.getStrHeadImage(), holder.head_iv);
        return convertView;
    }

    /**
     * Caches the row's views so findViewById runs once per inflated row.
     */
    static class ViewHolder {
        CircleImageView head_iv;
        TextView nickname_tv, time_tv, content_tv;
    }
}
