/*
 * Persists the user's session, profile and counters in two private SharedPreferences files.
 * "aboutuser" holds user info, login state and general values. "logindata" holds username, mobile,
 * password, user ID and app password. User info, login code and password pass through
 * BaseUtil.enCode on write and BaseUtil.deCode on read. Some setters use commit (synchronous,
 * blocks until written) and others use apply (asynchronous). The constructor is public and
 * NotificationUtil builds its own instance, but every instance works on the same two named files.
 */
package com.miremex.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.miremex.bean.MessageModel;
import com.miremex.bean.usercenter.UserInfoModel;
import com.miremex.library.BaseUtil;

import java.util.Iterator;
import java.util.Map;

public class UserDataUtil {

    /**
     * sp is "aboutuser" and sp2 is "logindata". Both stay null when the constructor gets a null
     * context, and every accessor then throws NullPointerException.
     */
    private SharedPreferences sp;
    private SharedPreferences sp2;
    /**
     * Replaced with a fresh editor on each setter call, so no edits are carried between calls.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences.Editor editor2;
    private final String USERINFOKEY = "userinfo";
    private final String LOGINTYPEKEY = "logintype";
    private final String LOGINCODEKEY = "logincode";
    private final String USERIDKEY = "userid";
    private final String APPPWDKEY = "apppwd";
    private final String LOGINSTATEKEY = "LoginState";
    private final String REGISTSUCCESSKEY = "RegistSuccess";

    private static UserDataUtil ourInstance = null;

    /**
     * The first context wins, and contexts passed on later calls are ignored.
     */
    public static UserDataUtil getInstance(Context mContext) {
        if (ourInstance == null) {
            ourInstance = new UserDataUtil(mContext);
        }
        return ourInstance;
    }
    public UserDataUtil(Context context) {
        if (null != context) {
            // 将敏感信息放在另一个sp中
            sp = context.getSharedPreferences("aboutuser", Context.MODE_PRIVATE);
            sp2 = context.getSharedPreferences("logindata", Context.MODE_PRIVATE);
        }
    }

    /**
     * Stores the user model as encoded JSON. A null userinfo throws NullPointerException.
     */
    public void setUserInfo(UserInfoModel userinfo) {
        editor = sp.edit();
        editor.putString(USERINFOKEY, BaseUtil.enCode(userinfo.toJsonString()));
        editor.commit();
    }

    public UserInfoModel getUserInfo() {
        UserInfoModel userinfo = null;
        // A missing key returns the "" default, so this method returns null rather than an empty
        // model.
        String jsonstring = sp.getString(USERINFOKEY, "");
        if (jsonstring != null) {
            if (!jsonstring.equals("")) {
                userinfo = JSON.parseObject(BaseUtil.deCode(jsonstring), UserInfoModel.class);
            }
        }
        return userinfo;
    }

    public void setLoginType(String loginType) {
        editor = sp.edit();
        editor.putString(LOGINTYPEKEY, loginType);
        editor.commit();
    }

    public String getLoginType() {
        return sp.getString(LOGINTYPEKEY, "");
    }

    public void setLoginCode(String loginCode) {
        editor = sp.edit();
        editor.putString(LOGINCODEKEY, BaseUtil.enCode(loginCode));
        editor.commit();
    }

    /**
     * The stored value is decoded every time, even when it is the empty default.
     */
    public String getLoginCode() {
        return BaseUtil.deCode(sp.getString(LOGINCODEKEY, ""));
    }


    /**
     * This "username" lives in logindata and is separate from the "username" key in aboutuser that
     * getUserNameInUserinfo reads.
     */
    public void setUserName(String username) {
        editor2 = sp2.edit();
        editor2.putString("username", username);
        editor2.apply();
    }

    public String getUserName() {
        return sp2.getString("username", "");
    }

    public void setMobile(String mobile) {
        editor2 = sp2.edit();
        editor2.putString("mobile", mobile);
        editor2.apply();
    }

    public String getMobile() {
        return sp2.getString("mobile", "");
    }

    public String getUserNameInUserinfo() {
        return sp.getString("username", "");
    }

    public void setPassword(String password) {
        editor2 = sp2.edit();
        editor2.putString("password", BaseUtil.enCode(password));
        editor2.apply();
    }

    /**
     * Only a non-empty stored value is decoded; the empty default is returned as is.
     */
    public String getPassword() {
        String password = sp2.getString("password", "");
        if (!password.equals("")) {
            password = BaseUtil.deCode(password);
        }
        return password;
    }


    /**
     * All entries go in one commit, stored as plain strings with no encoding, and replace any
     * existing key of the same name in aboutuser.
     */
    public void setMapValue(Map<String, String> map) {
        editor = sp.edit();
        Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            String key = entry.getKey();
            String val = entry.getValue();
            editor.putString(key, val);
        }
        editor.commit();
    }

    public String getStringValue(String key, String defaultvalue) {
        return sp.getString(key, defaultvalue);
    }

    public void setStringValue(String key, String value) {
        editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public int getIntValue(String key, int defaultvalue) {
        return sp.getInt(key, defaultvalue);
    }

    public void setIntValue(String key, int value) {
        editor = sp.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Returns false for a missing key.
     */
    public boolean getBoolValue(String key) {
        return sp.getBoolean(key, false);
    }

    public void setBoolValue(String key, Boolean value) {
        editor = sp.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }


    /**
     * Removes only from aboutuser; logindata keys are left in place.
     */
    public void Remove(String key) {
        editor = sp.edit();
        editor.remove(key);
        editor.apply();
    }

    public void setLoginState(boolean value) {
        editor = sp.edit();
        editor.putBoolean(LOGINSTATEKEY, value);
        editor.commit();
    }

    public boolean isLogin() {
        return sp.getBoolean(LOGINSTATEKEY, false);
    }

    /**
     * Wipes every aboutuser key and writes LoginState false in the same commit. It then blanks
     * password and app password in logindata, while username, mobile and user ID there remain.
     */
    public void clearUserdate() {
        editor = sp.edit();
        editor.clear();
        editor.putBoolean(LOGINSTATEKEY, false);
        editor.commit();
        setPassword("");
        setAppPwd("");
    }


    public void setPostTitle(String value) {
        editor = sp.edit();
        editor.putString("postInfoTitle", value);
        editor.apply();
    }

    public String getPostTitle() {
        return sp.getString("postInfoTitle", "");
    }

    public void setPostUrl(String value) {
        editor = sp.edit();
        editor.putString("sourceUrl", value);
        editor.apply();
    }

    public String getPostUrl() {
        return sp.getString("sourceUrl", "");
    }

    public void setPostContent(String value) {
        editor = sp.edit();
        // The key is spelled "infoConten" as stored; changing it would stop getPostContent from
        // finding saved content.
        editor.putString("infoConten", value);
        editor.apply();
    }

    public String getPostContent() {
        return sp.getString("infoConten", "");
    }

    /**
     * No setter in this class writes nickname, headimage, userrank, userscore, usergold or
     * checkindate. These values arrive only through the generic setters such as setMapValue or
     * setIntValue.
     */
    public String getUserNickname() {
        return sp.getString("nickname", "");
    }

    public String getUserHeadImage() {
        return sp.getString("headimage", "");
    }

    public int getUserRank() {
        return sp.getInt("userrank", 0);
    }

    public int getScore() {
        return sp.getInt("userscore", 0);
    }

    public int getGold() {
        return sp.getInt("usergold", 0);
    }

    public String getCheckindate() {
        return sp.getString("checkindate", "");
    }

    /**
     * Reads the same "checkincount" key as getCheckIncount, which setCheckInCount writes.
     */
    public int getCheckinCount() {
        return sp.getInt("checkincount", 0);
    }

    public void setCheckinDay(int day) {
        editor = sp.edit();
        editor.putInt("checkinday", day);
        editor.commit();
    }

    public int getCheckInDay() {
        return sp.getInt("checkinday", 0);
    }

    public void setCheckInCount(int count) {
        editor = sp.edit();
        editor.putInt("checkincount", count);
        editor.commit();
    }

    public int getCheckIncount() {
        return sp.getInt("checkincount", 0);
    }

    public void setAddScore(int score) {
        editor = sp.edit();
        editor.putInt("addscore", score);
        editor.commit();
    }

    public int getAddScore() {
        return sp.getInt("addscore", 0);
    }


    /**
     * Read back through getMessageCount, whose counts NotificationUtil.isShow compares against
     * zero.
     */
    public void setSysMessageCount(int value) {
        editor = sp.edit();
        editor.putInt("SysMessageCount", value);
        editor.commit();
    }

    public void setMineMessageCount(int value) {
        editor = sp.edit();
        editor.putInt("MineMessageCount", value);
        editor.commit();
    }

    /**
     * Builds a new model on each call, with either count at 0 when it was never written.
     */
    public MessageModel getMessageCount() {
        MessageModel mm = new MessageModel();
        mm.setSystemMessageCount(sp.getInt("SysMessageCount", 0));
        mm.setMineMessageCount(sp.getInt("MineMessageCount", 0));
        return mm;
    }

    public void setUserID(String userID) {
        editor2 = sp2.edit();
        editor2.putString("userid", userID);
        editor2.apply();
    }

    public String getUserID(){
        return sp2.getString("userid", "");
    }

    /**
     * Stored as plain text, unlike setPassword, which encodes its value.
     */
    public void setAppPwd(String appPwd){
        editor2 = sp2.edit();
        editor2.putString("apppwd", appPwd);
        editor2.apply();
    }

    public String getAppPwd(){
        return sp2.getString("apppwd", "");
    }

    public void setIsNewRegist(boolean isRegistSuccess){
        // A local editor is used here, leaving the editor field untouched; "RegistSuccess" is the
        // same text as REGISTSUCCESSKEY.
        android.content.SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("RegistSuccess", isRegistSuccess);
        editor.apply();
    }

    public boolean isNewRegist(){
        return sp.getBoolean("RegistSuccess", false);
    }
}
