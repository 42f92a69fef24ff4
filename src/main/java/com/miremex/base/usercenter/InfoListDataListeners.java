/*
 * Turns one InfoListDataListener into a refresh net listener and a load-more net listener. Each
 * maps success, empty and timeout onto the screen's matching method. onComplete runs first in
 * every case, so the result method finds the spinners already stopped.
 */
package com.miremex.base.usercenter;

import com.miremex.library.Interface.InfoListDataListener;
import com.miremex.util.nfts.net.inter.OnLoadMoreListDataListener;
import com.miremex.util.nfts.net.inter.OnRefreshListDataListener;

/**
 * The net listeners of a paged list screen: every callback stops the spinners (onComplete) before
 * handing the result to the screen's InfoListDataListener.
 */
public final class InfoListDataListeners {

    /**
     * Holds only static factories, so no instance is made.
     */
    private InfoListDataListeners() {
    }

    /**
     * Each call makes a new listener that keeps screen for as long as the listener is held.
     */
    public static OnRefreshListDataListener refresh(final InfoListDataListener screen) {
        return new OnRefreshListDataListener() {
            @Override
            public void onRefreshListDataSuccess(Object o) {
                screen.onComplete();
                screen.onRefreshSuccess(o);
            }

            @Override
            public void onRefreshListDataEmpty() {
                screen.onComplete();
                screen.onRefreshNoMore();
            }

            @Override
            public void onRefreshListDataTimeOut() {
                screen.onComplete();
                screen.onRefreshTimeout();
            }
        };
    }

    /**
     * Same pattern as refresh, routed to the load-more methods.
     */
    public static OnLoadMoreListDataListener loadMore(final InfoListDataListener screen) {
        return new OnLoadMoreListDataListener() {
            @Override
            public void onLoadMoreListDataSuccess(Object o) {
                screen.onComplete();
                screen.onLoadMoreSuccess(o);
            }

            @Override
            public void onLoadMoreListDataEmpty() {
                screen.onComplete();
                screen.onLoadMoreNoMore();
            }

            @Override
            public void onLoadMoreListDataTimeOut() {
                screen.onComplete();
                screen.onLoadMoreTimeout();
            }
        };
    }
}
