/*
 * Stand-in for xUtils 2's BitmapUtils (not served): hands the loading to universal-image-loader,
 * which is initialised with its default configuration when the app has not done so yet.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.imageaware.ViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.util.LinkedHashSet;
import java.util.Set;

public class BitmapUtils {

    private final Context context;
    private int loadingImage;
    private int loadFailedImage;
    private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    /** The image loader keeps one disk cache, so this instance remembers what it loaded into it. */
    private final Set<String> loadedUris = new LinkedHashSet<String>();

    public BitmapUtils(Context context, String diskCachePath) {
        this.context = context.getApplicationContext();
    }

    public void configDefaultLoadingImage(int resId) {
        loadingImage = resId;
    }

    public void configDefaultLoadFailedImage(int resId) {
        loadFailedImage = resId;
    }

    public void configDefaultBitmapConfig(Bitmap.Config config) {
        bitmapConfig = config;
    }

    /** Removes the images this instance loaded from the disk cache. */
    public void clearDiskCache() {
        ImageLoader loader = loader();
        for (String uri : loadedUris) {
            DiskCacheUtils.removeFromCache(uri, loader.getDiskCache());
        }
        loadedUris.clear();
    }

    public <T extends View> void display(T container, String uri) {
        display(container, uri, null);
    }

    /**
     * Shows the loading image, then the loaded bitmap; an ImageView gets it as its image, any
     * other view as its background. With a callback, the callback sets the result instead.
     */
    public <T extends View> void display(final T container, final String uri, final BitmapLoadCallBack<T> callBack) {
        if (callBack != null && TextUtils.isEmpty(uri)) {
            callBack.onLoadFailed(container, uri, failedDrawable());
            return;
        }
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .showImageOnLoading(loadingImage)
                .bitmapConfig(bitmapConfig)
                .cacheInMemory(true)
                .cacheOnDisk(true);
        SimpleImageLoadingListener listener = null;
        if (callBack == null) {
            builder.showImageForEmptyUri(loadFailedImage).showImageOnFail(loadFailedImage);
        } else {
            final BitmapDisplayConfig displayConfig = new BitmapDisplayConfig(bitmapConfig);
            builder.displayer(new BitmapDisplayer() {
                @Override
                public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
                    BitmapLoadFrom from = loadedFrom == LoadedFrom.MEMORY_CACHE ? BitmapLoadFrom.MEMORY_CACHE
                            : loadedFrom == LoadedFrom.DISC_CACHE ? BitmapLoadFrom.DISK_CACHE : BitmapLoadFrom.URI;
                    callBack.onLoadCompleted(container, uri, bitmap, displayConfig, from);
                }
            });
            listener = new SimpleImageLoadingListener() {
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    callBack.onLoadFailed(container, uri, failedDrawable());
                }
            };
        }
        ImageAware aware;
        if (container instanceof ImageView) {
            aware = new ImageViewAware((ImageView) container);
        } else {
            aware = new ViewAware(container) {
                @Override
                protected void setImageDrawableInto(Drawable drawable, View view) {
                    view.setBackgroundDrawable(drawable);
                }

                @Override
                protected void setImageBitmapInto(Bitmap bitmap, View view) {
                    view.setBackgroundDrawable(new BitmapDrawable(view.getResources(), bitmap));
                }
            };
        }
        if (!TextUtils.isEmpty(uri)) {
            loadedUris.add(uri);
        }
        loader().displayImage(uri, aware, builder.build(), listener);
    }

    private Drawable failedDrawable() {
        return loadFailedImage != 0 ? context.getResources().getDrawable(loadFailedImage) : null;
    }

    private ImageLoader loader() {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(context));
        }
        return loader;
    }
}
