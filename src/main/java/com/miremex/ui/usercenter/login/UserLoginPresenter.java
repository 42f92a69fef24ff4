/*
 * Runs the login screen's logic. Each method reads input from the view and calls the model, and
 * the presenter is itself the OnLoginListener, so every login path ends in loginSuccess,
 * loginFailed or loginTimeout. Third-party login first authorizes with the social service, then
 * fetches the platform profile, and only then calls the model with the uid and nickname. A
 * verification code is requested only for a number that passes validation. On success the user
 * data is stored in UserDataUtil, and the returned profile decides which completion screen, if
 * any, opens next.
 */
package com.miremex.ui.usercenter.login;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.miremex.bean.usercenter.AppResultBean;
import com.miremex.bean.usercenter.UserInfoModel;
import com.miremex.haitao.R;
import com.miremex.library.DebugUtil;
import com.miremex.util.UserDataUtil;
import com.miremex.util.VaildateUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

import java.util.Map;
import java.util.Set;

public class UserLoginPresenter implements OnLoginListener {

	private IUserLoginUserView iUserLoginView;
	private IUserLoginModel iUserLogin;

	private UserDataUtil userDataUtil;
	private Context mContext;

	public UserLoginPresenter(IUserLoginUserView iUserLoginView, Context context) {
		this.iUserLoginView = iUserLoginView;
		// The presenter creates and owns its model; the view never reaches the model directly.
		this.iUserLogin = new UserLoginModel(context);

		userDataUtil = UserDataUtil.getInstance(context);
		this.mContext = context;
	}

	public void loginWithAcount() {
		// Each login path shows the loading bar first; it is hidden again in loginSuccess,
		// loginFailed, loginTimeout or onCancel.
		iUserLoginView.ShowLoadingBar();
		String acount = iUserLoginView.getMulitAccount();
		String password = iUserLoginView.getPassword();
		iUserLogin.loginWithAcount(acount, password, this);
	}

	public void loginWithMobileNum() {
		iUserLoginView.ShowLoadingBar();
		iUserLogin.loginWithMobileNum(iUserLoginView.getMobileNum(), iUserLoginView.getCode(), this);
	}

	public void oAuthLogin() {
		iUserLoginView.ShowLoadingBar();
		// Step one is authorization; the bundle it returns must carry a non-empty "uid" for the
		// flow to go on.
		iUserLoginView.getSocialService().doOauthVerify(mContext, iUserLoginView.getShare_Media(), new SocializeListeners.UMAuthListener() {

			public void onStart(SHARE_MEDIA platform) {
			}

			public void onError(SocializeException e, SHARE_MEDIA platform) {
				// An authorization error is reported as a timeout, the same as a missing uid.
				iUserLoginView.LoginTimeOut();
			}

			public void onComplete(final Bundle value, SHARE_MEDIA platform) {
				if (value == null || TextUtils.isEmpty(value.getString("uid"))) {
					iUserLoginView.LoginTimeOut();
					return;

				}

				Toast.makeText(mContext, "授权成功", Toast.LENGTH_SHORT).show();
				// Step two fetches the platform profile, used only to get a nickname; the uid
				// still comes from the step-one bundle.
				iUserLoginView.getSocialService().getPlatformInfo(mContext, iUserLoginView.getShare_Media(),
						new SocializeListeners.UMDataListener() {
							@Override
							public void onStart() {
							}

							@Override
							public void onComplete(int status, Map<String, Object> info) {
								DebugUtil.i("OAuthLogin", "status:" + status);
								// The flow goes on only when status is 200 and the map is not
								// null; any other status is reported as a timeout.
								if (status == 200 && info != null) {
									StringBuilder sb = new StringBuilder();
									Set<String> keys = info.keySet();
									// Builds "key=value" lines for the debug log only; nothing
									// read here is used for the login itself.
									for (String key : keys) {
										// A null value in the map is logged as the text "null".
										sb.append(key + "=" + info.get(key) + "\r\n");
									}
									DebugUtil.i("getPlatformInfo", sb.toString());
									try {

										DebugUtil.i("OAuthLogin", "screen_name:" + info.get("screen_name"));
										DebugUtil.i("OAuthLogin", "uid:" + value.getString("uid"));

										// Appending "" turns a missing screen_name into the text
										// "null", so the fallback "miremex" applies only when the
										// value is an empty string; for example, a missing key
										// gives the nickname "null".
										String nickname = info.get("screen_name") + "";
										if (TextUtils.isEmpty(nickname))
											nickname = "miremex";

										doOauthLogin(value.getString("uid"), nickname);

									} catch (Exception e) {
										e.printStackTrace();
										iUserLoginView.LoginTimeOut();
									}
								} else {
									iUserLoginView.LoginTimeOut();
								}
							}
						});

			}

			public void onCancel(SHARE_MEDIA platform) {
				// A cancelled authorization only hides the loading bar and reports no failure to
				// the view.
				iUserLoginView.HideLoadingBar();
			}
		});

	}

	public void requestCode() {
		// An invalid number calls MobileNumVaildFaild and sends no request; getMobileNum is read
		// again for the actual request.
		if (VaildateUtil.vaildateMobileNum(iUserLoginView.getMobileNum()))
			iUserLogin.requestCode(iUserLoginView.getMobileNum(), new OnRequestCodeListener() {

				@Override
				public void onStart() {
					iUserLoginView.RequestCodeStart();
				}

				@Override
				public void onSuccess(AppResultBean resultBean) {
					// Result code 0 means the code was sent; any other code shows the server's
					// description and then reports failure.
					if (resultBean.getiResultCode() == 0)
						iUserLoginView.RequestCodeSuccess();
					else {
						iUserLoginView.showToast(resultBean.getStrResultDescription());
						iUserLoginView.RequestCodeFaild();
					}
				}

				@Override
				public void onFaild() {
					iUserLoginView.showToast(R.string.sendfail);
					iUserLoginView.RequestCodeFaild();
				}
			});
		else
			iUserLoginView.MobileNumVaildFaild();
	}

	private void doOauthLogin(String openID, String nickname) {
		// The view's login type is passed as the platform argument for the third-party login.
		iUserLogin.oauthLogin(openID, iUserLoginView.getLoginType(), nickname, this);
	}

	@Override
	public void loginSuccess(UserInfoModel userInfoModel, String loginType) {
		
		iUserLoginView.HideLoadingBar();
		
		// The password field is copied into the model before the model is stored with setUserInfo.
		userInfoModel.setStrPassword(iUserLoginView.getPassword());

		// User name and mobile are saved as entered in the view, not taken from the returned
		// model.
		userDataUtil.setUserName(iUserLoginView.getMulitAccount());
		userDataUtil.setMobile(iUserLoginView.getMobileNum());
		userDataUtil.setUserID(userInfoModel.getUserID());
		userDataUtil.setAppPwd(userInfoModel.getStrAPPPwd());
		userDataUtil.setUserInfo(userInfoModel);

		// Login state is set to true here and cleared again in both branches that send the user to
		// complete a profile.
		userDataUtil.setLoginState(true);

		// Profile decides the next screen: no nickname but a mobile opens nickname completion;
		// neither opens the user-data completion screen; both give LoginSuccess; a nickname
		// without a mobile opens mobile completion. For example, an account with a nickname and no
		// mobile ends in toMobileCompleteActivity.
		if (TextUtils.isEmpty(userInfoModel.getStrNickname()) && !TextUtils.isEmpty(userInfoModel.getStrMobile())) {
			userDataUtil.setLoginState(false);
			iUserLoginView.toNickNameComplete(userInfoModel.getStrMobile(), iUserLoginView.getCode());
		} else if (TextUtils.isEmpty(userInfoModel.getStrNickname()) && TextUtils.isEmpty(userInfoModel.getStrMobile())) {
			
			iUserLoginView.toUserDataCompleteActivity(userInfoModel.getUserName(), loginType,userInfoModel.getHeadImage());
			userDataUtil.setLoginState(false);
		}else if (!TextUtils.isEmpty(userInfoModel.getStrMobile())) {
			iUserLoginView.LoginSuccess();
		} else {
			// Login state stays true in this branch, unlike the two completion branches above.
			iUserLoginView.toMobileCompleteActivity(userInfoModel.getUserID());
		}
	}

	@Override
	public void loginFailed(UserInfoModel userInfoModel) {
		iUserLoginView.HideLoadingBar();
		// Result code 105 leads to registration only if the view holds a mobile number; for
		// example, an account login with the mobile field empty gets the alert and LoginFaild even
		// on 105.
		if (userInfoModel.getAppResult().getiResultCode() == 105
				&& !TextUtils.isEmpty(iUserLoginView.getMobileNum())) {
			iUserLoginView.toRegisterActivity(iUserLoginView.getMobileNum());
			iUserLoginView.showToast(userInfoModel.getAppResult().getStrResultDescription());
		} else {
			iUserLoginView.showAlert("提示", userInfoModel.getAppResult().getStrResultDescription());
			iUserLoginView.LoginFaild();
		}

	}

	@Override
	public void loginTimeout() {
		// A timeout hides the loading bar before notifying the view.
		iUserLoginView.HideLoadingBar();
		iUserLoginView.LoginTimeOut();
	}
}
