/*
 * Binds a list of collected items to rows of item_usercollect, one row per model, showing its
 * title and price as HTML and its image through the BitmapUtils passed in. Rows are recycled with
 * a ViewHolder kept in the view's tag, so the three child lookups run only when a row is first
 * inflated.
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
import com.miremex.library.model.UserCollectModel;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;

/**
 * 我的收藏：文章图片、标题和价格
 */
public class UserCollectAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private ArrayList<UserCollectModel> item;
	private BitmapUtils bitmapUtils;

	public UserCollectAdapter(Context context, ArrayList<UserCollectModel> item, BitmapUtils bitmapUtils) {
		this.layoutInflater = LayoutInflater.from(context);
		this.item = item;
		this.bitmapUtils = bitmapUtils;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return item != null ? item.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return item.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_usercollect, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.title_usercollect);
			holder.price = (TextView) convertView.findViewById(R.id.price_usercollect);
			holder.imageView = (ImageView) convertView.findViewById(R.id.img_usercollect);
			// The else branch reads this holder back when the list hands in a recycled row.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		UserCollectModel info = item.get(position);
		// A missing title or price is shown as empty text; the value is parsed as HTML, so markup
		// in it is rendered rather than shown as tags.
		holder.title.setText(Html.fromHtml(info.getInfoTitle() == null ? "" : info.getInfoTitle()));
		holder.price.setText(Html.fromHtml(info.getCommodityPrice() == null ? "" : info.getCommodityPrice()));
		// The image is requested on every bind, reused rows included, from the item's image url.
		bitmapUtils.display(holder.imageView, info.getInfoImage());
		return convertView;
	}

	public static class ViewHolder {
		public TextView title;
		public TextView price;
		public ImageView imageView;
	}
}
