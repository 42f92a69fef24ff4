/*
 * Stand-in for xUtils 2's BitmapLoadCallBack (not served): BitmapUtils.display hands the loaded
 * bitmap, or the load-failed image, to it instead of setting the view itself.
 */
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

public abstract class BitmapLoadCallBack<T extends View> {

    public abstract void onLoadCompleted(T container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from);

    /** drawable is the configured load-failed image, or null when none is configured. */
    public abstract void onLoadFailed(T container, String uri, Drawable drawable);
}
