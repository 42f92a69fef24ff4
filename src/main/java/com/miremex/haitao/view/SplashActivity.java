/*
 * A splash screen that prepares stored configuration and then hands off to MainActivity. onCreate
 * seeds the mall data from a bundled string if none is stored, and sets up the main and go API
 * domains. It then shows either a downloaded splash image or the bundled default and starts a
 * fade-in. After 3.5 seconds a delayed message reaches the handler, which opens MainActivity and
 * finishes this activity. Pressing back sends that message at once. Pause and resume are forwarded
 * to the analytics and push libraries.
 */
package com.miremex.haitao.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.miremex.haitao.R;
import com.miremex.haitao.util.PathUtil;
import com.miremex.library.APIUtil;
import com.miremex.library.ConfigUtil;
import com.miremex.library.StaticDataUtil;
import com.lidroid.xutils.BitmapUtils;
import com.umeng.analytics.MobclickAgent;

public class SplashActivity extends Activity {
	
    /**
     * Built-in host lists. They go to APIUtil when nothing is stored, and the first general entry
     * becomes the main domain either way.
     */
    private String[] api ={"203.0.113.10:8089","mws2.shop.example","mws.shop.example"};
    private String[] goapi ={"go.shop.example","go1.shop.example","go2.shop.example"};
	private BitmapUtils bitmapUtils;
	private ConfigUtil config;
	private ImageView splash_iv;

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics and push both need every pause and resume reported in pairs.
		MobclickAgent.onPause(this);
		JPushInterface.onPause(this);
	}

		@Override
		protected void onResume() {
			super.onResume();
			JPushInterface.onResume(this);
			MobclickAgent.onResume(this);
		}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View startView = View.inflate(this, R.layout.splash, null);
		setContentView(startView);
		MobclickAgent.updateOnlineConfig(this.getApplicationContext());
		config= new ConfigUtil(this.getApplicationContext());
		 splash_iv=(ImageView)findViewById(R.id.splash_iv);
		 String splashimageUrl =config.getSplashImageUrl();
		 // Splash images are cached under the splash path, so the cache can be cleared on its own
		 // below.
		 bitmapUtils=new BitmapUtils(getApplicationContext(), PathUtil.getSplashImagePath());
		 // 初始化商城数据
			if (config.getMallData().equals("")) {
				String menudata =getApplicationContext().getResources().getString(R.string.mall_data);
				config.setMallData(menudata);
			} 
		// 初始化API域名
		    if(config.getApi()==null){
		    	APIUtil.initApi(this.getApplicationContext(), api);
		    }else{
		    	// With a stored API list, the main domain still comes from the built-in list's
		    	// first entry, while the go domain below comes from the stored list.
		    	StaticDataUtil.setMainDomain(api[0]);
		    }
		    if(config.getGoApi()==null){
		    	APIUtil.initGoApi(this.getApplicationContext(), goapi);
		    }else{
		    	StaticDataUtil.setMainGoDomain(config.getGoApi()[0]);
		    }
		 // A blank or whitespace-only URL means no custom splash, so the default drawable is shown
		 // and the cached splash images are deleted.
		 if(!"".equals(splashimageUrl.trim())){
			 
			 bitmapUtils.display(splash_iv, splashimageUrl);
		 }else{
			 splash_iv.setImageResource(R.drawable.splashdefault);
			 bitmapUtils.clearDiskCache();
		 }
		 
		 ScaleAnimation animation=new ScaleAnimation(0.0f, 1.0f, 0, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		 animation.setDuration(1200);
		 animation.setFillAfter(true);
		 animation.setStartOffset(100);	
		 
		 // Fades from 20% to full opacity over 2 s, and fillAfter keeps the image opaque when it
		 // ends.
		 AlphaAnimation alphaAnim = new AlphaAnimation(0.2f, 1.0f);
	     alphaAnim.setDuration(2000);
	     AnimationSet animSet = new AnimationSet(true);
	     animSet.addAnimation(alphaAnim);
	     animSet.setFillAfter(true);
	     splash_iv.setAnimation(animSet);
		 // The handler field is already set here because field initialisers run before onCreate.
		 // After 3500 ms the runnable sends message 0, which opens the main screen.
		 handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					handler.sendEmptyMessage(0);
				}
			}, 3500);
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			loadmainui();

		}
	};

	private void loadmainui() {
		Intent intent = new Intent(SplashActivity.this, MainActivity.class);
		startActivity(intent);
		// Finishing removes the splash from the back stack, so back from the main screen does not
		// return here.
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back skips the wait by opening the main screen at once; the pending delayed message is
		// dropped.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handler.removeCallbacksAndMessages(null);
			handler.sendEmptyMessage(0);
		}

		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	
}
