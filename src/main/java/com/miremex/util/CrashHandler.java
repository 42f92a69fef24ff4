/*
 * Records uncaught exceptions. init installs the one shared instance as the default handler,
 * keeping the previous one, and calls InsertErrorMessage.insertData. uncaughtException saves the
 * text report from getCrashLog through CrashLogCacheUtil, then passes the same thread and
 * exception on to the previous handler. init must run before any crash, because mContext is set
 * there.
 */
package com.miremex.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.miremex.library.LogUtils;
import com.miremex.util.cache.CrashLogCacheUtil;
import com.miremex.util.nfts.net.impl.InsertErrorMessage;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 崩溃处理：把未捕获异常的信息存入崩溃日志（CrashLogCacheUtil），下次启动时由 InsertErrorMessage
 * 上传，然后交给系统原来的处理器。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static CrashHandler crashHandler = new CrashHandler();

	private Context mContext;
	private Thread.UncaughtExceptionHandler mDefaultHandler;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return crashHandler;
	}

	/**
	 * Installs this handler and sends the log of an earlier crash, if one is kept.
	 */
	public void init(Context context) {
		mContext = context.getApplicationContext();
		// Without this check, a second init would store this handler as the previous one, and it
		// would then call itself without end.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
		new InsertErrorMessage(mContext).insertData();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// A failure while saving is only logged, so the previous handler still runs.
		try {
			CrashLogCacheUtil.getCrashLogCacheUtil(mContext).insertLog(getCrashLog(ex));
		} catch (Exception e) {
			LogUtils.e("CrashHandler: " + e);
		}
		// Null when no default handler existed before init.
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}

	/**
	 * Time, app version, device and the stack trace of the exception.
	 */
	private String getCrashLog(Throwable ex) {
		StringBuilder sb = new StringBuilder();
		sb.append("time=").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date())).append("\n");
		// If the package lookup fails, the version lines are left out and the rest of the report
		// is still built.
		try {
			PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
			sb.append("versionName=").append(pi.versionName).append("\n");
			sb.append("versionCode=").append(pi.versionCode).append("\n");
		} catch (Exception e) {
			e.printStackTrace();
		}
		sb.append("model=").append(Build.MODEL).append("\n");
		sb.append("sdk=").append(Build.VERSION.SDK_INT).append("\n");
		// The stack trace is printed into a string writer so it becomes part of the report text.
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		printWriter.close();
		sb.append(writer.toString());
		return sb.toString();
	}
}
