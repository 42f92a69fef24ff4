/*
 * Binds InfoListModel entries to item_maylikelist rows that show a title, a price and an image,
 * and reuses rows through a ViewHolder stored in the row's tag. Images always load through
 * ImageLoader, using the options and listener passed to the second constructor. The first
 * constructor stores a BitmapUtils that getView never reads.
 */
package com.miremex.haitao.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.haitao.R;
import com.miremex.library.AnimateFirstDisplayListener;
import com.miremex.library.model.InfoListModel;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MayLikeAdapter extends BaseAdapter{
	private LayoutInflater layoutInflater;
	/**
	 * The caller's list itself; getView expects it non-null, with every position in range.
	 */
	private List<InfoListModel> item;
	//网络图片缓存技术框架
	BitmapUtils bitmapUtils;
	// 图片缓存以及载入框架
	private DisplayImageOptions options;
	
	
	private AnimateFirstDisplayListener animateFirstListener;
	public MayLikeAdapter(Context context, List<InfoListModel> item,BitmapUtils bitmapUtils) {
		layoutInflater = LayoutInflater.from(context);
		this.item = item;
		this.bitmapUtils = bitmapUtils;
	}
	
	 public void freebitmap() {
		}
	/**
	 * The constructor to use when images should load with specific display options and a
	 * first-display animation.
	 */
	public MayLikeAdapter(Context context, List<InfoListModel> item,
			DisplayImageOptions op, AnimateFirstDisplayListener animateFirstListener) {
		layoutInflater = LayoutInflater.from(context);
		this.item = item;
		options = op;
		this.animateFirstListener = animateFirstListener;
	}

	public int getCount() {
		// A null list yields zero rows instead of throwing.
		return item != null ? item.size() : 0;
	}

	public Object getItem(int position) {
		return item.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Rows are inflated only when none can be recycled, and the three child views are then
		// cached in the holder.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_maylikelist,
					null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView
					.findViewById(R.id.title_maylikelist);
			holder.price = (TextView) convertView
					.findViewById(R.id.price_maylikelist);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.img_maylikelist);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		InfoListModel info = item.get(position);
		// Title and price pass through Html.fromHtml, so markup in them is rendered rather than
		// shown as raw tags.
		holder.title.setText(Html.fromHtml(info.getInfoTitle()));
		holder.price.setText(Html.fromHtml(info.getCommodityPrice()));
		String imageUrl = info.getMainImage();
		String newimgurl =  "";
		// "_small" goes before the last dot, e.g. "p/a.jpg" becomes "p/a_small.jpg". A URL with no
		// dot keeps no small URL.
		if (imageUrl != null && imageUrl.contains(".")) {
			 newimgurl = imageUrl.substring(0, imageUrl.lastIndexOf("."))
					+ "_small" + imageUrl.substring(imageUrl.lastIndexOf("."));     //小图路径
			
		}
		// The tag gets the small URL (empty when the URL has no dot), but the loader is given the
		// original URL.
		holder.imageView.setTag(newimgurl);
		ImageLoader.getInstance().displayImage(imageUrl,
				holder.imageView, options, animateFirstListener);

		return convertView;
	}

	/**
	 * Keeps the three bound child views of one row.
	 */
	public static class ViewHolder {
		public TextView title;
		public TextView price;
		public ImageView imageView;
	}
}
