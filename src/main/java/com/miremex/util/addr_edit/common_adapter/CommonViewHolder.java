package com.miremex.util.addr_edit.common_adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.util.nfts.ImageLoader;

/**
 * Row holder of BaseCommonAdapter: keeps the row view in its tag and the child views found by
 * id, so a recycled row is not searched again. The setters return the holder so calls chain.
 */
public class CommonViewHolder {

	private final SparseArray<View> mViews = new SparseArray<View>();
	private Context mContext;
	private View mConvertView;

	private CommonViewHolder(Context context, ViewGroup parent, int layoutId) {
		this.mContext = context;
		// attachToRoot is false because the list adds the row itself; parent only supplies the
		// layout params.
		this.mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		// The tag is how get finds this holder again when the row comes back as convertView.
		mConvertView.setTag(this);
	}

	/**
	 * The holder of convertView, or a new row when there is none to recycle.
	 */
	public static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
		// A convertView tagged with anything else is not reused; a fresh row is inflated.
		if (convertView == null || !(convertView.getTag() instanceof CommonViewHolder)) {
			return new CommonViewHolder(context, parent, layoutId);
		}
		return (CommonViewHolder) convertView.getTag();
	}

	public View getConvertView() {
		return mConvertView;
	}

	/**
	 * Lookups are cached per holder, so the id must belong to the row layout.
	 */
	public View getChildView(int viewId) {
		View view = mViews.get(viewId);
		if (view == null) {
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		return view;
	}

	public CommonViewHolder setText(int viewId, CharSequence text) {
		((TextView) getChildView(viewId)).setText(text);
		return this;
	}

	public CommonViewHolder setImageRes(int viewId, int resId) {
		((ImageView) getChildView(viewId)).setImageResource(resId);
		return this;
	}

	public CommonViewHolder setNetImage(int viewId, String url) {
		// A recycled row gets the new url on the same ImageView, so the loader shows the image of
		// the current bean.
		ImageLoader.getImageLoader(mContext).loadImage(url, (ImageView) getChildView(viewId));
		return this;
	}
}
