/*
 * Shows a home-page section made of an inner vertical list and a banner: position 0 of the list is
 * a title row, and each later position is a brand row from the section bean with a horizontal
 * strip of recommended entries. setData takes a HomeShowBean, stores its brand list, sizes the
 * inner list to the height caculateHeight computes and creates or refreshes the inner
 * ExclusiveViewAdapter. Banner and row taps go to one optional listener, read at click time. Build
 * it with the Context constructor, since the inner adapter passes mContext to the holders it
 * creates.
 */
package com.miremex.ui.main_fragment_pages.brandexclusive;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.miremex.bean.Special.listRecommendInfo;
import com.miremex.bean.homeshow.BrandExclusiveBean;
import com.miremex.bean.homeshow.HomeShowBean;
import com.miremex.haitao.R;
import com.miremex.library.DensityUtil;
import com.miremex.ui.main_fragment_pages.adapter.TitleViewHolder;
import com.miremex.ui.topic.TopicRecyclerAdapter;
import com.miremex.util.GlobalContext;

import java.io.IOException;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ExclusiveViewHolder extends RecyclerView.ViewHolder {

    private Context mContext;
    private RecyclerView recyclerView;
    private ExclusiveViewAdapter adapter;
    private List<BrandExclusiveBean> brandExclusiveBeanList;
    private String loadMoreImageUrl = "file:///android_asset/icon_moretopic.png";
    /**
     * Built at the end of the constructor and passed to every row's setData, so all rows share one
     * placeholder entry with the bundled asset as main image.
     */
    private listRecommendInfo loadMoreRecommendInfo;



    public ExclusiveViewHolder(View itemView) {
        super(itemView);

        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview_item_topicview_homeshowadapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        all_Exclusive_iv = (ImageView) itemView.findViewById(R.id.all_brandexclusive_iv_item_topicview_homeshowadapter);
        gifView= (GifImageView) itemView.findViewById(R.id.all_brandexclusive_gif_item_topicview_homeshowadapter);
        // The banner spans the screen width and is one fifth of it in height, e.g. 1080 by 216.
        // The params object is read from all_Exclusive_iv and also assigned to gifView, so both
        // views hold the same object.
        int screenWidth=GlobalContext.getInstance().getScreenWidth();
        ViewGroup.LayoutParams layoutParams =all_Exclusive_iv.getLayoutParams();
        layoutParams.width=screenWidth;
        layoutParams.height=screenWidth/5;
        gifView.setLayoutParams(layoutParams);
        gifView.setVisibility(View.VISIBLE);
        // Tries to decode the animated resource; if that throws IOException, the trace is printed
        // and gifView shows the static allspecial image instead.
        try {
            GifDrawable gifDrawable = new GifDrawable(itemView.getResources(),R.drawable.all_special);
            gifView.setImageDrawable(gifDrawable);
        } catch (IOException e) {
            e.printStackTrace();
            gifView.setImageResource(R.drawable.allspecial);
        }
        // The GIF and the image view both report onLoadMoreExclusiveButtonClick, so either one
        // triggers the same callback; nothing happens while no listener is set.
        gifView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onExclusiveViewClickListener!=null){
                    onExclusiveViewClickListener.onLoadMoreExclusiveButtonClick();
                }
            }
        });


        all_Exclusive_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onExclusiveViewClickListener!=null){
                    onExclusiveViewClickListener.onLoadMoreExclusiveButtonClick();
                }
            }
        });

        loadMoreRecommendInfo =new listRecommendInfo();
        loadMoreRecommendInfo.setStrMainImage(loadMoreImageUrl);
    }

    private OnExclusiveViewClickListener onExclusiveViewClickListener;

    public void setOnExclusiveViewClickListener(OnExclusiveViewClickListener onExclusiveViewClickListener) {
        this.onExclusiveViewClickListener = onExclusiveViewClickListener;
    }

    /**
     * Three callbacks: the banner, the brand image of a row (also used for strip entries whose
     * getiInfoID is 0), and strip entries with a non-zero getiInfoID.
     */
    public interface OnExclusiveViewClickListener {
        void onLoadMoreExclusiveButtonClick();

        void onMainImageClick(BrandExclusiveBean brandExclusiveBean);

        void onCommodityItemClick(listRecommendInfo listRecommendInfo);
    }

    /**
     * This is the constructor that sets mContext, which ExclusiveViewAdapter passes to the row and
     * title holders it creates; the context is stored after the delegated constructor has run.
     */
    public ExclusiveViewHolder(Context context, ViewGroup parent) {
        this(LayoutInflater.from(context).inflate(R.layout.item_commonview_homeshow_adapter,parent,false));
        this.mContext=context;
    }

    /**
     * Takes a height in pixels, so the inner list is given the full computed height of its rows.
     */
    public void setHeight(int height){
        ViewGroup.LayoutParams layoutParams =recyclerView.getLayoutParams();
        layoutParams.height=height;
        recyclerView.setLayoutParams(layoutParams);
    }

    private HomeShowBean preHomeShowBean;
    private ImageView all_Exclusive_iv;
    /**
     * Adds one row height per brand, each being 60% of the screen width plus 160dp, rounded, then
     * adds 50dp once. With width 1080 and dip2px giving 480 for 160 and 150 for 50, two brands
     * give (648+480+0.5 → 1128)*2+150 = 2406. The bean list must not be null here, unlike in
     * getItemCount.
     */
    public static int caculateHeight(HomeShowBean homeShowBean){
        List<BrandExclusiveBean> brandExclusiveBeanList = homeShowBean.getBrandExclusiveBeanlist();
        int itemCount = brandExclusiveBeanList.size();
        int screenWidth = GlobalContext.getInstance().getScreenWidth();
        return ((int)(screenWidth*0.6+DensityUtil.dip2px(GlobalContext.getInstance(),160)+0.5))*itemCount+
                DensityUtil.dip2px(GlobalContext.getInstance(),50);
    }

    /**
     * Work is skipped when the same HomeShowBean object is passed again, compared by reference, so
     * changes made inside that object are not picked up. Otherwise the list and height are
     * refreshed, the adapter is created on first use or told to redraw, and preHomeShowBean is
     * updated last; the title row reads it during binding.
     */
    public void setData(HomeShowBean homeShowBean) {
        if(homeShowBean!=preHomeShowBean){
            brandExclusiveBeanList = homeShowBean.getBrandExclusiveBeanlist();
            setHeight(caculateHeight(homeShowBean));
            if(adapter==null){
                adapter = new ExclusiveViewAdapter();
                recyclerView.setAdapter(adapter);
            }else{
                adapter.notifyDataSetChanged();
            }
            preHomeShowBean = homeShowBean;
        }

    }

    private GifImageView gifView;

    /**
     * Lists a title at position 0 followed by one row per brand bean, reading
     * brandExclusiveBeanList and preHomeShowBean from the outer holder.
     */
    class ExclusiveViewAdapter extends RecyclerView.Adapter{
        private final int viewType_specialItem;
        private final int viewType_tilte;

        ExclusiveViewAdapter(){
            viewType_specialItem =1;
            viewType_tilte=2;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            // getItemViewType returns only 1 or 2, so the default branch is a fallback that builds
            // a brand row.
            switch (viewType){
                case 1:
                    ExclusiveItemViewHolder exclusiveItemViewHolder = new ExclusiveItemViewHolder(mContext,parent);
                    viewHolder = exclusiveItemViewHolder;
                    break;
                case 2:
                    TitleViewHolder titleViewHolder = new TitleViewHolder(mContext,parent);
                    viewHolder = titleViewHolder;
                    break;
                default:
                    ExclusiveItemViewHolder exclusiveItemViewHolder1 = new ExclusiveItemViewHolder(mContext,parent);
                    viewHolder = exclusiveItemViewHolder1;
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Position 0 is the title; position p shows brand p-1, e.g. position 3 binds list
            // index 2.
            if(position==0){
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                titleViewHolder.setTitle(preHomeShowBean.getTitle());
                titleViewHolder.setBandColor(R.color.lightblue);
            }else{
                final ExclusiveItemViewHolder exclusiveItemViewHolder = (ExclusiveItemViewHolder) holder;
                BrandExclusiveBean brandExclusiveBean = brandExclusiveBeanList.get(position-1);
                // setData replaces the row's topicRecyclerAdapter, so the strip listener below
                // must be attached after it.
                exclusiveItemViewHolder.setData(brandExclusiveBean,loadMoreRecommendInfo);
                final BrandExclusiveBean finalBrandExclusiveBean = brandExclusiveBean;
                exclusiveItemViewHolder.topic_Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onExclusiveViewClickListener!=null){
                            onExclusiveViewClickListener.onMainImageClick(finalBrandExclusiveBean);
                        }
                    }
                });
                exclusiveItemViewHolder.topicRecyclerAdapter.setOnClickTopicRecyclerListener(new TopicRecyclerAdapter.OnClickTopicRecyclerListener() {
                    @Override
                    public void onItemClick(listRecommendInfo listRecommendInfo) {
                        if(onExclusiveViewClickListener!=null){
                            // Same routing as in the brand-only adapter: a non-zero getiInfoID
                            // reports the entry itself, zero reports this row's brand bean.
                            if(listRecommendInfo.getiInfoID()!=0){
                                onExclusiveViewClickListener.onCommodityItemClick(listRecommendInfo);
                            }else{
                                onExclusiveViewClickListener.onMainImageClick(finalBrandExclusiveBean);
                            }

                        }
                    }
                });
            }
        }

        @Override
        public int getItemViewType(int position) {
            int viewType=0;
            if(position==0){
                viewType = viewType_tilte;
            }else {
                viewType = viewType_specialItem;
            }
            return viewType;
        }

        @Override
        public int getItemCount() {
            // With no list yet there is still one item, the title; otherwise the count is the
            // number of brands plus one.
            return brandExclusiveBeanList==null?1:brandExclusiveBeanList.size()+1;
        }
    }
}
