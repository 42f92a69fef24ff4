/*
 * A small popup with good and bad choices for voting on one info item. The five-argument
 * constructor stores the fragment, data helper, item ID and reply handler, and takes the user data
 * from the helper. init then inflates the layout and sets up size, background, focus and key
 * handling. A click closes the popup and votes. A logged-in user's vote is sent with the handler,
 * otherwise the login dialog opens. Choosing good also updates the fragment.
 */
package com.miremex.haitao.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.miremex.haitao.R;
import com.miremex.haitao.util.UIHelper;
import com.miremex.library.AppDataHelper;
import com.miremex.library.DensityUtil;
import com.miremex.library.UserDataUtil;

public class VotePop extends PopupWindow implements android.view.View.OnClickListener {
	private LayoutInflater inflater;

	private View popView;
	private Context mContext;
	private LinearLayout good_layout , bad_layout;
	private AppDataHelper appDataHelper;
	private Handler handler;
	private InfoDetailFragment fragment;
	private UserDataUtil userdata;
	private int InfoId;

	public VotePop(Context ctx){
		super(ctx);
		this.mContext = ctx;
		inflater = LayoutInflater.from(ctx);
		init();
	}
	public VotePop(Context ctx, InfoDetailFragment fragment, AppDataHelper appDataHelper, int infoid , Handler handler){
		super(ctx);
		this.mContext = ctx;
		this.InfoId = infoid;
		this.appDataHelper = appDataHelper;
		inflater = LayoutInflater.from(ctx);
		this.handler = handler;
		this.fragment = fragment;
		this.userdata = appDataHelper.getUserdataUtil();
		init();
	}

	public void init(){
		popView = inflater.inflate(R.layout.pop_vote, null);
		popView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT ));
		setContentView(popView);

		good_layout = (LinearLayout) popView.findViewById(R.id.good_layout_pop_infodetail);
		bad_layout = (LinearLayout) popView.findViewById(R.id.bad_layout_pop_infodetail);
		good_layout.setOnClickListener(this);
		bad_layout.setOnClickListener(this);
		// Width is fixed at 120dp converted to pixels, while height follows the content.
		setWidth(DensityUtil.dip2px(mContext , 120.0F));
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(0x00000000));
		// Focus lets the popup view receive key events, so the listener below can react to the
		// Menu key.
		setFocusable(true);
		setAnimationStyle(R.style.umeng_socialize_dialog_animations);
		popView.setFocusableInTouchMode(true);
		popView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean flag = false;
				// The Menu key closes the popup while it is shown and is consumed; every other key
				// returns false and passes on.
				if(keyCode == KeyEvent.KEYCODE_MENU && isShowing()){
					dismiss();
					flag = true;
				}
				return flag;
			}
		});
	}
	@Override
	public void onClick(View v) {
		// The popup closes before the choice is handled, so it goes away for both options.
		dismiss();
		switch(v.getId()){
		case R.id.good_layout_pop_infodetail:
			doVote(1);
			// Called right after doVote, whether or not the vote was sent or the login dialog
			// opened instead.
			fragment.setIsGood();
			break;
		case R.id.bad_layout_pop_infodetail:
			doVote(0);
			break;
		}
	}

	private void doVote(int rate){
		// The rate is sent as the string "1" or "0". When the user is not logged in, mContext must
		// be an Activity for the login dialog cast.
		if(userdata.getLoginState()){
			appDataHelper.Vote(InfoId , userdata.getUserID() , userdata.getUserName() ,
					 rate+"" , handler);
		}else{
			UIHelper.showLoginDialog((Activity)mContext);
		}
	}
}
