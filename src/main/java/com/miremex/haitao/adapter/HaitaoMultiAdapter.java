/*
 * Shows a growable list of InfoListModel entries in item_discover_multilistview rows, choosing
 * between a full and a small image URL for each row. The full URL is used when Wi-Fi was active at
 * construction or the config asks for big images; otherwise "_small" is inserted before the
 * extension. Images load through BitmapUtils when the first constructor set it up, and through
 * ImageLoader with the given options and listener otherwise. The network type is read once, in the
 * constructor, and never refreshed.
 */
package com.miremex.haitao.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.haitao.R;
import com.miremex.library.AnimateFirstDisplayListener;
import com.miremex.library.BitmapHelp;
import com.miremex.library.ConfigUtil;
import com.miremex.library.CustomBitmapLoadCallBack;
import com.miremex.library.TimeFormatUtil;
import com.miremex.library.model.InfoListModel;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class HaitaoMultiAdapter extends BaseAdapter{

	private LayoutInflater layoutInflater;
	/**
	 * The caller's ArrayList itself, so addItem appends into the list the caller also holds.
	 */
	private ArrayList<InfoListModel> item;
	//网络图片缓存技术框架
	BitmapUtils bitmapUtils;
	private AnimateFirstDisplayListener animateFirstListener;
	private DisplayImageOptions options;
	
	ConnectivityManager connectMgr;
	NetworkInfo info;
	ConfigUtil config;
	/**
	 * A snapshot taken at construction; later network changes do not update it, so a new adapter
	 * is needed to pick up a switch.
	 */
	private boolean isWifi = false;
	
	public HaitaoMultiAdapter(Context context, ArrayList<InfoListModel> item) {
		layoutInflater = LayoutInflater.from(context);
		this.item = item;
		// The loader gets a transparent loading image, a fallback image for failures, and RGB_565
		// decoding, which uses 2 bytes per pixel instead of ARGB_8888's 4.
		bitmapUtils = BitmapHelp.getBitmapUtils(context);
		bitmapUtils.configDefaultLoadingImage(R.color.transcolor);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.scrollerviewdefaultimage);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
        
		connectMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		info = connectMgr.getActiveNetworkInfo();
		config = new ConfigUtil(context);
		// No active network (info is null) counts as not Wi-Fi, so small images are chosen unless
		// big images are configured.
		if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
			isWifi = true;
		}else {
			isWifi = false;
		}
	}
	/**
	 * Leaves bitmapUtils null, which sends getView down the ImageLoader branch.
	 */
	public HaitaoMultiAdapter(Context context, ArrayList<InfoListModel> item,AnimateFirstDisplayListener animateFirstListener,
			DisplayImageOptions options) {
		this.animateFirstListener = animateFirstListener;
		this.options = options;
		layoutInflater = LayoutInflater.from(context);
		this.item = item;
		connectMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		info = connectMgr.getActiveNetworkInfo();
		config = new ConfigUtil(context);
		if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
			isWifi = true;
		}else {
			isWifi = false;
		}
	}
	/**
	 * Only appends. The caller must call notifyDataSetChanged for the list to redraw, and newItem
	 * must be non-null because ArrayList.addAll throws on null.
	 */
	public void addItem(ArrayList<InfoListModel> newItem){
		item.addAll(newItem);
	}
	public int getCount() {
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
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.item_discover_multilistview, null);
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
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		InfoListModel info = item.get(position);
		if (info != null) {
			holder.title.setText(Html.fromHtml(info.getInfoTitle()));
			holder.source.setText(info.getMallName());
			holder.time.setText(TimeFormatUtil.FormatTime(info.getInfoTime()));
			holder.price.setText(Html.fromHtml(info.getCommodityPrice()));
			holder.commentcount.setText(info.getIsGood());
			String imageUrl = info.getMainImage();
			String newimgurl = null;
			// A null or empty URL shows a white placeholder, which also replaces any image left on
			// a recycled row.
			if (imageUrl != null && !"".equals(imageUrl)) {
				try {
					// For example, off Wi-Fi with big images off, "p/a.jpg" becomes
					// "p/a_small.jpg".
					if (isWifi || config.getIsBigImage()) {
						newimgurl = imageUrl;
					} else {
						newimgurl = imageUrl.substring(0,
								imageUrl.lastIndexOf("."))
								+ "_small"
								+ imageUrl.substring(imageUrl.lastIndexOf("."));
					}

				} catch (IndexOutOfBoundsException e) {
					// A URL with no dot makes lastIndexOf return -1, and substring(0, -1) then
					// throws StringIndexOutOfBoundsException, a subclass of
					// IndexOutOfBoundsException. The row then falls back to the original URL.
					e.printStackTrace();
					newimgurl = imageUrl;
				}
				holder.imageView.setTag(newimgurl);
				if (bitmapUtils != null) {
					// This branch loads the chosen URL, while the ImageLoader branch below always
					// loads the original URL regardless of the size choice.
					bitmapUtils.display(holder.imageView, newimgurl,
							new CustomBitmapLoadCallBack());
				} else {
					ImageLoader.getInstance().displayImage(imageUrl,
							holder.imageView, options, animateFirstListener);
				}
			} else {
				holder.imageView.setImageResource(android.R.color.white);
			}
			
		}
		return convertView;
	}
	@Override
	public void notifyDataSetChanged() {
		// Only delegates to BaseAdapter; the override adds no behavior.
		super.notifyDataSetChanged();
	}
	/**
	 * Caches one row's child views and lives in the row's tag.
	 */
	public static class ViewHolder {
		public TextView title;
		public TextView source;
		public TextView price;
		public TextView commentcount;
		public ImageView imageView;
		public TextView time;
		public ImageView tagimageview;
	}
}
