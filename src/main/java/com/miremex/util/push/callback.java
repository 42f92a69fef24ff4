package com.miremex.util.push;

import java.util.Set;

import cn.jpush.android.api.TagAliasCallback;

import com.miremex.library.DebugUtil;

/**
 * Told the result of registering the tags with JPush; code 0 is success, and the result is only
 * logged.
 */
class callback implements TagAliasCallback {

	private static final String TAG = "PushUtil";

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		// A failure is only logged; the tags are not set again here.
		if (code == 0) {
			DebugUtil.i(TAG, "Set tag and alias success, alias = " + alias + "; tags = " + tags);
		} else {
			DebugUtil.e(TAG, "Failed with errorCode = " + code + " alias = " + alias + "; tags = " + tags);
		}
	}
}
