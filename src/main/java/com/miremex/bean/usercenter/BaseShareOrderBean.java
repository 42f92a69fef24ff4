/*
 * Generic page wrapper whose infolist holds items of type T; subclasses fix T, and the list is
 * null until set.
 */
package com.miremex.bean.usercenter;

import java.util.ArrayList;

/**
 * 晒单接口返回的一页数据，列表在infolist里
 */
public class BaseShareOrderBean<T> {

	private ArrayList<T> infolist;

	public ArrayList<T> getInfolist() {
		return infolist;
	}

	public void setInfolist(ArrayList<T> infolist) {
		this.infolist = infolist;
	}
}
