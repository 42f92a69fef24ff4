/*
 * Hosts a full-width review composer that either posts a new review or replies to an existing one,
 * passing the result to AppDataHelper. The constructor records the user info and info ID. init
 * then inflates pop_review, binds the widgets, and fills either the text field or the reply banner
 * based on isreply and replynickname. onClick checks the input and calls sendReview, which builds
 * a ReviewModel and passes it on with the caller's Handler. showAtLocation dims the activity and
 * raises the soft keyboard, and dismiss removes the dimming, so the context must be an Activity.
 */
package com.miremex.view.pop_window;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.miremex.bean.infodetail.InfoDetailModel;
import com.miremex.bean.usercenter.UserInfoModel;
import com.miremex.haitao.R;
import com.miremex.library.model.ReviewModel;
import com.miremex.ui.info_detail.InfoReviewFragment;
import com.miremex.util.AppDataHelper;
import com.miremex.util.UIHelper;
import com.miremex.util.UserDataUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class ReViewPop extends PopupWindow implements View.OnClickListener {

	private Context mContext;
	private AppDataHelper appDataHelper;
	private int InfoId;
	private ReviewModel rm;
	private ReviewModel replyModel;
	private InfoDetailModel infodetailModel;
	private UserInfoModel userinfo;

	private View popView;
	private LayoutInflater inflater;
	private InfoReviewFragment fragment;
	private Button leftbn, rightbn;
	private EditText review_et;
	private TextView replynickname_tv;
	private ImageButton dele_replynickname_ib;
	private LinearLayout replynickname_layout;
	/**
	 * sendReview reads isreply to decide whether the review cites replyModel. The delete and clear
	 * buttons can switch it to false after construction.
	 */
	private boolean isreply;
	private String replynickname;
	private ImageView close_iv;
	private Handler handler;

	public ReViewPop(Context context, AppDataHelper appDataHelper,
			InfoReviewFragment fragment,InfoDetailModel infodetailModel,
			ReviewModel replyModel, boolean isreply,String replynickname, Handler handler) {
		this.mContext = context;
		this.appDataHelper = appDataHelper;
		this.fragment = fragment;
		this.infodetailModel=infodetailModel;
		this.replyModel = replyModel;
		// User info is read only once here, so sendReview posts with the user as it was when the
		// popup was built.
		this.userinfo = UserDataUtil.getInstance(context).getUserInfo();
		this.handler=handler;
		InfoId = infodetailModel.getInfoID();
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.isreply=isreply;
		this.replynickname=replynickname;
		this.init();
	}

	public ReViewPop(Context context, AppDataHelper appDataHelper, int InfoId,
			InfoReviewFragment fragment) {
		this.mContext = context;
		this.appDataHelper = appDataHelper;
		this.InfoId = InfoId;
		this.fragment = fragment;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.init();
	}

	private void init() {
		popView = inflater.inflate(R.layout.pop_review, null);
		popView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		this.setContentView(popView);
		this.setFocusable(true);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setBackgroundDrawable(new ColorDrawable(0x00000000));
		this.setAnimationStyle(R.style.umeng_socialize_dialog_animations);

		popView.setFocusableInTouchMode(false);
		// ADJUST_RESIZE lets the popup resize when the soft keyboard opens, which keeps the text
		// field visible above it.
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		close_iv = (ImageView) popView.findViewById(R.id.close_popreview);
		leftbn = (Button) popView.findViewById(R.id.leftbutton_review_pop);
		rightbn = (Button) popView.findViewById(R.id.rightbutton_review_pop);
		review_et = (EditText) popView
				.findViewById(R.id.reviewcontent_et_review_pop);
		replynickname_tv = (TextView) popView
				.findViewById(R.id.replynickname_tv_review_pop);
		dele_replynickname_ib = (ImageButton) popView
				.findViewById(R.id.dele_replynickname_ib_review_pop);
		replynickname_layout = (LinearLayout) popView
				.findViewById(R.id.replynickname_layout_review_pop);
		// In reply mode the nickname goes into the banner and the field starts empty. Otherwise
		// the nickname text goes into the field with the cursor at its end: "abc" gives selection
		// 3, and null gives 0.
		if(isreply){
			replynickname_layout.setVisibility(View.VISIBLE);
			replynickname_tv.setText(replynickname);
			review_et.setText("");
		}else{
			review_et.setText(replynickname);
			review_et.setSelection(replynickname == null ? 0 : replynickname.length());
		}
		leftbn.setOnClickListener(this);
		rightbn.setOnClickListener(this);
		dele_replynickname_ib.setOnClickListener(this);
		close_iv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dele_replynickname_ib_review_pop:
			// Removing the reply banner drops reply mode, so the next send posts a new review with
			// citeReviewID 0.
			isreply=false;
			replynickname_layout.setVisibility(View.GONE);
			break;
		case R.id.close_popreview:
			this.dismiss();
			break;
		case R.id.rightbutton_review_pop:
			int reviewLen=review_et.length();
			// The length counts characters, so "ab" is refused and "abc" passes. The script check
			// lower-cases the text first, so "Script" and "SCRIPT" are refused too.
			if(reviewLen >=3){
				// 拒绝含有脚本字样的内容
				if (review_et.getText().toString().toLowerCase().contains("script")) {
					UIHelper.showToast(mContext, "内容含有敏感字符", Toast.LENGTH_SHORT);
				}else {
					sendReview();
				}
			}else{
				UIHelper.showToast(mContext, "评论至少3个字哦", Toast.LENGTH_SHORT);
			}
			break;
		case R.id.leftbutton_review_pop:
			// Clears the text and leaves reply mode, so a later send does not cite replyModel; the
			// banner visibility is left as it is.
			review_et.setText("");
			isreply=false;
			break;
		default:
			break;
		}

	}

	private void sendReview() {
		String reviewContent = review_et.getText().toString();
		int isGood = 0;
		int isBad = 0;
		int citeReviewID = 0;
		rm = new ReviewModel();
		// In reply mode the replyModel passed in is reused and overwritten with the new content,
		// and its own review ID becomes the cited ID. Otherwise a fresh model cites 0.
		if (isreply) {
			rm = replyModel;
			citeReviewID = rm.getReviewID();
		}
		rm.setCiteReviewID(citeReviewID);
		rm.setReviewContent(reviewContent);
		rm.setIsGood(isGood);
		rm.setIsBad(isBad);
		// The caller's Handler is passed along with the request. The fragment's showPGDialog is
		// called right after, and the popup is not dismissed here.
		appDataHelper.ReviewInfoInsertSimplify(infodetailModel, rm, userinfo, 1, handler);
		HashMap<String, String> map = new HashMap<String, String>();
		// Records a Umeng analytics event named Review with an empty attribute map.
		MobclickAgent.onEvent(mContext, "Review", map);
		fragment.showPGDialog();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// 消除暗屏效果
		WindowManager.LayoutParams lp = ((Activity) mContext).getWindow()
				.getAttributes();
		lp.alpha = 1.0f;
		lp.dimAmount = 1f;
		((Activity) mContext).getWindow().setAttributes(lp);
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		WindowManager.LayoutParams lp = ((Activity) mContext).getWindow()
				.getAttributes();
		lp.alpha = 0.5f;
		lp.dimAmount = 0.5f;
		((Activity) mContext).getWindow().setAttributes(lp);
		// 出现输入法
		InputMethodManager imm = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// With flag 0 and HIDE_NOT_ALWAYS, toggleSoftInput shows the keyboard when it is hidden,
		// so the user can start typing at once.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
