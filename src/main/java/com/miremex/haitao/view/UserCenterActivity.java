/*
 * Shows the user's profile page and its feature rows, and gates most rows on being logged in.
 * onCreate binds the views and listeners, then refreshes. The refresh picks a login path from the
 * stored login type and passes the shared handler to AppDataHelper, which answers asynchronously.
 * The handler receives every reply (login, check-in, message count), clears the progress dialog
 * and the swipe spinner, then fills the page with initAfterLogin or resets it with
 * initBeforeLogin. The field userinfo is shared state: it is set from a login reply or from the
 * application object, and read by the check-in and login-gated clicks.
 */
package com.miremex.haitao.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miremex.haitao.R;
import com.miremex.util.GlobalContext;
import com.miremex.util.UIHelper;
import com.miremex.ui.usercenter.MoreActivity;
import com.miremex.ui.usercenter.PostInfoActivity;
import com.miremex.util.AppDataHelper;
import com.miremex.library.ConfigUtil;
import com.miremex.library.DebugUtil;
import com.miremex.util.NotificationUtil;
import com.miremex.util.UserDataUtil;
import com.miremex.library.model.CheckInModel;
import com.miremex.bean.MessageModel;
import com.miremex.bean.usercenter.UserInfoModel;
import com.miremex.library.widget.AppMsg;
import com.miremex.library.widget.MyProgressDialogA5Style;
import com.miremex.library.widget.MyScrollView;
import com.miremex.library.widget.MySwipeRefreshLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @ClassName UserCenterActivity
 * @Description 个人中心Activity
 */

public class UserCenterActivity extends BackBnBaseActivity implements SwipeRefreshLayout.OnRefreshListener,
	View.OnClickListener{
	
	/**
	 * Every row except checkin_layout sends its clicks to onClick(View), which tells them apart by
	 * view id.
	 */
	private RelativeLayout checkin_layout,collect_layout,quan_layout,review_layout,
		message_layout,baoliao_layout,share_layout,feedback_layout,setting_layout,
		aboutus_layout;
	private LinearLayout messagecount_layout;
	private TextView rank_tv,scores_tv,gold_tv,nickname_tv,description_tv,checkin_tv,message_tv;
	private Button checkin_bn;
	private ImageView userheader_iv,notification_iv;
	
	private MyScrollView scrollview;
	private MySwipeRefreshLayout swipeLayout;
	/**
	 * Uses the bundled head drawable while loading, for an empty URI and on failure, and caches in
	 * memory and on disk.
	 */
	public DisplayImageOptions options;
	
	/**
	 * A new dialog is created on each check-in tap. The handler dismisses it at the start of every
	 * message, so dismissPGDialog null-checks for replies that arrive before any check-in.
	 */
	private MyProgressDialogA5Style pgdialog;
	
	private AppDataHelper appDataHelper;
	private UserDataUtil userdata;
	private ConfigUtil config;
	private GlobalContext appUtil;
	
	/**
	 * Stays null until a login reply or onActivityResult sets it. Login-gated actions need it
	 * non-null as well as userdata.isLogin().
	 */
	private UserInfoModel userinfo;
	
	private final String shareContent="给喜欢网购的同学推荐下『买买买』这个App，第一时间更新国内外的优惠信息，购物达人的聚集地，品质生活的风向标。";
	private final String shareUrl="http://m.shop.example/mobileapp/";
	
	private UMSocialService mController;
	private UMImage umImage;
	/**
	 * 设置分享内容
	 * @param v 分享按钮
	 */
	public void showShareView(View v){
		// Sends the text as plain-text ACTION_SEND wrapped in a chooser, so the user picks the
		// target app each time; the message is the content, one space, then the URL.
		Intent intent=new Intent(Intent.ACTION_SEND); 
      	intent.setType("text/plain");
      	String msg = shareContent+" "+shareUrl;
      	intent.putExtra(Intent.EXTRA_TEXT, msg);
      	startActivity(Intent.createChooser(intent, "选择分享"));  
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The analytics session is paused here and resumed in onResume, so the two calls stay
		// paired over the activity lifecycle.
		MobclickAgent.onPause(this); 
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.main_usercenter);
		appDataHelper=AppDataHelper.getAppDataHelper(getApplicationContext());
		userdata=appDataHelper.getUserDataUtil();
		config=appDataHelper.getConfigUtil();
		appUtil=(GlobalContext) getApplication();
		
		// 头像图片的显示参数
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.user_head)//占位图，正在加载中显示
				.showImageForEmptyUri(R.drawable.user_head)//URL为空的时候显示的图片
				.showImageOnFail(R.drawable.user_head)// 加载失败时显示的图片
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.build();
		
		
		setTitle("个人中心");
		// initViewID must run before the version check and setListener, which use the bound views.
		// initData runs last because onRefresh needs swipeLayout, userdata and handler to be
		// ready.
		initViewID();
		// The update icon is visible only when NotificationUtil reports a newer version; this is
		// checked once per create.
		if(NotificationUtil.hasNewVersion(getApplicationContext())){
			notification_iv.setVisibility(View.VISIBLE);
		}else{
			notification_iv.setVisibility(View.GONE);
		}
		setListener();
		initData();
	}

	private void initViewID() {
		swipeLayout=(MySwipeRefreshLayout) findViewById(R.id.swipe_layout_usercenter);
		// The refresh spinner cycles through these four colors.
		swipeLayout.setColorScheme(R.color.barcolor, R.color.yellowcolor, R.color.transorangecolor,
	                R.color.orangecolor);
		scrollview=(MyScrollView) findViewById(R.id.scrollview_usercenter);
		checkin_layout=(RelativeLayout) findViewById(R.id.checkin_layout_usercenter);
		userheader_iv=(ImageView) findViewById(R.id.userhead_iv_usercenter);
		rank_tv=(TextView) findViewById(R.id.rank_usercenter);
		scores_tv=(TextView) findViewById(R.id.scores_usercenter);
		gold_tv=(TextView) findViewById(R.id.gold_usercenter);
		nickname_tv=(TextView) findViewById(R.id.nickname_usercenter);
		description_tv=(TextView) findViewById(R.id.description_usercenter);
		checkin_tv=(TextView) findViewById(R.id.checkin_tv_usercenter);
		checkin_bn=(Button) findViewById(R.id.checkin_bn_usercenter);
		collect_layout=(RelativeLayout) findViewById(R.id.collect_layout_usercenter);
		quan_layout=(RelativeLayout) findViewById(R.id.quan_layout_usercenter);
		review_layout=(RelativeLayout) findViewById(R.id.review_layout_usercenter);
		message_layout=(RelativeLayout) findViewById(R.id.message_layout_usercenter);
		baoliao_layout=(RelativeLayout) findViewById(R.id.baoliao_layout_usercenter);
		share_layout=(RelativeLayout) findViewById(R.id.share_layout_usercenter);
		feedback_layout=(RelativeLayout) findViewById(R.id.feedback_layout_usercenter);
		setting_layout=(RelativeLayout) findViewById(R.id.setting_layout_usercenter);
		aboutus_layout=(RelativeLayout) findViewById(R.id.aboutus_layout_usercenter);
		messagecount_layout=(LinearLayout) findViewById(R.id.messagecount_layout_red);
		message_tv=(TextView) findViewById(R.id.messagecount_tv_red);
		notification_iv=(ImageView) findViewById(R.id.notification_update_iv_usercenter);
	}
	
	private void setListener() {
		swipeLayout.setOnRefreshListener(this);
		collect_layout.setOnClickListener(this);
		quan_layout.setOnClickListener(this);
		review_layout.setOnClickListener(this);
		message_layout.setOnClickListener(this);
		baoliao_layout.setOnClickListener(this);
		share_layout.setOnClickListener(this);
		feedback_layout.setOnClickListener(this);
		setting_layout.setOnClickListener(this);
		aboutus_layout.setOnClickListener(this);
		// The check-in row has its own listener. It shows the progress dialog before the async
		// call so that the handler's dismissPGDialog closes it whatever the reply.
		checkin_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(checkLoginstate()){
					showPGDialog();
					appDataHelper.checkIn(userinfo.getUserID(), userinfo.getUserName(), handler);
				}else{
					UIHelper.showLoginDialog(UserCenterActivity.this);
				}
			}
		});
	}


	@Override
	public void onClick(View v) {
		// Share, feedback, settings and about open without a login. The other five rows use the
		// same test as checkLoginstate and show the login dialog when it fails.
		switch (v.getId()) {
		case R.id.share_layout_usercenter:
			showShareView(v);
			break;
		case R.id.feedback_layout_usercenter:
			FeedbackAgent agent = new FeedbackAgent(this);
			agent.startFeedbackActivity();
			break;
		case R.id.setting_layout_usercenter:
			Intent settingintent = new Intent(this, SettingActivity.class);
			startActivity(settingintent);
			break;
		case R.id.aboutus_layout_usercenter:
			Intent moreintent = new Intent(this, MoreActivity.class);
			startActivity(moreintent);
			break;
		case R.id.collect_layout_usercenter:
			if (userdata.isLogin() && userinfo != null) {
				Intent collectintent = new Intent(this, UserCollectActivity.class);
				startActivity(collectintent);
			} else {
				UIHelper.showLoginDialog(this);
			}
			break;
		case R.id.quan_layout_usercenter:
			if (userdata.isLogin() && userinfo != null) {
				UIHelper.showUserQuanActivity(this);
			} else {
				UIHelper.showLoginDialog(this);
			}
			break;
		case R.id.review_layout_usercenter:
			if (userdata.isLogin() && userinfo != null) {
				startActivity(new Intent(this, UserReviewActivity.class));
			} else {
				UIHelper.showLoginDialog(this);
			}
			break;
		case R.id.message_layout_usercenter:
			if (userdata.isLogin() && userinfo != null) {
				UIHelper.showUserMessageActivity(this, null);
				// The unread badge is hidden as soon as the message screen opens; it shows again
				// only after a later count reply or initAfterLogin.
				messagecount_layout.setVisibility(View.GONE);
			} else {
				UIHelper.showLoginDialog(this);
			}
			break;
		case R.id.baoliao_layout_usercenter:
			if (userdata.isLogin() && userinfo != null) {
				Intent postinfo = new Intent(this, PostInfoActivity.class);
				startActivity(postinfo);
			} else {
				UIHelper.showLoginDialog(this);
			}
			break;
		default:
			break;
		}
	}
	private void initData() {
		// Loads the page through the same path as a pull-to-refresh.
		onRefresh();
	}
	@Override
	public void clickRightbn() {
		super.clickRightbn();
		// When logged in, the button logs out: it calls logoutdeleteOauth with the SHARE_MEDIA
		// that matches the stored login type, clears the stored user data, then resets the page.
		// Otherwise it opens the login dialog.
		if(userdata.isLogin()){
			if("QQ".equals(userdata.getLoginType())){
				logoutdeleteOauth(SHARE_MEDIA.QQ);
			}
			if("SINAWEIBO".equals(userdata.getLoginType())){
				logoutdeleteOauth(SHARE_MEDIA.SINA);
			}
			userdata.clearUserdate();
			initBeforeLogin();
		}else {
			UIHelper.showLoginDialog(this);
		}
	}
	private void logoutdeleteOauth(SHARE_MEDIA type){
	}
	@Override
	public void onRefresh() {
		// The login type is checked before isLogin, so a stored QQ or SINAWEIBO type starts an
		// OAuth login with the saved code even if the login flag is off. The page resets only when
		// there is neither a type nor a login. Each login path leaves the spinner on until the
		// handler turns it off.
		if("QQ".equals(userdata.getLoginType())){
			QQLogin();
		}else if("SINAWEIBO".equals(userdata.getLoginType())){
			SinaLogin();
		}else if(userdata.isLogin()){
			login();
		}else{
			initBeforeLogin();
		}
	}

	private void login() {
		swipeLayout.setRefreshing(true);
		// Repeats the login with the stored user name and password; the reply goes to the handler.
		appDataHelper.login(userdata.getUserName(), userdata.getPassword(), handler);
	}
	public void QQLogin(){
		swipeLayout.setRefreshing(true);
		// Uses the stored login code with the type string and an empty third argument; the reply
		// reaches the handler with its own what codes.
		appDataHelper.OAuthLogin(userdata.getLoginCode(), "QQ","",handler);
	}
	public void SinaLogin(){
		swipeLayout.setRefreshing(true);
		appDataHelper.OAuthLogin(userdata.getLoginCode(), "SINAWEIBO","",handler);
	}
	
	/**
	 * 初始化登录后的显示信息
	 * @param userinfo1 登录用户信息
	 */
	private void initAfterLogin(UserInfoModel userinfo1){
		MessageModel mm=userdata.getMessageCount();
		// The badge shows the sum of both counts. For example, 2 system and 3 own messages show
		// "5": the two numbers are added before the empty string turns the result into text. With
		// both at zero, the badge is hidden.
		if(mm.getSystemMessageCount()>0 || mm.getMineMessageCount()>0){
			messagecount_layout.setVisibility(View.VISIBLE);
			message_tv.setText(mm.getSystemMessageCount()+mm.getMineMessageCount()+"");
		}else{
			messagecount_layout.setVisibility(View.GONE);
		}
		// The nickname line is hidden while logged in because the nickname becomes the page title.
		nickname_tv.setVisibility(View.GONE);
		setRightBnText("注销");
		rank_tv.setText("LV."+userinfo1.getUserRank());
		// Html.fromHtml renders the value in red after the plain label.
		String score="积分：<font color=\"#e4393c\">"+userinfo1.getUserScore()+"</font>";
		scores_tv.setText(Html.fromHtml(score));
		String gold="金币：<font color=\"#e4393c\">"+userinfo1.getUserGold()+"</font>";
		gold_tv.setText(Html.fromHtml(gold));
		nickname_tv.setText(userinfo1.getNickname());
		description_tv.setText(userinfo1.getUserDescription());
		setTitle(userinfo1.getNickname());
		// An empty head-image URL sets the bundled drawable directly. Otherwise the image loader
		// fetches the image asynchronously into the view.
		if(TextUtils.isEmpty(userinfo1.getHeadImage())){
			userheader_iv.setImageResource(R.drawable.user_head);
		}else{
			ImageLoader.getInstance().displayImage(userinfo1.getHeadImage(), userheader_iv);
		}
		checkin_bn.setText(userinfo1.getCheckInCount()+"");
		// The label depends only on whether the stored check-in date falls on the current day.
		if(isHadCheckInToday(userinfo1.getCheckInDate())){
			checkin_tv.setText("已签到");
		}else{
			checkin_tv.setText("签到");
		}
	}
	private void initBeforeLogin(){
		swipeLayout.setRefreshing(false);
		// Resets every field set by initAfterLogin, so the page never shows a mix of old user data
		// and logged-out text.
		setRightBnText("登陆");
		messagecount_layout.setVisibility(View.GONE);
		rank_tv.setText("");
		scores_tv.setText("");
		gold_tv.setText("");
		nickname_tv.setVisibility(View.VISIBLE);
		nickname_tv.setText("登陆积分送不停!");
		description_tv.setText("");
		userheader_iv.setImageResource(R.drawable.user_head);
		checkin_tv.setText("签到");
		checkin_bn.setText("--");
		setTitle("个人中心");
		// Clears the stored login flag, so the isLogin-gated actions show the login dialog
		// afterwards.
		userdata.setLoginState(false);
	}
	
	/**
	 * Request 20 with RESULT_OK, the login screen's reply, marks a successful login. The user is then read from the
	 * application object, the view is filled and the message count is requested.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
			case 20://平常登录结果
				if(resultCode==RESULT_OK){//登录成功
					AppMsg.makeText(this, "登陆成功", AppMsg.STYLE_INFO).show();
					userinfo=appUtil.getUserinfo();
					initAfterLogin(userinfo);
					// The count reply arrives as message 38 in the handler, which sets the badge.
					appDataHelper.UserMessageCountQuery(userinfo.getUserID(), 0, handler);
				}
				break;
	
			default:
				break;
		}
	}
	
	private void showPGDialog(){
		pgdialog=new MyProgressDialogA5Style(this, "签到中...");
		pgdialog.show();
	}
	private void dismissPGDialog(){
		if(pgdialog!=null&&pgdialog.isShowing()){
			pgdialog.dismiss();
		}
	}
	/**是否今天已签到**/
	public boolean isHadCheckInToday(String date){
		// A null date means there is no check-in to compare, so it counts as not checked in today.
		if(date==null){
			return false;
		}
		Date now=new Date();
		// Today is formatted with unpadded month and day, for example month 3 day 5 as ".../3/5".
		// It is compared with the part of the stored date before its first space, so any time part
		// is dropped and the stored day must use the same form to match.
		SimpleDateFormat temp=new SimpleDateFormat("yyyy/M/d");
		String nowdate=temp.format(now);
		String checkindate=date.split(" ")[0];
		DebugUtil.i("now", nowdate);
		DebugUtil.i("checkindate", checkindate);
		return nowdate.equals(checkindate);
	}
	
	private boolean checkLoginstate(){
		// Both the stored flag and a loaded user are required; either alone is not enough for
		// check-in.
		return userdata.isLogin()&&userinfo!=null;
	}
	
	/**
	 * A Handler built with no looper binds to the thread that creates the activity, so
	 * handleMessage runs on the UI thread and can touch the views.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {			
			super.handleMessage(msg);
			// Every reply ends both the check-in dialog and the refresh spinner before its own
			// case runs.
			dismissPGDialog();
			swipeLayout.setRefreshing(false);
			switch (msg.what) {
			case 13:// 平常登录成功 
				// The user is stored in the application object so that onActivityResult and the
				// error cases can read it back. An empty nickname is treated as a failed login:
				// the page resets and the login dialog opens.
				userinfo=(UserInfoModel) msg.obj;
				appUtil.setUserinfo(userinfo);
				if(TextUtils.isEmpty(userinfo.getNickname())){
					UIHelper.showLoginDialog(UserCenterActivity.this);
					initBeforeLogin();
				}else{
					initAfterLogin(userinfo);
					appDataHelper.UserMessageCountQuery(userinfo.getUserID(), 0, handler);
				}
				break;
			case 14:// 平常登录失败
				initBeforeLogin();
				UIHelper.showLoginDialog(UserCenterActivity.this);
				swipeLayout.setRefreshing(false);
				break;
			case 15:// 平常登录出错
				UIHelper.ToastMessage(getApplicationContext(), "貌似网络不给力");
				// On a network error, a stored nickname means a user was loaded before, so the
				// cached user from the application object keeps the profile on screen.
				if(!TextUtils.isEmpty(userdata.getUserNickname())){
					userinfo=appUtil.getUserinfo();
					initAfterLogin(userinfo);
				}else{
					initBeforeLogin();
				}
				swipeLayout.setRefreshing(false);
				break;
			case 76:// 第三方登录成功
				userinfo=(UserInfoModel) msg.obj;
				appUtil.setUserinfo(userinfo);
				// Same empty-nickname rule as message 13: the user is stored but the page stays
				// logged out.
				if(TextUtils.isEmpty(userinfo.getNickname())){
					UIHelper.showLoginDialog(UserCenterActivity.this);
					initBeforeLogin();
				}else{
					initAfterLogin(userinfo);
				}
				break;
			case 77:// 第三方登录出错
				UIHelper.ToastMessage(getApplicationContext(), "貌似网络不给力");
				// Same fallback as message 15: the cached user is shown if a nickname is stored,
				// otherwise the page resets.
				if(!TextUtils.isEmpty(userdata.getUserNickname())){
					userinfo=appUtil.getUserinfo();
					initAfterLogin(userinfo);
				}else{
					initBeforeLogin();
				}
				break;
				
			case 16://签到成功
				CheckInModel checkinmodel=(CheckInModel) msg.obj;
				// A check-in updates only the score, the streak count (also saved in userdata) and
				// the label; rank, gold and the other fields keep their values.
				String score="积分：<font color=\"#e4393c\">"+checkinmodel.getUserScore()+"</font>";
				scores_tv.setText(Html.fromHtml(score));
				userdata.setCheckInCount(checkinmodel.getCheckInCount());
				AppMsg.makeText(UserCenterActivity.this, "签到成功！已连续签到"+checkinmodel.getCheckInCount()+"天", AppMsg.STYLE_INFO).show();
				checkin_tv.setText("已签到");
				checkin_bn.setText(checkinmodel.getCheckInCount()+"");
				break;
			case 18: //签到失败
				UIHelper.showToast(getApplicationContext(), "貌似网络不给力");
				break;
			case 19://今天已签到
				UIHelper.showToast(getApplicationContext(), "今天已签到");
				break;
			case 38://获取消息数量成功
				MessageModel mm=(MessageModel) msg.obj;
				// Same badge rule and sum as initAfterLogin, applied to the count that was just
				// fetched.
				if(mm.getSystemMessageCount()>0 || mm.getMineMessageCount()>0){
					messagecount_layout.setVisibility(View.VISIBLE);
					message_tv.setText(mm.getSystemMessageCount()+mm.getMineMessageCount()+"");
				}else{
					messagecount_layout.setVisibility(View.GONE);
				}
				break;
			default:
				break;
			}
		}
	};
}
