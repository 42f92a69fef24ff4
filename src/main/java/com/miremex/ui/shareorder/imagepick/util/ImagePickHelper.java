/*
 * Opens the system chooser for one openable image through a single lazily made instance. The
 * result reaches the activity passed to pick, in that activity's own onActivityResult.
 */
package com.miremex.ui.shareorder.imagepick.util;

import android.app.Activity;
import android.content.Intent;

/**
 * 选图：打开系统图库，选中的图片在 onActivityResult 中以 REQUEST_CODE_PICK 返回，图片地址为 data.getData()
 */
public class ImagePickHelper {

	public static final int REQUEST_CODE_PICK = 101;

	private static ImagePickHelper instance;

	private ImagePickHelper() {
	}

	public static ImagePickHelper getInstance() {
		if (instance == null) {
			instance = new ImagePickHelper();
		}
		return instance;
	}

	/**
	 * The activity must compare the request code with REQUEST_CODE_PICK to tell this result from
	 * its other results.
	 */
	public void pick(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		activity.startActivityForResult(intent, REQUEST_CODE_PICK);
	}
}
