/*
 * Marks the button as followed, then fades it from fully opaque to transparent over 500 ms and
 * sets it GONE when the fade ends.
 */
package com.miremex.ui.shareorder.view.helper;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.miremex.ui.shareorder.view.FollowButton;

public class FollowButtonDisapperHelper {

	public static void sayGoodBye(final FollowButton btn) {
        btn.setIsFollow(true);
        
        AlphaAnimation ani = new AlphaAnimation(1f, 0f);  
        ani.setDuration(500);  
        // With fillAfter false the view would return to full opacity after the fade, but
        // onAnimationEnd sets it GONE at that moment, so it does not reappear.
        ani.setFillAfter(false);
       
		btn.startAnimation(ani);
		
		ani.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
						
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						btn.setVisibility(View.GONE);
					}
				});
	}
}
