/*
 * Holds one tracking entry as a time string and a content string, both null until set; the time is
 * kept as text and is not parsed.
 */
package com.miremex.bean.usercenter;

import java.io.Serializable;

/**
 * 一条物流跟踪记录
 */
public class LogisticsListModel implements Serializable {

	private String time;
	private String content;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
