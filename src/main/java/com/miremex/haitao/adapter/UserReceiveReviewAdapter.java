/*
 * Binds a list of received review records to list rows, one row per record. getView reuses
 * recycled rows through a ViewHolder kept in each row's tag, then fills title, time, a quoted
 * nickname and the cover image, loaded through the shared ImageLoader singleton. Review text is
 * turned from HTML into styled text, and the leading chain of @mentions is colored with the color
 * read at construction.
 */
package com.miremex.haitao.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.haitao.R;
import com.miremex.library.model.UserReceiveReviewModel;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserReceiveReviewAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	/**
	 * The caller's list is held, not copied, and a null list makes getCount return zero.
	 */
	private ArrayList<UserReceiveReviewModel> item ;
	BitmapUtils bitmapUtils;
	int nicknamecolor;
	public DisplayImageOptions options;

	public UserReceiveReviewAdapter(Context context,ArrayList<UserReceiveReviewModel> item,BitmapUtils bitmapUtils) {
		this.layoutInflater = LayoutInflater.from(context);
		this.item=item;
		this.bitmapUtils=bitmapUtils;
		nicknamecolor = context.getResources().getColor(
				R.color.xiaomi);
	}
	/**
	 * Sets options and leaves bitmapUtils null, while the first constructor does the reverse.
	 */
	public UserReceiveReviewAdapter(Context context,ArrayList<UserReceiveReviewModel> item,DisplayImageOptions options) {
		this.layoutInflater = LayoutInflater.from(context);
		this.item=item;
		this.options=options;
		nicknamecolor = context.getResources().getColor(
				R.color.xiaomi);
	}
	@Override
	public int getCount() {
		return item!=null?item.size():0;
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
		if (convertView==null) {
			// The holder caches the five view lookups, so a recycled row skips findViewById.
			convertView=layoutInflater.inflate(R.layout.item_myreceivereview, null);
			holder=new ViewHolder();
			
			holder.infotitle=(TextView)convertView.findViewById(R.id.infotitle_myreceiviereview);
			holder.content=(TextView)convertView.findViewById(R.id.reviewcontent_myreceiviereview);
			holder.time=(TextView)convertView.findViewById(R.id.time_myreceiviereview);
			holder.nickname=(TextView)convertView.findViewById(R.id.nickname_myreceiviereview);
			holder.imageview=(ImageView)convertView.findViewById(R.id.image_myreceiviereview);
			convertView.setTag(holder);
		}
		else {
			holder=(ViewHolder)convertView.getTag();
		}
		holder.infotitle.setText(item.get(position).getInfoTitle());
		String reviewcontent=item.get(position).getReviewContent();
		// Html.fromHtml strips tags and decodes entities first, so the match offsets below index
		// the displayed text, not the raw HTML.
		SpannableString s = new SpannableString(Html.fromHtml(reviewcontent));
		// Anchored at the start and repeated, the pattern matches at most once, covering the whole
		// leading run of mentions, each 2 to 16 letters, digits, underscores or CJK characters
		// plus one space. For "@abc @xyz hi" the span is 0 to 10, "@abc @xyz ", and a mention
		// later in the text stays uncolored.
		Pattern p = Pattern.compile("^(@[a-zA-Z\\d_\\u4e00-\\u9fa5]{2,16} )+");
		Matcher m = p.matcher(s);

		while (m.find()) {
			int start = m.start();
			int end = m.end();
			s.setSpan(new ForegroundColorSpan(nicknamecolor), start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		
		holder.content.setText(s);
		holder.time.setText(item.get(position).getReviewTime());
		holder.nickname.setText("来自“"+item.get(position).getNickName()+"”");
		ImageLoader.getInstance().displayImage(item.get(position).getInfoImage(), holder.imageview, options);
		
		return convertView;
	}

	public static class ViewHolder{
		public TextView infotitle;
		public TextView content;
		public TextView time;
		public TextView nickname;
		public ImageView imageview;
	}
}
