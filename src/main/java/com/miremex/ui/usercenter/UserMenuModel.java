package com.miremex.ui.usercenter;

/**
 * One entry of the user center menu: its name and icon.
 */
public class UserMenuModel {

    private String MenuName;
    /**
     * An Android resource ID for the icon, not an image address.
     */
    private int MenuIconResourceID;

    public String getMenuName() {
        return MenuName;
    }

    public void setMenuName(String MenuName) {
        this.MenuName = MenuName;
    }

    public int getMenuIconResourceID() {
        return MenuIconResourceID;
    }

    public void setMenuIconResourceID(int MenuIconResourceID) {
        this.MenuIconResourceID = MenuIconResourceID;
    }
}
