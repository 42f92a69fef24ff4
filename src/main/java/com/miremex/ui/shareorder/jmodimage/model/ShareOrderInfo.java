package com.miremex.ui.shareorder.jmodimage.model;

import java.util.ArrayList;

/**
 * A share order being composed: its images with their labels, its text and the good it links
 * to (goodInfoid 0 for none).
 */
public class ShareOrderInfo {

	/**
	 * Starts null, so it must be set before add is called.
	 */
	public ArrayList<ShareOrderItem> items;
	public int goodInfoid;
	public String intro;
	public String goodImageUrl;

	public void add(ShareOrderItem item) {
		items.add(item);
	}

	/**
	 * One image of the share order, by its file path or address, with the labels on it.
	 */
	public static class ShareOrderItem {

		/**
		 * Loaded through ModImageActivity.toImageUri, so a plain path and an http address both
		 * work.
		 */
		public String imageFilePath;
		public ArrayList<LabelInfo> labelList;
	}
}
