/*
 * Holds a user's nickname and head image address as two plain string properties, each read and
 * written through its own getter and setter.
 */
package com.miremex.ui.shareorder.model;

/**
 * A user's name and head image.
 */
public class UserBasicInfo {

	private String Nickname;
	private String HeadImage;

	public String getNickname() {
		return Nickname;
	}

	public void setNickname(String Nickname) {
		this.Nickname = Nickname;
	}

	public String getHeadImage() {
		return HeadImage;
	}

	public void setHeadImage(String HeadImage) {
		this.HeadImage = HeadImage;
	}
}
