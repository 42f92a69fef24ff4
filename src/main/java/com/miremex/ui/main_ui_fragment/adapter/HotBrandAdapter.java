/*
 * Fills the brand page list. Row 0 is a fixed header that leads to all brands, and each later row
 * shows one category from the list given to the constructor, with that category's hot brands in a
 * three-column grid nested inside the row. Each GroupViewHolder owns its own BrandAdapter, and
 * onBindViewHolder hands it the category's brand list, so recycled rows only take in new data.
 * Header clicks and brand clicks both go to one OnHotBrandClickListener, which may be null.
 */
package com.miremex.ui.main_ui_fragment.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.bean.search.HotCatBrandBean;
import com.miremex.bean.search.HotCatBrandListBean;
import com.miremex.haitao.R;
import com.miremex.util.nfts.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌页：第一行进入所有品牌，其后每个分类一行，分类名下是它的热门品牌（三列，logo 和名字）。
 */
public class HotBrandAdapter extends RecyclerView.Adapter<HotBrandAdapter.GroupViewHolder> {

    /**
     * Kept as the reference given, so each bind reads what the caller's list holds at that moment.
     * It must not be null, since getItemCount calls size on it.
     */
    private List<HotCatBrandListBean> hotCatBrandListBeanList;
    private Context mContext;
    private OnHotBrandClickListener onHotBrandClickListener;

    public HotBrandAdapter(List<HotCatBrandListBean> hotCatBrandListBeanList, Context context) {
        this.hotCatBrandListBeanList = hotCatBrandListBeanList;
        this.mContext = context;
    }

    public void setOnHotBrandClickListener(OnHotBrandClickListener onHotBrandClickListener) {
        this.onHotBrandClickListener = onHotBrandClickListener;
    }

    /**
     * Five categories give six rows, so category i sits at position i + 1.
     */
    @Override
    public int getItemCount() {
        // 第 0 行是“所有品牌”
        return hotCatBrandListBeanList.size() + 1;
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_taggroup, parent, false));
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        // Both branches set visibility and click state, because a recycled holder may last have
        // shown the other kind of row.
        if (position == 0) {
            holder.title_tv.setText("热门品牌");
            holder.more_tv.setVisibility(View.VISIBLE);
            holder.more_tv.setText("所有品牌 >");
            holder.recyclerView.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHotBrandClickListener != null)
                        onHotBrandClickListener.onAllBrandTitleClick();
                }
            });
        } else {
            // Shifted back by one for the header row.
            HotCatBrandListBean hotCatBrandListBean = hotCatBrandListBeanList.get(position - 1);
            holder.title_tv.setText(hotCatBrandListBean.getStrCatName());
            holder.more_tv.setVisibility(View.GONE);
            holder.recyclerView.setVisibility(View.VISIBLE);
            // Clearing the listener alone leaves the view clickable, so setClickable(false)
            // follows to stop category rows from reacting to taps.
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
            holder.brandAdapter.setBrandList(hotCatBrandListBean.getListHotBrand());
        }
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {
        TextView title_tv, more_tv;
        RecyclerView recyclerView;
        /**
         * Created with the holder and kept for its whole life; each bind only swaps the list it
         * shows.
         */
        BrandAdapter brandAdapter = new BrandAdapter();

        public GroupViewHolder(View itemView) {
            super(itemView);
            title_tv = (TextView) itemView.findViewById(R.id.title_tv_item_taggroup);
            more_tv = (TextView) itemView.findViewById(R.id.more_tv_item_taggroup);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview_item_taggroup);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            // The inner grid does not scroll by itself, which leaves all scrolling to the outer
            // list.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(brandAdapter);
        }
    }

    class BrandAdapter extends RecyclerView.Adapter<TagCellViewHolder> {
        private List<HotCatBrandBean> brandList = new ArrayList<HotCatBrandBean>();

        void setBrandList(List<HotCatBrandBean> list) {
            // A null list becomes an empty one, so getItemCount returns 0 and the grid shows
            // nothing.
            brandList = list == null ? new ArrayList<HotCatBrandBean>() : list;
            notifyDataSetChanged();
        }

        @Override
        public TagCellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TagCellViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tagcell, parent, false));
        }

        @Override
        public void onBindViewHolder(TagCellViewHolder holder, int position) {
            final HotCatBrandBean hotCatBrandBean = brandList.get(position);
            holder.name_tv.setText(hotCatBrandBean.getStrBrandName());
            ImageLoader.getImageLoader(mContext).loadImage(hotCatBrandBean.getStrBrandLogo(), holder.image_iv);
            // Reset on each bind, so a recycled cell reports the brand it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHotBrandClickListener != null)
                        onHotBrandClickListener.onBrandItemClick(hotCatBrandBean);
                }
            });
        }

        @Override
        public int getItemCount() {
            return brandList.size();
        }
    }

    static class TagCellViewHolder extends RecyclerView.ViewHolder {
        ImageView image_iv;
        TextView name_tv;

        public TagCellViewHolder(View itemView) {
            super(itemView);
            image_iv = (ImageView) itemView.findViewById(R.id.image_iv_item_tagcell);
            name_tv = (TextView) itemView.findViewById(R.id.name_tv_item_tagcell);
        }
    }

    public interface OnHotBrandClickListener {
        void onAllBrandTitleClick();

        void onBrandItemClick(HotCatBrandBean hotCatBrandBean);
    }
}
