/*
 * Holds a result code and its message through plain getters and setters; an unset code reads 0,
 * which the class comment treats as success.
 */
package com.miremex.bean.usercenter;

import java.io.Serializable;

/**
 * 接口的执行结果：iResultCode为0表示成功，其他值见UserResultCode；strResultDescription是给用户看的说明
 */
public class AppResultBean implements Serializable {

	private int iResultCode;
	private String strResultDescription;

	public int getiResultCode() {
		return iResultCode;
	}

	public void setiResultCode(int iResultCode) {
		this.iResultCode = iResultCode;
	}

	public String getStrResultDescription() {
		return strResultDescription;
	}

	public void setStrResultDescription(String strResultDescription) {
		this.strResultDescription = strResultDescription;
	}
}
