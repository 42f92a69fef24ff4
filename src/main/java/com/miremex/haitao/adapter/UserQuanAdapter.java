/*
 * Binds a list of coupon models to rows of item_userquan that show the gift name, the coupon code,
 * the expiry time and the gift image. Rows are recycled with a ViewHolder kept in the view's tag,
 * and images are loaded through the BitmapUtils passed in.
 */
package com.miremex.haitao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.haitao.R;
import com.miremex.library.model.UserExChangeModel;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;

/**
 * 我的优惠券：券的图片、名称、券码和到期时间
 */
public class UserQuanAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private ArrayList<UserExChangeModel> item;
	private BitmapUtils bitmapUtils;

	public UserQuanAdapter(Context context, ArrayList<UserExChangeModel> item, BitmapUtils bitmapUtils) {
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
			convertView = layoutInflater.inflate(R.layout.item_userquan, null);
			holder = new ViewHolder();
			holder.giftname = (TextView) convertView.findViewById(R.id.giftname_userquan);
			holder.code = (TextView) convertView.findViewById(R.id.code_userquan);
			holder.endtime = (TextView) convertView.findViewById(R.id.endtime_userquan);
			holder.imageView = (ImageView) convertView.findViewById(R.id.img_userquan);
			// The else branch reads this holder back when the list hands in a recycled row.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		UserExChangeModel quan = item.get(position);
		holder.giftname.setText(quan.getGiftName());
		// The code and end time follow fixed labels, so a code ABC123 shows as 券码：ABC123.
		holder.code.setText("券码：" + quan.getCouponCode());
		holder.endtime.setText("有效期至：" + quan.getEndTime());
		// The image is requested on every bind, reused rows included.
		bitmapUtils.display(holder.imageView, quan.getGiftImage());
		return convertView;
	}

	public static class ViewHolder {
		public TextView giftname;
		public TextView code;
		public TextView endtime;
		public ImageView imageView;
	}
}
