/*
 * Menu row whose three fields are all set once in the constructor; there are no setters, and only
 * the name and the ID have getters.
 */
package com.miremex.bean.usercenter;

/**
 * “关于”页中的一行菜单，menuID决定点击后的动作
 */
public class AboutModel {

	private String menuName;
	private String menuValue;
	private int menuID;

	public AboutModel(String menuName, String menuValue, int menuID) {
		this.menuName = menuName;
		this.menuValue = menuValue;
		this.menuID = menuID;
	}

	public String getMenuName() {
		return menuName;
	}

	public int getMenuID() {
		return menuID;
	}
}
