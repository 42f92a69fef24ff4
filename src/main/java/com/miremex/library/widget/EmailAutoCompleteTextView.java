/*
 * Email field whose dropdown suggests "name@domain" completions from a fixed list of common mail
 * domains. The view installs an ArrayAdapter whose own Filter builds candidates: text before '@'
 * is kept as the name and text after it picks domains by prefix. publishResults swaps the adapter
 * contents in one step and notifies once.
 */
package com.miremex.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * 邮箱输入框：输入时在下拉列表里补全常用邮箱后缀，如 abc 或 abc@1 提示 abc@163.com
 */
public class EmailAutoCompleteTextView extends AutoCompleteTextView {

	private static final String[] EMAIL_DOMAINS = { "qq.com", "163.com", "126.com", "sina.com", "sina.cn", "sohu.com",
			"139.com", "yeah.net", "foxmail.com", "hotmail.com", "outlook.com", "gmail.com", "yahoo.com", "aliyun.com" };

	public EmailAutoCompleteTextView(Context context) {
		super(context);
		init(context);
	}

	public EmailAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// Threshold 1 starts filtering after the first typed character.
		setThreshold(1);
		setAdapter(new EmailAdapter(context));
	}

	/** 按输入内容生成 “用户名@后缀” 的候选 */
	private static class EmailAdapter extends ArrayAdapter<String> {

		private final Filter filter = new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				List<String> list = new ArrayList<String>();
				if (constraint != null) {
					String input = constraint.toString().trim();
					int at = input.indexOf('@');
					// Example: "abc@1" gives name "abc" and typed "1", which matches 163.com,
					// 126.com and 139.com; plain "abc" gives typed "" and all fourteen domains.
					String name = at < 0 ? input : input.substring(0, at);
					String typed = at < 0 ? "" : input.substring(at + 1).toLowerCase();
					if (name.length() > 0 && typed.indexOf('@') < 0) {
						for (String domain : EMAIL_DOMAINS) {
							if (domain.startsWith(typed) && !domain.equals(typed)) {
								list.add(name + "@" + domain);
							}
						}
					}
				}
				FilterResults results = new FilterResults();
				results.values = list;
				results.count = list.size();
				return results;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// Notification is turned off so clear and addAll do not each notify; a single
				// notify follows.
				setNotifyOnChange(false);
				clear();
				addAll((List<String>) results.values);
				if (results.count > 0) {
					notifyDataSetChanged();
				} else {
					// With zero results the data is reported as invalidated instead of changed.
					notifyDataSetInvalidated();
				}
			}
		};

		EmailAdapter(Context context) {
			super(context, android.R.layout.simple_dropdown_item_1line, new ArrayList<String>());
		}

		@Override
		public Filter getFilter() {
			// Returning this filter makes AutoCompleteTextView use it instead of ArrayAdapter's
			// default prefix filter.
			return filter;
		}
	}

}
