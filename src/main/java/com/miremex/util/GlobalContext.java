/*
 * Serves as the app-wide Application: onCreate stores this instance in a static field, then sets
 * up logging, the crash handler, Umeng and TalkingData analytics, and JPush according to the saved
 * push switch. For a logged-in user it syncs collection IDs, and it finally starts a thread that
 * empties the image cache folder. It also holds shared state (user info, config, search keyword,
 * coupon data, display metrics) for any screen to read or set.
 */
package com.miremex.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDexApplication;
import android.util.DisplayMetrics;

import cn.jpush.android.api.JPushInterface;

import com.miremex.bean.usercenter.OrderSuccessShareCouponApp;
import com.miremex.bean.usercenter.UserInfoModel;
import com.miremex.library.ConfigUtil;
import com.miremex.library.DebugUtil;
import com.miremex.library.LogUtils;
import com.miremex.ui.shareorder.jmodimage.util.ModImageConst;
import com.miremex.util.cache.CollectInfoUtil;
import com.miremex.util.push.PushUtil;
import com.squareup.picasso.Picasso;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.socialize.utils.Log;

import java.io.File;

/**
 * 全局Context
 *
 */
public class GlobalContext extends MultiDexApplication {
    /**
     * Set in onCreate; getInstance returns null before that and logs an error.
     */
    private static GlobalContext globalContext = null;
    private ConfigUtil config;
    private UserDataUtil userDataUtil;
    private OrderSuccessShareCouponApp orderSuccessShareCouponApp;


    private UserInfoModel userinfo = null;
    private DisplayMetrics displayMetrics=null;
    private String searchKeyWord;

    public static GlobalContext getInstance() {
        if (globalContext == null)
            LogUtils.e("Error");
        return globalContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Fetched before globalContext is assigned, and used later by getUserinfo.
        userDataUtil = UserDataUtil.getInstance(this);
        globalContext = this;
        // This single flag sets DebugUtil, LogUtils, TalkingData and Umeng logging, and decides
        // whether CrashHandler is installed.
        boolean isDebug = false;
        DebugUtil.setDebug(isDebug);
        LogUtils.allowD = isDebug;

        //禁用Picasso日志
        Picasso.with(this).setLoggingEnabled(false);

        if(!isDebug) {
            CrashHandler crashHandler = CrashHandler.getInstance();
            crashHandler.init(this);
        }

        //友盟统计初始化
        AnalyticsConfig.enableEncrypt(true);

        TCAgent.LOG_ON=isDebug;
        //TalkingData
        TCAgent.init(this);
        TCAgent.setReportUncaughtExceptions(true);

        // The channel comes from the TD_CHANNEL_ID manifest meta-data, or is empty if the package
        // lookup fails.
        TalkingDataAppCpa.init(this, "YOUR_TALKINGDATA_APP_ID", getTalkingDataChannelID());

        //关闭友盟日志输出
        Log.LOG=isDebug;

        //接口配置文件缓存
        config = new ConfigUtil(getApplicationContext());

        PushUtil pushUtil = new PushUtil(getApplicationContext());
        // The saved switch is read before JPush starts, so it decides below whether push is
        // resumed or stopped.
        boolean ispush = pushUtil.getPushSwitchState();
        //极光推送初始化
        JPushInterface.init(getApplicationContext()); //初始化 JPush

        // JPush keeps at most the latest 2 notifications shown.
        JPushInterface.setLatestNotificationNumber(getApplicationContext(), 2);
        JPushInterface.setDebugMode(DebugUtil.isDEBUG());   //设置为不输入日志
        //根据推送开关状态开启或关闭推送
        if(ispush){
            // 设置成开启状态
            JPushInterface.resumePush(getApplicationContext());
            pushUtil.initTag();
            pushUtil.setStyleBasic(getApplicationContext());
        }else {
            // 设置推送为关闭状态
            JPushInterface.stopPush(getApplicationContext());
        }
        // This local shadows the field of the same name.
        UserDataUtil userDataUtil = UserDataUtil.getInstance(this);
        if (userDataUtil.isLogin()) {
            userinfo = userDataUtil.getUserInfo();
            // Only runs for a logged-in user, since it needs that user's ID.
            CollectInfoUtil.getCollectInfoUtil(this, userinfo.getUserID()).syncUserCollectionInfoID();
        }

        //记录可用内存等级
        ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
        DebugUtil.i("getMemoryClass", am.getMemoryClass()+"");
        DebugUtil.i("getLargeMemoryClass", am.getLargeMemoryClass() + "");

        //清理临时文件
        clearImageCacheFiles();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        DebugUtil.i("GlobalContext", "onLowMemory");
    }

    public UserInfoModel getUserinfo() {
        // Reloads from userDataUtil on each call, which replaces any value given to setUserinfo.
        userinfo = userDataUtil.getUserInfo();
        return userinfo;
    }

    public void setUserinfo(UserInfoModel userinfo) {
        this.userinfo = userinfo;
    }

    /**
     * The keyword the older search result screen (haitao.view.SearchActivity) lists deals for.
     */
    public String getSearchKeyWord() {
        return searchKeyWord;
    }

    public void setSearchKeyWord(String searchKeyWord) {
        this.searchKeyWord = searchKeyWord;
    }

    public ConfigUtil getConfig() {
        return config;
    }

    public void setConfig(ConfigUtil config) {
        this.config = config;
    }

    public static boolean hasPinfen = false;

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public void setDisplayMetrics(DisplayMetrics DisplayMetrics) {
        this.displayMetrics=DisplayMetrics;
    }

    /**
     * The metrics are read from resources on first use, then the cached copy is kept until
     * setDisplayMetrics replaces it.
     */
    public int getScreenWidth() {
        if (displayMetrics == null) {
            setDisplayMetrics(getResources().getDisplayMetrics());
        }
        return displayMetrics.widthPixels;
    }

    public float getScreenDensity() {
        if (displayMetrics == null) {
            setDisplayMetrics(getResources().getDisplayMetrics());
        }
        return  displayMetrics.density;
    }

    public int dp2px(float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: density 2.0
        // and 10.3dp give 20.6 + 0.5 = 21.1, which becomes 21.
        return (int)(getScreenDensity() * dp + 0.5f);
    }

    public String getCacheDirPath(){
        return getCacheDir().getAbsolutePath();
    }

    public String getTalkingDataChannelID(){
        String channelID = "";
        try {
            PackageManager pm = this.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(this.getPackageName(),
                    PackageManager.GET_META_DATA);
            channelID = appInfo.metaData.getString("TD_CHANNEL_ID");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelID;
    }


    public OrderSuccessShareCouponApp getOrderSuccessShareCouponApp() {
        return orderSuccessShareCouponApp;
    }

    public void setOrderSuccessShareCouponApp(OrderSuccessShareCouponApp orderSuccessShareCouponApp) {
        this.orderSuccessShareCouponApp = orderSuccessShareCouponApp;
    }

    /**
     * 清理图片缓存
     */
    public void clearImageCacheFiles(){
        // Runs off the main thread so startup does not wait on file I/O. It deletes each entry
        // directly inside the folder, or creates the folder if it is missing, and it ignores every
        // exception.
        new Thread(){
            @Override
            public void run() {
                try{
                    File cacheDir = new File(ModImageConst.MOD_IMG_SAVE_DIR);
                    if(cacheDir.exists()){
                        File[] caches = cacheDir.listFiles();
                        if(caches != null && caches.length >0){
                            for(File c : caches){
                                c.delete();
                            }
                        }
                    }else{
                        cacheDir.mkdirs();
                    }


                }catch(Exception e){

                }
            }
        }.start();
    }
}
