/*
 * Main tabbed screen that hosts five fragments in a NoScrollViewPager, joined to five TabButtons
 * by HomeTabAdapter. onCreate injects the views, builds the fragment and tab lists, runs the
 * update and activity-info checks, loads the cart count and routes any data URI in the launching
 * intent. Later intents arrive through onNewIntent, which can switch tabs from an extra and then
 * routes the URI the same way. The update path runs checkUpdata, a dialog, then updateApp, which
 * installs a cached APK whose MD5 matches or starts DownloadService to download it. Back is
 * handled by a press-twice-to-exit flag that is shared across instances.
 */
package com.miremex.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.miremex.adapter.HomeTabAdapter;
import com.miremex.base.common.BaseAppCompatActivity;
import com.miremex.bean.ActivityInfoBean;
import com.miremex.haitao.R;
import com.miremex.library.AppManager;
import com.miremex.library.ConfigUtil;
import com.miremex.library.DebugUtil;
import com.miremex.library.LogUtils;
import com.miremex.library.SystemBarTintManager;
import com.miremex.library.model.UpdateInfoModel;
import com.miremex.service.DownloadService;
import com.miremex.ui.main_ui_fragment.CartFragmentV2;
import com.miremex.ui.main_ui_fragment.MainPagerFragmentV2;
import com.miremex.ui.main_ui_fragment.SearchAndCategoryFragment;
import com.miremex.ui.main_ui_fragment.SearchAndCategoryFragmentV2;
import com.miremex.ui.shareorder.fragment.ShareOrderMainFragment;
import com.miremex.ui.usercenter.PushSubActivity;
import com.miremex.ui.usercenter.UserCenterFragmentV2;
import com.miremex.util.AppDataHelper;
import com.miremex.util.EventUtil;
import com.miremex.util.FileUtils;
import com.miremex.util.FirstTimeUtil;
import com.miremex.util.GlobalContext;
import com.miremex.util.MD5Utils;
import com.miremex.util.SystemUtils;
import com.miremex.util.UIHelper;
import com.miremex.util.UserDataUtil;
import com.miremex.util.nfts.net.impl.GetActivityInfoNetData;
import com.miremex.util.nfts.net.impl.GetCartCountNetData;
import com.miremex.util.nfts.net.inter.OnCheckUpdataListener;
import com.miremex.util.push.PushUtil;
import com.miremex.view.tabButton.TabButton;
import com.miremex.view.viewpager.NoScrollViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public  class MainActivity extends BaseAppCompatActivity  {
    /**
     * Static, so the two-press exit window belongs to the class rather than to one activity
     * instance; the Timer in exitBy2Click resets it.
     */
    private static Boolean isExit = false;
    /**
     * 获取活动信息的控制器
     */
    private GetActivityInfoNetData getActivityInfoNetData;
    /**
     * 处理App数据的控制器
     */
    private AppDataHelper appDataHelper;

    /**
     * 版本更新信息
     */
    private UpdateInfoModel updateInfoModel;
    @InjectView(R.id.hint_red_dot_cart)
    View hintReddotCart;
    @InjectView(R.id.hint_red_dot_user_center)
    View hintReddotUserCenter;
    @InjectView(R.id.tv_cart_count)
    TextView tvCartCount;


    /**
     * Shows or hides the user-center dot, but writes msgCount into tvCenterCount in both cases, so
     * the text is updated even while the dot is hidden.
     */
    public void setHintReddotUserCenterVisiable(boolean visiable,int msgCount){

        if (visiable) {
            hintReddotUserCenter.setVisibility(View.VISIBLE);
        } else {
            hintReddotUserCenter.setVisibility(View.GONE);
        }

        tvCenterCount.setText(""+msgCount);

    }
    @InjectView(R.id.tv_usercenter_count)
    TextView tvCenterCount;
    @InjectView(R.id.viewpager_main_v2)
    NoScrollViewPager viewPager_main;
    /**
     * Holds the five tabs in the same order as fragments, so an index from fragments.indexOf
     * selects the matching button in setCurrentPage.
     */
    private List<TabButton> tabButtons;
	CartFragmentV2   cartFragmentV2;
    MainPagerFragmentV2 mainPagerFragmentV2;
    SearchAndCategoryFragment searchAndCategoryFragment;
    SearchAndCategoryFragmentV2 searchAndCategoryFragmentV2;
    ShareOrderMainFragment shareOrderFragment;
    UserCenterFragmentV2 userCenterFragmentV2;

    /**
     * Order set in initView: 0 home, 1 search/category V2, 2 share order, 3 cart, 4 user center.
     * Other methods rely on these positions.
     */
    private List<Fragment> fragments;
    private ConfigUtil configUtil;
	private AppManager appManager;
    private FirstTimeUtil firstTimeUtil;

    private  HomeTabAdapter mHomeTabAdapter;
    protected SystemBarTintManager mTintManager;

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * On every ACTION_DOWN the soft keyboard is hidden first, using the window token of fl_main.
     * The event is then passed on as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean flag=true;
        try {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // 按下时隐藏软键盘
                View v = findViewById(R.id.fl_main);
                hideSoftInput(v);

            }
             // If super throws, the exception is printed and flag keeps its initial true, so the
             // event is reported as consumed.
             flag = super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    private void hideSoftInput(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // 隐藏键盘
    }
    /*
     *获取当前程序的版本号
     */
    public static int getAppVersionCode(Context context) {
        //获取packagemanager的实例
        int versionCode=0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
             versionCode = packInfo.versionCode;
        } catch (Exception e) {

        }
        return versionCode;
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must run before initSchemaData, because that method reads getIntent() and
        // would otherwise route the URI of the intent that first started the activity.
        setIntent(intent);
        try {
            if (intent.getExtras() != null) {
                // -1 is the fallback when the extra is absent, and it matches no case. Example: 27
                // finds cartFragmentV2 at index 3, so tabbutton_04 is clicked. Because initView
                // adds all five fragments, the indexOf lookups return 0 for home and 4 for the
                // user center.
                int pageI = intent.getExtras().getInt("open_main_page_i", -1);
                switch (pageI) {
                    //个人中心
                    case 28: {
                        // 返回的消息是要跳到个人中心
                        int centerIndex = fragments.indexOf(userCenterFragmentV2);
                        setCurrentPage(centerIndex);
                        break;
                    }
                    //首页
                    case 29: {
                        // 返回的消息是要跳到首页
                        int homeIndex = fragments.indexOf(mainPagerFragmentV2);
                        setCurrentPage(homeIndex);
                        break;
                    }
                    //购物车
                    case 27: {
                        // 返回的消息是要跳到购物车
                        int cartIndex = fragments.indexOf(cartFragmentV2);
                        setCurrentPage(cartIndex);
                        break;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        initSchemaData();


    }

    /*
       显示软件版本升级
     */
    private void showUpDateDialog(String title, String message) {
        //1.创建一个 Builer
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //2.给builer 设置 title
        builder.setTitle(title);
        //3.给builer 设置 message
        builder.setMessage(message);
        //4.给builer 设置 button
        builder.setPositiveButton("立刻升级", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                updateApp();//立即升级
            }
        });
        builder.setNegativeButton("暂不升级", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                dialogInterface.dismiss();

            }
        });
        builder.setNeutralButton("今天内不提示", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                configUtil.setCheckUpdataDay();
            }
        });
        if (configUtil.isShowUpDataAlertToday()) {
            AlertDialog dialog = builder.create();
            dialog.show();//把dilog 显示出来
        }

    }

    /**
     * 更新app
     * 检查SDcard是否存在新版本安装包且md5一致，一致则安装，否则启动后台下载。
     */
    private void updateApp() {
         // Looks for <external app dir>/Download/miremex<installed versionCode>.apk. For example,
         // installed version 10 gives miremex10.apk.
         try {
             File file = new File(FileUtils.getAppExCardPath(this)+"/"+Environment.DIRECTORY_DOWNLOADS,"miremex"+getAppVersionCode(this)+".apk");
               // Installs only when the file exists and its computed MD5 is contained in the
               // server's setup MD5 string. Otherwise the URL and MD5 are handed to
               // DownloadService, which downloads in the background.
               if (file.exists () && updateInfoModel.getSetupMD5().contains(MD5Utils.getMd5ByFile(file)))
               {
                      Intent i = new Intent();
                      i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                      i.setAction(Intent.ACTION_VIEW);
                      Uri uri = Uri.fromFile(file);
                      i.setDataAndType(uri, "application/vnd.android.package-archive");
                      startActivity(i);

               }else {
                   //后台下载
                   Intent intent = new Intent();
                   intent.setClass(this, DownloadService.class);
                   intent.putExtra("app_update_url", updateInfoModel.getDownloadUrl());
                   intent.putExtra("app_update_md5", updateInfoModel.getSetupMD5());
                   startService(intent);
                   UIHelper.showToast(this, "后台下载中...");
               }
        }catch (Exception e){//下载出错
            Uri uri = Uri.parse(updateInfoModel.getDownloadUrl());//用浏览器打开
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

    }

    /**
     * 显示不可取消的强制升级弹窗
     */
    private void showForcedUpDateDialog(String title, String message) {
        LogUtils.d(FileUtils.getAppExCardPath(this)+"/"+Environment.DIRECTORY_DOWNLOADS+"/miremex.apk");
        //1.创建一个 Builer
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //2.给builer 设置 title

        builder.setTitle(title);
        builder.setCancelable(false);
        //3.给builer 设置 message
        builder.setMessage(message);
        //4.给builer 设置 button
        builder.setPositiveButton("立刻升级", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                updateApp();//立即升级
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();//把dilog 显示出来
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_main_v2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
         mTintManager = new SystemBarTintManager(this);
        mTintManager.setStatusBarTintEnabled(true);
        mTintManager.setStatusBarTintResource(R.color.barcolor);
        firstTimeUtil = new FirstTimeUtil(this);
        configUtil = ConfigUtil.getInstance(this);
        PushUtil pushUtil = new PushUtil(this);
        ButterKnife.inject(this);
        initData();

        initView();
        appManager = AppManager.getAppManager();
        appManager.addActivity(this);
        LogUtils.d("JPush:"+JPushInterface.getRegistrationID(this));

        appDataHelper = AppDataHelper.getAppDataHelper(getApplicationContext());
        getActivityInfoNetData = new GetActivityInfoNetData(this);

        //检查app更新
        checkUpdata();
        // The push subscription screen is opened only while pushUtil reports a first run.
        // Afterwards firstTimeUtil's first-run flag is cleared.
        if (pushUtil.isFirstTime()) {
            Intent i = new Intent(this, PushSubActivity.class);

            startActivity(i);
        }
        firstTimeUtil.setIsFristTimeRun(false);

        initAsyncDatas();
        TabButton tabButton01=(TabButton)findViewById(R.id.tabbutton_01);
        // Marks the first tab selected visually to match the pager's starting page 0.
        tabButton01.setSelectState(true);
        initSchemaData();


    }
@TargetApi(Build.VERSION_CODES.KITKAT)
    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    private void initAsyncDatas() {
        initAsyncDatas_CartCount();
    }

    /**
     * Registers the update listener and also starts the activity-info request. When activity info
     * arrives, a dialog is built from its image, close image, info URL and title.
     */
    private void checkUpdata() {
        appDataHelper.checkUpdata(new OnCheckUpdataListener() {
            @Override
            public void onFinish(UpdateInfoModel updateInfoModel) {

            }

            @Override
            public void onTimeOut() {

            }

            @Override
            public void onFindNewVersion(UpdateInfoModel updateInfo) {
                updateInfoModel = updateInfo;
                //根据版本号对比判定，执行下载和弹窗。
                if (updateInfoModel.getVersionCode() > getAppVersionCode(getApplicationContext())) {
                    //重要升级&&立刻升级阈值不低于本地版本 为重要升级
                    if (updateInfoModel.getForcedUpdate() == 2 && updateInfoModel.getKz1() >= getAppVersionCode(getApplicationContext())) {
                        showForcedUpDateDialog("重要版本升级", updateInfoModel.getUpdateInfo());
                    }
                    //应视为普通升级
                    else {
                        showUpDateDialog("版本更新", updateInfoModel.getUpdateInfo());
                    }
                }
            }

            @Override
            public void onNotFindNewVersion() {

            }
        });

        getActivityInfoNetData.checkInfo();
        getActivityInfoNetData.setActivityInfoCallBack(new GetActivityInfoNetData.ActivityInfoCallBack() {
            @Override
            public void showActivityInfo(final ActivityInfoBean activityInfoBean) {
                UIHelper.showActivityDialog(MainActivity.this, activityInfoBean.getStrActivityImageUrl(), activityInfoBean.getStrActivityCloseImageUrl(), activityInfoBean.getStrInfoUrl(), activityInfoBean.getStrActivityTitle());
            }
        });
    }

    /**
     * Runs from both onCreate and onNewIntent. If the current intent carries a data URI, its parts
     * are logged and the full data string goes to UIHelper.gotoView, which does the navigation.
     * Intents without data do nothing here.
     */
    private void initSchemaData() {
        Intent intent = getIntent();
        String scheme = intent.getScheme();
        Uri uri = intent.getData();
        DebugUtil.i("scheme:"+scheme);
        if (uri != null) {
            String host = uri.getHost();
            String dataString = intent.getDataString();
            String id = uri.getQueryParameter("d");
            String path = uri.getPath();
            String path1 = uri.getEncodedPath();
            String queryString = uri.getQuery();
            System.out.println("host:" + host);
            System.out.println("dataString:" + dataString);
            System.out.println("id:" + id);
            System.out.println("path:" + path);
            System.out.println("path1:" + path1);
            System.out.println("queryString:" + queryString);
            UIHelper.gotoView(dataString,"",MainActivity.this);
        }
    }

    @Override
    protected void onRestart() {
        LogUtils.d("");
        super.onRestart();
    }
    @Override
    protected void onStart() {

        super.onStart();
    }

    @Override
    protected void onStop() {


        super.onStop();
    }

    /**
     * A count above 0 shows the cart dot. A count of 0 or below hides it with GONE. The number
     * text is written in both branches.
     */
    public void setCartCount(int count){
        if (count>0){
            hintReddotCart.setVisibility(View.VISIBLE);
            tvCartCount.setText(""+count);
        }
        else {
            hintReddotCart.setVisibility(View.GONE);
            tvCartCount.setText(""+count);
        }
    }
    /**
     * Runs only for a logged-in user and sends the stored user ID and app password. On success the
     * dot is shown with the returned count. On empty the dot becomes INVISIBLE, which keeps its
     * layout space. Failures leave the badge unchanged.
     */
    public void initAsyncDatas_CartCount(){
        //加载购物车计数，显示购物车数量。
        UserDataUtil userDataUtil = UserDataUtil.getInstance(this);
        if (userDataUtil.isLogin()) {
            String p_iUserID = GlobalContext.getInstance().getUserinfo().getUserID();
            String p_strPwd = GlobalContext.getInstance().getUserinfo().getStrAPPPwd();
            GetCartCountNetData getCartCountNetData = new GetCartCountNetData(MainActivity.this);
            getCartCountNetData.getData(p_iUserID, p_strPwd);
            getCartCountNetData.setCartCountCallBack(new GetCartCountNetData.CartCountCallBack() {
                @Override
                public void onSuccess(int count) {
                    hintReddotCart.setVisibility(View.VISIBLE);
                    tvCartCount.setText(""+count);

                }

                @Override
                public void onFailure() {

                }

                @Override
                public void onEmpty() {
                    hintReddotCart.setVisibility(View.INVISIBLE);

                }
            });
        }
    }

    private void initData() {
        appManager = AppManager.getAppManager();
        appManager.addActivity(this);

    }

    /**
     * Clicks the tab button at index i, which lets the tab's own click handling switch the page. i
     * must be in 0..4; otherwise get throws.
     */
    public void setCurrentPage(int i) {
        tabButtons.get(i).performClick();
    }

    /**
     * The offscreen limit of 5 covers the four pages not on screen, so no tab fragment is
     * destroyed when the user switches tabs.
     */
    private void initView() {
        fragments = new ArrayList<>();
         mainPagerFragmentV2 = new MainPagerFragmentV2();
        cartFragmentV2 = new CartFragmentV2();
        userCenterFragmentV2=new UserCenterFragmentV2();
        searchAndCategoryFragment = new SearchAndCategoryFragment();
       searchAndCategoryFragmentV2 = new SearchAndCategoryFragmentV2();
        shareOrderFragment =new ShareOrderMainFragment();

        fragments.add(mainPagerFragmentV2);
        fragments.add(searchAndCategoryFragmentV2);
        fragments.add(shareOrderFragment);
        fragments.add(cartFragmentV2);
        fragments.add(userCenterFragmentV2);
        tabButtons = new ArrayList<>();
        tabButtons.add((TabButton) findViewById(R.id.tabbutton_01));
        tabButtons.add((TabButton) findViewById(R.id.tabbutton_02));
        tabButtons.add((TabButton) findViewById(R.id.tabbutton_03));
        tabButtons.add((TabButton) findViewById(R.id.tabbutton_04));
        tabButtons.add((TabButton) findViewById(R.id.tabbutton_05));

        mHomeTabAdapter = new HomeTabAdapter(getSupportFragmentManager(), fragments, tabButtons, viewPager_main);
           // The indices are looked up once here and captured by the listener below. Here they are
           // 4, 2 and 1.
           int usercenterIndex= fragments.indexOf(userCenterFragmentV2);
        int shareOrderIndex = fragments.indexOf(shareOrderFragment);
        int searchAndCategoryIndex = fragments.indexOf(searchAndCategoryFragmentV2);
        DebugUtil.i("viewPager_main",tvCartCount.toString());
        viewPager_main.setOffscreenPageLimit(5);
        viewPager_main.setAdapter(mHomeTabAdapter);
        mHomeTabAdapter.setOnTabSelectChangeListener(new HomeTabAdapter.OnTabSelectChangeListener() {
            @Override
            public void onChange(int position) {
                //切换到个人中心时标记刷新
                if (position==usercenterIndex){
                   userCenterFragmentV2.setIsShouldRefresh(true);
                }
                //点击晒图
                else if (position==shareOrderIndex){
                 shareOrderFragment.onDisplay();
                    shareOrderFragment.initTipsView(MainActivity.this);
                } else if (position==searchAndCategoryIndex) {
                    //点击搜索
                }

            }
        });
    }

    /**
     * Depends on the home fragment staying at index 0 of fragments.
     */
    public MainPagerFragmentV2 getMainPagerFragmentV2() {
        return (MainPagerFragmentV2) fragments.get(0);
    }
    


    @Override
    protected void onResume() {

        super.onResume();
        JPushInterface.onResume(this);
        EventUtil.onResume(this);
    }

    @Override
    protected void onPause() {

        super.onPause();
        JPushInterface.onPause(this);
        EventUtil.onPause(this);

        System.gc();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Canceled results are dropped. Other results go to the share-order, user-center and home
        // fragments in that order, whatever the request code.
        if (resultCode != Activity.RESULT_CANCELED) {
            DebugUtil.i("onActivityResult");
            //////晒一晒处理返回
            shareOrderFragment.handleActivityResult(requestCode, resultCode, data);

            userCenterFragmentV2.onActivityResult(requestCode, resultCode, data);
            mainPagerFragmentV2.onActivityResult(requestCode, resultCode, data);
        }


    }

    /**
     * Public forwarding entry that, unlike onActivityResult, does not check resultCode and skips
     * the user-center fragment. A requestCode of 200 also hides the cart dot.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        //////晒一晒处理返回
        shareOrderFragment.handleActivityResult(requestCode, resultCode, data);
        mainPagerFragmentV2.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            hintReddotCart.setVisibility(View.INVISIBLE);
        }

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click(); // 调用双击退出函数
        }
        return false;
    }

    /**
     * 双击退出函数
     */
    private void exitBy2Click() {
        if (!isExit) {
            isExit = true; // 准备退出
            UIHelper.showToast(getApplicationContext(), "再按一次退出");
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 2秒后重置退出标志

        }
        else if (!SystemUtils.isServiceRunning(this, DownloadService.class)) {
            appManager.finishAllActivity();
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit( 0);

        } else {
            appManager.finishAllActivity();
            finish();
        }

    }
}
