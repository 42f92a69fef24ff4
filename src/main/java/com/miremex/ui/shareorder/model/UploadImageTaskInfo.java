package com.miremex.ui.shareorder.model;

import java.util.ArrayList;

/**
 * An order to the image upload service: upload the image paths in uploadList, which are the
 * last of totalImageCount images, or, with isCancelCommand, stop uploading.
 */
public class UploadImageTaskInfo {

	public boolean isCancelCommand;
	public ArrayList<String> uploadList;
	/**
	 * The size of the whole image list, counting images that were already uploaded.
	 */
	public int totalImageCount;
}
