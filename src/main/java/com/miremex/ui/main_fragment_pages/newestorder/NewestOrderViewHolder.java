/*
 * Builds one home-page section with a title and a horizontal strip of newest orders that ends with
 * a "see more" tile. setData parses the bean's JSON array into NewestOrderBean objects, appends a
 * tile that carries only the asset image, and feeds the list to the inner NewestOrderAdapter. Taps
 * go to OnNewestItemClickListener: items with a positive iInfoID go to onItemClick, and any other
 * item goes to onLoadMoreItemClick. preHomeShowBean skips the rebuild when the same bean object is
 * bound again, so the tile is not appended twice.
 */
package com.miremex.ui.main_fragment_pages.newestorder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.bean.homeshow.HomeShowBean;
import com.miremex.bean.homeshow.NewestOrderBean;
import com.miremex.haitao.R;
import com.miremex.view.NftsRecyclerView;

import java.util.List;

public class NewestOrderViewHolder extends RecyclerView.ViewHolder {

	private NftsRecyclerView recyclerView;
	public TextView title_tv;
	public ImageView colorBand_iv;
	/**
	 * The last bean bound, compared by reference in setData.
	 */
	private HomeShowBean preHomeShowBean;

	private Context mContext;
	private NewestOrderAdapter newestOrderAdapter;
	/**
	 * Backing list for the inner adapter. Each new bean replaces it with a freshly parsed list.
	 */
	private List<NewestOrderBean> newestOrderBeanList;

	// 查看更多图片路径
	private String loadMoreImageUrl = "file:///android_asset/icon_moretopic.png";
	/**
	 * May stay null, and then taps do nothing.
	 */
	private OnNewestItemClickListener mOnNewestItemClickListener;

	public void setOnNewestItemClickListener(
			OnNewestItemClickListener mOnNewestItemClickListener) {
		this.mOnNewestItemClickListener = mOnNewestItemClickListener;
	}

	public NewestOrderViewHolder(Context context, ViewGroup parent) {
		this(LayoutInflater
				.from(context)
				.inflate(R.layout.item_newestorder_view_homeshow_adapter,
						parent, false));
		// mContext is set after the View constructor runs, and the inner adapter and layout
		// manager both use it.
		this.mContext = context;
	}

	public NewestOrderViewHolder(View itemView) {
		super(itemView);
		recyclerView = (NftsRecyclerView) itemView
				.findViewById(R.id.recyclerview_item_topicview_homeshowadapter);
		title_tv = (TextView) itemView.findViewById(R.id.title_tv_item_titleview);
		colorBand_iv = (ImageView) itemView.findViewById(R.id.colorband_iv_item_titleview);
	}

	public void setData(HomeShowBean homeShowBean) {
		// The title is refreshed on every bind, even when the list is not rebuilt.
		title_tv.setText(homeShowBean.getTitle());
		// Identity check: an equal but different bean object still triggers a rebuild.
		if (homeShowBean != preHomeShowBean) {
			newestOrderBeanList = (List) homeShowBean
					.getJsonArray(NewestOrderBean.class);
			NewestOrderBean newestOrderBean = new NewestOrderBean();
			newestOrderBean.setStrMainImage(loadMoreImageUrl);
			// The list returned by getJsonArray must support add. With n parsed orders, the strip
			// then holds n + 1 items.
			newestOrderBeanList.add(newestOrderBean);
			// The adapter and the horizontal layout manager are set up once per holder. Later
			// binds only notify, because the adapter reads the newestOrderBeanList field, which
			// now points to the new list.
			if (newestOrderAdapter == null) {
				newestOrderAdapter = new NewestOrderAdapter();
				recyclerView.setAdapter(newestOrderAdapter);
				recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
			} else {
				newestOrderAdapter.notifyDataSetChanged();
			}
			preHomeShowBean = homeShowBean;
		}
	}

	public interface OnNewestItemClickListener {
		void onItemClick(NewestOrderBean newestOrderBean);
		void onLoadMoreItemClick();
	}

	/**
	 * An inner class, so it reads the outer holder's newestOrderBeanList, mContext and listener.
	 */
	class NewestOrderAdapter extends RecyclerView.Adapter {

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new NewestOrderItemViewHolder(mContext, parent);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// Final so the click listener can capture the bean of this position.
			final NewestOrderBean newestOrderBean = newestOrderBeanList
					.get(position);
			NewestOrderItemViewHolder newestOrderItemViewHolder = (NewestOrderItemViewHolder) holder;
			newestOrderItemViewHolder.setData(newestOrderBean);
			newestOrderItemViewHolder.itemView
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (mOnNewestItemClickListener != null) {
								// A positive iInfoID marks a real order, and anything else is
								// treated as the "see more" tile.
								if(newestOrderBean.getiInfoID()>0){
									mOnNewestItemClickListener.onItemClick(newestOrderBean);
								}else{
									mOnNewestItemClickListener.onLoadMoreItemClick();
								}
							}
						}
					});
		}

		@Override
		public int getItemCount() {
			// Counts the appended tile as well.
			return newestOrderBeanList.size();
		}
	}
}
