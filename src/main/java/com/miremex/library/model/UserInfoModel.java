/*
 * Holds one user's account data: identity, profile, score counters, check-in data and several
 * credential strings. Two derived values are computed on read. getStrAPPPwd builds and caches an
 * encrypted string from the password and strDesTime when none is stored. isHadCheckIn decides from
 * dtCheckInDate whether the check-in falls on the current day in GMT+08:00. The unprefixed getters
 * such as getUserName only forward to the prefixed ones, so both naming styles return the same
 * data.
 */
package com.miremex.library.model;

import com.miremex.library.RSAUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class UserInfoModel implements Serializable{

	private String strUserName;
	private int iUserID;
	private String strNickname;
	private String strPassword;
	private String strHeadImage;
	private int iUserRank;
	private int iUserScore;
	private int iUserExperience;
	private int iUserGold;
	private String dtCheckInDate;
	private int iCheckInCount;
	private String strEmail;
	private String strDesTime;
	private String strAPPPwd;
	private String strHxUserName;
	private String strHxPwd;
	/**
	 * isHadCheckIn never reads or writes this field; it computes its answer from dtCheckInDate
	 * each time.
	 */
	private boolean hadCheckIn;

	public String getStrHxPwd(){
		return strHxPwd;
	}

	public void setStrHxPwd(String strHxPwd){
		this.strHxPwd = strHxPwd;
	}

	public String getStrHxUserName(){
		return strHxUserName;
	}

	public void setStrHxUserName(String strHxUserName){
		this.strHxUserName = strHxUserName;
	}

	/**
	 * Lazily derives the value on first read: a null or whitespace-only field is replaced by
	 * RSAUtil.encryptToString of strPassword followed directly by strDesTime, and the result is
	 * cached. Set strPassword and strDesTime before the first call, because later changes to them
	 * do not refresh a cached value.
	 */
	public String getStrAPPPwd() {
		if (strAPPPwd == null || "".equals(strAPPPwd.trim())) {
			strAPPPwd = RSAUtil.encryptToString(strPassword + strDesTime);
		}
		return strAPPPwd;
	}

	/**
	 * Storing a non-blank value here skips the encryption in the getter. Storing null or blank
	 * makes the next read recompute it.
	 */
	public void setStrAPPPwd(String strAPPPwd) {
		this.strAPPPwd = strAPPPwd;
	}

	public String getStrDesTime() {
		return strDesTime;
	}

	public void setStrDesTime(String strDesTime) {
		this.strDesTime = strDesTime;
	}

	public int getiUserID() {
		return iUserID;
	}

	public void setiUserID(int iUserID) {
		this.iUserID = iUserID;
	}

	public String getStrUserName() {
		return strUserName;
	}

	public void setStrUserName(String strUserName) {
		this.strUserName = strUserName;
	}

	public String getStrNickname() {
		return strNickname;
	}

	public void setStrNickname(String strNickname) {
		this.strNickname = strNickname;
	}

	public String getStrPassword() {
		return strPassword;
	}

	public void setStrPassword(String strPassword) {
		this.strPassword = strPassword;
	}

	public String getStrHeadImage() {
		return strHeadImage;
	}

	public void setStrHeadImage(String strHeadImage) {
		this.strHeadImage = strHeadImage;
	}

	public int getiUserRank() {
		return iUserRank;
	}

	public void setiUserRank(int iUserRank) {
		this.iUserRank = iUserRank;
	}

	public int getiUserScore() {
		return iUserScore;
	}

	public void setiUserScore(int iUserScore) {
		this.iUserScore = iUserScore;
	}

	public int getiUserExperience() {
		return iUserExperience;
	}

	public void setiUserExperience(int iUserExperience) {
		this.iUserExperience = iUserExperience;
	}

	public int getiUserGold() {
		return iUserGold;
	}

	public void setiUserGold(int iUserGold) {
		this.iUserGold = iUserGold;
	}

	public String getDtCheckInDate() {
		return dtCheckInDate;
	}

	public void setDtCheckInDate(String dtCheckInDate) {
		this.dtCheckInDate = dtCheckInDate;
	}

	public int getiCheckInCount() {
		return iCheckInCount;
	}

	public void setiCheckInCount(int iCheckInCount) {
		this.iCheckInCount = iCheckInCount;
	}

	public String getStrEmail() {
		return strEmail;
	}

	public void setStrEmail(String strEmail) {
		this.strEmail = strEmail;
	}



	/**
	 * Prestige is not a separate field; it returns the experience counter, so it always equals
	 * getUserExperience.
	 */
	public int getUserPrestige() {
		return getiUserExperience();
	}

	public String getCheckInDate() {
		return getDtCheckInDate();
	}

	public int getCheckInCount() {
		return getiCheckInCount();
	}

	public String getEmail() {
		return getStrEmail();
	}

	/**
	 * Turns the int id into text, for example 42 becomes "42". An unset id gives "0".
	 */
	public String getUserID() {
		return getiUserID() + "";
	}

	public String getUserName() {
		return getStrUserName();
	}

	public String getNickname() {
		return getStrNickname();
	}

	public String getHeadImage() {
		return getStrHeadImage();
	}

	public int getUserRank() {
		return getiUserRank();
	}

	public int getUserScore() {
		return getiUserScore();
	}

	public int getUserExperience() {
		return getiUserExperience();
	}

	public int getUserGold() {
		return getiUserGold();
	}

	/**
	 * A null dtCheckInDate gives false. Replacing "T" turns an ISO value
	 * such as 2020-01-02T08:00:00 into the pattern's form, and that rewritten string is kept in
	 * the field. Parsing uses the device time zone while both calendars use GMT+08:00, and a parse
	 * failure returns false.
	 */
	public boolean isHadCheckIn() {
		boolean ishadCheckin = false;
		if (dtCheckInDate == null) {
			return false;
		}
		dtCheckInDate = dtCheckInDate.replace("T", " ");
		String pattern = "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		try {
			Date date = format.parse(dtCheckInDate);
			Calendar dateCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
			dateCalendar.setTime(date);
			Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
			// The two calendars count as the same day only when both year and day-of-year match in
			// GMT+08:00. For example, a check-in at 23:30 and a current time of 00:10 the next day
			// fall on different days, so the result is false.
			if (dateCalendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)
					&& dateCalendar.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
				ishadCheckin = true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return ishadCheckin;
	}


	@Override
	public String toString() {
		// Covers only name, nickname, id and head image; the credential fields are not included.
		String str = "userName:" + strUserName + "\nnickName:"
				+ strNickname + "\nuserId:" + iUserID + "\nHeadImage" + strHeadImage;
		return str;
	}

}
