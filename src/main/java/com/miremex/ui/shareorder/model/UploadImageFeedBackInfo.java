package com.miremex.ui.shareorder.model;

import java.util.ArrayList;

/**
 * What the image upload service reports: resultCode 0 progress (msg), 1 finished (resultList,
 * the uploaded images' addresses in order), 2 failed (msg).
 */
public class UploadImageFeedBackInfo {

	public int resultCode;
	public String msg;
	/**
	 * On resultCode 1, entry i is the address for uploadList entry i; a short list fails the
	 * publish.
	 */
	public ArrayList<String> resultList;
}
