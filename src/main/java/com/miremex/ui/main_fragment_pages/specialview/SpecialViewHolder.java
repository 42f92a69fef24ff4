/*
 * Shows one home-page section of specials as a nested vertical list, with a title row followed by
 * one banner row per Special. setData parses the bean's JSON array into specialList and sets the
 * inner RecyclerView tall enough to hold every row. It then creates the inner adapter on first
 * use, or refreshes it on later calls. The inner adapter reads specialList and preHomeShowBean
 * from this holder, so setData must run before the list lays out. A banner click goes to whatever
 * listener is registered at the moment of the click.
 */
package com.miremex.ui.main_fragment_pages.specialview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miremex.bean.Special.Special;
import com.miremex.bean.homeshow.HomeShowBean;
import com.miremex.haitao.R;
import com.miremex.library.DensityUtil;
import com.miremex.ui.main_fragment_pages.adapter.TitleViewHolder;
import com.miremex.util.GlobalContext;

import java.util.List;

public class SpecialViewHolder extends RecyclerView.ViewHolder {

    private Context mContext;
    private RecyclerView recyclerView;

    private List<Special> specialList;
    private HomeShowBean preHomeShowBean;
    private SpecialViewAdapter adapter;

    private OnSpecialItemClickListener onSpecialItemClickListener;

    public void setOnSpecialItemClickListener(OnSpecialItemClickListener onSpecialItemClickListener) {
        this.onSpecialItemClickListener = onSpecialItemClickListener;
    }

    public SpecialViewHolder(Context mContext, ViewGroup parent) {
        this(LayoutInflater.from(mContext).inflate(R.layout.item_commonview_homeshow_adapter, parent, false));
        this.mContext = mContext;

    }

    public SpecialViewHolder(View itemView) {
        super(itemView);

        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview_item_topicview_homeshowadapter);

    }

    public void setData(HomeShowBean homeShowBean) {
        // This compares references, so binding the same bean instance again skips re-parsing and
        // re-sizing. An equal but distinct instance is processed in full.
        if (homeShowBean != preHomeShowBean) {
            specialList = (List<Special>) homeShowBean.getJsonArray(Special.class);

            int itemCount = specialList.size();
            int screenWidth = GlobalContext.getInstance().getScreenWidth();
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            // The height allows 0.4 × screen width per item plus 70dp. With a 1080px screen, 3
            // items and density 3, that is 1296 + 210 = 1506px. Each banner row is 0.4 × (screen
            // width − 20dp) tall, so each row's allowance slightly exceeds the banner.
            layoutParams.height = (int) (screenWidth * 0.4 * itemCount + DensityUtil.dip2px(mContext, 70));
            recyclerView.setLayoutParams(layoutParams);

            // The adapter and layout manager are attached once. Later beans reuse the adapter,
            // which reads the new specialList when notified.
            if (adapter == null) {
                adapter = new SpecialViewAdapter();
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            } else {
                adapter.notifyDataSetChanged();
            }

            // This is recorded after the refresh, and the title row reads its text from this bean.
            preHomeShowBean = homeShowBean;
        }
    }

    class SpecialViewAdapter extends RecyclerView.Adapter {

        private final int viewType_topicItem = 1;
        private final int viewType_tilte = 2;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;

            // Unknown view types fall back to a banner row.
            switch (viewType) {
                case viewType_topicItem:
                    holder = new SpecialItemViewHolder(mContext, parent);
                    break;
                case viewType_tilte:
                    holder = new TitleViewHolder(mContext, parent);
                    break;
                default:
                    holder = new SpecialItemViewHolder(mContext, parent);
                    break;
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case viewType_topicItem: {
                    SpecialItemViewHolder specialItemViewHolder = (SpecialItemViewHolder) holder;
                    // Position 0 is the title row, so banner rows are shifted by one. For example,
                    // position 3 shows specialList.get(2).
                    final Special special = specialList.get(position - 1);
                    specialItemViewHolder.setData(special);
                    // The click listener is replaced on every bind so that the captured special
                    // always matches the row currently shown.
                    specialItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onSpecialItemClickListener != null) {
                                onSpecialItemClickListener.onItemClick(special);
                            }
                        }
                    });
                }
                break;
                case viewType_tilte: {
                    TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                    // The title comes from the last bean accepted by setData, drawn with a fixed
                    // orange band.
                    titleViewHolder.setTitleAndBandColor(preHomeShowBean.getTitle(), R.color.orangecolor);
                }
                break;
            }
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? viewType_tilte : viewType_topicItem;
        }

        @Override
        public int getItemCount() {
            // The extra slot is the title row, so an empty list still shows the title.
            return specialList.size() + 1;
        }
    }

    public interface OnSpecialItemClickListener {
        void onItemClick(Special special);
    }
}
