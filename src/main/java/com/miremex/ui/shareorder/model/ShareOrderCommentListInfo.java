package com.miremex.ui.shareorder.model;

import java.util.List;

/**
 * A page of a share order's comments: infocount is the server's total.
 */
public class ShareOrderCommentListInfo {

	/**
	 * Can exceed the size of infolist. Compare the two to tell whether more pages remain.
	 */
	private int infocount;
	/**
	 * Null until set; no empty list is made by default.
	 */
	private List<ShareOrderCommentInfo> infolist;

	public int getInfocount() {
		return infocount;
	}

	public void setInfocount(int infocount) {
		this.infocount = infocount;
	}

	public List<ShareOrderCommentInfo> getInfolist() {
		return infolist;
	}

	public void setInfolist(List<ShareOrderCommentInfo> infolist) {
		this.infolist = infolist;
	}
}
