package com.miremex.library.model;

/**
 * One entry of a category menu, grouped under MenuTitle; MenuUrl is the category's key and
 * MenuType tells which list it opens.
 */
public class MenuModel {

	/**
	 * PushTagModel inherits these fields, so renaming one here changes the push tag model too.
	 */
	private String MenuName;
	private String MenuUrl;
	private String MenuTitle;
	private int MenuType;

	public String getMenuName() {
		return MenuName;
	}

	public void setMenuName(String MenuName) {
		this.MenuName = MenuName;
	}

	public String getMenuUrl() {
		return MenuUrl;
	}

	public void setMenuUrl(String MenuUrl) {
		this.MenuUrl = MenuUrl;
	}

	public String getMenuTitle() {
		return MenuTitle;
	}

	public void setMenuTitle(String MenuTitle) {
		this.MenuTitle = MenuTitle;
	}

	public int getMenuType() {
		return MenuType;
	}

	public void setMenuType(int MenuType) {
		this.MenuType = MenuType;
	}
}
