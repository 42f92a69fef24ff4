/*
 * Stores and reads text by key, one file per key, named after the key's hash code, in an ACache
 * folder inside the app's cache directory. get builds one shared instance on its first call, and
 * put and getAsString are synchronized on it, so reads and writes made through this class never
 * interleave.
 */
package com.miremex.library;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A small file cache in the app's cache directory: one file a key, holding the text put under it.
 */
public class ACache {

	private static ACache instance;

	private final File cacheDir;

	private ACache(File cacheDir) {
		this.cacheDir = cacheDir;
		cacheDir.mkdirs();
	}

	public static synchronized ACache get(Context ctx) {
		if (instance == null) {
			// The application context is used, so the shared instance holds no activity.
			instance = new ACache(new File(ctx.getApplicationContext().getCacheDir(), "ACache"));
		}
		return instance;
	}

	private File fileOf(String key) {
		// For example, the key "abc" maps to the file named 96354.
		return new File(cacheDir, String.valueOf(key.hashCode()));
	}

	public synchronized void put(String key, String value) {
		OutputStream out = null;
		try {
			// Opening the stream replaces any earlier content; a write failure is printed and the
			// value is not stored.
			out = new FileOutputStream(fileOf(key));
			out.write(value.getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			close(out);
		}
	}

	/**
	 * Null when nothing is cached under the key.
	 */
	public synchronized String getAsString(String key) {
		File file = fileOf(key);
		if (!file.exists()) {
			return null;
		}
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			// Reads the file in 4096-byte chunks until the end of the stream.
			while ((n = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, n);
			}
			return bytes.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			// A read failure is treated like a missing entry.
			return null;
		} finally {
			close(in);
		}
	}

	private static void close(java.io.Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
