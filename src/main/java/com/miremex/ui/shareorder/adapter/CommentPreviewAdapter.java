/*
 * Binds a list of comment replies to rows that each show the reply's nickname after an at sign,
 * then a colon and the reply text. The list lives in one field that setList replaces and redraws,
 * and getView inflates a fresh row for every call.
 */
package com.miremex.ui.shareorder.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miremex.haitao.R;
import com.miremex.ui.shareorder.model.ShareOrderListCombineInfo.CommentReviewInfo;

import java.util.ArrayList;

/**
 * 样式：@某某: 内容
 */
public class CommentPreviewAdapter extends BaseAdapter {

	private ArrayList<CommentReviewInfo> list; 
	private Context context;
	
	public CommentPreviewAdapter(Context context,ArrayList<CommentReviewInfo> list) {
		super();
		this.context = context;
		setList(list);
	}

	public void setList(ArrayList<CommentReviewInfo> list) {
		// A null list becomes an empty one, so getCount and getItem never see null, and
		// notifyDataSetChanged makes the attached list redraw.
		this.list = list==null?new ArrayList<CommentReviewInfo>():list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public CommentReviewInfo getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_comment_preview,null);
		TextView tv = (TextView) view.findViewById(R.id.tv);
		
		CommentReviewInfo info = getItem(position);
		
		String t = "@"+info.getRNickname()+": "+info.getRReviewContent();
		
		tv.setText(t);
		
		return view;
	}

}
