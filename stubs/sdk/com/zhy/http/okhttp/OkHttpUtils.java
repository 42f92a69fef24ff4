/*
 * Stand-in for okhttputils' OkHttpUtils (not served in this API): one okhttp3 client for the app,
 * with settable timeouts, posting forms and cancelling calls by tag.
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static OkHttpUtils instance;

    /** Rebuilt on each timeout change; the copies share one dispatcher, so cancelTag sees every call. */
    private volatile OkHttpClient client = new OkHttpClient();

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public synchronized void setConnectTimeout(long timeout, TimeUnit unit) {
        if (client.connectTimeoutMillis() != unit.toMillis(timeout)) {
            client = client.newBuilder().connectTimeout(timeout, unit).build();
        }
    }

    public synchronized void setReadTimeout(long timeout, TimeUnit unit) {
        if (client.readTimeoutMillis() != unit.toMillis(timeout)) {
            client = client.newBuilder().readTimeout(timeout, unit).build();
        }
    }

    public synchronized void setWriteTimeout(long timeout, TimeUnit unit) {
        if (client.writeTimeoutMillis() != unit.toMillis(timeout)) {
            client = client.newBuilder().writeTimeout(timeout, unit).build();
        }
    }

    /** Cancelled calls report nothing to their callbacks. */
    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
