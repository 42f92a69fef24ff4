/*
 * Tag registration runs from initTag into setTag, which reads the saved tag string and list from
 * ConfigUtil, reshapes the list with formatPushTag and sends the set to JPush; the asynchronous
 * result writes success and retry flags back through the static config field. The other helpers
 * stand alone: string checks, app key and version lookups, and notification style chosen from
 * saved sound and vibration settings.
 */
package com.miremex.util.push;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.miremex.library.ConfigUtil;
import com.miremex.library.DebugUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers for JPush: input checks, app key and version lookup, tag registration and notification
 * style. An instance answers for the push settings of the context it was made with.
 */
public class PushUtil {

	public static final String PREFS_NAME = "JPUSH_EXAMPLE";
	public static final String PREFS_DAYS = "JPUSH_EXAMPLE_DAYS";
	public static final String PREFS_START_TIME = "PREFS_START_TIME";
	public static final String PREFS_END_TIME = "PREFS_END_TIME";
	public static final String KEY_APP_KEY = "JPUSH_APPKEY";

	private static final String TAG = "PushUtil";
	private static final String KEY_FIRST_TIME = "first_time";
	/**
	 * Reassigned by each setTag call and read later by the result callback, so a callback writes
	 * through whichever ConfigUtil the latest setTag created.
	 */
	private static ConfigUtil config;

	private Context context;

	/**
	 * Leaves context null, which isFirstTime dereferences directly; the static helpers need no
	 * instance.
	 */
	public PushUtil() {

	}

	public PushUtil(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * 推送开关状态，默认开启
	 */
	public boolean getPushSwitchState() {
		return new ConfigUtil(context).getPushState();
	}

	/**
	 * 向推送服务登记保存的标签
	 */
	public void initTag() {
		setTag(context);
	}

	/**
	 * True only on the first call after install, so the push subscription screen shows once.
	 */
	public boolean isFirstTime() {
		SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		boolean isFirstTime = sp.getBoolean(KEY_FIRST_TIME, true);
		if (isFirstTime) {
			// commit writes synchronously, so even an immediate second call reads false.
			sp.edit().putBoolean(KEY_FIRST_TIME, false).commit();
		}
		return isFirstTime;
	}

	/**
	 * Null, empty and whitespace-only strings all count as empty; for "  " trim leaves length 0.
	 */
	public static boolean isEmpty(String s) {
		if (null == s)
			return true;
		if (s.length() == 0)
			return true;
		if (s.trim().length() == 0)
			return true;
		return false;
	}

	// 校验Tag Alias 只能是数字、英文字母、中文、下划线和连字符
	public static boolean isValidTagAndAlias(String s) {
		// Allows CJK, digits, ASCII letters, underscore and hyphen, and {0,} also accepts the
		// empty string; "ab_1-c" passes, "a b" fails on the space.
		Pattern p = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_-]{0,}$");
		Matcher m = p.matcher(s);
		return m.matches();
	}

	// 取得AppKey
	public static String getAppKey(Context context) {
		Bundle metaData = null;
		String appKey = null;
		try {
			ApplicationInfo ai = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			if (null != ai)
				metaData = ai.metaData;
			if (null != metaData) {
				appKey = metaData.getString(KEY_APP_KEY);
				// Only a value exactly 24 characters long is returned; a missing or wrong-length
				// value, or a failed lookup, gives null.
				if ((null == appKey) || appKey.length() != 24) {
					appKey = null;
				}
			}
		} catch (NameNotFoundException e) {

		}
		return appKey;
	}

	public static String GetVersion(Context context) {
		String verName = "Unknown";
		try {
			PackageInfo packInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			verName = packInfo.versionName;
		} catch (NameNotFoundException e) {
			return verName;
		}
		return verName;
	}

	// 检查海淘相关Tag
	public static List<String> formatPushTag(List<String> list) {

		List<String> newlist = new ArrayList<String>();

		// Tags are rewritten only when the list holds 海淘: each other tag except 海淘 and 国内 gets the
		// prefix 海淘_, and "null" is always appended. ["海淘","国内","鞋"] gives ["海淘_鞋","null"]; a list
		// without 海淘 gives ["null"].
		if (list.contains("海淘")) {
			for (String tag : list) {
				if (!"海淘".equals(tag) && !"国内".equals(tag)) {
					String temptag = "海淘" + "_" + tag;

					newlist.add(temptag);

				}
			}
		}
		newlist.add("null");
		return newlist;
	}

	public static void setTag(Context context) {

		config = new ConfigUtil(context);
		Set<String> tagSet = new LinkedHashSet<String>();

		String tag = config.getPushTag().toString();
		// TextUtils.isEmpty counts only null or zero length, so a whitespace-only tag string takes
		// the else branch.
		if (TextUtils.isEmpty(tag)) {
			tagSet.add("null");
			JPushInterface.setAliasAndTags(context, null, tagSet, new callback());
		} else {

			List<String> formatlist = formatPushTag(config.getPushTagList());
			for (String sTagItme : formatlist) {
				if (!isValidTagAndAlias(sTagItme)) {
					// An invalid tag is only logged; the next line still adds it to the set sent
					// to JPush.
					DebugUtil.i("tagerr", sTagItme);

				}
				tagSet.add(sTagItme);

			}
			JPushInterface.setAliasAndTags(context, null, tagSet,
					new TagAliasCallback() {
						@Override
						public void gotResult(int code, String alias,
								Set<String> tags) {
							String logs;
							// Code 0 records success and stops retries; any other code asks for a
							// retry but leaves the saved success state unchanged.
							switch (code) {
							case 0:

								logs = "Set tag and alias success, alias = "
										+ alias + "; tags = " + tags;
								DebugUtil.i(TAG, logs);
								config.setPushTagState(true);
								config.setShouldPushTagRetry(false);
								// 设置成功，记录状态且不再重试

								break;
							default:
								logs = "Failed with errorCode = " + code
										+ " alias = " + alias + "; tags = "
										+ tags;
								DebugUtil.e(TAG, logs);
								config.setShouldPushTagRetry(true);
								break;

							}

						}
					});

		}

	}

	// 推送设置
	public static void setStyleBasic(Context context) {
		ConfigUtil config = new ConfigUtil(context);
		BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(
				context);
		builder.notificationFlags = Notification.FLAG_AUTO_CANCEL; // 设置为自动消失

		boolean issounds = config.getSoundsState(); // 推送整体是否有声音
		boolean isvibrate = config.getVibrationState();// 推送整体是否有震动
		// With both sound and vibration off, only the light default is set, so the notification
		// neither sounds nor vibrates.
		if (issounds && isvibrate) {

			builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE; // 设置为铃声、震动都要
		} else if (issounds) {
			builder.notificationDefaults = Notification.DEFAULT_SOUND; // 设置为铃声
		} else if (isvibrate) {
			builder.notificationDefaults = Notification.DEFAULT_VIBRATE;// 设置为震动
		} else {
			builder.notificationDefaults = Notification.DEFAULT_LIGHTS; // 呼吸灯
		}
		JPushInterface.setDefaultPushNotificationBuilder(builder);
	}

}
