/*
 * Wraps the app's HTTP calls to its backend. Each public method builds an NftsRequestParams form
 * and posts it to a URL made from StaticDataUtil's base address plus an API name. It then turns
 * the reply into either a Handler message with an integer what code or a call on a listener
 * interface. Replies are screened by checkResult or checkResultForJson and usually parsed with
 * fastjson into bean classes. Many queries go through postStringQuery or postListQuery, whose
 * callbacks are mapped back to codes, and many failure paths call changeApi so APIUtil can move
 * later requests elsewhere. All instances share a static Context and AsyncHttpClient, and
 * getAppDataHelper hands out one lazily built instance.
 */
package com.miremex.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.miremex.base.e_base.C;
import com.miremex.bean.MessageModel;
import com.miremex.bean.coupon.CouponReturnBean;
import com.miremex.bean.infodetail.InfoDetailModel;
import com.miremex.bean.usercenter.AppResultBean;
import com.miremex.bean.usercenter.OrderSuccessShareCouponApp;
import com.miremex.bean.usercenter.UserInfoModel;
import com.miremex.library.ACache;
import com.miremex.library.ConfigUtil;
import com.miremex.library.DebugUtil;
import com.miremex.library.Interface.InfoListDataListener;
import com.miremex.library.Interface.StringDataListener;
import com.miremex.library.ModelUtil;
import com.miremex.library.RSAUtil;
import com.miremex.library.model.ApplyQuanModel;
import com.miremex.library.model.CheckInModel;
import com.miremex.library.model.InfoListModel;
import com.miremex.library.model.PromotionModel;
import com.miremex.library.model.QuanModel;
import com.miremex.library.model.ReviewModel;
import com.miremex.library.model.SearchCountModel;
import com.miremex.library.model.UpdateInfoModel;
import com.miremex.library.model.UserCollectModel;
import com.miremex.library.model.UserExChangeModel;
import com.miremex.library.model.UserReceiveReviewModel;
import com.miremex.library.model.UserSendReviewModel;
import com.miremex.ui.usercenter.login.OnLoginListener;
import com.miremex.ui.usercenter.login.OnRequestCodeListener;
import com.miremex.ui.usercenter.register.OnRegisterListener;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.miremex.util.nfts.net.impl.NftsHttpClient;
import com.miremex.util.nfts.net.impl.NftsOKhttpClient;
import com.miremex.util.nfts.net.inter.OnBeanDataListener;
import com.miremex.util.nfts.net.inter.OnCheckUpdataListener;
import com.miremex.util.nfts.net.inter.TextHttpCallBack;
import com.imagezoom.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 网络数据请求类
 */
public class AppDataHelper {

	/**
	 * Static, so each run of the context constructor replaces the client used by OAuthLogin with a
	 * Handler, UserUpdate, checkIn and register, for every instance at once.
	 */
	private static AsyncHttpClient asyncHttpClient = null;
	/**
	 * Static context shared by all instances. The manifest and package getters below read it, so
	 * the context constructor must have run before any of them is called, even on an object made
	 * with the no-argument constructor.
	 */
	private static Context ctx = null;

	private static int apiCount = 0;

	private static AppDataHelper appdatahelper = null;
	private UserDataUtil userDataUtil;
	private ConfigUtil configUtil;
	private APIUtil apiUtils;
	/**
	 * Holds the last promotion list parsed by getPromotionDataWithMallUrl, whether it came from
	 * the network or from the cache; each load overwrites it.
	 */
	ArrayList<PromotionModel> promotionlist;
	/**
	 * Used by ListQuery, the listener form of OAuthLogin, checkUpdate, checkUpdata, requestCode
	 * and the mobile account calls, with the 10-second timeout set in the constructor.
	 */
	private NftsHttpClient nftsHttpClient=null;
	/**
	 * Shared client for StringQuery, login and loginCommon, and the one stopRequestByTag cancels
	 * on; postListQuery and postStringQuery each create their own instance instead.
	 */
	private NftsOKhttpClient nftsOKhttpClient=null;
	private final String TAG="AppDataHelper";

	/**
	 * Leaves every instance field null, so such an object can only use members that rely on the
	 * static ctx and the static client set by an earlier instance.
	 */
	public AppDataHelper() {

	}

	/**
	 * Reads the MallUrl entry from the manifest meta-data through the static ctx. Bundle.getString
	 * yields null for a missing key, so the empty default survives only when the package lookup
	 * throws.
	 */
	public String getMallUrl() {
		ApplicationInfo appInfo;
		String mallUrl = "";
		try {
			appInfo = ctx.getPackageManager().getApplicationInfo(
					ctx.getPackageName(), PackageManager.GET_META_DATA);
			mallUrl = appInfo.metaData.getString("MallUrl");
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return mallUrl;
	}

	/**
	 * Same meta-data lookup for the MallName key, with the same null and empty results.
	 */
	public String getMallName() {
		ApplicationInfo appInfo;
		String mallName = "";
		try {
			appInfo = ctx.getPackageManager().getApplicationInfo(
					ctx.getPackageName(), PackageManager.GET_META_DATA);
			mallName = appInfo.metaData.getString("MallName");
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return mallName;
	}

	/**
	 * Same meta-data lookup for the EngMallName key.
	 */
	public String getEngMallName() {
		ApplicationInfo appInfo;
		String engmallName = "";
		try {
			appInfo = ctx.getPackageManager().getApplicationInfo(
					ctx.getPackageName(), PackageManager.GET_META_DATA);
			engmallName = appInfo.metaData.getString("EngMallName");
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return engmallName;
	}

	/**
	 * Reads TD_CHANNEL_ID. checkUpdata looks for this value inside the update info's AppStore text
	 * to decide whether a new version is offered on this channel.
	 */
	public String getTalkingDataChannelID() {
		ApplicationInfo appInfo;
		String channelID = "";
		try {
			appInfo = ctx.getPackageManager().getApplicationInfo(
					ctx.getPackageName(), PackageManager.GET_META_DATA);
			channelID = appInfo.metaData.getString("TD_CHANNEL_ID");
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return channelID;
	}

	/**
	 * Bundle.getInt returns 0 for a missing APPID entry, so 0 means either a missing key or a
	 * failed lookup. The result is sent as appID in many requests.
	 */
	public int getAppID() {
		ApplicationInfo appInfo;
		int appid = 0;
		try {
			appInfo = ctx.getPackageManager().getApplicationInfo(
					ctx.getPackageName(), PackageManager.GET_META_DATA);
			appid = appInfo.metaData.getInt("APPID");
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return appid;
	}

	/**
	 * Returns 0 when ClientLanType is missing or the lookup fails. The value is sent as
	 * clientLanType by OAuthLogin, UserUpdate, register and bindQuan.
	 */
	public int getClientLanType() {
		ApplicationInfo appInfo;
		int clientLanType = 0;
		try {
			appInfo = ctx.getPackageManager().getApplicationInfo(
					ctx.getPackageName(), PackageManager.GET_META_DATA);
			clientLanType = appInfo.metaData.getInt("ClientLanType");
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return clientLanType;
	}

	/**
	 * Joins the AppName meta-data value, or a built-in default when the key is absent, to the
	 * version name with one space. For example, name "Shop" and version "2.1" give "Shop 2.1".
	 * Returns null if the package lookup throws.
	 */
	public String getAppName() {
		ApplicationInfo appInfo;
		String appName = null;
		try {
			appInfo = ctx.getPackageManager().getApplicationInfo(
					ctx.getPackageName(), PackageManager.GET_META_DATA);

			appName = appInfo.metaData.getString("AppName", "比呀比")
					+ " " + getVersion();
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return appName;
	}

	/**
	 * Installed versionCode, or 0 if the package lookup fails. checkUpdata compares the server's
	 * version code against it.
	 */
	public int getVersionCode() {
		int versionCode = 0;
		try {
			PackageManager manager = ctx.getPackageManager();
			PackageInfo info = manager.getPackageInfo(ctx.getPackageName(), 0);

			versionCode = info.versionCode;
		}

		catch (NameNotFoundException e) {

			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * Installed version name, or "" on failure. getAppName appends it, so every appName request
	 * field carries the version.
	 */
	public String getVersion() {
		String version = "";
		try {
			PackageManager manager = ctx.getPackageManager();
			PackageInfo info = manager.getPackageInfo(ctx.getPackageName(), 0);
			version = info.versionName;

		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * Builds the helpers and the three clients. ctx and asyncHttpClient are static, so every
	 * construction replaces them for all existing instances as well.
	 */
	public AppDataHelper(Context context) {
		userDataUtil = new UserDataUtil(context);
		configUtil = new ConfigUtil(context);
		ctx = context;
		this.apiUtils = APIUtil.getApiUtil(context);
		// HTTP_TIMEOUT from C.config becomes the base timeout of the shared static client.
		asyncHttpClient = new AsyncHttpClient();
		asyncHttpClient.setTimeout(C.config.HTTP_TIMEOUT);
		// In the loopj client this allows one retry, with 10000 ms between attempts.
		asyncHttpClient.setMaxRetriesAndTimeout(1, 1000 * 10);
		nftsHttpClient=new NftsHttpClient();
		nftsHttpClient.setTimeoutSeconds(10);
		nftsOKhttpClient=new NftsOKhttpClient();
	}

	/**
	 * Delegates to APIUtil. Several network-failure paths call it so that later requests use
	 * whatever endpoint APIUtil switches to.
	 */
	public void changeApi() {
		this.apiUtils.changeApi();
	}

	/**
	 * Double-checked lazy creation: only the first caller's context is stored, and contexts passed
	 * later are ignored.
	 */
	public static AppDataHelper getAppDataHelper(Context context) {
		if (appdatahelper == null) {
			synchronized (AppDataHelper.class) {
				if (appdatahelper == null) {
					appdatahelper = new AppDataHelper(context);
				}
			}
		}
		return appdatahelper;
	}

	public UserDataUtil getUserDataUtil() {
		return userDataUtil;
	}

	public ConfigUtil getConfigUtil() {
		return configUtil;
	}

	/**
	 * 
	 * 请求StringQuery
	 */
	public void StringQuery(final NftsRequestParams nftsRequestParams, final String url, final Handler handler) {
		// Posts the params' map through the shared client and reports through one Message: 100
		// with the raw body when checkResult accepts it, 101 when it rejects it, 102 on network
		// failure. The Message is obtained before posting, and each callback path sends it exactly
		// once.
		DebugUtil.i("StringQuery-url:", url);
		DebugUtil.i("StringQuery-Params", "" + nftsRequestParams.toString());
		final android.os.Message msg = handler.obtainMessage();
		nftsOKhttpClient.post(url,nftsRequestParams.getMap(),  new TextHttpCallBack() {

					@Override
					public void onSuccess(String s) {
						if(checkResult(s)){
							msg.obj=s;
							msg.what=100;
						}else {
							msg.what=101;
						}
						handler.sendMessage(msg);
					}

					@Override
					public void onFailure() {
						msg.what=102;
						handler.sendMessage(msg);
					}
				});
	}

	/**
	 * 
	 * 上传请求
	 */
	public void UpLoad(final NftsRequestParams nftsRequestParams,
			final String url, final Handler handler) {

		// Uses a new AsyncHttpClient with a 60-second timeout, separate from the shared static
		// one. Codes are 100 with the body when it is non-empty, 101 when empty, and 102 on
		// failure. Unlike StringQuery, the body is not passed through checkResult.
		DebugUtil.i("StringQuery-Params", "" + nftsRequestParams.toString());

		final android.os.Message msg = handler.obtainMessage();
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		asyncHttpClient.setTimeout(1000 * 60);
		asyncHttpClient.post(url, nftsRequestParams,
				new TextHttpResponseHandler() {
					@Override
					public void onProgress(long bytesWritten, long totalSize) {
						super.onProgress(bytesWritten, totalSize);

						DebugUtil.i("UpLoad");
						// Progress is logged in kilobytes; for example, 3072 bytes logs as 3.0KB.
						DebugUtil.i("totalSize", totalSize / 1024.0 + "KB");
						DebugUtil
								.i("bytesWritten", bytesWritten / 1024.0 + "KB");

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						DebugUtil.i("StringQuery-onFailure", "onFailur"
								+ responseString);
						msg.what = 102;
						handler.sendMessage(msg);
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseString) {
						DebugUtil.i("StringQuery-onSuccess", "onSuccess"
								+ responseString);
                        if( !TextUtils.isEmpty(responseString)){
							msg.obj = responseString;
							msg.what = 100;
						}else {
							DebugUtil.i("StringQuery-QUERYNULL", "onNull"
									+ responseString);
							msg.what = 101;
						}

						handler.sendMessage(msg);
					}
				});

	}

	public void UpLoad(final NftsRequestParams nftsRequestParams,
					   final String url, final int timeOutSec, final Handler handler) {

		// Same flow as the other upload, but the timeout is timeOutSec seconds: 30 gives
		// setTimeout(30000).
		DebugUtil.i("StringQuery-Params", "" + nftsRequestParams.toString());
		final android.os.Message msg = handler.obtainMessage();
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		asyncHttpClient.setTimeout(1000 * timeOutSec);
		asyncHttpClient.post(url, nftsRequestParams,
				new TextHttpResponseHandler() {
					@Override
					public void onProgress(long bytesWritten, long totalSize) {
						super.onProgress(bytesWritten, totalSize);
						DebugUtil.i("UpLoad");
						DebugUtil.i("totalSize", totalSize / 1024.0 + "KB");
						DebugUtil
								.i("bytesWritten", bytesWritten / 1024.0 + "KB");
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  String responseString, Throwable throwable) {
						DebugUtil.i("StringQuery-onFailure", responseString);
						msg.what = 102;
						handler.sendMessage(msg);
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  String responseString) {
						DebugUtil.i("StringQuery-onSuccess", responseString);
						if (!TextUtils.isEmpty(responseString)) {
							msg.obj = responseString;
							msg.what = 100;
						} else {
							DebugUtil.i("StringQuery-QUERYNULL", responseString);
							msg.what = 101;
						}

						handler.sendMessage(msg);
					}
				});
	}


	/**
	 * 
	 * 请求ListQuery
	 */
	@Deprecated
	public void ListQuery(NftsRequestParams nftsRequestParams,
						  String url, final Class modelClass,
			final boolean isRefresh, final Handler handler) {
		// Codes depend on isRefresh. 70 or 73 carry the parsed list when the body passes
		// checkResultForJson and parses. 71 or 74 mean a parse error or a network failure, the
		// latter after changeApi. 72 or 75 mean checkResultForJson rejected the body.
		final android.os.Message msg = handler.obtainMessage();
		nftsHttpClient.post(url,nftsRequestParams,  new TextHttpCallBack() {
					@Override
					public void onSuccess(String result) {
						checkApiInfo();
						if (checkResultForJson(result)) {
							ArrayList templist;
							try {
								// fastjson parses a JSON array into modelClass elements. A lone
								// object or malformed text throws and lands in the catch below.
								templist = (ArrayList) JSON.parseArray(result,
										modelClass);
								msg.obj = templist;
								if (isRefresh) {
									msg.what = 70;

								} else {
									msg.what = 73;

								}
							} catch (Exception e) {
								if (isRefresh) {
									msg.what = 71;

								} else {
									msg.what = 74;

								}
								e.printStackTrace();
							}

						} else {
							if (isRefresh) {
								msg.what = 72;

							} else {
								msg.what = 75;
							}
						}

						handler.sendMessage(msg);
					}

					@Override
					public void onFailure() {
						changeApi();
						if (isRefresh) {
							msg.what = 71;
						} else {
							msg.what = 74;
						}
						handler.sendMessage(msg);
					}

				});
	}



	public void postListQuery(NftsRequestParams nftsRequestParams,
							  String url, final Class modelClass,
							  final boolean isRefresh, final InfoListDataListener
			  infoListDataListener) {
		// Creates a fresh NftsOKhttpClient for each call. onComplete fires first on every outcome,
		// then exactly one callback of the refresh or load-more family: Success with the list,
		// NoMore when checkResultForJson rejects the body, or Timeout on a parse error or network
		// failure.
		NftsOKhttpClient nftsOKhttpClient=new NftsOKhttpClient();
		nftsOKhttpClient.post(url, nftsRequestParams, new TextHttpCallBack() {
			@Override
			public void onSuccess(String result) {
				infoListDataListener.onComplete();
				if (checkResultForJson(result)) {
					ArrayList templist;
					try {
						templist = (ArrayList) JSON.parseArray(result,
								modelClass);
						if (isRefresh) {
							infoListDataListener.onRefreshSuccess(templist);
						} else {
							infoListDataListener.onLoadMoreSuccess(templist);
						}
					} catch (Exception e) {
                        if (isRefresh) {
                            infoListDataListener.onRefreshTimeout();
                        } else {
                            infoListDataListener.onLoadMoreTimeout();
                        }
						e.printStackTrace();
					}

				} else {
					if (isRefresh) {
						infoListDataListener.onRefreshNoMore();
					} else {
						infoListDataListener.onLoadMoreNoMore();
					}
				}


			}

			@Override
			public void onFailure() {
				infoListDataListener.onComplete();
				if (isRefresh) {
					infoListDataListener.onRefreshTimeout();
				} else {
					infoListDataListener.onLoadMoreTimeout();
				}
			}
		});
	}

	public void postStringQuery(NftsRequestParams nftsRequestParams,
								String url,
								  final StringDataListener
			stringDataListener) {
		// Each outcome calls onQueryComplete first. An accepted body then goes to onQuerySuccess
		// and a rejected one to onQueryEmpty. On network failure onQueryTimeout runs and then
		// changeApi, so the caller's timeout handler runs before the endpoint switch.
		NftsOKhttpClient nftsOKhttpClient=new NftsOKhttpClient();
		nftsOKhttpClient.post(url, nftsRequestParams, new TextHttpCallBack() {
			@Override
			public void onSuccess(String result) {
				stringDataListener.onQueryComplete();
				if (checkResult(result)) {
					stringDataListener.onQuerySuccess(result);
				}else {
					stringDataListener.onQueryEmpty();
				}
			}

			@Override
			public void onFailure() {
				stringDataListener.onQueryComplete();
				stringDataListener.onQueryTimeout();
				changeApi();
			}
		});
	}

	/**
	 * 
	 * 返回 url 地址 使用 静态数据来的接口 StaticDataUtil.getBASEURL() + api
	 */
	public String getUrlWithApi(String api) {

		// Trims api before joining it to the base. For example, "MobileLogin " from
		// loginWithMobileNum becomes a URL ending in MobileLogin.
		return StaticDataUtil.getBASEURL() + api.trim();
	}
    public String getSoUrlWithApi(String api) {

        // Unlike getUrlWithApi, api is appended untrimmed, to the base from
        // StaticDataUtil.getBASESOURL.
        return StaticDataUtil.getBASESOURL() +api;
    }
	/**
	 * 
	 * 前台用户第三方登陆
	 * 
	 * @param openid
	 *            第三方登陆的openid 信息
	 * @param platform
	 *            来自平台
	 * @param platformNickname
	 *            用户在平台的昵称
	 */
	public void OAuthLogin(final String openid, final String platform,
			final String platformNickname, final Handler handler) {
		// Posts through the static asyncHttpClient. On network failure it falls back to the cached
		// user: 13 with that model and the login state set true, or 77 when nothing is cached. An
		// accepted body saves login type, openid as login code and user info, then sends 13. A
		// rejected body sends 77.
		DebugUtil.i("OAuthLogin", "openid:" + openid + "platform:" + platform
				+ "platformNickname:" + platformNickname);
		final android.os.Message msg = handler.obtainMessage();
		NftsRequestParams nftsRequestParams = new NftsRequestParams();

		nftsRequestParams.add("openID", openid);
		nftsRequestParams.add("platform", platform);
		nftsRequestParams.add("platformNickname", platformNickname);
		nftsRequestParams.add("source", ctx.getPackageName());
		nftsRequestParams.add("appID", "" + getAppID());
		nftsRequestParams.add("appName", getAppName());
		nftsRequestParams.add("clientLanType", "" + getClientLanType());
		DebugUtil.i("OAuthLogin", nftsRequestParams.toString());
		asyncHttpClient.post(StaticDataUtil.getBASEURL()
				+ "APPOAuthVerifyLogin", nftsRequestParams, new TextHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
					Throwable throwable) {
				changeApi();
				UserInfoModel userInfoModel = userDataUtil.getUserInfo();
				if (userInfoModel != null) {
					userDataUtil.setLoginState(true);
					msg.obj = userInfoModel;
					msg.what = 13;

				} else {
					msg.what = 77;

				}
				handler.sendMessage(msg);

			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {

				checkApiInfo();
				if (checkResultForJson(responseString)) {

					UserInfoModel userInfoModel = JSON.parseObject(responseString,
							UserInfoModel.class);

					// The login state stays false when nickname or email comes back as an empty
					// string, so such a profile is stored but not marked logged in. A null field
					// is not treated as empty here.
					if ("".equals(userInfoModel.getNickname())
							|| "".equals(userInfoModel.getEmail())) {
						userDataUtil.setLoginState(false);
					} else {
						userDataUtil.setLoginState(true);
					}
					// MobclickAgent records the sign-in with the platform as provider and the
					// nickname as user.
					MobclickAgent.onProfileSignIn(platform,
							userInfoModel.getNickname());
					userDataUtil.setLoginType(platform);
					userDataUtil.setLoginCode(openid);
					userDataUtil.setUserInfo(userInfoModel);
					msg.obj = userInfoModel;
					msg.what = 13;
				} else {
					msg.what = 77;
				}
				handler.sendMessage(msg);

			}

		});
	}
	public void OAuthLogin(final String openid, final String platform,
						   final String platformNickname, final OnLoginListener onLoginListener) {
		// Listener form: posts through nftsHttpClient and on success stores only login type and
		// openid, leaving user info and login state to the listener. Network failure uses the
		// cached user as the Handler form does. A rejected body gives loginTimeout. Every listener
		// call is null-guarded.
		DebugUtil.i("OAuthLogin", "openid:" + openid + "platform:" + platform
				+ "platformNickname:" + platformNickname);
		NftsRequestParams nftsRequestParams = new NftsRequestParams();

		nftsRequestParams.add("openID", openid);
		nftsRequestParams.add("platform", platform);
		nftsRequestParams.add("platformNickname", platformNickname);
		nftsRequestParams.add("source", ctx.getPackageName());
		nftsRequestParams.add("appID", "" + getAppID());
		nftsRequestParams.add("appName", getAppName());
		nftsRequestParams.add("clientLanType", "" + getClientLanType());
		DebugUtil.i("OAuthLogin", nftsRequestParams.toString());
		nftsHttpClient.post(getUrlWithApi("APPOAuthVerifyLogin"), nftsRequestParams,
				new TextHttpCallBack() {
					@Override
					public void onSuccess(String result) {
						if (checkResultForJson(result)) {
							UserInfoModel userInfoModel = JSON.parseObject(result,
									UserInfoModel.class);
							MobclickAgent.onProfileSignIn(platform,
									userInfoModel.getNickname());
							userDataUtil.setLoginType(platform);
							userDataUtil.setLoginCode(openid);
							if(onLoginListener!=null){
								onLoginListener.loginSuccess(userInfoModel, platform);
							}

						} else {
							if(onLoginListener!=null){
								onLoginListener.loginTimeout();
							}
						}
					}

					@Override
					public void onFailure() {
						UserInfoModel userInfoModel = userDataUtil.getUserInfo();
						if (userInfoModel != null) {
							userDataUtil.setLoginState(true);
							if(onLoginListener!=null){
								onLoginListener.loginSuccess(userInfoModel, platform);
							}

						} else {
							if(onLoginListener!=null){
								onLoginListener.loginTimeout();
							}
						}
					}
				});
	}

	/**
	 * 
	 * 前台用户更新
	 * 
	 * @param username
	 *            用户名
	 * @param nickname
	 *            昵称
	 * @param email
	 *            邮箱
	 * @param headImage
	 *            头像地址
	 */
	public void UserUpdate(final String username, final String nickname,
			final String email, final String headImage, final Handler handler) {
		// A null headImage is sent as "". Body "0" sends 78, "1" sends 81 and "2" sends 82. Any
		// other accepted body is sent with what left at 0 from obtainMessage. A rejected body
		// gives 79, and a network failure gives changeApi then 80.
		final android.os.Message msg = handler.obtainMessage();
		NftsRequestParams nftsRequestParams = new NftsRequestParams();

		nftsRequestParams.add("userName", username);
		nftsRequestParams.add("nickName", nickname);
		nftsRequestParams.add("email", email);
		nftsRequestParams.add("headImage", headImage == null ? "" : headImage);
		nftsRequestParams.add("appID", "" + getAppID());
		nftsRequestParams.add("appName", getAppName());
		nftsRequestParams.add("clientLanType", "" + getClientLanType());

		asyncHttpClient.post(StaticDataUtil.getBASEURL()
				+ "UserUpdateWithAppIDAndAppNameJson", nftsRequestParams,
				new TextHttpResponseHandler() {
					@Override
					public void onSuccess(int i, Header[] headers, String result) {
						checkApiInfo();
						if (checkResult(result)) {
							if ("0".equals(result)) {
								msg.what = 78;
							} else if ("1".equals(result)) {
								msg.what = 81;
							} else if ("2".equals(result)) {
								msg.what = 82;
							}
						} else {
							msg.what = 79;
						}
						handler.sendMessage(msg);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString,
							Throwable throwable) {
						changeApi();
						msg.what = 80;
						handler.sendMessage(msg);

					}
				});
	}

	/**
	 * 
	 * 每日签到
	 * 
	 * @param userID
	 *            用户的唯一标识
	 * @param userName
	 *            用户名
	 */
	public void checkIn(String userID, String userName, final Handler handler) {
		// Posts user ID and name through the static client. A network failure gives changeApi then
		// 18; a body rejected by checkResult also gives 18.
		final android.os.Message msg = handler.obtainMessage();

		NftsRequestParams nftsRequestParams = new NftsRequestParams();
		nftsRequestParams.add("userID", userID);
		nftsRequestParams.add("userName", userName);
		asyncHttpClient.post(StaticDataUtil.getBASEURL() + "CheckInJson",
				nftsRequestParams, new TextHttpResponseHandler() {
					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString,
							Throwable throwable) {
						changeApi();
						msg.what = 18;
						handler.sendMessage(msg);

					}

					@Override
					public void onSuccess(int i, Header[] headers, String result) {
						checkApiInfo();
						if (checkResult(result)) {

							// Removing every bracket turns a one-element array into an object:
							// [{"a":3}] becomes {"a":3}. Brackets inside string values are removed
							// too.
							CheckInModel checkin = JSON.parseObject(result
									.replace("[", "").replace("]", ""),
									CheckInModel.class);
							// A new check-in is a model with no result field and a nonzero count:
							// today's day of year is stored and 16 is sent with the model. A
							// result of "0" also stores today and sends 19. Any other shape sends
							// what 0.
							if (checkin != null
									&& checkin.getResult() == null
									&& checkin.getCheckInCount() != 0) {
								userDataUtil.setCheckinDay(getToday());
								msg.obj = checkin;
								msg.what = 16;
							} else {
								if (checkin != null && "0".equals(checkin.getResult())) {
									userDataUtil.setCheckinDay(getToday());
									msg.what = 19;

								}

							}
						} else {
							msg.what = 18;
						}
						handler.sendMessage(msg);
					}
				});
	}

	/**
	 * 
	 * 普通的注册
	 * 
	 * @param username
	 *            用户名
	 * @param nickname
	 *            昵称
	 * @param password
	 *            密码
	 * @param email
	 *            邮箱
	 */
	public void register(String username, String nickname, String password,
			String email, int clientLanType, final Handler handler) {
		// Seconds since the epoch. getTime() is in milliseconds, so 1500 ms gives 1. A thrown
		// exception would leave it at 0.
		long timestamp=0;
		try {
			Date date=new Date();
			 timestamp=date.getTime()/1000;
			Log.i("unix", timestamp+"");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The timestamp is appended to the plain password before RSA encryption. For example,
		// "abc" at timestamp 1000 encrypts "abc1000", so each registration sends a different
		// ciphertext.
		String RSAPassword= RSAUtil.encryptToString(password+timestamp);
        String UserName =username;
        String Nickname=nickname;
		String Email = email;
		final android.os.Message msg = handler.obtainMessage();
		NftsRequestParams nftsRequestParams = new NftsRequestParams();

		nftsRequestParams.add("userName", UserName);
		nftsRequestParams.add("nickName", Nickname);
		nftsRequestParams.add("passWord", RSAPassword);
		nftsRequestParams.add("email", Email);
		nftsRequestParams.add("source", ctx.getPackageName());
		nftsRequestParams.add("appID", "" + getAppID());
		nftsRequestParams.add("appName", getAppName());
		nftsRequestParams.add("clientLanType", "" + getClientLanType());

		// An accepted body stores the username, the plain password and the login type locally,
		// then sends 35 with the body. A rejected body, or a network failure after changeApi,
		// sends 36.
		asyncHttpClient.post(StaticDataUtil.getBASEURL()+ "APPVerifyRegister", nftsRequestParams, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int i, Header[] headers, String result) {
				DebugUtil.i("register-onSuccess", result);
				checkApiInfo();
				if (checkResult(result)) {
					msg.obj = result;
					userDataUtil.setUserName(username);
					userDataUtil.setPassword(password);
					userDataUtil.setLoginType("Miremex");
					msg.what = 35;
				} else {
					msg.what = 36;
				}
				handler.sendMessage(msg);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String result,
					Throwable throwable) {
				DebugUtil.i("register-onFailure", result);
				changeApi();
				msg.what = 36;
				handler.sendMessage(msg);
			}
		});
	}

	/**
	 * 
	 * 前台用户发布文章
	 * 
	 * @param userID
	 *            用户ID
	 * @param userName
	 *            用户名
	 * @param nickname
	 *            昵称
	 * @param postInfoTitle
	 *            文章标题
	 * @param commodityUrl
	 *            商品地址
	 * @param infoContent
	 *            文章内容
	 */
	public void postInfo(String userID, String userName, String nickname,
			String postInfoTitle, String commodityUrl, String infoContent,
			int clientLanType, final Handler handler) {
		// Sends the clientLanType argument, not getClientLanType(). Through postStringQuery, an
		// accepted body gives 39 with the body, a rejected one gives 41, and a timeout gives
		// changeApi then 40.
		final android.os.Message msg = handler.obtainMessage();
		String i_userID = userID;
		String i_userName = userName;
		String i_nickname = nickname;
		String i_postInfoTitle = postInfoTitle;
		String i_commodityUrl = commodityUrl;
		String i_infoContent = infoContent;

		NftsRequestParams nftsRequestParams = new NftsRequestParams();
		nftsRequestParams.add("userID", i_userID);
		nftsRequestParams.add("userName", i_userName);
		nftsRequestParams.add("nickname", i_nickname);
		nftsRequestParams.add("postInfoTitle", i_postInfoTitle);
		nftsRequestParams.add("commodityUrl", i_commodityUrl);
		nftsRequestParams.add("infoContent", i_infoContent);
		nftsRequestParams.add("appID", "" + getAppID());
		nftsRequestParams.add("appName", getAppName());
		nftsRequestParams.add("clientLanType", "" + clientLanType);

		String url = getUrlWithApi("PostInfoInsertWithAppIDAndAppNameJson");
		postStringQuery(nftsRequestParams, url,
				new StringDataListener() {
					@Override
					public void onQueryComplete() {
					}

					@Override
					public void onQuerySuccess(String result) {
						if (!"".equals(result)) {
							msg.obj = result;
							msg.what = 39;
						} else {
							msg.what = 41;
						}
						handler.sendMessage(msg);
					}

					@Override
					public void onQueryTimeout() {
						changeApi();
						msg.what = 40;
						handler.sendMessage(msg);
					}

					@Override
					public void onQueryEmpty() {
						msg.what = 41;
						handler.sendMessage(msg);
					}
				});
	}

	/**
	 * 
	 * 用户收藏文章 - 收藏/取消收藏
	 */
	public void setCollectInfo(final int infoID, String userID,
			String userName, final Handler handler) {
		// Toggles a collection. Body "0" sends 27 and "1" sends 28. Any other accepted body leaves
		// what at 0. A timeout or rejected body sends 29.
		NftsRequestParams nftsRequestParams = new NftsRequestParams();
		nftsRequestParams.add("infoID", "" + infoID);
		nftsRequestParams.add("userID", userID);
		nftsRequestParams.add("userName", userName);

		DebugUtil.i("AppDataHelperuserID", userID);
		final android.os.Message msg = handler.obtainMessage();

		String url = getUrlWithApi("SetCollectInfoJson");
		postStringQuery(nftsRequestParams, url,
				new StringDataListener() {
					@Override
					public void onQueryComplete() {
					}

					@Override
					public void onQuerySuccess(String result) {
						if ("0".equals(result)) {
							msg.what = 27;
						} else if ("1".equals(result)) {
							msg.what = 28;
						}
						handler.sendMessage(msg);
					}

					@Override
					public void onQueryTimeout() {
						msg.what = 29;
						handler.sendMessage(msg);
					}

					@Override
					public void onQueryEmpty() {
						msg.what = 29;
						handler.sendMessage(msg);

					}
				});
	}

	/**
	 * 获取活动数据，请求失败时使用缓存数据
	 */
	public void getPromotionDataWithMallUrl(final String mallUrl,
			 String infoNation, final Handler handler) {
		// On success the body must also pass checkResultForJson. It is then parsed into
		// promotionlist, sent as 6 and saved raw under PromotionDataCache in ACache. A timeout
		// replays the cached body as 700 when one exists, else 7. Rejected or empty replies give
		// 7.
		final ACache cache = ACache.get(ctx);
		String url = StaticDataUtil.getBASEURL()
				+ "GetPromotionsListWithInfoNationJson";
        NftsRequestParams nftsRequestParams = new NftsRequestParams();
		nftsRequestParams.add("mallUrl", mallUrl);
		nftsRequestParams.add("infoNation", infoNation);
		final android.os.Message msg = handler.obtainMessage();
		postStringQuery(nftsRequestParams, url, new StringDataListener() {
			 @Override
			 public void onQueryComplete() {

			 }

			 @Override
			 public void onQuerySuccess(String result) {
				 if (checkResultForJson(result)) {
					 promotionlist = (ArrayList<PromotionModel>) JSON.parseArray(result, PromotionModel.class);
					 msg.what = 6;
					 msg.obj = promotionlist;
					 cache.put("PromotionDataCache", result);
					 handler.sendMessage(msg);
				 } else {
					 msg.what = 7;
					 handler.sendMessage(msg);
				 }
			 }

			 @Override
			 public void onQueryTimeout() {

				 // getAsString yields null when nothing was cached, which the check below handles.
				 String result = cache.getAsString("PromotionDataCache");


				 if (result != null && !"".equals(result)) {
					 promotionlist = (ArrayList<PromotionModel>) JSON
							 .parseArray(result, PromotionModel.class);
					 msg.what = 700;
					 msg.obj = promotionlist;

					 handler.sendMessage(msg);
				 } else {
					 msg.what = 7;
					 handler.sendMessage(msg);
				 }
			 }
			@Override
			public void onQueryEmpty() {
				msg.what = 7;
				handler.sendMessage(msg);
			}
		});
	}

	/**
	 * 
	 * 获取更多可能喜欢的文章
	 * 
	 * @param i_infoID
	 *            可能喜欢的文章id
	 * @param i_infoType
	 *            文章类型
	 * @param i_homeShow
	 *            首页显示类型
	 * @param i_catUrl
	 *            分类或推荐连接类型
	 * @param i_keyword
	 *            查询关键词
	 */
	public void MayLikeCatInfoListQuery(int i_infoID, int i_infoType,
			int i_homeShow, int i_mayLikeCatCount, String i_catUrl,
			String i_keyword, final Handler handler) {
		// Numeric arguments are sent as decimal strings. The reply gives 42 with the parsed
		// InfoListModel list, or 43 for parse errors, rejected bodies, timeouts and empty replies
		// alike.
		String url = StaticDataUtil.getBASEURL() + "MayLikeCatInfoListQueryJson";
		final android.os.Message msg = handler.obtainMessage();

		NftsRequestParams nftsRequestParams = new NftsRequestParams();
		nftsRequestParams.add("infoID", "" + i_infoID);
		nftsRequestParams.add("infoType", "" + i_infoType);
		nftsRequestParams.add("homeShow", "" + i_homeShow);
		nftsRequestParams.add("mayLikeCatCount", "" + i_mayLikeCatCount);
		nftsRequestParams.add("catUrl", i_catUrl);
		nftsRequestParams.add("keyword", i_keyword);

		postStringQuery(nftsRequestParams, url, new StringDataListener() {
			@Override
			public void onQueryComplete() {
			}

			@Override
			public void onQuerySuccess(String result) {
				if (checkResult(result)) {
					try {

						msg.obj = JSON.parseArray(result, InfoListModel.class);
						msg.what = 42;
					} catch (Exception e) {
						msg.what = 43;
						e.printStackTrace();
					}
				} else {
					msg.what = 43;
				}
				handler.sendMessage(msg);
			}

			@Override
			public void onQueryTimeout() {
				msg.what = 43;
				handler.sendMessage(msg);
			}

			@Override
			public void onQueryEmpty() {
				msg.what = 43;
				handler.sendMessage(msg);
			}
		});
	}

	/**
	 * 
	 * 获取正品券详情
	 * 
	 * @param giftID
	 *            礼品卷ID
	 * @param giftName
	 *            礼品券名称
	 * @param giftType
	 *            礼品卷类型
	 */
	public void getGiftDetail(String giftID, String giftName,
			String giftType, final Handler handler) {
		// Only the first QuanModel in the returned array is delivered, as 51. An empty or null
		// list, a rejected body, a timeout or an empty reply all give 52.
		final String firstUrl = StaticDataUtil.getBASEURL() + "GetGiftDetailJson";
		final String i_giftID = giftID;
		final String i_giftName = giftName;
		final String i_giftType = giftType;
		NftsRequestParams nftsRequestParams = new NftsRequestParams();
		nftsRequestParams.add("giftID", i_giftID);
		nftsRequestParams.add("giftName", i_giftName);
		nftsRequestParams.add("giftType", i_giftType);
		final android.os.Message msg = handler.obtainMessage();
		postStringQuery(nftsRequestParams, firstUrl,
				new StringDataListener() {
					@Override
					public void onQueryComplete() {
					}

					@Override
					public void onQuerySuccess(String result) {
						if (checkResult(result)) {
							ArrayList<QuanModel> list = (ArrayList<QuanModel>) JSON
									.parseArray(result, QuanModel.class);
							if (list != null && !list.isEmpty()) {
								msg.obj = list.get(0);
								msg.what = 51;
							} else {
								msg.what = 52;
							}
						} else {
							msg.what = 52;
						}
						handler.sendMessage(msg);
					}

					@Override
					public void onQueryTimeout() {
						msg.what = 52;
						handler.sendMessage(msg);
					}

					@Override
					public void onQueryEmpty() {
						msg.what = 52;
						handler.sendMessage(msg);
					}

				});
	}

	/**
	 * 
	 * 用户兑换申领卷
	 * 
	 * @param userID
	 *            用户ID
	 * @param userName
	 *            用户名
	 * @param nickname
	 *            昵称
	 * @param giftID
	 *            礼品券ID
	 * @param giftName
	 *            礼品券名称
	 * @param discounts
	 *            礼品券面值
	 * @param startTime
	 *            开始时间
	 * @param endTime
	 *            结束时间
	 * @param giftType
	 *            礼品券类型
	 * @param reduceScore
	 *            消耗积分点数
	 * @param reduceGold
	 *            消耗金币点数
	 * @param mallUrl
	 *            商城连接
	 * @param mallName
	 *            商城名
	 * @param isPublicGift
	 *            是否为公共卷
	 */
	public void getUserExchangeApply(String userID, String userName,
			String nickname, String giftID, String giftName,
			String discounts, String startTime, String endTime,
			String giftType, String reduceScore, String reduceGold,
			String mallUrl, String mallName, String isPublicGift,
			final Handler handler) {
		// The request carries every gift field plus the constant "Android" as mobile.
		String i_userID = userID;
		String i_userName = userName;
		String i_nickname = nickname;
		String i_giftID = giftID;
		String i_giftName = giftName;
		String i_discounts = discounts;
		String i_startTime = startTime;
		String i_endTime = endTime;
		String i_giftType = giftType;
		String i_reduceScore = reduceScore;
		String i_reduceGold = reduceGold;
		String i_mallUrl = mallUrl;
		String i_mallName = mallName;
		String i_isPublicGift = isPublicGift;
		String i_mobile = "Android";
		NftsRequestParams nftsRequestParams = new NftsRequestParams();
		nftsRequestParams.add("userID", i_userID);
		nftsRequestParams.add("userName", i_userName);
		nftsRequestParams.add("nickName", i_nickname);
		nftsRequestParams.add("giftID", i_giftID);
		nftsRequestParams.add("giftName", i_giftName);
		nftsRequestParams.add("discounts", i_discounts);
		nftsRequestParams.add("startTime", i_startTime);
		nftsRequestParams.add("endTime", i_endTime);
		nftsRequestParams.add("giftType", i_giftType);
		nftsRequestParams.add("reduceScore", i_reduceScore);
		nftsRequestParams.add("reduceGold", i_reduceGold);
		nftsRequestParams.add("mallUrl", i_mallUrl);
		nftsRequestParams.add("mallName", i_mallName);
		nftsRequestParams.add("mobile", i_mobile);
		nftsRequestParams.add("isPublicGift", i_isPublicGift);

		final android.os.Message msg = handler.obtainMessage();
		postStringQuery(nftsRequestParams,
				getUrlWithApi("UserExchangeApplyJson"), new StringDataListener() {
					@Override
					public void onQueryComplete() {
					}

					@Override
					public void onQuerySuccess(String res) {
						if (checkResult(res)) {
							// Strips one outer array so a single-element reply parses as an
							// object: [{"k":1}] becomes {"k":1}. The result is sent as 53 with the
							// ApplyQuanModel. A rejected body, timeout or empty reply gives 54.
							String result = res.replaceFirst("^\\[\\{", "{")
									.replaceFirst("\\}\\]$", "}");
							ApplyQuanModel am = JSON.parseObject(result,
									ApplyQuanModel.class);
							msg.obj = am;
							msg.what = 53;
						} else {
							msg.what = 54;
						}
						handler.sendMessage(msg);
					}

					@Override
					public void onQueryTimeout() {
						msg.what = 54;
						handler.sendMessage(msg);
					}

					@Override
					public void onQueryEmpty() {
						msg.what = 54;
						handler.sendMessage(msg);
					}
				});
	}

	public void resetPassWord(String usernameoremail, final Handler handler) {
		// clientLanType is sent as the fixed value "1", not as getClientLanType().
		String url = StaticDataUtil.getBASEURL()
				+ "ResetPassWordWithClientLanTypeJson";
		final android.os.Message msg = handler.obtainMessage();

		NftsRequestParams nftsRequestParams = new NftsRequestParams();
		String UserNameOrEmail = usernameoremail;
		nftsRequestParams.add("UserNameOrEmail", UserNameOrEmail);
		nftsRequestParams.add("clientLanType", "1");

		postStringQuery(nftsRequestParams, url, new StringDataListener() {
			@Override
			public void onQueryComplete() {
			}

			@Override
			public void onQuerySuccess(String result) {
				String noXmlResult = result;
				// 去掉返回结果外层的 XML 包装
				if (result
						.contains("<string xmlns=\"http://tempuri.org/\">")) {
					// Keeps the text between the end of the opening wrapper tag and the first
					// closing string tag, so a wrapped "x,True" becomes "x,True".
					noXmlResult = result.substring(
							noXmlResult
									.indexOf("<string xmlns=\"http://tempuri.org/\">")
									+ "<string xmlns=\"http://tempuri.org/\">"
											.length(), noXmlResult
									.indexOf("</string>"));
					result = noXmlResult;
				}
				// After unwrapping, "userNull" gives 62. "email,True" gives 61 with the first part
				// as obj, so "x,True" sends "x". A second part other than True, or a body with no
				// comma (index 1 is missing and throws), gives changeApi then 63. A body rejected
				// by checkResult is sent with what 0.
				if (checkResult(result)) {
					if ("userNull".equals(result)) {
						msg.what = 62;
					} else {
						try {
							String[] resultarr = result.split(",");
							String email = resultarr[0];
							String isok = resultarr[1];
							if ("True".equals(isok)) {
								msg.obj = email;
								msg.what = 61;
							} else {
								changeApi();
								msg.what = 63;
							}
						} catch (Exception e) {
							e.printStackTrace();
							changeApi();
							msg.what = 63;
						}

					}
				}

				handler.sendMessage(msg);
			}

			@Override
			public void onQueryTimeout() {
				msg.what = 63;
				handler.sendMessage(msg);
			}

			@Override
			public void onQueryEmpty() {
				msg.what = 63;
				handler.sendMessage(msg);
			}
		});

	}

	/**
	 * 
	 * 返回单篇文章详细内容
	 * 
	 * @param infoid
	 *            文章的id
	 */
	public void getInfoDetail(final int infoid, final Handler handler) {
		// A valid reply gives 33 with the first InfoDetailModel. An empty list or rejected body
		// gives 35, and a timeout or empty reply gives 34.
		final String firstUrl = StaticDataUtil.getBASEURL()
				+ "GetInfoDetailForVideoJson";
		final android.os.Message msg = handler.obtainMessage();
		NftsRequestParams nftsRequestParams = new NftsRequestParams();
		String InfoID = infoid + "";
		nftsRequestParams.add("InfoID", InfoID);

		postStringQuery(nftsRequestParams, firstUrl,
				new StringDataListener() {
					@Override
					public void onQueryComplete() {
					}

					@Override
					public void onQuerySuccess(String result) {
						if (checkResult(result)) {
							ArrayList<InfoDetailModel> infolist = (ArrayList<InfoDetailModel>) JSON
									.parseArray(result, InfoDetailModel.class);
							if (infolist != null && !infolist.isEmpty()) {
								msg.what = 33;
								msg.obj = infolist.get(0);
							} else {
								msg.what = 35;
							}
							handler.sendMessage(msg);
						} else {
							msg.what = 35;
							handler.sendMessage(msg);
						}

					}

					@Override
					public void onQueryTimeout() {
						msg.what = 34;
						handler.sendMessage(msg);
					}

					@Override
					public void onQueryEmpty() {
						msg.what = 34;
						handler.sendMessage(msg);
					}
				});

	}

	/**
	 * 
	 * Vote 投票文章
	 * 
	 * @param i_infoID
	 *            投票文章标识
	 * @param i_userID
	 *            投票用户ID
	 * @param i_userName
	 *            投票用户名
	 * @param i_voteRate
	 *            投票数
	 */

	public void Vote(int i_infoID, String i_userID, final String i_userName,final  String i_voteRate,
			final Handler handler) {
		// Compares the body text exactly: "0" gives 23 and "1" gives 21 with voteRate as obj.
		// Anything else, a timeout or an empty reply gives 22.
		String url = StaticDataUtil.getBASEURL() + "VoteJson";
		final android.os.Message msg = handler.obtainMessage();
		NftsRequestParams nftsRequestParams = new NftsRequestParams();
		nftsRequestParams.add("infoID", "" + i_infoID);
		nftsRequestParams.add("userID", i_userID);
		nftsRequestParams.add("userName", i_userName);
		nftsRequestParams.add("voteRate", i_voteRate);

		postStringQuery(nftsRequestParams, url, new StringDataListener() {
			@Override
			public void onQueryComplete() {

			}
			@Override
			public void onQuerySuccess(String result) {
				if (result.equals("0")) {
					msg.what = 23;
				} else if (result.equals("1")) {
					msg.obj=i_voteRate;
					msg.what = 21;
				} else {
					msg.what = 22;
				}
				handler.sendMessage(msg);
			}

			@Override
			public void onQueryTimeout() {
				msg.what = 22;
				handler.sendMessage(msg);
			}

			@Override
			public void onQueryEmpty() {
				msg.what = 22;
				handler.sendMessage(msg);
			}
		});
	}

	/**
	 * 
	 * ReviewInfoInsertSimplify 前台用户评论文章
	 * 
	 * @param infodetailModel
	 *            文章详情
	 * @param reviewModel
	 *            评论容器
	 * @param userinfoModel
	 *            用户信息
	 * @param clientLanType
	 *            客户端语言类型
	 */
	public void ReviewInfoInsertSimplify(InfoDetailModel infodetailModel,
			ReviewModel reviewModel, UserInfoModel userinfoModel,
			int clientLanType, final Handler handler) {
		// The request draws the ID and URL from the article, the user fields from the user model,
		// and the review fields from the review model. appName comes from the app_name string
		// resource, so unlike getAppName it has no version suffix.
		String url = StaticDataUtil.getBASEURL()
				+ "ReviewInfoInsertWithAppIDAndAppNameJson";
		final android.os.Message msg = handler.obtainMessage();
		NftsRequestParams nftsRequestParams = new NftsRequestParams();
		nftsRequestParams.add("infoID", "" + infodetailModel.getInfoID());
		nftsRequestParams.add("infoUrl", infodetailModel.getInfoUrl());
		nftsRequestParams.add("userID", userinfoModel.getUserID());
		nftsRequestParams.add("userName", userinfoModel.getUserName());
		nftsRequestParams.add("nickName", userinfoModel.getNickname());
		nftsRequestParams.add("userRank", "" + userinfoModel.getUserRank());
		nftsRequestParams.add("userHeadImage", userinfoModel.getHeadImage());
		nftsRequestParams.add("reviewID", "" + reviewModel.getReviewID());
		nftsRequestParams
				.add("reviewContent", reviewModel.getReviewContent());
		nftsRequestParams.add("isGood", "" + reviewModel.getIsGood());
		nftsRequestParams.add("isBad", "" + reviewModel.getIsBad());
		nftsRequestParams.add("citeReviewID",
				"" + reviewModel.getCiteReviewID());
		nftsRequestParams.add("appID", "" + getAppID());
		nftsRequestParams.add("appName", ctx
				.getResources().getString(R.string.app_name));
		nftsRequestParams.add("clientLanType", "" + clientLanType);
		postStringQuery(nftsRequestParams, url, new StringDataListener() {
			@Override
			public void onQueryComplete() {
			}

			@Override
			public void onQuerySuccess(String result) {
				try {
					// The body must be a decimal integer. "57" gives 31, "0" or "-3" gives 30, and
					// text such as "ok" throws NumberFormatException and also gives 30.
					if (Integer.parseInt(result) > 0) {
						msg.what = 31;
					} else {
						msg.what = 30;
					}
					handler.sendMessage(msg);
				} catch (NumberFormatException e) {
					msg.what = 30;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}

			@Override
			public void onQueryTimeout() {
				msg.what = 30;
				handler.sendMessage(msg);
			}

			@Override
			public void onQueryEmpty() {
				msg.what = 30;
				handler.sendMessage(msg);
			}
		});
	}

	/**
	 * 
	 * 下拉刷新取得文章详情页评论列表
	 * 
	 * @param InfoID
	 *            文章id
	 * @param PageIndex
	 *            文章评论分页当前页面
	 * @param PageSize
	 *            页大小
	 * @param clientLanType
	 *            文章语言
	 */
	public void getRefreshInfoReviewList(final int InfoID,
			String PageIndex, String PageSize, int clientLanType,final Handler handler) {
		// A valid reply gives 64 with the list after ModelUtil.formatReviewModel. Parse errors and
		// timeouts give 65, and rejected bodies and empty replies give 66.
		final String firstUrl = StaticDataUtil.getBASEURL()
				+ "GetInfoReviewWithClientLanTypeJson";
		final android.os.Message msg = handler.obtainMessage();

		NftsRequestParams nftsRequestParams = new NftsRequestParams();
		nftsRequestParams.add("infoID", "" + InfoID);
		nftsRequestParams.add("pageIndex", PageIndex);
		nftsRequestParams.add("pageSize", PageSize);
		nftsRequestParams.add("clientLanType", "" + clientLanType);

		postStringQuery(nftsRequestParams, firstUrl,
				new StringDataListener() {
					@Override
					public void onQueryComplete() {
					}

					@Override
					public void onQuerySuccess(String res) {

						if (checkResult(res)) {
							ArrayList<ReviewModel> templist;
							try {
								templist = (ArrayList<ReviewModel>) JSON
										.parseArray(res, ReviewModel.class);
								msg.obj = ModelUtil
										.formatReviewModel(templist);
								msg.what = 64;
								handler.sendMessage(msg);

							} catch (Exception e) {
								e.printStackTrace();
								msg.what = 65;
								handler.sendMessage(msg);
							}
						} else {
							msg.what = 66;
							handler.sendMessage(msg);
						}
					}

					@Override
					public void onQueryTimeout() {
						msg.what = 65;
						handler.sendMessage(msg);
					}

					@Override
					public void onQueryEmpty() {
						msg.what = 66;
						handler.sendMessage(msg);
					}
				});

	}

	/**
	 * 
	 * 获取文章详情页评论列表
	 * 
	 * @param InfoID
	 *            文章id
	 * @param PageIndex
	 *            文章评论分页当前页面
	 * @param clientLanType
	 *            文章语言
	 */
	public void getLoadMoreInfoReviewList(final int InfoID,
			String PageIndex, String PageSize, int clientLanType,
			final Handler handler) {
		// Load-more counterpart: 67 on success, 68 for a parse error or timeout, and 69 for an
		// empty reply. A body rejected by checkResult here sends no message.
		final String firstUrl = StaticDataUtil.getBASEURL()
				+ "GetInfoReviewWithClientLanTypeJson";
		final android.os.Message msg = handler.obtainMessage();
		NftsRequestParams nftsRequestParams = new NftsRequestParams();
		nftsRequestParams.add("infoID", "" + InfoID);
		nftsRequestParams.add("pageIndex", PageIndex);
		nftsRequestParams.add("pageSize", PageSize);
		nftsRequestParams.add("clientLanType", "" + clientLanType);

		postStringQuery(nftsRequestParams, firstUrl,
				new StringDataListener() {
					@Override
					public void onQueryComplete() {
					}

					@Override
					public void onQuerySuccess(String result) {
						if (checkResult(result)) {
							try {
								ArrayList<ReviewModel> templist = (ArrayList<ReviewModel>) JSON
										.parseArray(result, ReviewModel.class);
								msg.obj = ModelUtil
										.formatReviewModel(templist);
								msg.what = 67;
								handler.sendMessage(msg);
							} catch (Exception e) {
								e.printStackTrace();
								msg.what = 68;
								handler.sendMessage(msg);
							}
						}
					}

					@Override
					public void onQueryTimeout() {
						msg.what = 68;
						handler.sendMessage(msg);
					}

					@Override
					public void onQueryEmpty() {
						msg.what = 69;
						handler.sendMessage(msg);
					}
				});

	}

	/**
	 * 
	 * 获取搜索丛表关键内容
	 * 
	 * @param keyword
	 *            关键词
	 */
	public void getSearchCount(String keyword, final Handler handler) {
		String url = StaticDataUtil.getBASEURL() + "GetSearchCountJson";
		final android.os.Message msg = handler.obtainMessage();
		NftsRequestParams nftsRequestParams = new NftsRequestParams();
		nftsRequestParams.add("keyWord", keyword);
		postStringQuery(nftsRequestParams, url, new StringDataListener() {
			@Override
			public void onQueryComplete() {
			}

			@Override
			public void onQuerySuccess(String res) {
				// Unwraps the outer array, as getUserExchangeApply does, before screening.
				String result = res.replaceFirst("^\\[\\{", "{").replaceFirst(
						"\\}\\]$", "}");

				// Only a successful parse sends, with obj set and what left at 0. Parse errors,
				// timeouts and empty replies send nothing.
				if (checkResult(result)) {
					try {

						msg.obj = JSON.parseObject(result,
								SearchCountModel.class);
						handler.sendMessage(msg);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}

			@Override
			public void onQueryTimeout() {
			}

			@Override
			public void onQueryEmpty() {
			}
		});
	}

	/**
	 * 
	 * 查询该版本是否需要更新及更新信息
	 */
	public void checkUpdate(final Handler handler) {
		// Asks for the listed update fields of this package. On a parsed reply, the first entry's
		// API, Go API, So API and splash image address go into ConfigUtil before 36 is sent with
		// the model. A parse error, or an empty list where get(0) throws, gives 37, as does a
		// network failure. A body rejected by checkResult sends nothing.
		final String url = StaticDataUtil.getBASEURL()
				+ "GetAppUpdateInfoWithPackageNameJson";
		final android.os.Message msg = handler.obtainMessage();
		NftsRequestParams nftsRequestParams = new NftsRequestParams();
		nftsRequestParams.add("PackageName", ctx.getPackageName());
		nftsRequestParams.add("QueryField", "Version,VersionCode,UpdateTime,UpdateInfo,DownloadUrl,SplashImageUrl,ApiIP,GoApiIP,ForcedUpdate,SetupMD5,SoApi,AppStore");
		nftsHttpClient.post(url, nftsRequestParams, new TextHttpCallBack() {
			@Override
			public void onSuccess(String s) {
				      if (checkResult(s)) {
                          try{
                              ArrayList<UpdateInfoModel> infolist = (ArrayList<UpdateInfoModel>) JSON
                                      .parseArray(s, UpdateInfoModel.class);
                              UpdateInfoModel info = infolist.get(0);
                              msg.obj = info;
                              configUtil.setApi(info.getApiIP());
                              configUtil.setGoApi(info.getGoApiIP());
                              configUtil.setSoApi(info.getSoApi());
                              configUtil.setSplashImageUrl(info.getSplashImageUrl());
						  msg.what=36;
                              handler.sendMessage(msg);
                          }catch (Exception e){
						  msg.what=37;
					      handler.sendMessage(msg);
						  e.printStackTrace();
					      }


			           }
			}

			@Override
			public void onFailure() {
				msg.what=37;
				handler.sendMessage(msg);
			}
		});

	}

	public void checkUpdata(final OnCheckUpdataListener onCheckUpdataListener){
		// Listener form of checkUpdate. Its QueryField list also asks for Kz1, and the same
		// ConfigUtil writes happen before any callback.
		final String url = getUrlWithApi("GetAppUpdateInfoWithPackageNameJson");
		NftsRequestParams nftsRequestParams = new NftsRequestParams();
		nftsRequestParams.add("PackageName", ctx.getPackageName());
		nftsRequestParams.add("QueryField", "Version,VersionCode,UpdateTime,UpdateInfo,DownloadUrl,SplashImageUrl,ApiIP,GoApiIP,ForcedUpdate,SetupMD5,SoApi,AppStore,Kz1");
		nftsHttpClient.post(url, nftsRequestParams, new TextHttpCallBack() {
			@Override
			public void onSuccess(String s) {
				if (checkResult(s)) {
					try {
						ArrayList<UpdateInfoModel> infolist = (ArrayList<UpdateInfoModel>) JSON
								.parseArray(s, UpdateInfoModel.class);
						UpdateInfoModel info = infolist.get(0);
						configUtil.setApi(info.getApiIP());
						configUtil.setGoApi(info.getGoApiIP());
						configUtil.setSoApi(info.getSoApi());
						configUtil.setSplashImageUrl(info.getSplashImageUrl());
						// Example: server code 42 against installed 40 with AppStore "All" gives
						// onFindNewVersion. A code that is not higher, or a store list containing
						// neither "All" nor the channel ID, gives onNotFindNewVersion. contains
						// matches substrings, so channel "ab" also matches "xaby".
						if (info.getVersionCode() > getVersionCode()) {
							//有更新,检查此版本是否在此渠道中提供
							if (info.getAppStore().contains("All") || info.getAppStore().contains(getTalkingDataChannelID())) {
								//若在，则进入普通安卓更新流程
								if(onCheckUpdataListener!=null){
									onCheckUpdataListener.onFindNewVersion(info);
								}
							} else {
								if(onCheckUpdataListener!=null){
									onCheckUpdataListener.onNotFindNewVersion();
								}
							}
						} else {
							if(onCheckUpdataListener!=null){
								onCheckUpdataListener.onNotFindNewVersion();
							}
						}
						// onFinish follows either branch with the same info. Any exception thrown
						// in this block skips it and gives onTimeOut instead. A body rejected by
						// checkResult produces no callback at all.
						if(onCheckUpdataListener!=null){
							onCheckUpdataListener.onFinish(info);
						}
					} catch (Exception e) {
						if(onCheckUpdataListener!=null){
							onCheckUpdataListener.onTimeOut();
						}

					}

				}
			}

			@Override
			public void onFailure() {
				if(onCheckUpdataListener!=null){
					onCheckUpdataListener.onTimeOut();
				}
			}
		});
	}
	/**
	 * 
	 * 查询接口地址信息并保存
	 */
	public void checkUpdateWithQueryField(String QueryField) {
		// Sends a fixed QueryField list built here. Only onQuerySuccess acts: it writes the API,
		// Go API and So API addresses to ConfigUtil when parsing works.
		final String url = StaticDataUtil.getBASEURL()
				+ "GetAppUpdateInfoWithPackageNameJson";
		NftsRequestParams nftsRequestParams = new NftsRequestParams();
		nftsRequestParams.add("PackageName", ctx.getPackageName());
		nftsRequestParams.add("QueryField", "Version,VersionCode,UpdateTime,UpdateInfo,DownloadUrl,SplashImageUrl,ApiIP,GoApiIP,SoApi");
		postStringQuery(nftsRequestParams, url, new StringDataListener() {

			@Override
			public void onQueryComplete() {

			}

			@Override
			public void onQuerySuccess(String result) {
				if (checkResult(result)) {
					try {
						ArrayList<UpdateInfoModel> infolist = (ArrayList<UpdateInfoModel>) JSON
								.parseArray(result, UpdateInfoModel.class);
						UpdateInfoModel info = infolist.get(0);
						configUtil.setApi(info.getApiIP());
						configUtil.setGoApi(info.getGoApiIP());
						configUtil.setSoApi(info.getSoApi());

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
				// Runs after any successful reply, even when parsing failed, but not on a timeout
				// or empty reply, which leave the flag as it was.
				configUtil.setISshouldCheckApiInfo(false);
			}

			@Override
			public void onQueryTimeout() {

			}

			@Override
			public void onQueryEmpty() {

			}
		});

	}

	/**
	 * 用户消息数查询
	 */
	public void UserMessageCountQuery(String userID, final int messageType,
			final Handler handler) {
		// Unwraps the outer array and parses a MessageModel. The system and mine counts are stored
		// in UserDataUtil and 38 is sent with the model. A rejected body, timeout or empty reply
		// gives 39.
		NftsRequestParams nftsRequestParams = new NftsRequestParams();
		nftsRequestParams.add("userID", userID);
		nftsRequestParams.add("messageType", "" + messageType);
		final android.os.Message msg = handler.obtainMessage();
		postStringQuery(nftsRequestParams,
				getUrlWithApi("UserMessageCountQueryJson"),
				new StringDataListener() {
					@Override
					public void onQueryComplete() {
					}

					@Override
					public void onQuerySuccess(String res) {
						String result = res
								.replaceFirst("^\\[\\{", "{")
								.replaceFirst("\\}\\]$", "}");
						DebugUtil.i("UserMessageCountQuery", "onQuerySuccess:"
								+ result);
						if (checkResult(result)) {
							MessageModel mm = JSON.parseObject(result,
									MessageModel.class);
							msg.obj = mm;
							userDataUtil.setSysMessageCount(mm
									.getSystemMessageCount());
							userDataUtil.setMineMessageCount(mm
									.getMineMessageCount());

							msg.what = 38;
						} else {
							msg.what = 39;
						}
						handler.sendMessage(msg);
					}

					@Override
					public void onQueryTimeout() {
						msg.what = 39;
						handler.sendMessage(msg);
					}

					@Override
					public void onQueryEmpty() {
						msg.what = 39;
						handler.sendMessage(msg);
					}
				});

	}

	/**
	 * 用户消息读取状态更新 现在只是清零
	 */
	public void UserMessageReadStatusUpdate(String userID,
			final int messageType, final Handler handler) {
		NftsRequestParams nftsRequestParams = new NftsRequestParams();
		nftsRequestParams.add("userID", userID);
		nftsRequestParams.add("messageType", "" + messageType);
		final android.os.Message msg = handler.obtainMessage();
		postStringQuery(nftsRequestParams,
				getUrlWithApi("UserMessageReadStatusUpdateJson"),
				new StringDataListener() {
					@Override
					public void onQueryComplete() {
					}

					@Override
					public void onQuerySuccess(String result) {
						// On "0", the local unread count for the type is reset: type 1 is system
						// and type 2 is mine. Other types change nothing locally but still send
						// 40. Other bodies, timeouts and empty replies send 41.
						if ("0".equals(result)) {
							if (messageType == 1) {
								userDataUtil.setSysMessageCount(0);
							} else if (messageType == 2) {
								userDataUtil.setMineMessageCount(0);
							}

							msg.what = 40;
						} else {
							msg.what = 41;
						}
						handler.sendMessage(msg);
					}

					@Override
					public void onQueryTimeout() {
						msg.what = 41;
						handler.sendMessage(msg);
					}

					@Override
					public void onQueryEmpty() {
						msg.what = 41;
						handler.sendMessage(msg);
					}
				});

	}
	/**
	 * 
	 * 前台用户登陆（用户名与密码）
	 * 
	 * @param username
	 *            用户名
	 * @param password
	 *            密码
	 */
	public void login(final String username, final String password,
			final Handler handler) {
		// The password goes through RSAUtil.encryptPassword with no timestamp, unlike register.
		// The request is posted on the shared nftsOKhttpClient.
		final android.os.Message msg = handler.obtainMessage();
		NftsRequestParams nftsRequestParams = new NftsRequestParams();
		nftsRequestParams.add("username", username);
		nftsRequestParams.add("password", RSAUtil.encryptPassword(password));
		nftsRequestParams.add("appID", getAppID());
		nftsRequestParams.add("appName", getAppName());
		nftsOKhttpClient.post(getUrlWithApi("UserLogin"), nftsRequestParams, new TextHttpCallBack() {
			@Override
			public void onSuccess(String s) {
				if (checkResultForJson(s)) {
					UserInfoModel userInfoModel = JSON.parseObject(s, UserInfoModel.class);
					// Result code 0 is accepted. The plain password is set on the model, and user
					// ID, app password, user info and login state are saved before 13 is sent. A
					// nonzero code or null AppResult gives 14. A rejected body gives 15, and a
					// network failure gives changeApi then 15.
					if (userInfoModel.getAppResult() != null
							&& userInfoModel.getAppResult().getiResultCode() == 0) {
						userInfoModel.setStrPassword(password);
						userDataUtil.setUserID(userInfoModel.getUserID());
						userDataUtil.setAppPwd(userInfoModel.getStrAPPPwd());
						userDataUtil.setUserInfo(userInfoModel);
						userDataUtil.setLoginState(true);
						msg.obj = userInfoModel;
						msg.what = 13;
					} else {
						msg.what = 14;
					}
				} else {
					msg.what = 15;
				}
				handler.sendMessage(msg);
			}

			@Override
			public void onFailure() {
				changeApi();
				msg.what = 15;
				handler.sendMessage(msg);
			}
		});
	}

	/**
	 * 
	 * 旧版页面的列表请求：成功、超时和无数据时各发出页面约定的消息码，成功时带上列表
	 */
	private void handlerListQuery(NftsRequestParams nftsRequestParams,
			String url, Class modelClass, boolean isRefresh,
			final Handler handler, final int successWhat,
			final int timeoutWhat, final int emptyWhat) {
		// Adapts postListQuery to three Handler codes chosen by the caller. The load-more
		// callbacks forward to the refresh ones because the caller already picked the codes by
		// isRefresh. onComplete does nothing, and one Message is sent per request.
		final android.os.Message msg = handler.obtainMessage();
		postListQuery(nftsRequestParams, url, modelClass, isRefresh,
				new InfoListDataListener() {
					@Override
					public void onRefreshNoMore() {
						msg.what = emptyWhat;
						handler.sendMessage(msg);
					}

					@Override
					public void onRefreshSuccess(Object data) {
						msg.obj = data;
						msg.what = successWhat;
						handler.sendMessage(msg);
					}

					@Override
					public void onRefreshTimeout() {
						msg.what = timeoutWhat;
						handler.sendMessage(msg);
					}

					@Override
					public void onLoadMoreNoMore() {
						onRefreshNoMore();
					}

					@Override
					public void onLoadMoreSuccess(Object data) {
						onRefreshSuccess(data);
					}

					@Override
					public void onLoadMoreTimeout() {
						onRefreshTimeout();
					}

					@Override
					public void onComplete() {
					}
				});
	}

	/**
	 * 
	 * 文章列表 - 下拉刷新
	 * 
	 * @param infoType
	 *            文章类型
	 * @param homeShow
	 *            首页显示类型
	 * @param isTop
	 *            是否置顶
	 * @param infoNation
	 *            国内/海外
	 */
	public void getRefreshInfoListData(int pageIndex, int pageSize,
			int infoType, int homeShow, int isTop, String catUrl,
			String brightUrl, String keyWord, String mallUrl,
			String exceptMallUrl, String tagUrl, String infoNation,
			Handler handler) {
		// Passes isRefresh true so infoListQuery picks the refresh codes.
		infoListQuery(pageIndex, pageSize, infoType, homeShow, isTop, catUrl,
				brightUrl, keyWord, mallUrl, exceptMallUrl, tagUrl,
				infoNation, true, handler);
	}

	/**
	 * 
	 * 文章列表 - 加载更多
	 */
	public void getLoadMoreInfoListData(int pageIndex, int pageSize,
			int infoType, int homeShow, int isTop, String catUrl,
			String brightUrl, String keyWord, String mallUrl,
			String exceptMallUrl, String tagUrl, String infoNation,
			Handler handler) {
		// Passes isRefresh false so infoListQuery picks the load-more codes.
		infoListQuery(pageIndex, pageSize, infoType, homeShow, isTop, catUrl,
				brightUrl, keyWord, mallUrl, exceptMallUrl, tagUrl,
				infoNation, false, handler);
	}

	private void infoListQuery(int pageIndex, int pageSize, int infoType,
			int homeShow, int isTop, String catUrl, String brightUrl,
			String keyWord, String mallUrl, String exceptMallUrl,
			String tagUrl, String infoNation, boolean isRefresh,
			Handler handler) {
		// Parameter names become form fields unchanged; int values use the int overload of add.
		NftsRequestParams nftsRequestParams = new NftsRequestParams();
		nftsRequestParams.add("pageIndex", pageIndex);
		nftsRequestParams.add("pageSize", pageSize);
		nftsRequestParams.add("infoType", infoType);
		nftsRequestParams.add("homeShow", homeShow);
		nftsRequestParams.add("isTop", isTop);
		nftsRequestParams.add("catUrl", catUrl);
		nftsRequestParams.add("tagUrl", tagUrl);
		nftsRequestParams.add("brightUrl", brightUrl);
		nftsRequestParams.add("keyWord", keyWord);
		nftsRequestParams.add("mallUrl", mallUrl);
		nftsRequestParams.add("exceptMallUrl", exceptMallUrl);
		nftsRequestParams.add("infoNation", infoNation);
		// 刷新：70 成功、71 超时、72 无数据；加载更多：73 成功、74 超时、5 没有更多
		handlerListQuery(nftsRequestParams,
				getUrlWithApi("GetInfoListWithHomeshowAndIstop_exceptMallUrlJson"),
				InfoListModel.class, isRefresh, handler, isRefresh ? 70 : 73,
				isRefresh ? 71 : 74, isRefresh ? 72 : 5);
	}

	/**
	 * 
	 * 用户收藏的文章列表：37 成功、38 超时、26 无数据
	 */
	public void getUserCollectInfo(int pageIndex, int pageSize, String userID,
			int infoType, Handler handler) {
		// isRefresh is fixed at true, and pageIndex chooses the page, so load-more pages report
		// the same three codes.
		NftsRequestParams nftsRequestParams = new NftsRequestParams();
		nftsRequestParams.add("userID", userID);
		nftsRequestParams.add("infoType", infoType);
		nftsRequestParams.add("pageIndex", pageIndex);
		nftsRequestParams.add("pageSize", pageSize);
		handlerListQuery(nftsRequestParams, getUrlWithApi("GetCollectInfoJson"),
				UserCollectModel.class, true, handler, 37, 38, 26);
	}

	/**
	 * 用户消息列表 - 下拉刷新
	 */
	public void GetUserMessageListRefresh(String pageIndex, String pageSize,
			String userID, String messageType, Handler handler) {
		// Refresh variant: codes 70, 71 and 72 from listQueryOf70.
		userMessageList(pageIndex, pageSize, userID, messageType, true, handler);
	}

	/**
	 * 用户消息列表 - 加载更多
	 */
	public void GetUserMessageListLoadMore(String pageIndex, String pageSize,
			String userID, String messageType, Handler handler) {
		// Load-more variant: codes 73, 74 and 75 from listQueryOf70.
		userMessageList(pageIndex, pageSize, userID, messageType, false, handler);
	}

	private void userMessageList(String pageIndex, String pageSize,
			String userID, String messageType, boolean isRefresh,
			Handler handler) {
		NftsRequestParams nftsRequestParams = new NftsRequestParams();
		nftsRequestParams.add("pageIndex", pageIndex);
		nftsRequestParams.add("pageSize", pageSize);
		nftsRequestParams.add("userID", userID);
		nftsRequestParams.add("messageType", messageType);
		// The message list API's reply is parsed into MessageModel elements.
		listQueryOf70(nftsRequestParams, "GetMessageListHtmlJson",
				MessageModel.class, isRefresh, handler);
	}

	/**
	 * 用户发出的评论 - 下拉刷新
	 */
	public void GetUserReviewListRefresh(String userID, String pageIndex,
			String pageSize, Handler handler) {
		// Sent reviews are parsed as UserSendReviewModel.
		userReviewList("GetUserReviewListJson", UserSendReviewModel.class,
				userID, pageIndex, pageSize, true, handler);
	}

	/**
	 * 用户发出的评论 - 加载更多
	 */
	public void GetUserReviewListLoadMore(String userID, String pageIndex,
			String pageSize, Handler handler) {
		userReviewList("GetUserReviewListJson", UserSendReviewModel.class,
				userID, pageIndex, pageSize, false, handler);
	}

	/**
	 * 用户收到的评论 - 下拉刷新
	 */
	public void GetUserReceiveReviewListRefresh(String userID,
			String pageIndex, String pageSize, Handler handler) {
		// Received reviews use their own API name and the UserReceiveReviewModel bean.
		userReviewList("GetUserReceiveReviewListJson",
				UserReceiveReviewModel.class, userID, pageIndex, pageSize,
				true, handler);
	}

	/**
	 * 用户收到的评论 - 加载更多
	 */
	public void GetUserReceiveReviewListLoadMore(String userID,
			String pageIndex, String pageSize, Handler handler) {
		userReviewList("GetUserReceiveReviewListJson",
				UserReceiveReviewModel.class, userID, pageIndex, pageSize,
				false, handler);
	}

	/**
	 * Shared by the four review list methods: api selects the sent or received list, and
	 * modelClass selects the bean to parse.
	 */
	private void userReviewList(String api, Class modelClass, String userID,
			String pageIndex, String pageSize, boolean isRefresh,
			Handler handler) {
		NftsRequestParams nftsRequestParams = new NftsRequestParams();
		nftsRequestParams.add("userID", userID);
		nftsRequestParams.add("pageIndex", pageIndex);
		nftsRequestParams.add("pageSize", pageSize);
		listQueryOf70(nftsRequestParams, api, modelClass, isRefresh, handler);
	}

	/**
	 * 刷新：70 成功、71 超时、72 无数据；加载更多：73 成功、74 超时、75 没有更多
	 */
	private void listQueryOf70(NftsRequestParams nftsRequestParams,
			String api, Class modelClass, boolean isRefresh, Handler handler) {
		// The API name is turned into a URL through getUrlWithApi, so it is trimmed first.
		handlerListQuery(nftsRequestParams, getUrlWithApi(api), modelClass,
				isRefresh, handler, isRefresh ? 70 : 73, isRefresh ? 71 : 74,
				isRefresh ? 72 : 75);
	}

	/**
	 * 
	 * 用户兑换的优惠券 - 下拉刷新：55 成功、56 超时、57 无数据
	 * 
	 * @param giftID
	 *            礼品券ID，"0" 为全部
	 * @param giftType
	 *            礼品券类型
	 */
	public void getRefreshUserExChangeListQuery(int pageIndex, int pageSize,
			String userID, String giftID, String giftType,
			String clientLanType, Handler handler) {
		// Refresh variant; giftID "0" asks for all coupons, per the parameter note above.
		userExChangeList(pageIndex, pageSize, userID, giftID, giftType,
				clientLanType, true, handler);
	}

	/**
	 * 
	 * 用户兑换的优惠券 - 加载更多：58 成功、59 超时、60 没有更多
	 */
	public void getLoadMoreUserExChangeListQuery(int pageIndex, int pageSize,
			String userID, String giftID, String giftType,
			String clientLanType, Handler handler) {
		// Load-more variant with its own codes 58, 59 and 60.
		userExChangeList(pageIndex, pageSize, userID, giftID, giftType,
				clientLanType, false, handler);
	}

	private void userExChangeList(int pageIndex, int pageSize, String userID,
			String giftID, String giftType, String clientLanType,
			boolean isRefresh, Handler handler) {
		NftsRequestParams nftsRequestParams = new NftsRequestParams();
		nftsRequestParams.add("pageIndex", pageIndex);
		nftsRequestParams.add("pageSize", pageSize);
		nftsRequestParams.add("userID", userID);
		nftsRequestParams.add("giftID", giftID);
		nftsRequestParams.add("giftType", giftType);
		nftsRequestParams.add("clientLanType", clientLanType);
		handlerListQuery(nftsRequestParams,
				getUrlWithApi("UserExChangeListQueryJson"),
				UserExChangeModel.class, isRefresh, handler,
				isRefresh ? 55 : 58, isRefresh ? 56 : 59, isRefresh ? 57 : 60);
	}

    /**
     * Reports with login type "Mobile". The API name carries a trailing space, which getUrlWithApi
     * trims.
     */
    public void loginWithMobileNum(String moblieNum ,String code, OnLoginListener loginListener){
		NftsRequestParams nftsRequestParams=new NftsRequestParams();
		nftsRequestParams.add("mobile",moblieNum);
		nftsRequestParams.add("captcha",code);
		loginCommon(nftsRequestParams, getUrlWithApi("MobileLogin "), "Mobile", loginListener);
	}
	/**
	 * Reports with login type "Acount" and sends the RSA-encrypted password.
	 */
	public void loginWithAccount(String acount ,String password, OnLoginListener loginListener){
		NftsRequestParams nftsRequestParams=new NftsRequestParams();
		nftsRequestParams.add("username",acount);
		nftsRequestParams.add("password", RSAUtil.encryptPassword(password));
		loginCommon(nftsRequestParams, getUrlWithApi("UserLogin"), "Acount", loginListener);
	}

	/**
	 * onStart runs before posting so the caller can show progress. An accepted body is parsed as
	 * AppResultBean and passed to onSuccess. A rejected body or network failure calls onFaild.
	 */
	public void requestCode(String mobileNum ,int type,  OnRequestCodeListener requestCodeListener){
		NftsRequestParams nftsRequestParams=new NftsRequestParams();
		nftsRequestParams.add("mobile", mobileNum);
        nftsRequestParams.add("captchaType", type);
		if(requestCodeListener!=null){
			requestCodeListener.onStart();
		}
		nftsHttpClient.post(getUrlWithApi("MobileSendCaptcha"), nftsRequestParams, new TextHttpCallBack() {
			@Override
			public void onSuccess(String s) {
				if (checkResultForJson(s)) {
					AppResultBean appResultBean = JSON.parseObject(s, AppResultBean.class);
					if(requestCodeListener!=null){
						requestCodeListener.onSuccess(appResultBean);
					}
				} else {
					if(requestCodeListener!=null){
						requestCodeListener.onFaild();
					}
				}
			}

			@Override
			public void onFailure() {
				if(requestCodeListener!=null){
					requestCodeListener.onFaild();
				}
			}
		});


	}

	/**
	 * Sends mobile, captcha, nickname, encrypted password and app identity. Result code 0 calls
	 * onSuccess, and any other code calls onFailure with the model. A rejected body or network
	 * failure calls onTimeOut.
	 */
	public void mobileRegister(String mobileNum, String code, String nickName, String passWord, final OnRegisterListener onRegisterListener){
      NftsRequestParams nftsRequestParams=new NftsRequestParams();
		nftsRequestParams.add("mobile",mobileNum);
		nftsRequestParams.add("captcha",code);
		nftsRequestParams.add("nickname",nickName);
		nftsRequestParams.add("password",RSAUtil.encryptPassword(passWord));
		nftsRequestParams.add("appID",getAppID());
		nftsRequestParams.add("appName",getAppName());

		nftsHttpClient.post(getUrlWithApi("MobileRegister"), nftsRequestParams, new TextHttpCallBack() {
			@Override
			public void onSuccess(String s) {
				if (checkResultForJson(s)) {
					UserInfoModel userInfo = JSON.parseObject(s, UserInfoModel.class);
					if(userInfo.getAppResult().getiResultCode()==0) {
						if(onRegisterListener!=null){
							onRegisterListener.onSuccess(userInfo);
						}
					}else {
						if(onRegisterListener!=null){
							onRegisterListener.onFailure(userInfo);
						}
					}

				}else {
					if(onRegisterListener!=null){
						onRegisterListener.onTimeOut();
					}
				}
			}
			@Override
			public void onFailure() {
				if(onRegisterListener!=null){
					onRegisterListener.onTimeOut();
				}
			}
		});


	}
	/**
	 * Same result handling as mobileRegister, but against UpdatePwdNicknameByMobile and without
	 * appID or appName.
	 */
	public void nickNameComplete(String mobileNum, String code, String nickName, String passWord, final OnRegisterListener onRegisterListener){
		NftsRequestParams nftsRequestParams=new NftsRequestParams();
		nftsRequestParams.add("mobile",mobileNum);
		nftsRequestParams.add("captcha", code);
		nftsRequestParams.add("nickname",nickName);
		nftsRequestParams.add("password",RSAUtil.encryptPassword(passWord));
		nftsHttpClient.post(getUrlWithApi("UpdatePwdNicknameByMobile"), nftsRequestParams, new TextHttpCallBack() {
			@Override
			public void onSuccess(String s) {
				if (checkResultForJson(s)) {
					UserInfoModel userInfo = JSON.parseObject(s, UserInfoModel.class);
					if(userInfo.getAppResult().getiResultCode()==0) {
						if(onRegisterListener!=null){
							onRegisterListener.onSuccess(userInfo);
						}
					}else {
						if(onRegisterListener!=null){
							onRegisterListener.onFailure(userInfo);
						}
					}

				}else {
					if(onRegisterListener!=null){
						onRegisterListener.onTimeOut();
					}
				}
			}
			@Override
			public void onFailure() {
				if(onRegisterListener!=null){
					onRegisterListener.onTimeOut();
				}
			}
		});


       }
	/**
	 * Binds a mobile number to a user ID. Code 0 calls loginSuccess with type "Acount", and
	 * another code calls loginFailed. A network failure calls loginTimeout, while a rejected body
	 * calls nothing.
	 */
	public void mobileComplete(String userID, String mobile, String code, final OnLoginListener onLoginListener){
		NftsRequestParams nftsRequestParams=new NftsRequestParams();
		nftsRequestParams.add("userid",userID);
		nftsRequestParams.add("mobile",mobile);
		nftsRequestParams.add("captcha",code);
		nftsHttpClient.post(getUrlWithApi("MobileComplete"), nftsRequestParams, new TextHttpCallBack() {
			@Override
			public void onSuccess(String s) {
				if (checkResultForJson(s)) {
					UserInfoModel userInfoModel = JSON.parseObject(s, UserInfoModel.class);
					if(userInfoModel.getAppResult().getiResultCode()==0) {
						if(onLoginListener!=null){
							onLoginListener.loginSuccess(userInfoModel,"Acount");
						}
					}else {
						if(onLoginListener!=null){
							onLoginListener.loginFailed(userInfoModel);
						}
					}

				}
			}
			@Override
			public void onFailure() {
				if(onLoginListener!=null){
					onLoginListener.loginTimeout();
				}
			}
		});
	}
	/**
	 * Fetches user info by ID and stored password, and reports it through loginCommon with type
	 * "UserInfo".
	 */
	public void getUserInfo(String userID, String strPwd, OnLoginListener onLoginListener){
		NftsRequestParams nftsRequestParams=new NftsRequestParams();
		nftsRequestParams.add("p_iUserID",userID);
		nftsRequestParams.add("p_strPwd",strPwd);
		loginCommon(nftsRequestParams, getUrlWithApi("GetUserInfo"), "UserInfo", onLoginListener);
	}


	/**
	 * Adds appID and appName to the caller's params object itself, so that object is changed by
	 * the call. Code 0 calls loginSuccess and then records the sign-in with MobclickAgent. Another
	 * code calls loginFailed. A rejected body or network failure calls loginTimeout.
	 */
	public void loginCommon(final NftsRequestParams nftsRequestParams, String url, final String loginType, final OnLoginListener onLoginListener){
		nftsRequestParams.add("appID",getAppID());
		nftsRequestParams.add("appName",getAppName());
		nftsOKhttpClient.post(url, nftsRequestParams, new TextHttpCallBack() {
			@Override
			public void onSuccess(String s) {
				if (checkResultForJson(s)) {
					UserInfoModel userInfoModel = JSON.parseObject(s, UserInfoModel.class);
					if(userInfoModel.getAppResult().getiResultCode()==0) {
						if(onLoginListener!=null){
							onLoginListener.loginSuccess(userInfoModel,loginType);
						}
						MobclickAgent.onProfileSignIn(loginType, userInfoModel.getNickname());
					}else {
						if(onLoginListener!=null){
							onLoginListener.loginFailed(userInfoModel);
						}
					}

				}else {
					if(onLoginListener!=null){
						onLoginListener.loginTimeout();
					}
				}
			}

			@Override
			public void onFailure() {
                 if(onLoginListener!=null){
					 onLoginListener.loginTimeout();
				 }
			}
		});
	}
	/**
	 * onComplete runs first on both paths. An accepted body is an array whose first element goes
	 * to onSuccess. A rejected body or network failure calls onTimeout.
	 */
	public void InviteUserReceiveCoupon(String userID, final OnBeanDataListener<OrderSuccessShareCouponApp> onBeanDataListener){
		NftsRequestParams nftsRequestParams=new NftsRequestParams();
		nftsRequestParams.add("UserID", userID);
		nftsHttpClient.post(getUrlWithApi("InviteUserReceiveCoupon"), nftsRequestParams, new TextHttpCallBack() {
			@Override
			public void onSuccess(String s) {
				if(onBeanDataListener!=null){
						onBeanDataListener.onComplete();

					}
				if (checkResultForJson(s)) {
					OrderSuccessShareCouponApp orderSuccessShareCouponApp = JSON.parseArray(s, OrderSuccessShareCouponApp.class).get(0);

					if(onBeanDataListener!=null){
						onBeanDataListener.onSuccess(orderSuccessShareCouponApp);
					}
				}else {
					if(onBeanDataListener!=null){
						onBeanDataListener.onTimeout();
					}
				}
			}

			@Override
			public void onFailure() {

				if(onBeanDataListener!=null) {
					onBeanDataListener.onComplete();
				}
				if(onBeanDataListener!=null){
					onBeanDataListener.onTimeout();
				}
			}
		});
	}

	public void bindQuan(String couponCode, final OnBeanDataListener<CouponReturnBean> onBeanDataListener){
		// Precondition: a user must be cached, since the ID and app password are read from it.
		UserInfoModel userInfoModel=userDataUtil.getUserInfo();
		NftsRequestParams nftsRequestParams=new NftsRequestParams();
		nftsRequestParams.add("couponCode", couponCode);
		nftsRequestParams.add("p_iUserID", userInfoModel.getUserID());
		nftsRequestParams.add("p_strPwd", userInfoModel.getStrAPPPwd());
		nftsRequestParams.add("AppID",getAppID());
		nftsRequestParams.add("AppName",getAppName());
		nftsRequestParams.add("ClientLanType", getClientLanType());
		nftsHttpClient.post(getUrlWithApi("BindUserAndCouponCode"), nftsRequestParams, new TextHttpCallBack() {
			@Override
			public void onSuccess(String s) {
				if (onBeanDataListener != null) {
					onBeanDataListener.onComplete();

				}
				// An accepted body goes to onSuccess as a CouponReturnBean. A rejected body calls
				// onEmpty rather than onTimeout, which is kept for network failure after
				// onComplete.
				if (checkResultForJson(s)) {
					CouponReturnBean couponReturnBean = JSON.parseObject(s, CouponReturnBean.class);

					if (onBeanDataListener != null) {
						onBeanDataListener.onSuccess(couponReturnBean);
					}
				}else {
					if(onBeanDataListener!=null){
						onBeanDataListener.onEmpty();
					}
				}

			}

			@Override
			public void onFailure() {
				if (onBeanDataListener != null) {
					onBeanDataListener.onComplete();
				}
				if (onBeanDataListener != null) {
					onBeanDataListener.onTimeout();
				}
			}
		});

	}


	/**
	 * Empty body, so the calls to it from success callbacks do nothing.
	 */
	public  void checkApiInfo() {
	}

	public static boolean checkResult(String result) {

		// The trimmed "true" test is ORed with the whole && chain, so " true\n" passes. Otherwise
		// the exact texts "[{}]", "{}", "", "false" and "null" fail, as does any text containing
		// "<html". The later comparisons are untrimmed, so " false" and "[]" pass.
		return "true".equals(result.trim())
				|| result != null
				&& (!"[{}]".equals(result)
						&& !"{}".equals(result)
						&& !""
								.equals(result)
						&& !"false"
								.equals(result)
						&& !result
								.contains("<html")
						&& !result
								.equals("null") && !result
								.matches("^(<html)"));
	}

	public static boolean checkResultForJson(String result) {

		// Stricter JSON variant: it also rejects "[]" and any text without "{". "[1,2]" fails
		// while "[{\"a\":1}]" passes, and "true" still passes through the first test despite
		// having no brace.
		return "true".equals(result.trim()) || result != null
				&& (!"[]".equals(result) && !"[{}]".equals(result)
						&& !"{}".equals(result) && !"".equals(result)
						&& result.contains("{") && !"false".equals(result)
						&& !result.contains("<html") && !result.equals("null"));
	}

	public int getToday() {
		// Day of year in UTC+8, from 1 to 366; for example, 1 February gives 32. checkIn stores
		// this number, so the same value recurs each year.
		final Calendar c = Calendar.getInstance(TimeZone
				.getTimeZone("GMT+08:00"));
		int day = c.get(Calendar.DAY_OF_YEAR);
		return day;
	}

	/**
	 * 
	 * 获取当前Android系统版本号
	 */
	public int getAndroidSDKVersion() {
		int version = 0;
		try {
			// Parses the string Build.VERSION.SDK; 0 is returned if it is not a number.
			version = Integer.valueOf(android.os.Build.VERSION.SDK);
		} catch (NumberFormatException e) {
		}
		return version;
	}

	/**
	 * Empty body; calling it cancels nothing.
	 */
	public void cancelRequest(){
	}

	/**
	 * 根据tag取消请求
	 * @param tag
	 */
	public void stopRequestByTag(Object tag){
		// Cancels only on the shared nftsOKhttpClient. Requests from postListQuery and
		// postStringQuery go through the separate instances those methods create.
		nftsOKhttpClient.cancel(tag);
	}
}
