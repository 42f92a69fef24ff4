package com.miremex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miremex.haitao.R;

import java.util.List;

/**
 * RecyclerView adapter base of the list screens (BaseRecyclerViewActivity/Fragment): it shows
 * the items of mDatas through onCreateCommonViewHolder/onBindCommonViewHolder, reports a tap on an
 * item by its position in mDatas, and, when setIsAddFooter(true), adds a load-more footer row
 * (view type TYPE_FOOTER) after the items, whose state the paging list sets with setFooterState.
 */
public abstract class CommonBaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Item rows use view type 0. A subclass that returns its own item types must not use 100, or
     * onCreateViewHolder builds a footer for them.
     */
    public static final int TYPE_FOOTER = 100;

    /**
     * Any value other than these shows as STATE_COMPLETE, through the footer's default branch.
     */
    public static final int STATE_COMPLETE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_NO_MORE = 2;
    public static final int STATE_FAILED = 3;

    protected Context mContext;
    protected List<T> mDatas;
    protected OnItemClickListener onItemClickListener;

    private boolean isAddFooter = false;
    private int footerState = STATE_COMPLETE;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public CommonBaseRecyclerAdapter(Context mContext, List<T> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    public abstract RecyclerView.ViewHolder onCreateCommonViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindCommonViewHolder(RecyclerView.ViewHolder holder, int position, T t);

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Only the flag changes here. The footer row appears or goes at the adapter's next notify.
     */
    public void setIsAddFooter(boolean isAddFooter) {
        this.isAddFooter = isAddFooter;
    }

    /**
     * Shows the load-more state (STATE_LOADING, STATE_COMPLETE, STATE_NO_MORE or STATE_FAILED) in
     * the footer row.
     */
    public void setFooterState(int footerState) {
        this.footerState = footerState;
        if (hasFooter()) {
            // The footer sits at position getDataCount(), right after the last item. Without a
            // footer only the state is kept, and it is shown once the footer appears.
            notifyItemChanged(getDataCount());
        }
    }

    private int getDataCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    // The footer is shown only under a non-empty list; an empty list shows the screen's empty view.
    private boolean hasFooter() {
        return isAddFooter && getDataCount() > 0;
    }

    @Override
    public int getItemCount() {
        // For example, 10 items with the footer on give 11 rows, with the footer at 10. An empty
        // list gives 0 rows.
        return getDataCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasFooter() && position == getDataCount()) {
            return TYPE_FOOTER;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_footer_loadmore, parent, false));
        }
        return onCreateCommonViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The footer binds only its state and gets no item click listener.
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).setState(footerState);
            return;
        }
        // Set before onBindCommonViewHolder, so a subclass may put its own listener in its place.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(position);
            }
        });
        // The position is below getDataCount() here, because the footer row has already returned.
        onBindCommonViewHolder(holder, position, mDatas.get(position));
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {

        ProgressBar progressBar;
        TextView state_tv;

        public FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_footer_loadmore);
            state_tv = (TextView) itemView.findViewById(R.id.state_tv_footer_loadmore);
        }

        public void setState(int state) {
            // STATE_COMPLETE and unknown states share the default branch.
            switch (state) {
                case STATE_NO_MORE:
                    progressBar.setVisibility(View.GONE);
                    state_tv.setText("没有更多了");
                    break;
                case STATE_FAILED:
                    progressBar.setVisibility(View.GONE);
                    state_tv.setText("加载失败，上拉重试");
                    break;
                case STATE_LOADING:
                    progressBar.setVisibility(View.VISIBLE);
                    state_tv.setText("正在加载…");
                    break;
                default:
                    progressBar.setVisibility(View.GONE);
                    state_tv.setText("上拉加载更多");
                    break;
            }
        }
    }
}
