/*
 * Plain data holder with four private fields and matching getters and setters, and no logic. A
 * message entry and a count reply can share the type, with unused fields left at null or 0.
 */
package com.miremex.library.model;

/**
 * A user or system message, or the unread counts of both kinds.
 */
public class MessageModel {

	private String MessageContent;
	private String MessageTime;
	/**
	 * The counts default to 0 when never set, which a reader cannot tell apart from a real zero.
	 */
	private int SystemMessageCount;
	private int MineMessageCount;

	public String getMessageContent() {
		return MessageContent;
	}

	public void setMessageContent(String MessageContent) {
		this.MessageContent = MessageContent;
	}

	public String getMessageTime() {
		return MessageTime;
	}

	public void setMessageTime(String MessageTime) {
		this.MessageTime = MessageTime;
	}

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
}
