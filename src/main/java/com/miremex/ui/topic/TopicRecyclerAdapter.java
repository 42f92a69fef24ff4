/*
 * Binds one topic's recommended commodities to a horizontal strip and appends the caller's
 * load-more item after the real items. getItem maps any position past the list onto that extra
 * item, and getItemCount counts it only when it is non-null, so the two must agree on the size
 * rule. Each bind loads the image at a square dimension, picks the price text, and sets a click
 * that hands the bound item to the listener.
 */
package com.miremex.ui.topic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.bean.Special.listRecommendInfo;
import com.miremex.haitao.R;
import com.miremex.util.nfts.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Horizontal strip of the commodities recommended in a topic or brand exclusive, ending with the
 * load-more tile (an item whose iInfoID is 0). A tap reports the item, tile included.
 */
public class TopicRecyclerAdapter extends RecyclerView.Adapter<TopicRecyclerAdapter.TopicItemViewHolder> {

    private Context mContext;
    private List<listRecommendInfo> mDatas;
    private listRecommendInfo loadMoreRecommendInfo;
    private OnClickTopicRecyclerListener onClickTopicRecyclerListener;

    public interface OnClickTopicRecyclerListener {
        void onItemClick(listRecommendInfo listRecommendInfo);
    }

    public TopicRecyclerAdapter(Context context, List<listRecommendInfo> datas, listRecommendInfo loadMoreRecommendInfo) {
        this.mContext = context;
        this.mDatas = datas;
        this.loadMoreRecommendInfo = loadMoreRecommendInfo;
    }

    public void setOnClickTopicRecyclerListener(OnClickTopicRecyclerListener onClickTopicRecyclerListener) {
        this.onClickTopicRecyclerListener = onClickTopicRecyclerListener;
    }

    private listRecommendInfo getItem(int position) {
        // A null list counts as empty, so the strip then shows only the load-more tile. Example:
        // with 3 items, positions 0 to 2 return them and position 3 returns loadMoreRecommendInfo.
        int size = mDatas == null ? 0 : mDatas.size();
        return position < size ? mDatas.get(position) : loadMoreRecommendInfo;
    }

    @Override
    public TopicItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopicItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_newest_order, parent, false));
    }

    @Override
    public void onBindViewHolder(TopicItemViewHolder holder, int position) {
        final listRecommendInfo info = getItem(position);
        ImageLoader.getImageLoader(mContext).loadImageWithDimenSize(info.getStrMainImage(), holder.image_iv,
                R.dimen.imagesize_newest_item, R.dimen.imagesize_newest_item);
        // Same price rule as the other commodity cells: min price, else max price, else the text.
        if (info.getDecMinPriceRMB() != 0) {
            // Prices show two decimals, so a minimum price of 12.5 reads ￥12.50. A zero minimum
            // falls through to the maximum price.
            holder.price_tv.setText("￥" + new DecimalFormat("#.00").format(info.getDecMinPriceRMB()));
        } else if (info.getDecMaxPriceRMB() != 0) {
            holder.price_tv.setText("￥" + new DecimalFormat("#.00").format(info.getDecMaxPriceRMB()));
        } else if (info.getiInfoID() != 0 && info.getStrCommodityPrice() != null) {
            holder.price_tv.setText(info.getStrCommodityPrice());
        } else {
            // Reached when neither price is set and the price text is not used. iInfoID 0 marks
            // the load-more tile, which reads 查看更多; a real item with no price at all gets empty
            // text.
            holder.price_tv.setText(info.getiInfoID() == 0 ? "查看更多" : "");
        }
        // A fresh listener is set on every bind, so a recycled view reports the item it now shows,
        // not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any listener is set does nothing.
                if (onClickTopicRecyclerListener != null)
                    onClickTopicRecyclerListener.onItemClick(info);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: 3 items plus a tile give 4 cells. A null list with a tile gives 1, and a null
        // tile gives just the list size.
        return (mDatas == null ? 0 : mDatas.size()) + (loadMoreRecommendInfo == null ? 0 : 1);
    }

    static class TopicItemViewHolder extends RecyclerView.ViewHolder {
        ImageView image_iv;
        TextView price_tv;

        TopicItemViewHolder(View itemView) {
            super(itemView);
            image_iv = (ImageView) itemView.findViewById(R.id.image_iv_item_newest_order);
            price_tv = (TextView) itemView.findViewById(R.id.price_tv_item_newest_order);
        }
    }
}
