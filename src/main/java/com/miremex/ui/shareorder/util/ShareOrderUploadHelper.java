/*
 * Posts upload parameters to a given URL through one shared asynchronous HTTP client and reports
 * the outcome as a Message to the caller's Handler. upload builds a fresh response handler for
 * each request, and that handler obtains its Message from the caller's Handler before the post. It
 * sends it with what set to 100 and the response text, 101 for an empty reply, or 102 on failure.
 * cancelAll stops the requests tied to the GlobalContext instance.
 */
package com.miremex.ui.shareorder.util;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.miremex.library.DebugUtil;
import com.miremex.util.GlobalContext;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 上传并把结果通过Handler返回
 * 
 *
 */
public class ShareOrderUploadHelper {

	private ShareOrderUploadHelper() {
		// One retry after a failure, with a 30000 ms timeout.
		asyncHttpClient.setMaxRetriesAndTimeout(1, 30000);
	}

	private static ShareOrderUploadHelper instance = null;

	public static ShareOrderUploadHelper getInstance() {
		if (instance == null) {
			instance = new ShareOrderUploadHelper();
		}
		return instance;
	}

	AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
	/**
	 * Holds only the latest upload's handler; earlier requests still in flight keep their own.
	 */
	MyTextHttpResponseHandler responseHandler;

	/**
	 * 
	 * @param param
	 *            上传参数
	 * @param pictureUploadUrl
	 *            上传地址
	 * @param mHandler
	 *            上传结果：100：成功；101：返回为空；102：失败
	 */
	public void upload(RequestParams param, String pictureUploadUrl, Handler mHandler) {
		// Each upload gets its own response handler, so its result goes to its own Handler. It is
		// built on the upload thread, which has no looper, so it answers on the pool thread; it
		// only passes a Message on.
		responseHandler = new MyTextHttpResponseHandler();
		responseHandler.setUsePoolThread(true);
		responseHandler.setHandler(mHandler);
		asyncHttpClient.post(GlobalContext.getInstance(),
				pictureUploadUrl, param, responseHandler);
	}

	public void cancelAll() {
		asyncHttpClient.cancelRequests(GlobalContext.getInstance(), true);
	}

	private class MyTextHttpResponseHandler extends TextHttpResponseHandler {

		Message msg;
		Handler handler;

		public void setHandler(Handler handler) {
			this.handler = handler;
			// upload calls this before posting, so the Message already exists when the response
			// arrives.
			msg = handler.obtainMessage();
		}

		@Override
		public void onProgress(long bytesWritten, long totalSize) {
			super.onProgress(bytesWritten, totalSize);
			DebugUtil.i("UpLoad");
			DebugUtil.i("totalSize", ((double) totalSize) / 1024 + "KB");
			DebugUtil.i("bytesWritten", ((double) bytesWritten) / 1024 + "KB");
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				String responseString) {

			DebugUtil.i("StringQuery-onSuccess", "onSuccess" + responseString);
			if (!TextUtils.isEmpty(responseString)) {
				// Only a non-empty reply is attached as obj; a 101 or 102 Message carries no text.
				msg.obj = responseString;
				msg.what = 100;
			} else {
				DebugUtil.i("StringQuery-QUERYNULL", "onNull"
						+ responseString);
				msg.what = 101;
			}

			handler.sendMessage(msg);
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				String responseString, Throwable throwable) {
			DebugUtil.i("StringQuery-onFailure", "onFailure" + responseString);
			msg.what = 102;

			handler.sendMessage(msg);

		}
	}

}
