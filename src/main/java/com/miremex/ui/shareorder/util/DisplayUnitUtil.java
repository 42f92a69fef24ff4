/*
 * Converts sp and dp to whole pixels: each value is multiplied by the scale, and 0.5 is added
 * before truncating so the result is rounded.
 */
package com.miremex.ui.shareorder.util;

import android.content.Context;

/**
 * 尺寸单位换算
 */
public class DisplayUnitUtil {

	public static int sp2px(Context context, float sp) {
		float scale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (sp * scale + 0.5f);
	}

	public static int dp2px(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		// For example, 10 dp at density 2.75 gives 27.5 + 0.5, which truncates to 28.
		return (int) (dp * scale + 0.5f);
	}
}
