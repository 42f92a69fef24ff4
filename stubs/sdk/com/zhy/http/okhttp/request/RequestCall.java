/*
 * Stand-in for okhttputils' RequestCall (not served in this API): runs the request on okhttp3's
 * threads and tells the callback on the Android main thread.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public void execute(final StringCallback callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(mainHandler, call, null, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        deliver(mainHandler, call, response.body().string(), null, callback);
                    } else {
                        deliver(mainHandler, call, null, new IOException("HTTP " + response.code()), callback);
                    }
                } catch (IOException e) {
                    deliver(mainHandler, call, null, e, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliver(Handler mainHandler, final Call call, final String body, final Exception error,
            final StringCallback callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A call cancelled before this runs gets no callback, not even onAfter, whereas
                // okhttputils reports a cancelled call to onError.
                if (call.isCanceled()) {
                    return;
                }
                try {
                    if (error == null) {
                        callback.onResponse(body);
                    } else {
                        callback.onError(call, error);
                    }
                } finally {
                    callback.onAfter();
                }
            }
        });
    }
}
