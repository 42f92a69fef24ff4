package com.miremex.haitao.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageUtils {
	/**
	 * A file name from the current time to the millisecond, without extension.
	 */
	public static String getTempFileName() {
		// Locale.US keeps the digits ASCII on any device locale. Two calls in the same millisecond
		// give the same name.
		return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
	}

	/**
	 * Writes the bitmap as a JPEG of the given quality, making the folders on the way, and tells
	 * the media scanner about the new picture.
	 */
	public static void saveImageToSD(Context context, String filePath, Bitmap bitmap, int quality) throws IOException {
		File file = new File(filePath);
		File dir = file.getParentFile();
		// Stops before writing when the folders cannot be made.
		if (dir != null && !dir.exists() && !dir.mkdirs()) {
			throw new IOException("cannot create " + dir);
		}
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			out.flush();
		} finally {
			// The stream is closed even when compress throws.
			out.close();
		}
		if (context != null) {
			// The scan is requested only after the file is closed and complete. With a null
			// context no scan is requested.
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
		}
	}
}
