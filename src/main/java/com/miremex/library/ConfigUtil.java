/*
 * Wraps the private SharedPreferences file "config": each setting is a key constant with a getter
 * that supplies a default and a setter that commits at once. List settings are stored as one
 * comma-separated string and split on read; getList trims each item, getPushTagList does not.
 * Instances come from getInstance or from the public constructor, and all of them read and write
 * the same preferences file.
 */
package com.miremex.library;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * App settings kept in SharedPreferences: the api, go-api and search-api domain lists
 * (comma-separated), first-run and update-check flags, image and push settings.
 */
public class ConfigUtil {

	private static final String PREFS_NAME = "config";

	private static final String API = "api";
	private static final String GO_API = "goapi";
	private static final String SO_API = "soapi";
	private static final String SHOULD_CHECK_API_INFO = "should_check_api_info";
	private static final String FIRST_RUN = "first_run";
	private static final String SPLASH_IMAGE_URL = "splash_image_url";
	private static final String MALL_DATA = "mall_data";
	private static final String HAS_NEW_VERSION = "has_new_version";
	private static final String NEW_VERSION = "new_version";
	private static final String IGNORE_VERSION = "ignore_version";
	private static final String CHECK_UPDATA_DATE = "check_updata_date";
	private static final String BIG_IMAGE = "big_image";
	private static final String TEXT_SIZE = "text_size";
	private static final String PUSH_SWITCH = "push_switch";
	private static final String PUSH_SOUNDS = "push_sounds";
	private static final String PUSH_VIBRATION = "push_vibration";
	private static final String QUIET_TIME = "quiet_time";
	private static final String QUIET_TIME_START = "quiet_time_start";
	private static final String QUIET_TIME_END = "quiet_time_end";
	private static final String PUSH_TAG = "push_tag";
	private static final String PUSH_TAG_STATE = "push_tag_state";
	private static final String PUSH_TAG_RETRY = "push_tag_retry";

	private static ConfigUtil configUtil = null;

	private SharedPreferences sp;

	public ConfigUtil(Context context) {
		// The application context is used, so the preferences hold no activity.
		sp = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static ConfigUtil getInstance(Context context) {
		if (configUtil == null) {
			// The lock is taken only while no instance exists, and the second check stops a thread
			// that waited on the lock from creating another.
			synchronized (ConfigUtil.class) {
				if (configUtil == null) {
					configUtil = new ConfigUtil(context);
				}
			}
		}
		return configUtil;
	}

	private void putString(String key, String value) {
		// commit writes synchronously before returning, so a read right after sees the new value.
		sp.edit().putString(key, value).commit();
	}

	private void putBoolean(String key, boolean value) {
		sp.edit().putBoolean(key, value).commit();
	}

	/**
	 * Null when nothing is stored under the key.
	 */
	private String[] getList(String key) {
		String value = sp.getString(key, null);
		// A missing key and an empty string both give null, so callers check for null and not for
		// an empty array.
		if (TextUtils.isEmpty(value)) {
			return null;
		}
		// "a.com , b.com" gives {"a.com", "b.com"}; split drops trailing empty pieces.
		String[] items = value.split(",");
		for (int i = 0; i < items.length; i++) {
			items[i] = items[i].trim();
		}
		return items;
	}

	// 接口域名列表，逗号分隔
	public void setApi(String api) {
		putString(API, api);
	}

	public String[] getApi() {
		return getList(API);
	}

	public void setGoApi(String goapi) {
		putString(GO_API, goapi);
	}

	public String[] getGoApi() {
		return getList(GO_API);
	}

	public void setSoApi(String soapi) {
		putString(SO_API, soapi);
	}

	public String[] getSoApi() {
		return getList(SO_API);
	}

	public void setISshouldCheckApiInfo(boolean shouldCheck) {
		putBoolean(SHOULD_CHECK_API_INFO, shouldCheck);
	}

	public boolean getISshouldCheckApiInfo() {
		return sp.getBoolean(SHOULD_CHECK_API_INFO, false);
	}

	/**
	 * The go domains come with the same api info query, so this sets the same flag.
	 */
	public void setIsShouldCheckUpGoApiInfo(boolean shouldCheck) {
		// Both setters write SHOULD_CHECK_API_INFO, so clearing one clears the other.
		setISshouldCheckApiInfo(shouldCheck);
	}

	public boolean isFirstRun() {
		// True until setIsntFirstRun stores false.
		return sp.getBoolean(FIRST_RUN, true);
	}

	public void setIsntFirstRun() {
		putBoolean(FIRST_RUN, false);
	}

	public void setSplashImageUrl(String url) {
		putString(SPLASH_IMAGE_URL, url);
	}

	public String getSplashImageUrl() {
		return sp.getString(SPLASH_IMAGE_URL, "");
	}

	public void setMallData(String data) {
		putString(MALL_DATA, data);
	}

	public String getMallData() {
		return sp.getString(MALL_DATA, "");
	}

	// 版本更新
	public void sethasNewVersion(boolean hasNewVersion) {
		putBoolean(HAS_NEW_VERSION, hasNewVersion);
	}

	public boolean hasNewVersion() {
		return sp.getBoolean(HAS_NEW_VERSION, false);
	}

	public void setNewVersion(String version) {
		putString(NEW_VERSION, version);
	}

	public String getNewVersion() {
		return sp.getString(NEW_VERSION, "");
	}

	public void setIgnoreVersion(int versionCode) {
		// Stored as an int with putInt, unlike NEW_VERSION, which is a string.
		sp.edit().putInt(IGNORE_VERSION, versionCode).commit();
	}

	/**
	 * Records the day on which the update prompt was turned away.
	 */
	public void setCheckUpdataDate(String date) {
		putString(CHECK_UPDATA_DATE, date);
	}

	public void setCheckUpdataDay() {
		setCheckUpdataDate(DateTimeUtil.getNowDateOnly());
	}

	/**
	 * False on the day recorded by setCheckUpdataDate.
	 */
	public boolean isShowUpDataAlertToday() {
		// Compares today's date string from DateTimeUtil with the stored one, so the alert is held
		// back only on the day it was turned away.
		return !DateTimeUtil.getNowDateOnly().equals(sp.getString(CHECK_UPDATA_DATE, ""));
	}

	// 图片及字体
	public void setIsBigImage(boolean isBigImage) {
		putBoolean(BIG_IMAGE, isBigImage);
	}

	public boolean getIsBigImage() {
		return sp.getBoolean(BIG_IMAGE, false);
	}

	/**
	 * WebView text zoom in percent.
	 */
	public int getTextSize() {
		// The default of 100 means no scaling.
		return sp.getInt(TEXT_SIZE, 100);
	}

	// 推送设置
	public boolean getPushState() {
		// Push, sounds and vibration default to on; quiet time defaults to off.
		return sp.getBoolean(PUSH_SWITCH, true);
	}

	public void SetPushSwitchState(boolean on) {
		putBoolean(PUSH_SWITCH, on);
	}

	public void SetPushSwitchOn() {
		SetPushSwitchState(true);
	}

	public void SetPushSwitchOff() {
		SetPushSwitchState(false);
	}

	public boolean getSoundsState() {
		return sp.getBoolean(PUSH_SOUNDS, true);
	}

	public void setSoundsState(boolean on) {
		putBoolean(PUSH_SOUNDS, on);
	}

	public void SetSoundsOn() {
		setSoundsState(true);
	}

	public void SetSoundsOff() {
		setSoundsState(false);
	}

	public boolean getVibrationState() {
		return sp.getBoolean(PUSH_VIBRATION, true);
	}

	public void SetVibrationState(boolean on) {
		putBoolean(PUSH_VIBRATION, on);
	}

	public void SetVibrationOn() {
		SetVibrationState(true);
	}

	public void SetVibrationOff() {
		SetVibrationState(false);
	}

	public boolean getQuietTimeState() {
		return sp.getBoolean(QUIET_TIME, false);
	}

	public void setQuietTimeState(boolean on) {
		putBoolean(QUIET_TIME, on);
	}

	public void SetQuietTimeOn() {
		setQuietTimeState(true);
	}

	public void SetQuietTimeOff() {
		setQuietTimeState(false);
	}

	/**
	 * Hour of day at which the quiet time starts.
	 */
	public int getQuietTimeStart() {
		// The defaults of 22 and 8 cross midnight, so the start can be greater than the end.
		return sp.getInt(QUIET_TIME_START, 22);
	}

	public int getQuietTimeEnd() {
		return sp.getInt(QUIET_TIME_END, 8);
	}

	/**
	 * Hours of day (0-23) at which the quiet time starts and ends.
	 */
	public void setQuietTime(int start, int end) {
		// Both hours go in one edit and are committed together.
		sp.edit().putInt(QUIET_TIME_START, start).putInt(QUIET_TIME_END, end).commit();
	}

	// 推送标签，逗号分隔
	public String getPushTag() {
		return sp.getString(PUSH_TAG, "");
	}

	public List<String> getPushTagList() {
		List<String> list = new ArrayList<String>();
		String tag = getPushTag();
		if (!TextUtils.isEmpty(tag)) {
			// The pieces are not trimmed, so "a, b" gives "a" and " b".
			list.addAll(Arrays.asList(tag.split(",")));
		}
		return list;
	}

	public void addPushTag(String tag) {
		List<String> list = getPushTagList();
		// Adding "z" to "x,y" stores "x,y,z"; adding "y" again changes nothing.
		if (!list.contains(tag)) {
			list.add(tag);
			putString(PUSH_TAG, TextUtils.join(",", list));
		}
	}

	public void delePushTag(String tag) {
		List<String> list = getPushTagList();
		// Only the first match is removed, and the string is written only when a tag was found.
		if (list.remove(tag)) {
			putString(PUSH_TAG, TextUtils.join(",", list));
		}
	}

	public void setPushTagState(boolean isSet) {
		putBoolean(PUSH_TAG_STATE, isSet);
	}

	public void setShouldPushTagRetry(boolean retry) {
		putBoolean(PUSH_TAG_RETRY, retry);
	}
}
