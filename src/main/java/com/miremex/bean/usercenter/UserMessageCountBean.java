/*
 * Holds three separate integer message counts with plain getters and setters. Unset counts read as
 * 0, and because the class is Serializable, an instance can be written and read with Java object
 * serialization.
 */
package com.miremex.bean.usercenter;

import java.io.Serializable;

public class UserMessageCountBean implements Serializable{

	private int SystemMessageCount;

	private int MineMessageCount;

	private int ShareMessageCount;

	public int getSystemMessageCount() {
		return SystemMessageCount;
	}

	public void setSystemMessageCount(int SystemMessageCount) {
		this.SystemMessageCount = SystemMessageCount;
	}

	public int getMineMessageCount() {
		return MineMessageCount;
	}

	public void setMineMessageCount(int MineMessageCount) {
		this.MineMessageCount = MineMessageCount;
	}

	public int getShareMessageCount() {
		return ShareMessageCount;
	}

	public void setShareMessageCount(int ShareMessageCount) {
		this.ShareMessageCount = ShareMessageCount;
	}

}
