package com.miremex.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lidroid.xutils.BitmapUtils;

import java.io.File;

/**
 * One shared xUtils BitmapUtils for the app, and the scaled-down loading of a picture file for
 * upload.
 */
public class BitmapHelp {

	/** Largest width and height of an image read by getimage. */
	private static final int MAX_WIDTH = 800;
	private static final int MAX_HEIGHT = 1280;

	private static BitmapUtils bitmapUtils;

	public static BitmapUtils getBitmapUtils(Context appContext) {
		// Created on first use. The first caller's context fixes the cache directory.
		if (bitmapUtils == null) {
			File cacheDir = new File(appContext.getCacheDir(), "bitmapCache");
			bitmapUtils = new BitmapUtils(appContext, cacheDir.getAbsolutePath());
		}
		return bitmapUtils;
	}

	/**
	 * Reads the picture file, halving its size until it fits in 800 x 1280 pixels. Null when the
	 * file cannot be read.
	 */
	public static Bitmap getimage(String srcPath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Reads only the size. For an unreadable file the sizes are -1, so the loop below does not
		// run.
		BitmapFactory.decodeFile(srcPath, options);
		int sampleSize = 1;
		// For example, 3000 x 4000 gives sample size 4, which decodes to 750 x 1000.
		while (options.outWidth / sampleSize > MAX_WIDTH || options.outHeight / sampleSize > MAX_HEIGHT) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		// Null when the file cannot be decoded.
		return BitmapFactory.decodeFile(srcPath, options);
	}
}
