/*
 * Turns a picked image into a saved square file in two steps. decode reads the image downsampled
 * by a power of two. saveSquareImage then crops the centre square, scales it to the save size and
 * compresses it into a new file named by the current millisecond. A failed read or write returns
 * null instead of throwing.
 */
package com.miremex.ui.shareorder.jmodimage.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.miremex.ui.shareorder.util.ShareOrderConst;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 把选中的图片裁成正方形、缩到 ShareOrderConst.SAVE_PICTURE_SIZE，存到 ModImageConst.MOD_IMG_SAVE_DIR
 */
public class ModImageHelper {

	/**
	 * @return 保存后的文件路径；图片读不出或存不下时为 null
	 */
	public String saveSquareImage(Context context, Uri uri) {
		Bitmap src = decode(context, uri, ShareOrderConst.SAVE_PICTURE_SIZE);
		if (src == null) {
			return null;
		}
		int side = Math.min(src.getWidth(), src.getHeight());
		// For example, a 1000×750 bitmap gives side 750 and a crop starting at (125, 0).
		Bitmap square = Bitmap.createBitmap(src, (src.getWidth() - side) / 2, (src.getHeight() - side) / 2, side, side);
		Bitmap scaled = Bitmap.createScaledBitmap(square, ShareOrderConst.SAVE_PICTURE_SIZE,
				ShareOrderConst.SAVE_PICTURE_SIZE, true);

		File dir = new File(ModImageConst.MOD_IMG_SAVE_DIR);
		dir.mkdirs();
		File file = new File(dir, System.currentTimeMillis() + ShareOrderConst.IMAGE_EXT);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			scaled.compress(ShareOrderConst.BITMAP_COMPRESS_FORMAT, 100, out);
			return file.getPath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			close(out);
		}
	}

	/**
	 * 按 2 的倍数缩小读入，短边不小于 minSide
	 */
	private Bitmap decode(Context context, Uri uri, int minSide) {
		InputStream in = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass only fills outWidth and outHeight. The stream is then closed and the
			// uri opened again, because the first decode has already consumed it.
			options.inJustDecodeBounds = true;
			in = context.getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, options);
			close(in);

			int sampleSize = 1;
			// The sample size doubles while halving again still keeps the short side at least
			// minSide. With minSide 640 and a 4000×3000 image, 1500 and 750 pass and 375 fails.
			// sampleSize is therefore 4, and about 1000×750 is read, which is still above 640 for
			// the later scaling.
			while (Math.min(options.outWidth, options.outHeight) / (sampleSize * 2) >= minSide) {
				sampleSize *= 2;
			}
			options.inJustDecodeBounds = false;
			options.inSampleSize = sampleSize;
			in = context.getContentResolver().openInputStream(uri);
			return BitmapFactory.decodeStream(in, null, options);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			close(in);
		}
	}

	private void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
