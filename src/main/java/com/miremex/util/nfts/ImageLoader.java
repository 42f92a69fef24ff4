package com.miremex.util.nfts;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * 图片加载，交给 universal-image-loader 完成：内存和磁盘缓存，或不缓存；可指定解码尺寸。
 */
public class ImageLoader {

	private static ImageLoader imageLoader = null;

	private Context mContext;
	private com.nostra13.universalimageloader.core.ImageLoader loader;
	private DisplayImageOptions options;
	private DisplayImageOptions noCacheOptions;

	private ImageLoader(Context context) {
		// The singleton keeps the application context, so it does not hold on to the first
		// caller's activity.
		mContext = context.getApplicationContext();
		loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		// universal-image-loader is global. It is set up here only when nothing has set it up
		// already.
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(mContext));
		}
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		noCacheOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(false)
				.cacheOnDisk(false)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	public static synchronized ImageLoader getImageLoader(Context context) {
		if (imageLoader == null) {
			// Only the first caller's context is used; later calls get the same instance.
			imageLoader = new ImageLoader(context);
		}
		return imageLoader;
	}

	public void loadImage(String url, ImageView imageView) {
		loader.displayImage(assetUri(url), imageView, options);
	}

	/**
	 * Always fetches the image again, for pictures that change under the same address.
	 */
	public void loadImageNoCache(String url, ImageView imageView) {
		loader.displayImage(assetUri(url), imageView, noCacheOptions);
	}

	/**
	 * Decodes the image to about width x height pixels; a size that is not positive (such as
	 * MATCH_PARENT) falls back to the view's own size.
	 */
	public void loadImageWithSize(String url, ImageView imageView, int width, int height) {
		// A non-positive size such as MATCH_PARENT, or a zero dimension, uses the plain cached
		// load.
		if (width <= 0 || height <= 0) {
			loadImage(url, imageView);
			return;
		}
		// ImageSize makes the library decode to about width x height instead of measuring the
		// view.
		loader.displayImage(assetUri(url), new ImageViewAware(imageView), options, new ImageSize(width, height), null, null);
	}

	/**
	 * The app names its assets file:///android_asset/..., which universal-image-loader reads as assets://...
	 */
	private static String assetUri(String url) {
		String asset = "file:///android_asset/";
		return url != null && url.startsWith(asset) ? "assets://" + url.substring(asset.length()) : url;
	}

	public void loadImageWithDimenSize(String url, ImageView imageView, int widthDimenID, int heightDimenID) {
		// getDimensionPixelSize turns each dimension resource into whole pixels for the current
		// screen.
		loadImageWithSize(url, imageView,
				mContext.getResources().getDimensionPixelSize(widthDimenID),
				mContext.getResources().getDimensionPixelSize(heightDimenID));
	}
}
