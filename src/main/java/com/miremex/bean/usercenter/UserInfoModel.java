/*
 * Carries a user's account fields and works out a few values from them when they are read.
 * getStrAPPPwd fills strAPPPwd lazily: it either encrypts the password joined with strDesTime or
 * loads a stored value through the UserDataUtil obtained when the object is built. isHadCheckIn
 * decides from dtCheckInDate whether the check-in falls on the current day in GMT+08:00.
 * toJsonString serializes with fastjson, which runs these getters, so serializing can change
 * strAPPPwd and dtCheckInDate. Many short getters, such as getUserName or getUserRank, just
 * forward to the prefixed getters.
 */
package com.miremex.bean.usercenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.miremex.library.RSAUtil;
import com.miremex.util.GlobalContext;
import com.miremex.util.UserDataUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class UserInfoModel implements Serializable {
    /**
     * Primitive fields default to 0 until set, so a freshly built model has an iUserID of 0 and
     * getUserID returns "0".
     */
    private int iUserID, iUserRank, iUserScore, iUserExperience,
            iUserGold, iCheckInCount, UserStatus;
    private String strUserName, strNickname, strPassword, strHeadImage, strMobile,
            strEmail, strAPPPwd, strDesTime, dtCheckInDate;
    private String UserDescription;//个人简介
    private boolean hadCheckIn;
    private AppResultBean appResult;
    //潜存用户类
    private UserDataUtil userDataUtil = UserDataUtil.getInstance(GlobalContext
                    .getInstance());


    /**
     * Set and read only through their own getters and setters, and no other code here uses them.
     */
    private String strHxUserName,strHxPwd;

    public String getStrMobile() {
        return strMobile;
    }

    public void setStrMobile(String strMobile) {
        this.strMobile = strMobile;
    }

    public String getUserDescription() {
        return UserDescription;
    }

    public void setUserDescription(String userDescription) {
        UserDescription = userDescription;
    }

    public int getUserStatus() {
        return UserStatus;
    }

    public void setUserStatus(int userStatus) {
        UserStatus = userStatus;
    }

    public AppResultBean getAppResult() {
        return appResult;
    }

    public void setAppResult(AppResultBean appResult) {
        this.appResult = appResult;
    }

    public String getStrHxPwd() {
        return strHxPwd;
    }

    public void setStrHxPwd(String strHxPwd) {
        this.strHxPwd = strHxPwd;
    }

    public String getStrHxUserName() {
        return strHxUserName;
    }

    public void setStrHxUserName(String strHxUserName) {
        this.strHxUserName = strHxUserName;
    }

    public String getStrAPPPwd() {
        // There are three cases. If strAPPPwd is empty and both strDesTime and strPassword are
        // present, it is computed as RSAUtil.encryptToString(strPassword + strDesTime). If it is
        // empty otherwise, it is loaded from userDataUtil.getAppPwd(). If it is not empty, it is
        // returned unchanged. The result is cached in the field, so changing the password or time
        // later does not recompute it unless setStrAPPPwd empties it first.
        if (TextUtils.isEmpty(strAPPPwd) && !TextUtils.isEmpty(strDesTime) && !TextUtils.isEmpty(strPassword)) {
            strAPPPwd = RSAUtil.encryptToString(strPassword + strDesTime);
        } else if (TextUtils.isEmpty(strAPPPwd)) {
            // This branch also runs when strAPPPwd is empty and only one of strDesTime or
            // strPassword is missing, not just when both are.
            strAPPPwd = userDataUtil.getAppPwd();
        }
        return strAPPPwd;
    }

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
     * Prestige has no field of its own and returns the experience value.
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
     * Builds the ID as text by string concatenation, so an iUserID of 42 gives "42".
     */
    public String getUserID() {
        return iUserID + "";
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
     * fastjson serializes through the getters. That runs getStrAPPPwd, which may fill the field
     * first, and isHadCheckIn, which reads dtCheckInDate.
     */
    public String toJsonString() {
        String jsonstring = JSON.toJSONString(this);
        return jsonstring;

    }

    /**
     * Compares only the year and day of year of the check-in with the current time, both read in
     * GMT+08:00, so the hour is ignored: check-ins at 00:01 and at 23:59 on today's date both
     * count. The text is parsed in the formatter's default time zone, which is the device's,
     * before it is placed in the GMT+08:00 calendar. A string that does not fit the pattern is
     * logged by printStackTrace and gives false.
     */
    public boolean isHadCheckIn() {
        boolean ishadCheckin = false;

        // A null dtCheckInDate gives false. Replacing "T" lets ISO-style values match the
        // pattern below, and the normalized value is written back into the field.
        if (dtCheckInDate == null) {
            return false;
        }
        dtCheckInDate = dtCheckInDate.replace("T", " ");

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        try {
            Date checkInDate = simpleDateFormat.parse(dtCheckInDate);
            Calendar checkInCalendar = Calendar.getInstance(TimeZone
                    .getTimeZone("GMT+08:00"));
            checkInCalendar.setTime(checkInDate);

            Calendar now = Calendar.getInstance(TimeZone
                    .getTimeZone("GMT+08:00"));

            // Both year and day of year must match, because checking the day of year alone would
            // treat the same date in an earlier year as today.
            if (checkInCalendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                    && checkInCalendar.get(Calendar.DAY_OF_YEAR) == now
                    .get(Calendar.DAY_OF_YEAR)) {
                ishadCheckin = true;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }


        return ishadCheckin;
    }

    @Override
    public String toString() {
        // Includes only the user name, nickname, ID and head image, and leaves the password fields
        // out of the text.
        return "userName:" + strUserName + "\nnickName:" + strNickname
                + "\nuserId:" + iUserID + "\nHeadImage" + strHeadImage;
    }

}
