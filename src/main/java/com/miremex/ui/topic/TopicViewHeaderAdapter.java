/*
 * Turns a list of Special topics into rows for an AdapterView, building each row with
 * TopicViewHolder and reusing holders through the row view's tag. The holder is public and static,
 * so a RecyclerView adapter can build the same row. setData is the single place that binds a
 * topic: it loads the topic image, gives the strip a new TopicRecyclerAdapter over the topic's
 * commodities plus the shared load-more tile, and wires both kinds of tap to the
 * OnItemClickListener. The listener is read at each getView, so rows bound before it is set get
 * none until rebound.
 */
package com.miremex.ui.topic;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.miremex.bean.Special.Special;
import com.miremex.bean.Special.listRecommendInfo;
import com.miremex.haitao.R;
import com.miremex.util.GlobalContext;
import com.miremex.util.nfts.ImageLoader;
import com.miremex.view.NftsRecyclerView;
import com.miremex.view.TopicImageView;

import java.util.List;

/**
 * Topics for a list: each row is the topic image over a horizontal strip of its commodities that
 * ends with a load-more tile (iInfoID 0). The home grid's topic block and TopicActivity use it.
 */
public class TopicViewHeaderAdapter extends BaseAdapter {

    private List<Special> mDatas;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * One tile object is the last cell of every row's strip; only its image is set, from the app's
     * assets.
     */
    private listRecommendInfo loadMoreRecommendInfo = new listRecommendInfo();

    /**
     * onItemClick reports a tap on a strip cell together with the topic of its row.
     * onTopicImageClick reports a tap on the topic image area.
     */
    public interface OnItemClickListener {
        void onItemClick(Special special, listRecommendInfo listRecommendInfo);

        void onTopicImageClick(Special special);
    }

    public TopicViewHeaderAdapter(List<Special> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        loadMoreRecommendInfo.setStrMainImage("file:///android_asset/icon_moretopic.png");
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Special getItem(int position) {
        // Has no null check; getCount reports 0 for a null list, so positions asked for stay
        // inside the list.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row slot, not the topic.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicViewHolder holder;
        // A row is inflated only when there is no view to recycle. The holder rides on the view's
        // tag, so a recycled view is rebound without new lookups.
        if (convertView == null) {
            holder = new TopicViewHolder(mContext, parent);
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            holder = (TopicViewHolder) convertView.getTag();
        }
        holder.setData(getItem(position), loadMoreRecommendInfo, onItemClickListener);
        return convertView;
    }

    /**
     * One topic row (layout item_header_topicview): the image is the full screen width and 0.6 of
     * it high.
     */
    public static class TopicViewHolder extends RecyclerView.ViewHolder {
        private Context mContext;
        TopicImageView topic_iv;
        RelativeLayout topic_layout;
        NftsRecyclerView recyclerView;

        public TopicViewHolder(Context context, ViewGroup parent) {
            super(LayoutInflater.from(context).inflate(R.layout.item_header_topicview, parent, false));
            mContext = context;
            topic_iv = (TopicImageView) itemView.findViewById(R.id.imageview_item_header_topicview);
            topic_layout = (RelativeLayout) itemView.findViewById(R.id.topicimage_layout);
            recyclerView = (NftsRecyclerView) itemView.findViewById(R.id.recyclerview_item_header_topicview);
            // The strip scrolls sideways. Its layout manager is set once per holder, while its
            // adapter is replaced on every setData.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            int screenWidth = GlobalContext.getInstance().getScreenWidth();
            ViewGroup.LayoutParams layoutParams = topic_layout.getLayoutParams();
            layoutParams.width = screenWidth;
            // The added 0.5 makes the cast round to the nearest pixel. A width of 1081 gives
            // 648.6, plus 0.5 is 649.1, cast to 649.
            layoutParams.height = (int) (screenWidth * 0.6 + 0.5);
            topic_layout.setLayoutParams(layoutParams);
        }

        public void setData(final Special special, listRecommendInfo loadMoreRecommendInfo,
                            final OnItemClickListener onItemClickListener) {
            ImageLoader.getImageLoader(mContext).loadImage(special.getStrSpecialImage(), topic_iv);
            // A new strip adapter per bind, so a recycled row does not keep the previous topic's
            // commodities.
            TopicRecyclerAdapter adapter = new TopicRecyclerAdapter(mContext, special.getListRecommendInfo(), loadMoreRecommendInfo);
            adapter.setOnClickTopicRecyclerListener(new TopicRecyclerAdapter.OnClickTopicRecyclerListener() {
                @Override
                public void onItemClick(listRecommendInfo listRecommendInfo) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(special, listRecommendInfo);
                }
            });
            recyclerView.setAdapter(adapter);
            // A tap on the image area reports the topic alone; with no listener nothing happens.
            topic_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.onTopicImageClick(special);
                }
            });
        }
    }
}
