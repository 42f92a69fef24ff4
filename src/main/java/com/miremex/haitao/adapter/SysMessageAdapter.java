package com.miremex.haitao.adapter;

import android.content.Context;

import com.miremex.util.UserDataUtil;
import com.miremex.bean.MessageModel;

import java.util.ArrayList;

/**
 * 系统消息列表：与个人消息同样的行，未读的前几条标“新”
 */
public class SysMessageAdapter extends MyMessageAdapter {

	/**
	 * Only the count of rows to mark as new differs from MyMessageAdapter; it comes from the
	 * stored system-message unread count.
	 */
	public SysMessageAdapter(Context context, ArrayList<MessageModel> item) {
		super(context, item);
		// The unread system count is read once, before the list is marked read.
		newcount = new UserDataUtil(context).getMessageCount().getSystemMessageCount();
	}
}
