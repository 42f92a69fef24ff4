/*
 * Keeps one-time UI flags in the private "firsttime" SharedPreferences file, with a getter and a
 * setter for each key. The guide, pop-menu and mobile-complete flags default to false, meaning not
 * shown yet. The "first time" flags default to true until set to false. Some setters save with
 * apply and others with commit.
 */
package com.miremex.util;

import android.content.Context;
import android.content.SharedPreferences;

public class FirstTimeUtil {

    /**
     * Opened once in the constructor and shared by every getter and setter.
     */
    SharedPreferences sp;

    public FirstTimeUtil(Context context) {
        sp = context.getSharedPreferences("firsttime", Context.MODE_PRIVATE);
    }

    public void sethasShowMobileCompleteTips(boolean b) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(SHOWMOBILECOMPLETETIPS, b);
        // apply updates the in-memory value at once and writes to disk in the background, so an
        // immediate get already sees the new value.
        editor.apply();
    }

    public boolean hasShowMobileComleteTips() {
        return sp.getBoolean(SHOWMOBILECOMPLETETIPS, false);
    }

    /**
     * These strings are the keys stored on disk. Changing one drops the saved flag, and reads fall
     * back to the default.
     */
    private static final String GUIDE01SHOWN = "guide01shown";
    private static final String GUIDE02SHOWN = "guide02shown";
    private static final String GUIDE03SHOWN = "guide03shown";
    private static final String LIJIGOUMAI_TIPS = "lijigoumaitips";
    private static final String ZHIGOUBUZHOU_TIPS = "zhigoubuzhoutips";
    private static final String SHOWMOBILECOMPLETETIPS = "mobilecompletetips";
    private static final String SHOWSHAIDANTABTIPS = "showshaidantabtips";
    private static final String SHOWSHAIDANBNTIPS = "showshaidanbntips";
    private static final String GUIDE_POP_MENU_SHOWN = "guide_pop_menu";

    public void setGuide01shown(boolean isShown) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(GUIDE01SHOWN, isShown);
        // commit writes to disk on the calling thread and blocks until the write ends.
        editor.commit();
    }

    public boolean isGuide01shown() {
        return sp.getBoolean(GUIDE01SHOWN, false);
    }

    public void setGuide02shown(boolean isShown) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(GUIDE02SHOWN, isShown);
        editor.commit();
    }

    public boolean isGuide02shown() {
        return sp.getBoolean(GUIDE02SHOWN, false);
    }

    public void setGuide03shown(boolean isShown) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(GUIDE03SHOWN, isShown);
        editor.commit();
    }

    public boolean isGuide03shown() {
        return sp.getBoolean(GUIDE03SHOWN, false);
    }

    /**
     * Changing this key makes every install read the first-run flag as true again.
     */
    private static final String FIRST_TIME_RUN_320 = "firsttimerun320";

    public void setIsFristTimeRun(boolean value) {
        SharedPreferences.Editor editor = sp.edit();

        editor.putBoolean(FIRST_TIME_RUN_320, value);

        editor.commit();
    }

    public boolean isFirstTimeRun() {
        // A fresh install reads true until setIsFristTimeRun(false) is called.
        return sp.getBoolean(FIRST_TIME_RUN_320, true);
    }

    public void setGuideOfPopMenushown(boolean isShown) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(GUIDE_POP_MENU_SHOWN, isShown);
        editor.commit();
    }

    public boolean isGuideOfPopMenushown() {
        return sp.getBoolean(GUIDE_POP_MENU_SHOWN, false);
    }

    public void setIsFirstTimeShowLijigoumaiTips(boolean value) {
        SharedPreferences.Editor editor = sp.edit();

        editor.putBoolean(LIJIGOUMAI_TIPS, value);

        editor.commit();
    }

    public boolean isFirstTimeShowLijigoumaiTips() {
        // Defaults to true, so the tip counts as not yet shown until its setter stores false.
        return sp.getBoolean(LIJIGOUMAI_TIPS, true);
    }

    public void setIsFirstTimeShowZhiGouBuZhouTips(boolean value) {
        SharedPreferences.Editor editor = sp.edit();

        editor.putBoolean(ZHIGOUBUZHOU_TIPS, value);

        editor.commit();
    }

    public boolean isFirstTimeShowZhiGouBuZhouTips() {
        return sp.getBoolean(ZHIGOUBUZHOU_TIPS, true);
    }

    public boolean isFirstTimeShowShaiDanTabTips() {
        return sp.getBoolean(SHOWSHAIDANTABTIPS,true);
    }

    public void setIsFirstTimeShowShaiDanTabTips(boolean value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(SHOWSHAIDANTABTIPS, value);
        // Saved in the background, like the mobile-complete tip flag.
        editor.apply();
    }

    public boolean isFirstTimeShowShaiDanBnTips() {
        return sp.getBoolean(SHOWSHAIDANBNTIPS,true);
    }

    public void setIsFirstTimeShowShaiDanBnTips(boolean value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(SHOWSHAIDANBNTIPS, value);
        editor.apply();
    }
}
