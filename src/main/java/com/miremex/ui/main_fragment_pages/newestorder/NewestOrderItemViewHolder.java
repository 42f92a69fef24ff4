/*
 * One cell of the horizontal newest-order strip, showing the item's image and a price. The context
 * constructor inflates the layout and stores mContext, which setData needs for the image loader.
 */
package com.miremex.ui.main_fragment_pages.newestorder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.bean.homeshow.NewestOrderBean;
import com.miremex.haitao.R;
import com.miremex.util.nfts.ImageLoader;

import java.text.DecimalFormat;

public class NewestOrderItemViewHolder extends RecyclerView.ViewHolder {
	
	public ImageView image_iv;
	private TextView price_tv;
	private Context mContext;
	
	public NewestOrderItemViewHolder(Context context, ViewGroup parent) {
		this(LayoutInflater.from(context).inflate(R.layout.item_newest_order, parent, false));
		// mContext is assigned only by this constructor, after the View constructor has found the
		// child views.
		this.mContext = context;
	}
	
	public NewestOrderItemViewHolder(View itemView) {
		super(itemView);
		image_iv = (ImageView) itemView.findViewById(R.id.image_iv_item_newest_order);
		price_tv = (TextView) itemView.findViewById(R.id.price_tv_item_newest_order);
	}
	
	public void setData(NewestOrderBean newestOrderBean){
		// The image is requested at the same dimension resource for width and height, giving a
		// square size.
		ImageLoader.getImageLoader(mContext).loadImageWithDimenSize(newestOrderBean.getStrMainImage(), image_iv, R.dimen.imagesize_newest_item, R.dimen.imagesize_newest_item);
		// Uses the minimum price when it is non-zero, otherwise the maximum, otherwise blank. For
		// example, min 0 and max 12.5 show "￥12.50".
		if(newestOrderBean.getDecMinPriceRMB() != 0){
			price_tv.setText("￥" + new DecimalFormat("#.00").format(newestOrderBean.getDecMinPriceRMB()));
		}else if(newestOrderBean.getDecMaxPriceRMB() != 0){
			price_tv.setText("￥" +new DecimalFormat("#.00").format(newestOrderBean.getDecMaxPriceRMB()));
		}else{
			// Clearing matters because holders are recycled; otherwise the previous item's price
			// would remain.
			price_tv.setText("");
		}
		
	}

}
