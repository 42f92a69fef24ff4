/*
 * Stand-in for xUtils 2's BitmapDisplayConfig (not served): the settings a bitmap was decoded
 * with, handed to BitmapLoadCallBack.onLoadCompleted.
 */
package com.lidroid.xutils.bitmap;

import android.graphics.Bitmap;

public class BitmapDisplayConfig {

    private final Bitmap.Config bitmapConfig;

    public BitmapDisplayConfig(Bitmap.Config bitmapConfig) {
        this.bitmapConfig = bitmapConfig;
    }

    public Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }
}
