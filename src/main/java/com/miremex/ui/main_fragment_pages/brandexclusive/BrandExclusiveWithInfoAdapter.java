/*
 * Feeds a list of brand beans into rows, each showing a brand image above a horizontal strip of
 * recommended entries, and turns taps into calls on an optional listener. Every row is an
 * ExclusiveItemViewHolder, and each bind gives the strip a fresh adapter, so the strip listener is
 * attached after setData. All rows share one placeholder recommend entry whose main image is a
 * bundled asset.
 */
package com.miremex.ui.main_fragment_pages.brandexclusive;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.miremex.adapter.CommonBaseRecyclerAdapter;
import com.miremex.bean.Special.listRecommendInfo;
import com.miremex.bean.homeshow.BrandExclusiveBean;
import com.miremex.ui.topic.TopicRecyclerAdapter;

import java.util.List;

public class BrandExclusiveWithInfoAdapter extends CommonBaseRecyclerAdapter<BrandExclusiveBean>{

    private OnExclusiveViewClickListener onExclusiveViewClickListener;
    private String loadMoreImageUrl ="file:///android_asset/icon_moretopic.png";
    /**
     * Created once per adapter and handed to every row's setData, so all rows hold the same
     * placeholder object.
     */
    private listRecommendInfo loadMoreRecommendInfo =new listRecommendInfo();

    public BrandExclusiveWithInfoAdapter(Context mContext, List<BrandExclusiveBean> mDatas) {
        super(mContext, mDatas);
        loadMoreRecommendInfo.setStrMainImage(loadMoreImageUrl);
    }



    public void setOnExclusiveViewClickListener(OnExclusiveViewClickListener onExclusiveViewClickListener1) {
        this.onExclusiveViewClickListener = onExclusiveViewClickListener1;
    }

    /**
     * Both callbacks are looked up at click time, so a listener set after binding still receives
     * clicks; while it is null, taps do nothing.
     */
    public interface OnExclusiveViewClickListener {
        void onMainImageClick(BrandExclusiveBean brandExclusiveBean1);

        void onCommodityItemClick(listRecommendInfo listRecommendInfo1);
    }


    @Override
    public RecyclerView.ViewHolder onCreateCommonViewHolder(ViewGroup parent, int viewType) {
        ExclusiveItemViewHolder exclusiveItemViewHolder = new ExclusiveItemViewHolder(mContext,parent);
        return exclusiveItemViewHolder;
    }

    @Override
    public void onBindCommonViewHolder(RecyclerView.ViewHolder holder, int position, final BrandExclusiveBean brandExclusiveBean) {
        ExclusiveItemViewHolder exclusiveItemViewHolder = (ExclusiveItemViewHolder) holder;
        // Reset on each bind because holders are recycled; this adapter never shows that view.
        exclusiveItemViewHolder.chakanquanbu_tv.setVisibility(View.GONE);
        exclusiveItemViewHolder.setData(brandExclusiveBean,loadMoreRecommendInfo);
        exclusiveItemViewHolder.topic_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onExclusiveViewClickListener!=null){
                    onExclusiveViewClickListener.onMainImageClick(brandExclusiveBean);
                }
            }
        });
        // Must follow setData, which replaces topicRecyclerAdapter; a listener set earlier would
        // sit on the discarded adapter.
        exclusiveItemViewHolder.topicRecyclerAdapter.setOnClickTopicRecyclerListener(new TopicRecyclerAdapter.OnClickTopicRecyclerListener() {
            @Override
            public void onItemClick(listRecommendInfo listRecommendInfo) {
                if(onExclusiveViewClickListener!=null){
                    // An entry with a non-zero getiInfoID goes to onCommodityItemClick; one with 0
                    // is reported as onMainImageClick with this row's brand bean.
                    if(listRecommendInfo.getiInfoID()!=0){
                        onExclusiveViewClickListener.onCommodityItemClick(listRecommendInfo);
                    }else{
                        onExclusiveViewClickListener.onMainImageClick(brandExclusiveBean);
                    }

                }
            }
        });
    }



}
