/*
 * Holds one delivery address: contact, ID card number, phone, province, city, district and street,
 * plus iAddressNumber, all set through setters. OrderModel carries the same seven text fields but
 * shares no type with this class, so moving an address onto an order takes one setter call per
 * field. The int reads 0 and the strings read null until set.
 */
package com.miremex.bean.usercenter;

import java.io.Serializable;

/**
 * 一个收货地址，iAddressNumber是它在用户地址中的编号
 */
public class UserAddressModel implements Serializable {

	private int iAddressNumber;
	private String strContacts;
	private String strIDCardNumber;
	private String strMobilePhone;
	/**
	 * The region is split into province, city and district, with the street line kept separately
	 * in strAddress.
	 */
	private String strProvinceName;
	private String strCityName;
	private String strDistrictName;
	private String strAddress;

	public int getiAddressNumber() {
		return iAddressNumber;
	}

	public void setiAddressNumber(int iAddressNumber) {
		this.iAddressNumber = iAddressNumber;
	}

	public String getStrContacts() {
		return strContacts;
	}

	public void setStrContacts(String strContacts) {
		this.strContacts = strContacts;
	}

	public String getStrIDCardNumber() {
		return strIDCardNumber;
	}

	public void setStrIDCardNumber(String strIDCardNumber) {
		this.strIDCardNumber = strIDCardNumber;
	}

	public String getStrMobilePhone() {
		return strMobilePhone;
	}

	public void setStrMobilePhone(String strMobilePhone) {
		this.strMobilePhone = strMobilePhone;
	}

	public String getStrProvinceName() {
		return strProvinceName;
	}

	public void setStrProvinceName(String strProvinceName) {
		this.strProvinceName = strProvinceName;
	}

	public String getStrCityName() {
		return strCityName;
	}

	public void setStrCityName(String strCityName) {
		this.strCityName = strCityName;
	}

	public String getStrDistrictName() {
		return strDistrictName;
	}

	public void setStrDistrictName(String strDistrictName) {
		this.strDistrictName = strDistrictName;
	}

	public String getStrAddress() {
		return strAddress;
	}

	public void setStrAddress(String strAddress) {
		this.strAddress = strAddress;
	}
}
