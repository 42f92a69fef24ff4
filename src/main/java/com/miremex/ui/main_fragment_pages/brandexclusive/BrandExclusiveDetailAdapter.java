/*
 * Lays out a brand exclusive's detail list as one header row followed by one commodity row per
 * recommend item. getItemCount adds one for the header, and getItemViewType marks position 0 as
 * the header. onBindViewHolder is overridden to bind both kinds of row directly, shifting
 * commodity positions down by one to index the data list. The header shows the entry given through
 * setBrandExclusiveBean, so that entry must be set before the header is bound.
 */
package com.miremex.ui.main_fragment_pages.brandexclusive;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miremex.adapter.CommonBaseRecyclerAdapter;
import com.miremex.bean.Special.listRecommendInfo;
import com.miremex.bean.homeshow.BrandExclusiveBean;
import com.miremex.haitao.R;
import com.miremex.ui.main_fragment_pages.adapter.CommodityGridViewHolder;
import com.miremex.util.GlobalContext;
import com.miremex.util.nfts.ImageLoader;

import java.util.List;

public class BrandExclusiveDetailAdapter extends CommonBaseRecyclerAdapter<listRecommendInfo> {

    /**
     * Stays null until setBrandExclusiveBean is called; header binding dereferences it.
     */
    private BrandExclusiveBean brandExclusiveBean;

    /**
     * Position 0 gets type 1 and every other position gets type 2. Neither is 100, the type the
     * activity's span lookup also treats as full width.
     */
    public final int ViewType_Header = 1;
    public final int ViewType_Commodity = 2;

    public BrandExclusiveDetailAdapter(Context mContext, List<listRecommendInfo> mDatas) {
        super(mContext, mDatas);
    }

    public void setBrandExclusiveBean(BrandExclusiveBean brandExclusiveBean) {
        this.brandExclusiveBean = brandExclusiveBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateCommonViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two handled below.
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case ViewType_Header: {
                View headerView = LayoutInflater.from(mContext).inflate(R.layout.header_topiccommodity, parent, false);
                holder = new HeaderViewHolder(headerView);
            }
            break;
            case ViewType_Commodity: {

                holder = new CommodityGridViewHolder(mContext, parent);
            }
            break;
        }
        return holder;
    }

    /**
     * Left empty because the overridden onBindViewHolder does all the binding itself.
     */
    @Override
    public void onBindCommonViewHolder(RecyclerView.ViewHolder holder, int position, listRecommendInfo listRecommendInfo) {

    }

    @Override
    public int getItemCount() {
        // One extra slot for the header. For example, 4 items give 5 positions, and an empty list
        // still gives 1 header row.
        return mDatas.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.setData(brandExclusiveBean);
        }
        else {
            if(holder instanceof CommodityGridViewHolder) {

                // Shifts past the header: position 1 binds mDatas index 0, and position 4 binds
                // index 3.
                listRecommendInfo listRecommendInfo = mDatas.get(position-1);
                CommodityGridViewHolder commodityGridViewHolder = (CommodityGridViewHolder)holder;
                commodityGridViewHolder.setDatas(listRecommendInfo);

                // The listener is set again on every bind and reports the adapter position, not
                // the list index, so the receiver must subtract one.
                commodityGridViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The click is ignored when no listener has been set.
                        if(onItemClickListener != null)
                            onItemClickListener.onItemClick(position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? ViewType_Header : ViewType_Commodity;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder{

        ImageView header_iv;
        TextView header_tv;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            header_iv = (ImageView) itemView.findViewById(R.id.header_iv_topiccommodity);
            header_tv = (TextView) itemView.findViewById(R.id.header_tv_topiccommodity);

            /** 控制图片展示尺寸 */
            int screenWidth = GlobalContext.getInstance().getScreenWidth();
            // Same 5:3 sizing as the list rows. For example, a 720 px wide screen gives a 432 px
            // tall header image.
            header_iv.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, (int) (screenWidth * 0.6)));
        }

        public void setData(BrandExclusiveBean brandExclusiveBean) {

            // The entry passed in must be non-null; both its image and its content text are read
            // here.
            ImageLoader.getImageLoader(mContext).loadImage(brandExclusiveBean.getStrBrandDetailImage(), header_iv);
            header_tv.setText(brandExclusiveBean.getStrBrandContent());
        }

    }
}
