/*
 * Stand-in for okhttputils' StringCallback (not served in this API): told on the main thread of a
 * request's body (2xx) or its failure, then onAfter.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    /** call is the failed okhttp call; e is the IOException, or an HTTP status other than 2xx. */
    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(String response);

    /** Runs last, after onResponse or onError. */
    public void onAfter() {
    }
}
