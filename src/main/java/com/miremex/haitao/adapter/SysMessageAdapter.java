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

/**
 * 系统消息列表：与个人消息同样的行，未读的前几条标“新”
 */
public class SysMessageAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	private ArrayList<MessageModel> item;
	private int newcount;

	public SysMessageAdapter(Context context, ArrayList<MessageModel> item) {
		layoutInflater = LayoutInflater.from(context);
		this.item = item;
		// The unread system count is read once, before the list is marked read.
		newcount = new UserDataUtil(context).getMessageCount().getSystemMessageCount();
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
		holder.content.setText(Html.fromHtml(Html.fromHtml(item.get(position).getMessageContent()).toString()));
		holder.time.setText(item.get(position).getMessageTime());
		if (newcount > position) {
			holder.new_tv.setVisibility(View.VISIBLE);
		} else {
			holder.new_tv.setVisibility(View.GONE);
		}
		return convertView;
	}

	public static class ViewHolder {
		public TextView content;
		public TextView time;
		public TextView new_tv;
	}
}
