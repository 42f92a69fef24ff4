package com.miremex.haitao.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.miremex.ui.common.ImageZoomDialog;
import com.miremex.haitao.view.InfoDetailBaseActivity;
import com.miremex.haitao.view.LoginDialogActivity;
import com.miremex.ui.external_web.MallViewActivity;
import com.miremex.haitao.view.MoreActivity;
import com.miremex.haitao.view.RegisterActivity;
import com.miremex.haitao.view.SettingActivity;
import com.miremex.ui.usercenter.message.UserMessageActivity;
import com.miremex.ui.usercenter.quan.UserQuanActivity;
import com.miremex.haitao.view.UserReviewActivity;
import com.miremex.haitao.view.UserUpdateActivity;
import com.miremex.library.DebugUtil;
import com.miremex.library.RedirectUtil;
import com.miremex.library.StaticDataUtil;
import com.miremex.library.model.RegExpModel;
import com.miremex.library.widget.AppMsg;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class UIHelper {
	
	/**
	 * These four lists are reloaded from StaticDataUtil on each gotoView call, and in this file
	 * only gotoView reads them.
	 */
	private static ArrayList<RegExpModel> RecRegExpForUrllist; // 优惠URL对应正则匹配

	private static ArrayList<RegExpModel> HaiRegExpForUrllist; // 海淘URL对应正则匹配

	private static ArrayList<RegExpModel> DisRegExpForUrllist; // 发现URL对应正则匹配

	private static ArrayList<RegExpModel> QuanRegExpForUrllist; // 券URL对应正则匹配
	
	/**
	 * Codes passed to startActivityForResult so the caller's onActivityResult can tell which
	 * screen returned, for example 20 from showLoginDialog and 23 from showUserUpdateActivity.
	 */
	public static class RequestCode {
		public static final int LoginDialog = 20;
		public static final int Register = 21;
		public static final int ReViewDialog = 22;
		public static final int UserUpdate = 23;
	}
	
	public static final String JAVASCRIPT = "<script type=\"text/javascript\" src=\"file:///android_asset/js/jquery.js\"></script>"
			+ "<script type=\"text/javascript\" src=\"file:///android_asset/js/jquery.lazyload.min.js\"></script>";
	/**
	 * Once the DOM is ready, lazy-loads every img tag with a fade-in, using the lazyload plugin
	 * loaded by JAVASCRIPT.
	 */
	public static final String function = " <script type=\"text/javascript\" charset=\"utf-8\">"
			+ " $(function() { $(\"img\").lazyload({effect       : \"fadeIn\"}); });"
			+ "</script>";
	/**
	 * Stylesheet for article HTML: images get a fixed 310px width unless they carry border="0",
	 * which keeps their natural width, and the body gets 50px of bottom padding.
	 */
	public static final String WEB_STYLE = "<style>* {"
			+ "font-size:17px;"
			+ "line-height:26px;} " +
			"p {" +
			"color:#333;" +
			"line-height:26px;} " +
			"a {" +
			"color:#3E62A6;" +
			"text-decoration:none;} " +
			"img{" +
			"width:310px;} " +
			"img[border=\"0\"] {" +
			"width: auto;" +
			"}" +
			"body{" +
			"padding-bottom:50px;" +
			"padding-left:5px;" +
			"padding-right:5px}" +
			"pre {" +
			"font-size:9pt;" +
			"line-height:10pt;" +
			"font-family:Courier New,Arial;" +
			"border:1px solid #ddd; " +
			"solid #6CE26C;" +
			"background:#f6f6f6;" +
			"padding:10px;} " +
			"a.tag {" +
			"font-size:15px;" +
			"text-decoration:none;" +
			"background-color:#bbd6f3;" +
			"border-bottom:2px solid #3E6D8E;" +
			"border-right:2px solid #7F9FB6;" +
			"color:#284a7b;" +
			"margin:2px 2px 2px 0;" +
			"padding:2px 4px;" +
			"white-space:nowrap;" +
			"}</style>";
	/**
	 * One Toast shared by all showToast calls, so a new message replaces the visible text instead
	 * of queueing another toast.
	 */
	private static Toast toast = null;
	/**
	 * At most one progress dialog is tracked at a time; showPGDialog rebuilds it when the owner
	 * activity changes.
	 */
	private static ProgressDialog pgdialog = null;
	
	public static void showImageZoomDialog(Context context, String imgUrl){
		Intent intent = new Intent(context, ImageZoomDialog.class);
		intent.putExtra("img_url", imgUrl);
		context.startActivity(intent);
	}
	/**
	 * 获取系统SDK版本
	 * 
	 * @return SDK版本号，解析失败时为0
	 */
	public static int getAndroidSDKVersion() {
		int version = 0;
		try {
			// Build.VERSION.SDK is a string, so "17" parses to 17; unparsable text leaves the
			// result at 0.
			version = Integer.valueOf(android.os.Build.VERSION.SDK);
		} catch (NumberFormatException e) {

		}
		return version;
	}

	/**
	 * 为WebView注册图片点击和购买按钮的JS接口
	 * 
	 * @param cxt
	 * @param wv
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public static void addWebImageShow(final Context cxt, final WebView wv) {
		
		// JavaScript is turned on even on devices that return early below, so pages still run
		// their scripts there.
		wv.getSettings().setJavaScriptEnabled(true);
		// Below API 17 the method returns without adding bridges; from API 17 on, WebView exposes
		// to page script only methods annotated with @JavascriptInterface.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			return;
		}
		
		// 通过addJavascriptInterface()将Java对象映射到JS对象
		wv.addJavascriptInterface(new OnWebViewImageListener() {
			
			@Override
			public void onImageClick(String bigImageUrl) {
				if (bigImageUrl != null) {
					showImageZoomDialog(cxt, bigImageUrl);
				}
			}
		}, "mWebViewImageListener");
		
		// 点击购买
				wv.addJavascriptInterface(new OnWebViewButtonListener() {

					@Override
					public void onButtonClick(String redirectUrl, String infotitle) {

						Bundle b = new Bundle();
						// The redirect id is placed between a fixed redirect prefix and a trailing
						// slash, so an id of 123 becomes prefix + "123/".
						b.putString("url", "http://go.shop.example/to/" + redirectUrl + "/");
						b.putString("title", infotitle);
						Intent i = new Intent(cxt, MallViewActivity.class);
						// NEW_TASK is required because cxt may be a non-Activity context, and
						// starting an activity from one needs this flag.
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.putExtras(b);
						cxt.startActivity(i);

					}
				}, "mWebViewButtonListener");
	}

	public static WebViewClient getWebViewClient() {
		
		// Returning true for every URL stops the WebView from navigating itself when a link is
		// tapped, so link taps load nothing.
		WebViewClient webViewClient = new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				
				return true;
			}
		};

		return webViewClient;
	}

	public static void showUrlRedirect(Context context, String url) {
		try {
			new URL(url);
		} catch (MalformedURLException e) {
			
			e.printStackTrace();
		}
	}
	
	public static void ToastMessage(Context cont, String msg) {
		// A null context or a null message makes the call a silent no-op.
		if (cont == null || msg == null)
			return;
		showToast(cont, msg, Toast.LENGTH_SHORT);
	}

	public static void ToastMessage(Context cont, int msg) {
		// A resource id of 0 is treated as no message.
		if (cont == null || msg == 0)
			return;
		showToast(cont, msg, Toast.LENGTH_SHORT);
	}

	public static void ToastMessage(Context cont, String msg, int time) {
		if (cont == null || msg == null)
			return;
		showToast(cont, msg, Toast.LENGTH_SHORT);
	}

	/**
	 * Only the first call creates the Toast, with that call's context and length; later calls
	 * change only the text. If the first call used LENGTH_LONG, later LENGTH_SHORT calls still
	 * show for the long duration.
	 */
	public static void showToast(Context context, String msg, int length) {
		if (context != null) {
			if (toast == null) {
				toast = Toast.makeText(context, msg, length);
			} else {
				toast.setText(msg);
			}
			toast.show();
		}
	}

	/**
	 * Same flow as the String version, but msg is a string resource id, resolved by makeText or
	 * setText.
	 */
	public static void showToast(Context context, int msg, int length) {
		if (context != null) {
			if (toast == null) {
				toast = Toast.makeText(context, msg, length);
			} else {
				toast.setText(msg);
			}
			toast.show();
		}
	}

	public static void showToast(Context context, String msg) {
		if (context != null) {
			if (toast == null) {
				toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
			} else {
				toast.setText(msg);
			}
			toast.show();
		}
	}

	public static void showPGDialog(Context context) {
		if (context != null) {
			// A non-Activity context never becomes the owner, so getOwnerActivity() stays null and
			// a new dialog is built on each call with such a context.
			if (pgdialog == null || pgdialog.getOwnerActivity() != context) {
				pgdialog = new ProgressDialog(context);
				if (context instanceof Activity) {
					pgdialog.setOwnerActivity((Activity) context);
				}
				// Touching outside the dialog does not dismiss it; it closes only through
				// hidePGDialog or the back key.
				pgdialog.setCanceledOnTouchOutside(false);
			}
			pgdialog.show();
		}
	}

	public static void hidePGDialog() {
		if (pgdialog != null) {
			pgdialog.cancel();
			// The field is cleared so the next showPGDialog builds a new dialog and does not reuse
			// the cancelled one.
			pgdialog = null;
		}
	}

	public static void showDetailActivity(Activity context, String bartitle, String infotitle, String infoid){
		Intent intent = new Intent(context, InfoDetailBaseActivity.class);
		Bundle b = new Bundle();
		b.putString("infotitle", infotitle);
		b.putString("bartitle", bartitle);
		int infoid_int = 0;
		try {
			// A null or non-numeric id throws NumberFormatException and sends 0: "42" gives 42,
			// "abc" gives 0.
			infoid_int = Integer.parseInt(infoid);
		} catch (NumberFormatException e) {
			
			e.printStackTrace();
		}
		b.putInt("infoid", infoid_int);
		intent.putExtras(b);
		// Request code 0 lets the caller's onActivityResult receive what the detail screen
		// returns.
		context.startActivityForResult(intent, 0);
	}
	
	public static void showInfoDetailBaseActivity(Activity context, String bartitle, String infotitle, int infoid){
		Intent intent = new Intent(context, InfoDetailBaseActivity.class);
		Bundle b = new Bundle();
		b.putString("infotitle", infotitle);
		b.putString("bartitle", bartitle);
		b.putInt("infoid", infoid);
		intent.putExtras(b);
		context.startActivityForResult(intent, 0);
	}
	/**
	 * For a plain Context there is no result channel, so this version uses startActivity with
	 * NEW_TASK; Java picks the Activity overload whenever the argument's static type is Activity.
	 */
	public static void showInfoDetailBaseActivity(Context context, String bartitle, String infotitle, int infoid){
		Intent intent = new Intent(context, InfoDetailBaseActivity.class);
		Bundle b = new Bundle();
		b.putString("infotitle", infotitle);
		b.putString("bartitle", bartitle);
		b.putInt("infoid", infoid);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtras(b);
		context.startActivity(intent);
	}
	public static void showMallViewActivity(Activity context, String url, String title){
		Intent intent = new Intent(context, MallViewActivity.class);
		Bundle b = new Bundle();
		b.putString("url", url);
		b.putString("title", title);
		intent.putExtras(b);
		context.startActivity(intent);
	}
	
	
	
	/**
	 * Sends the four URLs back to the activity that started this one, which gets responseCode in
	 * onActivityResult; the activity then finishes.
	 */
	public static void gotoMainActivityFromDetailActivity(Activity context,int responseCode, String CatUrl, String BrightUrl, String MallUrl, String TagUrl){
		Intent i = new Intent();
		i.putExtra("CatUrl", CatUrl);
		i.putExtra("BrightUrl", BrightUrl);
		i.putExtra("MallUrl", MallUrl);
		i.putExtra("TagUrl", TagUrl);
		context.setResult(responseCode, i);
		context.finish();
	}
	/** 根据URL匹配到的正则类型跳转到对应页面，未匹配时用内置浏览页打开 **/
	public static void gotoView(String Url,String title,Activity context)
	{
		long time_temp = System.currentTimeMillis();
		String url = Url.replace("http://", "");
		DebugUtil.i("url", url);
		// The branch is picked by the first substring found, in the order www, haitao, faxian,
		// quan; a link containing both "www" and "haitao" takes this first branch.
		if (url.contains("www")) {
			RecRegExpForUrllist = StaticDataUtil.getRecRegExplist();
			RegExpModel rm = null;
			String menuUrl = "";
			// Rules are tried in list order and the first match wins; String.matches needs the
			// pattern to match the whole string, not just part of it.
			for (RegExpModel regexp : RecRegExpForUrllist) {
				DebugUtil.i("RecRegExpForUrllist", regexp
						.getRegExpForUrl());
				DebugUtil.i(regexp.getRegExpForUrl()+ "match?" + url, url.matches(regexp.getRegExpForUrl()) + "");
				if (url.matches(regexp.getRegExpForUrl())) {
					
					
					rm = regexp;
					menuUrl = RedirectUtil.GetParamFromUrl(
							regexp.getRegExpForParam(), url);
					break;
				}
			}
			if (rm != null) {
				// The in-app browser always gets the original Url, scheme included, and not the
				// stripped string.
				switch (rm.getType()) {
				case 0:
					showMallViewActivity(context, Url, "");
					break;
				case 6:
					showMallViewActivity(context, Url, "");
					break;

				case 100:
					// menuUrl is the id extracted by the rule's parameter regex; the String
					// overload parses it, so an id that is not a number opens the detail screen
					// with id 0.
					showInfoDetailBaseActivity(context, "优惠详情", title,
							menuUrl);

					break;
				default:
					showMallViewActivity(context, Url, "");

				}
			} else {
				showMallViewActivity(context, Url, "");
			}
		} else if (url.contains("haitao")) {
			HaiRegExpForUrllist = StaticDataUtil.getHaiRegExplist();
			RegExpModel rm = null;
			String menuUrl = "";
			for (RegExpModel regexp : HaiRegExpForUrllist) {
				DebugUtil.i("HaiRegExpForUrllist", regexp
						.getRegExpForUrl());
				if (url.matches(regexp.getRegExpForUrl())) {
					
					DebugUtil.i("url.matches(regexp.getRegExpForUrl())",regexp
							.getRegExpForUrl());
					rm = regexp;
					menuUrl = RedirectUtil.GetParamFromUrl(
							regexp.getRegExpForParam(), url);
					break;
				}
			}
			if (rm != null) {
				switch (rm.getType()) {
				case 0:
					showMallViewActivity(context, Url, "");
					break;
				case 6:

					showMallViewActivity(context, Url, "");
					break;
				case 101:
					DebugUtil.i("RegExpResultCode.HaiDetailView", "true");
					// Haitao rules use type 101 for their detail screen; other matched types open
					// the browser.
					showInfoDetailBaseActivity(context, "海淘详情", title,
							menuUrl);
					break;
				
				default:
					showMallViewActivity(context, Url, "");

				}
			} else {
				showMallViewActivity(context, Url, "");
			}
		} else if (url.contains("faxian")) {
			DisRegExpForUrllist = StaticDataUtil.getDisRegExplist();
			RegExpModel rm = null;
			String menuUrl = "";
			for (RegExpModel regexp : DisRegExpForUrllist) {
				DebugUtil.i("DisRegExpForUrllist", regexp
						.getRegExpForUrl());
				if (url.matches(regexp.getRegExpForUrl())) {
					rm = regexp;
					menuUrl = RedirectUtil.GetParamFromUrl(
							regexp.getRegExpForParam(), url);
					break;
				}
			}
			if (rm != null) {
				switch (rm.getType()) {
				case 0:
					showMallViewActivity(context, Url, "");
					break;
				case 6:

					showMallViewActivity(context, Url, "");
					break;
				case 102:
					// Discovery rules use type 102 for their detail screen.
					showInfoDetailBaseActivity(context, "发现详情", title,
							menuUrl);
					break;
				default:
					showMallViewActivity(context, Url, "");

				}
			} else {
				showMallViewActivity(context, Url, "");
			}
		} else if (url.contains("quan")) {
			QuanRegExpForUrllist = StaticDataUtil.getQuanRegExplist();
			RegExpModel rm = null;
			String menuUrl = "";
			for (RegExpModel regexp : QuanRegExpForUrllist) {
				DebugUtil.i("QuanRegExpForUrllist", regexp
						.getRegExpForUrl());
				if (url.matches(regexp.getRegExpForUrl())) {
					rm = regexp;
					menuUrl = RedirectUtil.GetParamFromUrl(
							regexp.getRegExpForParam(), url);

					break;
				}
			}
			// In the quan branch a matched rule opens nothing, and only an unmatched link goes to
			// the browser.
			if (rm != null) {
				switch (rm.getType()) {
				default:
					break;
				}
			} else {
				showMallViewActivity(context, Url, "");
			}
		} else {

			showMallViewActivity(context, Url, "");
		}
		long time_temp1 = System.currentTimeMillis();

	}
	private static void showTopicActivity(Activity context, int chanel, int menuType,String menuUrl, String Topic) {
		switch (chanel) {
		default:
			break;
		}

	}

	/** 显示彩色提示 **/
	public static void showColorToast(Activity context, String str,AppMsg.Style style) {
		// Any exception thrown while building or showing the notice is caught and printed, so the
		// caller carries on.
		try {
			final AppMsg appMsg = AppMsg.makeText(context, str, style);
			appMsg.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void cancellColorToast(Activity context) {
		
		// AppMsg.cancelAll runs only below API 14; on later versions this method does nothing.
		if (Build.VERSION.SDK_INT < 14) {
			AppMsg.cancelAll(context);
		}
	}

	public static void showColorToast(Activity context, String str,AppMsg.Style style,int gravity) {
		try {
			final AppMsg appMsg = AppMsg.makeText(context, str, style);
			
			// The gravity is set before show so the notice appears at that position from the
			// start.
			appMsg.setLayoutGravity(gravity);
			appMsg.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**显示登录对话框**/
	public static void showLoginDialog(Activity context){
		Intent i = new Intent(context, LoginDialogActivity.class);
		// The result comes back to the caller with request code 20.
		context.startActivityForResult(i,RequestCode.LoginDialog);
	}

	/**显示注册页面**/
	public static void showRegister(Activity context){
		Intent i = new Intent(context, RegisterActivity.class);
		context.startActivityForResult(i,RequestCode.Register);
	}
	
	/**个人优惠**/
	public static void showUserQuan(Activity context){
		Intent i = new Intent(context, UserQuanActivity.class);
		context.startActivity(i);
	}
	/**个人点评**/
	public static void showUserReview(Activity context){
		Intent i = new Intent(context, UserReviewActivity.class);
		context.startActivity(i);
	}
	/**个人消息**/
	public static void showUserMessage(Activity context){
		Intent i = new Intent(context, UserMessageActivity.class);
		context.startActivity(i);
	}
	public static void showUserUpdateActivity(Activity context,String username,String platform,String headimage){
		
		// The three values travel as Intent extras, and the result returns with request code 23.
		Intent i = new	Intent(context,UserUpdateActivity.class);
		i.putExtra("username", username);
		i.putExtra("platform", platform);
		i.putExtra("headimage", headimage);
		context.startActivityForResult(i,RequestCode.UserUpdate);
	}

	/**个人设置**/
	public static void showSetting(Activity context){
		Intent i = new Intent(context, SettingActivity.class);
		context.startActivity(i);
	}

	/**更多设置**/
	public static void showMore(Activity context){
		Intent i = new Intent(context, MoreActivity.class);
		context.startActivity(i);
	}
	public static void showInfoDetailBaseActivity(Activity context, String bartitle, String infotitle, String infoid){
		DebugUtil.i("UIhelper", "showInfoDetailBaseActivity");
		Intent intent = new Intent(context, InfoDetailBaseActivity.class);
		Bundle b = new Bundle();
		b.putString("infotitle", infotitle);
		b.putString("bartitle", bartitle);
		int infoID = 0;
		try {
			// gotoView reaches this overload with the id extracted from a link; a null or
			// non-numeric id falls back to 0, as in showDetailActivity.
			infoID = Integer.parseInt(infoid);
		} catch (NumberFormatException e) {
			
			e.printStackTrace();
		}
		b.putInt("infoid", infoID);
		intent.putExtras(b);
		context.startActivityForResult(intent, 0);
	}
}
