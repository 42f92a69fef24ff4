/*
 * Holds a carrier name and a tracking number for each of four shipping legs, plus a list of
 * tracking entries. Each leg is a pair of strings set independently, so a leg can have a name
 * without a number or be entirely null. The list holds LogisticsListModel items, which are
 * Serializable, so the element type does not block serialization; the list object itself must also
 * be serializable.
 */
package com.miremex.bean.usercenter;

import java.io.Serializable;
import java.util.List;

/**
 * 一件订单商品的物流：国外(Fremdness)、国际、转运、国内各段的公司和单号，以及跟踪记录
 */
public class OrderLogisticModel implements Serializable {

	/**
	 * Foreign leg, with the carrier name first and then its tracking number. The International,
	 * Transport and Domestic pairs below follow the same name-then-number layout; only the
	 * transport name field ends in CompanyName.
	 */
	private String strFremdness;
	private String strFremdnessNumber;
	private String strInternational;
	private String strInternationalNumber;
	private String strTransportCompanyName;
	private String strTransportNumber;
	private String strDomestic;
	private String strDomesticNumber;
	/**
	 * Tracking entries are kept in whatever order they were set; nothing here sorts them by time,
	 * and the field is null until setLogisticsInfoList is called.
	 */
	private List<LogisticsListModel> logisticsInfoList;

	public String getStrFremdness() {
		return strFremdness;
	}

	public void setStrFremdness(String strFremdness) {
		this.strFremdness = strFremdness;
	}

	public String getStrFremdnessNumber() {
		return strFremdnessNumber;
	}

	public void setStrFremdnessNumber(String strFremdnessNumber) {
		this.strFremdnessNumber = strFremdnessNumber;
	}

	public String getStrInternational() {
		return strInternational;
	}

	public void setStrInternational(String strInternational) {
		this.strInternational = strInternational;
	}

	public String getStrInternationalNumber() {
		return strInternationalNumber;
	}

	public void setStrInternationalNumber(String strInternationalNumber) {
		this.strInternationalNumber = strInternationalNumber;
	}

	public String getStrTransportCompanyName() {
		return strTransportCompanyName;
	}

	public void setStrTransportCompanyName(String strTransportCompanyName) {
		this.strTransportCompanyName = strTransportCompanyName;
	}

	public String getStrTransportNumber() {
		return strTransportNumber;
	}

	public void setStrTransportNumber(String strTransportNumber) {
		this.strTransportNumber = strTransportNumber;
	}

	public String getStrDomestic() {
		return strDomestic;
	}

	public void setStrDomestic(String strDomestic) {
		this.strDomestic = strDomestic;
	}

	public String getStrDomesticNumber() {
		return strDomesticNumber;
	}

	public void setStrDomesticNumber(String strDomesticNumber) {
		this.strDomesticNumber = strDomesticNumber;
	}

	public List<LogisticsListModel> getLogisticsInfoList() {
		return logisticsInfoList;
	}

	public void setLogisticsInfoList(List<LogisticsListModel> logisticsInfoList) {
		this.logisticsInfoList = logisticsInfoList;
	}
}
