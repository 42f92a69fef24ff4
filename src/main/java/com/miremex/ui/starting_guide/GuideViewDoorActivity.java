/*
 * Plays a splash that scales the door image to three times its size around its centre while fading
 * it out. It then opens MainActivity, records through FirstTimeUtil that the first run is over,
 * and finishes.
 */
package com.miremex.ui.starting_guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.haitao.R;
import com.miremex.ui.MainActivity;
import com.miremex.util.FirstTimeUtil;

public class GuideViewDoorActivity extends Activity {

	private ImageView iv;
	private TextView mText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide_door);

		iv = (ImageView) findViewById(R.id.guide_door_iv);

		AnimationSet anim2 = new AnimationSet(true);
		ScaleAnimation myscaleanim = new ScaleAnimation(1f, 3f, 1f, 3f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		myscaleanim.setDuration(1500);
		AlphaAnimation myalphaanim = new AlphaAnimation(1.0f, 0.0001f);
		myalphaanim.setDuration(1500);
		anim2.addAnimation(myscaleanim);
		anim2.addAnimation(myalphaanim);
		// fillAfter keeps the enlarged, nearly transparent final frame instead of snapping back to
		// the start.
		anim2.setFillAfter(true);

		iv.startAnimation(anim2);

		// The 1300 ms delay fires 200 ms before the 1500 ms animation ends, so the next screen
		// starts mid-fade. This Handler is bound to the main looper, so run executes on the UI
		// thread.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				Intent intent = new Intent(GuideViewDoorActivity.this,
						MainActivity.class);
				startActivity(intent);
				FirstTimeUtil util = new FirstTimeUtil(getApplicationContext());
				util.setIsFristTimeRun(false);
				GuideViewDoorActivity.this.finish();
			}

		}, 1300);

	}

}
