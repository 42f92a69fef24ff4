/*
 * Holds the save folder for cropped share order images and the intent extra that tells
 * ModImageActivity and EditShareOrderActivity whether they start fresh or re-edit.
 */
package com.miremex.ui.shareorder.jmodimage.util;

import android.os.Environment;

import java.io.File;

/**
 * 晒单图片编辑的常量
 */
public class ModImageConst {

	/**
	 * 编辑后的晒单图片保存目录，上传前一直保留，应用启动时清空（GlobalContext.clearImageCacheFiles）
	 */
	public static final String MOD_IMG_SAVE_DIR = Environment.getExternalStorageDirectory().getPath()
			+ File.separator + "miremex" + File.separator + "modimage";

	/**
	 * ModImageActivity reads this key with MOD_MODE_NEW as the default.
	 */
	public static final String KEY_MOD_MODE = "MOD_MODE";
	/** 新选的图片（ModImageActivity），或新发的晒单（EditShareOrderActivity） */
	public static final int MOD_MODE_NEW = 0;
	/** 重新编辑已有的图片标签（ModImageActivity），或重新编辑已发的晒单（EditShareOrderActivity） */
	public static final int MOD_MODE_REEDIT = 1;
}
