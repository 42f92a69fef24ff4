/*
 * Serves as the process-wide application object: at startup it configures JPush from the saved
 * push switch and sets up the image loader, then holds shared in-memory state for screens to read
 * and write. The user profile is loaded lazily from storage and the review model is created empty
 * on first request; this class never writes either back.
 */
package com.miremex.haitao.util;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.miremex.library.ConfigUtil;
import com.miremex.library.DebugUtil;
import com.miremex.util.UserDataUtil;
import com.miremex.library.model.ReviewModel;
import com.miremex.bean.usercenter.UserInfoModel;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class ApplicationUtil extends Application {

	private UserInfoModel userinfo = null;
	private ReviewModel reviewModel = null;
	private String searchKeyWord;

	private ConfigUtil config;

	@Override
	public void onCreate() {
		super.onCreate();
		DebugUtil.setDebug(false);
		config = new ConfigUtil(getApplicationContext());

		// The saved switch decides, right after JPush is initialized, whether push is resumed or
		// stopped.
		boolean ispush = config.getPushState();
		// 极光推送
		JPushInterface.init(getApplicationContext());
		JPushInterface.setLatestNotificationNumber(getApplicationContext(), 1); // 限定通知栏Notification为一条
		JPushInterface.setDebugMode(false);
		if (ispush) {
			JPushInterface.resumePush(getApplicationContext());
		} else {
			
				JPushInterface.stopPush(getApplicationContext());
			}

		initImageLoader(getApplicationContext());// 初始化imageloader配置
	}

	public static void initImageLoader(Context context) {
		// Worker threads run at priority 3 (NORM_PRIORITY 5 minus 2), the disk cache is capped at
		// 50 × 1024 × 1024 = 52,428,800 bytes, and LIFO order serves the most recent request
		// first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(50 * 1024 * 1024) // 50 Mb
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);

	}

	public String getSearchKeyWord() {
		return searchKeyWord;
	}

	public void setSearchKeyWord(String searchKeyWord) {
		this.searchKeyWord = searchKeyWord;
	}

	public UserInfoModel getUserinfo() {
		// Cached after the first load; setUserinfo(null) makes the next call reload from storage.
		if (userinfo == null) {
			userinfo = new UserDataUtil(getApplicationContext()).getUserInfo();
		}

		return userinfo;
	}

	public void setUserinfo(UserInfoModel userinfo) {
		this.userinfo = userinfo;
	}

	public ReviewModel getReviewModel() {
		// Likewise, setReviewModel(null) makes the next call hand out a fresh empty model.
		if (reviewModel == null) {
			reviewModel = new ReviewModel();
		}
		return reviewModel;
	}

	public void setReviewModel(ReviewModel reviewModel) {
		this.reviewModel = reviewModel;
	}
}
