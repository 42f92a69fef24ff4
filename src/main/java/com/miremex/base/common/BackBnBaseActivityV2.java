/*
 * Wraps each subclass screen in a shared shell: a top bar with back, close, title and right
 * button, and a frame that holds the subclass content. onCreate sets the shell layout, reads the
 * user and app data helpers, and wires the bar clicks to overridable hooks. A subclass then calls
 * setContentLayout, which inflates its view into the frame and creates the hint controller. The
 * inherited toggle methods need that controller, so the loading, empty and network-error helpers
 * here must not run before setContentLayout. One progress dialog is tracked in a field and closed
 * in onDestroy.
 */
package com.miremex.base.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miremex.bean.usercenter.UserInfoModel;
import com.miremex.haitao.R;
import com.miremex.library.DebugUtil;
import com.miremex.library.widget.MyProgressDialogA5Style;
import com.miremex.util.AppDataHelper;
import com.miremex.util.EventUtil;
import com.miremex.util.UserDataUtil;
import com.miremex.view.hintview.HintViewHelperController;

public class BackBnBaseActivityV2 extends BaseAppCompatActivity {
	
	
	/**
	 * Frame from the shell layout that receives inflated content; the content methods skip adding
	 * when it is null.
	 */
	private FrameLayout ly_content;
	protected ImageView backTopIv;
	private TextView title;
	private ImageView backbn;
	private ImageView closebn;
	private RelativeLayout topBar_layout;
	private LinearLayout rightbn_layout;
	private TextView rightTextView;
	private ImageView rightImageView;
	/**
	 * Set to this in onCreate, so it is null only before onCreate runs.
	 */
	protected Activity mActivity;

    protected UserDataUtil userDataUtil;
    protected UserInfoModel userInfoModel;
	public AppDataHelper appDataHelper;
	/**
	 * Theme codes accepted by changeBarTheme; any other value leaves the bar unchanged.
	 */
	public final int WHITE = 1;
	public final int RED = 2;
	private final String TAG = "BackBnBaseActivityV2";

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the EventUtil.onPause call below, so each resume is matched by a pause.
		EventUtil.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		EventUtil.onPause(this);
	}

	/**
	 * Runs from onCreate after setContentView, because findViewById returns null until the shell
	 * layout is set. Each bar view forwards its click to a hook. Back calls clickLeftbn, which
	 * finishes by default. The right area calls clickRightbn and the bar calls topBarClick, both
	 * empty. Close calls closeBnClick, which finishes.
	 */
	protected void initViewsAndEvents() {
		ly_content = (FrameLayout) this.findViewById(R.id.backbn_baselayout);
		backTopIv = (ImageView) this.findViewById(R.id.backtop_iv_baseactivity);
		title = (TextView) this.findViewById(R.id.title_barsetting);
		backbn = (ImageView) this.findViewById(R.id.back_bn_barsetting);
		// Back is forced visible whatever the layout declares; close keeps its layout default
		// until setCloseBnVisible is called.
		backbn.setVisibility(View.VISIBLE);
		closebn = (ImageView) this.findViewById(R.id.close_bn_barsetting);
		topBar_layout = (RelativeLayout) findViewById(R.id.topbar_layout_barsetting);
		rightbn_layout = (LinearLayout) this.findViewById(R.id.right_layout_barsetting);
		rightTextView = (TextView) this.findViewById(R.id.textview_right);
		rightImageView = (ImageView) this.findViewById(R.id.imageview_right);
        backbn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickLeftbn();
            }
        });
		rightbn_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				clickRightbn();
			}
		});
		topBar_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				topBarClick();
			}
		});

		closebn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				closeBnClick();
			}
		});
	}

    /**
     * GONE rather than INVISIBLE, so a hidden close button also gives up its space in the bar.
     */
    protected void setCloseBnVisible(boolean isVisible){
        if (isVisible){
            closebn.setVisibility(View.VISIBLE);
        }else {
            closebn.setVisibility(View.GONE);
        }
    }

	/**
	 * Private, so subclasses cannot change what close does, unlike the public clickLeftbn.
	 */
	private void closeBnClick(){
		finish();
	}


	public void topBarClick() {

	}

	@Override
	@SuppressWarnings("ResourceType")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The shell layout must be set before initViewsAndEvents looks up its views.
		setContentView(R.layout.main_backbnbaseactivity_v2);
		mActivity = this;
        userDataUtil=UserDataUtil.getInstance(this);
        // Read once at creation; nothing in this class refreshes it later.
        userInfoModel=UserDataUtil.getInstance(BackBnBaseActivityV2.this).getUserInfo();
		appDataHelper = AppDataHelper.getAppDataHelper(getApplicationContext());
		// Swipe-back starts enabled for every subclass; setCanSwipeBack changes it.
		canSwipeBack = true;
		initViewsAndEvents();

	}

	public void setSwipeBackEnable(boolean enable){
	}


	/**
	 * Inflates with no parent, so match-parent params are set by hand. The view is stored as
	 * contentView and gets its own HintViewHelperController, and only then is it added to the
	 * frame. ButterKnife.inject runs last because it binds against the activity's view tree, which
	 * holds the content only after addView. Calling this again adds another child and replaces the
	 * controller.
	 */
	public void setContentLayout(int resId){
		View contentView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(resId, null);
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams
				(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
		contentView.setLayoutParams(layoutParams);
		this.contentView =  contentView;
		if (contentView != null){
			mHintViewHelperController = new HintViewHelperController(contentView);
		}
		if (null != ly_content){
			ly_content.addView(contentView);
		}
		ButterKnife.inject(this);
	}

	public ImageView getBackTopIv() {
		return backTopIv;
	}

	protected View contentView;

	/**
	 * For example, WHITE gives a white bar, the grey back icon, a black title and grey right text.
	 * RED gives the bar colour, the white back icon, and white title and right text.
	 */
	public void changeBarTheme(int theme) {
		switch (theme) {
			case WHITE:
				getTopBar_layout().setBackgroundColor(getResources().getColor(R.color.white));
				getBackbn().setImageResource(R.drawable.btn_back_grey);
				// Takes a colour resource ID, which setTitleTextColor resolves to a colour value.
				setTitleTextColor(R.color.black);
				rightTextView.setTextColor(getResources().getColor(R.color.miremex_grey));
				break;
			case RED:
				getTopBar_layout().setBackgroundColor(getResources().getColor(R.color.barcolor));
				getBackbn().setImageResource(R.drawable.btn_back_white);
				setTitleTextColor(R.color.white);
				rightTextView.setTextColor(getResources().getColor(R.color.white));
				break;
			default:
				break;
		}
	}

	public ImageView getBackbn() {
		return backbn;
	}

	public RelativeLayout getTopBar_layout() {
		return topBar_layout;
	}
	public void hideTopBar() {
		topBar_layout.setVisibility(View.GONE);
	}

	private void setTitleTextColor(int resID) {
		title.setTextColor(getResources().getColor(resID));
	}

	public void clickLeftbn() {
		finish();
	}

	public void clickRightbn() {
	}

	/**
	 * Shows the right area with the given text. A resID of 0 keeps whatever image is already set.
	 */
	public void setRightbnTitleAndImage(String title, int resID) {
		if (rightbn_layout != null) {
			rightbn_layout.setVisibility(View.VISIBLE);
			rightTextView.setText(title);
			if (resID != 0)
				rightImageView.setImageResource(resID);
		}
	}

	public LinearLayout getRightbn_layout(){
		return  rightbn_layout;
	}

	/**
	 * Clears the right text so only the image shows; resID 0 again keeps the current image.
	 */
	public void setRightbnImage(int resID) {
		if (rightImageView != null) {
			rightbn_layout.setVisibility(View.VISIBLE);
			rightTextView.setText("");
			if (resID != 0)
				rightImageView.setImageResource(resID);
		}
	}

	/**
	 * Unlike setContentLayout, this keeps contentView, the hint controller and the injected views
	 * as they are, and only stacks another child into the frame.
	 */
	public void addContentLayout(int resId){
		View contentView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(resId, null);
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams
				(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
		contentView.setLayoutParams(layoutParams);
		if (ly_content != null){
			ly_content.addView(contentView);
		}
	}

    /**
     * The default retry action calls clickNetErrorBn, which is empty until a subclass overrides
     * it.
     */
    public void showNetErrorView(){
        toggleNetErrorViewVisiable(true, new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickNetErrorBn();
            }
        });
    }

    public void showNetErrorView(OnClickListener onClickListener){
        toggleNetErrorViewVisiable(true, onClickListener);
    }

    /**
     * Every hide method ends in the same controller restore(), so hiding one hint state clears
     * whichever state is currently shown.
     */
    public void hideNetErrorView(){
		DebugUtil.i("hideNetErrorView");
        toggleNetErrorViewVisiable(false,null);
    }

    public void showEmptyView(String mainTitle,String subTitle,@DrawableRes int resID,String buttonTitle,OnClickListener onClickListener){
        toggleEmptyViewVisiable(true, mainTitle, subTitle, resID, buttonTitle, onClickListener);
    }

    public void showEmptyView(String mainTitle,String subTitle,@DrawableRes int resID){
      // Passes a null button title and listener, so this form shows no action button.
      showEmptyView(mainTitle, subTitle, resID,null,null);
    }

    /**
     * Defaults read by the no-argument showEmptyView; the setters below change them before that
     * call.
     */
    public String emptyMainTitle = "暂无数据";
    public String emptySubTitle = "";
    protected int emptyIconID = R.drawable.icon_zhaobudaoshangpin;
    /**
     * Reads the fields at call time, so setEmptyViewTitleAndIconID must be called first to change
     * the text or icon.
     */
    public void showEmptyView() {
     showEmptyView(emptyMainTitle,emptySubTitle,emptyIconID);
    }

    /**
     * The sub title comes from the emptySubTitle field, and the button routes to clickEmptyBn.
     */
    public void showEmptyViewWithBn(String mainTitle,String buttonTitle,@DrawableRes int resID){
        toggleEmptyViewVisiable(true, mainTitle, emptySubTitle, resID, buttonTitle, new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickEmptyBn();
            }
        });
    }

    public void clickEmptyBn() {
    }

    public void hideEmptyView(){
        toggleEmptyViewVisiable(false, null, null, 0, null, null);
    }

    public void showLoadingBar(){
        toggleLoadingViewVisiable(true);
    }

    public void hideLoadingBar(){
        toggleLoadingViewVisiable(false);
    }


	public void clickNetErrorBn() {

	}

	/**
	 * Overloads Activity.setTitle(CharSequence) rather than overriding it. A String argument picks
	 * this version and writes to the bar title. A value typed only as CharSequence goes to the
	 * framework method instead.
	 */
	public void setTitle(String titlename) {
		title.setText(titlename);
	}

	public void setEmptyMainTitle(String emptyMainTitle) {
		this.emptyMainTitle = emptyMainTitle;
	}  	public void setEmptySubTitle(String emptySubTitle) {
		this.emptySubTitle = emptySubTitle;
	}
	public void setEmptyIconID(int emptyIconID) {
		this.emptyIconID = emptyIconID;
	}

	public void setEmptyViewTitleAndIconID(String emptyMainTitle, String emptySubTitle,
									   int emptyIconID){
		setEmptyMainTitle(emptyMainTitle);
		setEmptySubTitle(emptySubTitle);
		setEmptyIconID(emptyIconID);
	}


	/**
	 * Reads, changes and writes back the window attributes, so other window flags are kept.
	 * TargetApi only silences lint; the flag exists from KitKat on, so callers must check the
	 * version themselves.
	 */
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

	/***********************************滑动退出相关************************************/
	private boolean canSwipeBack; // 是否可以滑动退出标识

	public boolean isCanSwipeBack() {
		return canSwipeBack;
	}

	public void setCanSwipeBack(boolean canSwipeBack) {
		this.canSwipeBack = canSwipeBack;
	}

	/***********************************滑动退出相关************************************/

	
	private MyProgressDialogA5Style pgdialog;

	/**
	 * Creates a dialog only when none is held, so repeated calls do not stack and keep the first
	 * title. Cancelling clears the field through onPGDialogDismiss, so the next call can show a
	 * new dialog.
	 */
	public void showPGDialog(String title) {
		if (null == pgdialog) {
			pgdialog = new MyProgressDialogA5Style(this, title);
			pgdialog.show();
			pgdialog.setOnDialogChangeListener(new MyProgressDialogA5Style.OnDialogChangeListener() {
				@Override
				public void onCancel() {
					onPGDialogDismiss();
				}
			});
		}
	}

	/**
	 * Re-enables the right image first, even if no dialog exists. The field is cleared only when
	 * the dialog was showing.
	 */
	public void dismissPGDialog() {
		if(this.getRightbn_iv() != null){
			this.getRightbn_iv().setEnabled(true);
		}
		if (pgdialog != null && pgdialog.isShowing()) {
			pgdialog.dismiss();
			pgdialog = null;
		}
	}

	/**
	 * Invoked when the dialog is cancelled; an override that skips super leaves the field set, and
	 * showPGDialog then shows nothing.
	 */
	public void onPGDialogDismiss() {
		pgdialog = null;
	}

	public ImageView getRightbn_iv() {
		return rightImageView;
	}

	/**
	 * Replaces only the reference used by getRightbn_iv, setRightbnImage and dismissPGDialog; the
	 * view in the layout stays as it is.
	 */
	public void setRightbn_iv(ImageView rightbn_iv) {
		this.rightImageView = rightbn_iv;
	}

	@Deprecated
	public void startStardard(Class<?> classObj) {
		Intent intent = new Intent();
		intent.setClass(this, classObj);
		startActivity(intent);
	}

	@Deprecated
	public void startStardard(Class<?> classObj, Bundle params) {
		Intent intent = new Intent();
		intent.setClass(this, classObj);
		intent.putExtras(params);
		startActivity(intent);
	}


	/**
	 * Sets an explicit target on a VIEW action. CLEAR_WHEN_TASK_RESET drops the started activity
	 * when the task is reset from the launcher.
	 */
	@Deprecated
	public void overlay(Class<?> classObj) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		intent.setClass(this, classObj);
		startActivity(intent);
	}

	/**
	 * CLEAR_TOP with SINGLE_TOP returns to an existing instance of the target in the task. It
	 * finishes the activities above it and delivers the intent to onNewIntent instead of
	 * recreating the target.
	 */
	@Deprecated
	public void goBackTo(Class<?> classObj) {
		Intent intent = new Intent();
		intent.setClass(this, classObj);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes a progress dialog that is still showing, so it does not outlive its activity.
		dismissPGDialog();
	}


}
