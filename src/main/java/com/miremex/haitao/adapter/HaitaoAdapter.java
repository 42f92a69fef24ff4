/*
 * Turns a list of InfoListModel entries into rows of the item_recommendlist layout, and reuses
 * recycled rows through a ViewHolder kept in each row's tag. getView fills the title, mall, time,
 * price and count fields. It shows at most one corner tag, chosen by priority, and passes the main
 * image URL to the shared ImageLoader. The two constructors differ in what they store: one keeps a
 * BitmapUtils, the other keeps display options and a first-display listener for the loader. Both
 * get a BrightImgManager from the context.
 */
package com.miremex.haitao.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miremex.haitao.R;
import com.miremex.haitao.util.BrightImgManager;
import com.miremex.library.AnimateFirstDisplayListener;
import com.miremex.library.TimeFormatUtil;
import com.miremex.library.model.InfoListModel;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HaitaoAdapter extends BaseAdapter{
	
	private LayoutInflater layoutInflater;
	/**
	 * The caller's list itself, not a copy, so caller edits show after notifyDataSetChanged.
	 * getCount accepts null, but getItem and getView need it non-null and the position in range.
	 */
	private List<InfoListModel> item;
    /**
     * Writes the tag text for a sale status or a bright URL into the row's tag TextView.
     */
    private BrightImgManager brightManager;
    //网络图片缓存技术框架
    BitmapUtils bitmapUtils;
	// 图片缓存以及载入框架
	private DisplayImageOptions options;

	/**
	 * Set only by the second constructor. With the first one, this listener and options stay null
	 * when they are handed to ImageLoader.
	 */
	private AnimateFirstDisplayListener animateFirstListener;

	/**
	 * Stores bitmapUtils, but getView loads images through ImageLoader and never reads it.
	 */
	public HaitaoAdapter(Context context, List<InfoListModel> item,BitmapUtils bitmapUtils) {
		layoutInflater = LayoutInflater.from(context);
		this.item = item;
		this.bitmapUtils = bitmapUtils;
		brightManager = BrightImgManager.getBrightImgManager(context);
	}
	public void freebitmap() {
	}
	public HaitaoAdapter(Context context, List<InfoListModel> item,
			DisplayImageOptions op,
			AnimateFirstDisplayListener animateFirstListener) {
		layoutInflater = LayoutInflater.from(context);
		this.item = item;
		options = op;
		this.animateFirstListener = animateFirstListener;
		brightManager = BrightImgManager.getBrightImgManager(context);
	}
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return item != null ? item.size() : 0;
	}

	public Object getItem(int position) {
		return item.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever the list contents change.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated with a null parent and its child views are looked up once into the
		// holder. A recycled row gets its holder back from the tag, which avoids findViewById on
		// every bind.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_recommendlist,
					null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView
					.findViewById(R.id.title_discoverlist);
			holder.source = (TextView) convertView
					.findViewById(R.id.source_discoverlist);
			holder.price = (TextView) convertView
					.findViewById(R.id.price_discoverlist);
			holder.commentcount = (TextView) convertView
					.findViewById(R.id.commentcount_discoverlist);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.img_discoverlist);
			holder.time = (TextView) convertView
					.findViewById(R.id.time_discoverlist);
			holder.tagimageview = (ImageView) convertView
					.findViewById(R.id.tag_img);
			holder.tag_layout = (LinearLayout) convertView
					.findViewById(R.id.tag_layout_rec);
			holder.tag_tv = (TextView) convertView.findViewById(R.id.tag_tv_rec);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		InfoListModel info = item.get(position);
		int salestatus = info.getSaleStatus();//判断是否被抢
		String brighturl = info.getBrightUrl();
		// Hidden first because a recycled row may still show an earlier item's tag. Each branch
		// below that needs the tag turns it back on.
		holder.tag_layout.setVisibility(View.GONE);
		int isTop = info.getIsTop();//是否置顶
		// Priority runs from a non-zero sale status, to isTop equal to 2, to a non-empty bright
		// URL. For example, status 0 with isTop 2 and a bright URL set shows the fixed pinned
		// label, not the bright tag.
		if (salestatus != 0) {
			holder.tag_layout.setVisibility(View.VISIBLE);
			holder.tag_layout.setBackgroundResource(R.color.deepgrey);
			//已抢去
			brightManager.setSalesStatues(salestatus, holder.tag_tv);
		}else if (isTop == 2) {
			holder.tag_layout.setBackgroundResource(R.color.barcolor);
			holder.tag_layout.setVisibility(View.VISIBLE);
			holder.tag_tv.setText("置顶");
		} 
		else if (brighturl != null && !"".equals(brighturl)) {
			holder.tag_layout.setBackgroundResource(R.color.barcolor);
			holder.tag_layout.setVisibility(View.VISIBLE);
			brightManager.settag(brighturl, holder.tag_tv);
		}else {
			holder.tagimageview.setImageResource(R.color.transcolor);
		}
		holder.title.setText(Html.fromHtml(info.getInfoTitle()));
		// Both branches set visibility because a recycled row may have had its source hidden for
		// an empty mall name.
		if (TextUtils.isEmpty(info.getMallName())) {
			holder.source.setVisibility(View.GONE);
		}else {
			holder.source.setVisibility(View.VISIBLE);
			holder.source.setText(Html.fromHtml(info.getMallName()));
		}
		holder.time.setVisibility(View.VISIBLE);
		holder.time.setText(TimeFormatUtil.FormatTime(info.getInfoTime()));
		holder.price.setText(Html.fromHtml(info.getCommodityPrice()));
		holder.commentcount.setText(info.getIsGood());
		String imageUrl = info.getMainImage();       //原图路径
		String newimgurl =  "";
		// The small URL puts "_small" before the last dot, e.g. "p/a.jpg" becomes "p/a_small.jpg".
		// A URL with no dot keeps no small URL.
		if (imageUrl != null && imageUrl.contains(".")) {
			newimgurl = imageUrl.substring(0, imageUrl.lastIndexOf("."))
					+ "_small" + imageUrl.substring(imageUrl.lastIndexOf("."));     //小图路径
		}
		// The tag holds the small URL, or an empty string when there is no dot, while the loader
		// below is given the original URL.
		holder.imageView.setTag(newimgurl);
		ImageLoader.getInstance().displayImage(imageUrl,
				holder.imageView, options, animateFirstListener);
		return convertView;
	}
	/**
	 * Holds the child views of one inflated row so that rebinding a recycled row skips the view
	 * lookups.
	 */
	public static class ViewHolder {
		public TextView title;
		public TextView source;
		public TextView price;
		public TextView commentcount;
		public ImageView imageView;
		public TextView time;
		public ImageView tagimageview;
		public LinearLayout tag_layout;
		public TextView tag_tv;
	}
}
