/*
 * Holds one brand row: a header layout sized from the screen width, a brand image, a text view and
 * a horizontal RecyclerView of recommended entries. The constructor fixes sizes once; setData,
 * called on each bind, loads the image and installs a new TopicRecyclerAdapter built from the
 * bean's list plus a caller-supplied extra entry. Adapters in this package reach the
 * package-private views and the public topicRecyclerAdapter to attach click handlers after
 * setData.
 */
package com.miremex.ui.main_fragment_pages.brandexclusive;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miremex.bean.Special.listRecommendInfo;
import com.miremex.bean.homeshow.BrandExclusiveBean;
import com.miremex.haitao.R;
import com.miremex.ui.topic.TopicRecyclerAdapter;
import com.miremex.util.GlobalContext;
import com.miremex.util.nfts.ImageLoader;
import com.miremex.view.NftsRecyclerView;
import com.miremex.view.TopicImageView;

public class ExclusiveItemViewHolder extends RecyclerView.ViewHolder{
    private Context mContext;

    TopicImageView topic_iv;
    NftsRecyclerView recyclerView;
    RelativeLayout topic_Layout;
    public TextView chakanquanbu_tv;
    /**
     * Initialized before the constructor body runs, so the sizing code below can use it.
     */
    private int screenWidth=GlobalContext.getInstance().getScreenWidth();


    public TopicRecyclerAdapter topicRecyclerAdapter;

    /**
     * Only this constructor sets mContext, which setData passes to ImageLoader and to the new
     * adapter; it is assigned after the delegated constructor returns.
     */
    public ExclusiveItemViewHolder(Context context, ViewGroup parent) {
        this(LayoutInflater.from(context).inflate(R.layout.item_header_topicview,parent,false));
        this.mContext=context;

    }


    public ExclusiveItemViewHolder(View itemView) {
        super(itemView);

        topic_iv= (TopicImageView) itemView.findViewById(R.id.imageview_item_header_topicview);
        recyclerView= (NftsRecyclerView) itemView.findViewById(R.id.recyclerview_item_header_topicview);
        topic_Layout= (RelativeLayout) itemView.findViewById(R.id.topicimage_layout);
        chakanquanbu_tv = (TextView) itemView.findViewById(R.id.chakanquanbu_item_header_topicview);

        ViewGroup.LayoutParams topic_LayoutLayoutParams=topic_Layout.getLayoutParams();
        topic_LayoutLayoutParams.width=screenWidth;
        // Height is 60% of the width, rounded: a 1080-pixel screen gives 648.5, stored as 648.
        topic_LayoutLayoutParams.height=(int)(screenWidth*0.6+0.5);
        topic_Layout.setLayoutParams(topic_LayoutLayoutParams);

        RelativeLayout.LayoutParams chakanquanbuParams = (RelativeLayout.LayoutParams) chakanquanbu_tv.getLayoutParams();
        // One fifth of the header height, truncated: a width of 1080 gives 129.6, so 129 pixels.
        int marginBottom=(int)(screenWidth*0.6/5);
        chakanquanbuParams.setMargins(0,0,0,marginBottom);
        chakanquanbu_tv.setLayoutParams(chakanquanbuParams);


    }

    /**
     * Replaces topicRecyclerAdapter on every call, so listeners must be attached to it afterwards;
     * it is null until the first call.
     */
    public void setData (BrandExclusiveBean brandExclusiveBean, listRecommendInfo loadMoreRecommendInfo){
        ImageLoader.getImageLoader(mContext).loadImage(brandExclusiveBean.getStrBrandImage(),topic_iv);
        topicRecyclerAdapter = new TopicRecyclerAdapter(mContext,brandExclusiveBean.getListRecommendInfo(),
                loadMoreRecommendInfo);
        recyclerView.setAdapter(topicRecyclerAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,false));


    }


}
