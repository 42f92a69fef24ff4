package com.miremex.library;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

/**
 * Shows a loaded list image, fading it in unless it came from the memory cache. A row that was
 * recycled for another url (the ImageView's tag) keeps its own image.
 */
public class CustomBitmapLoadCallBack extends BitmapLoadCallBack<ImageView> {

	@Override
	public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
		// A recycled row's tag names another url, so this bitmap is dropped rather than shown in
		// the wrong row. A null tag accepts any url.
		if (container.getTag() != null && !container.getTag().equals(uri)) {
			return;
		}
		container.setImageBitmap(bitmap);
		// Any source other than the memory cache fades in over 300 ms.
		if (from != BitmapLoadFrom.MEMORY_CACHE) {
			AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
			fadeIn.setDuration(300);
			container.startAnimation(fadeIn);
		}
	}

	@Override
	public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
		// With no failure drawable, the view keeps whatever it already showed.
		if (drawable != null) {
			container.setImageDrawable(drawable);
		}
	}
}
