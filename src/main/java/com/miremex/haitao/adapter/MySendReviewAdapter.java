/*
 * Supplies list rows for the user's sent reviews, one row per UserSendReviewModel. It reuses the
 * received-review row layout, hides that layout's nickname view once per newly inflated row, and
 * keeps the row's views in a ViewHolder stored as the row's tag, so recycled rows skip the
 * lookups. Each getView call rebinds the title, HTML-rendered content, time and image from the
 * item at that position.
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
import com.miremex.library.model.UserSendReviewModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 我发出的评论：所评的文章和评论内容，与收到的评论用同一种行
 */
public class MySendReviewAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	/**
	 * The adapter keeps the list passed in rather than a copy, so when callers change that list
	 * the adapter must be notified.
	 */
	private ArrayList<UserSendReviewModel> item;
	private DisplayImageOptions options;

	public MySendReviewAdapter(Context context, ArrayList<UserSendReviewModel> item, DisplayImageOptions options) {
		this.layoutInflater = LayoutInflater.from(context);
		this.item = item;
		this.options = options;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can exist before any data arrives.
		return item != null ? item.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount, this has no null or range guard; it relies on being asked only for
		// positions below getCount.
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
			// Inflating with a null parent means the row root's layout params from the XML are not
			// applied.
			convertView = layoutInflater.inflate(R.layout.item_myreceivereview, null);
			holder = new ViewHolder();
			holder.infotitle = (TextView) convertView.findViewById(R.id.infotitle_myreceiviereview);
			holder.content = (TextView) convertView.findViewById(R.id.reviewcontent_myreceiviereview);
			holder.time = (TextView) convertView.findViewById(R.id.time_myreceiviereview);
			holder.imageview = (ImageView) convertView.findViewById(R.id.image_myreceiviereview);
			// A sent review is the user's own, so the "from" line is not shown.
			convertView.findViewById(R.id.nickname_myreceiviereview).setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			// A recycled row already has its nickname view hidden and its holder attached, so only
			// the data binding below runs again.
			holder = (ViewHolder) convertView.getTag();
		}
		UserSendReviewModel review = item.get(position);
		holder.infotitle.setText(review.getInfoTitle());
		// Null content is replaced with "" before Html.fromHtml, so a review without text shows an
		// empty line. HTML tags in the content are rendered rather than shown as text.
		holder.content.setText(Html.fromHtml(review.getReviewContent() == null ? "" : review.getReviewContent()));
		holder.time.setText(review.getReviewTime());
		// Image loading is handed to the shared ImageLoader with the options given to the
		// constructor.
		ImageLoader.getInstance().displayImage(review.getInfoImage(), holder.imageview, options);
		return convertView;
	}

	public static class ViewHolder {
		public TextView infotitle;
		public TextView content;
		public TextView time;
		public ImageView imageview;
	}
}
