/*
 * Feedback screen that collects a suggestion and a contact value from two text fields and posts
 * them, with the user's identity, to the InsertFeedback API. onCreate must run before submit,
 * because it inflates the layout, binds both fields through ButterKnife and obtains the user data
 * helper that submit reads. Empty content only shows a toast. Otherwise a progress dialog is shown
 * and stays up until the request's completion callback dismisses it.
 */
package com.miremex.ui.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.bean.usercenter.UserInfoModel;
import com.miremex.haitao.R;
import com.miremex.library.Interface.StringDataListener;
import com.miremex.util.UIHelper;
import com.miremex.util.UserDataUtil;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.umeng.analytics.MobclickAgent;

public class FeedBackActivity extends BackBnBaseActivityV2 {
	@InjectView(R.id.content_et_feedback) EditText content_et;
	@InjectView(R.id.contact_et_feedback)EditText contact_et;
	private UserDataUtil userDataUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_feedback);
		// Injection has to follow setContentLayout so that the views exist when the injector looks
		// them up by id.
		ButterKnife.inject(this);
		setTitle("意见反馈");
		userDataUtil = UserDataUtil.getInstance(this);
	}

	public void submit(View view){
		String content = content_et.getText().toString();
		String contact = contact_et.getText().toString();
		// When no user is logged in, these zeros and empty strings are sent as the identity.
		// Problem type, contact type, contact name and images are never reassigned, so they are
		// always sent with these values.
		int userID = 0;
		String userName = "";
		String nickName = "";
		int ProblemType = 0;
		int ContactType =0;
		String ContactName = "";
		String Images = "";
		// Only the content is required; the contact field may be empty and is sent as typed.
		if (TextUtils.isEmpty(content)) {
			UIHelper.showToast(this, "请输入您的建议");
		}else {
			if (userDataUtil.isLogin()) {
				UserInfoModel userInfoModel = userDataUtil.getUserInfo();
				userID = userInfoModel.getiUserID();
				userName = userInfoModel.getUserName();
				nickName = userInfoModel.getNickname();
			}
			showPGDialog("正在提交...");
			NftsRequestParams params = new NftsRequestParams();
			params.add("UserID",""+userID);
			params.add("UserName",userName);
			params.add("NickName",nickName);
			params.add("ProblemType",""+ProblemType);
			params.add("ContactType",""+ContactType);
			params.add("ContactNumber",contact);
			params.add("ContactName",ContactName);
			params.add("Images",Images);
			params.add("Description",content);
			// appDataHelper is not declared in this class and is used unqualified, so it is
			// inherited from the base activity; it supplies the app id and name and resolves the
			// endpoint URL.
			params.add("AppID",""+appDataHelper.getAppID());
			params.add("AppName",appDataHelper.getAppName());
			appDataHelper.postStringQuery(params, appDataHelper.getUrlWithApi("InsertFeedback"), new StringDataListener() {
				@Override
				public void onQuerySuccess(String result) {
					//友盟统计事件
					MobclickAgent.onEvent(FeedBackActivity.this,"feedback");
					UIHelper.showToast(getApplicationContext(),"提交成功！");
					// Success closes the screen, while on timeout the screen stays open with the
					// typed input intact.
					finish();
				}

				@Override
				public void onQueryTimeout() {
					UIHelper.showToast(FeedBackActivity.this,"貌似网络不给力");
				}

				@Override
				public void onQueryEmpty() {

				}

				@Override
				public void onQueryComplete() {
					// The progress dialog shown before the request is dismissed only here, not in
					// the success, timeout or empty callbacks.
					dismissPGDialog();
				}
			});
		}


	}

}
