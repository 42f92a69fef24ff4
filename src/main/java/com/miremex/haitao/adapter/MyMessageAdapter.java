/*
 * Binds MessageModel entries to item_mymessage rows that show content and time, and marks the
 * first N rows as new. N is the mine message count, read once from UserDataUtil when the adapter
 * is built. Rows are reused through a ViewHolder kept in each row's tag.
 */
package com.miremex.haitao.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miremex.haitao.R;
import com.miremex.util.UserDataUtil;
import com.miremex.bean.MessageModel;

import java.util.ArrayList;

public class MyMessageAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	/**
	 * The caller's list, held by reference; getView expects it non-null.
	 */
	private ArrayList<MessageModel> item;
	/**
	 * Read only in the constructor, so a changed unread count shows only in a new adapter.
	 */
	protected int newcount;
	public MyMessageAdapter(Context context, ArrayList<MessageModel> item) {
		layoutInflater = LayoutInflater.from(context);
		this.item = item;
		newcount = new UserDataUtil(context).getMessageCount().getMineMessageCount();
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
			convertView = layoutInflater.inflate(R.layout.item_mymessage, null);
			holder = new ViewHolder();
			holder.content = (TextView) convertView
					.findViewById(R.id.messagecontent_tv);
			holder.time = (TextView) convertView.findViewById(R.id.messagetime);
			holder.new_tv = (TextView) convertView.findViewById(R.id.new_tv_item_mymessage);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Two passes: the inner fromHtml turns escaped entities into markup text, e.g. "&lt;b&gt;"
		// into "<b>", and the outer one renders that markup.
		holder.content.setText(Html.fromHtml(Html.fromHtml(item.get(position).getMessageContent()).toString()));
		// The time string is shown as stored, with no formatting.
		holder.time.setText(item.get(position).getMessageTime());
		// For example, a count of 3 marks positions 0, 1 and 2, while a count of 0 or less marks
		// none. The else branch hides the marker again on recycled rows.
		if (newcount > position) {
			holder.new_tv.setVisibility(View.VISIBLE);
		}else {
			holder.new_tv.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Holds the three text views of one message row.
	 */
	public static class ViewHolder {
		public TextView content;
		public TextView time;
		public TextView new_tv;
	}
}
