/*
 * Implemented by list loaders to start a refresh or load the next page.
 */
package com.miremex.util.nfts.net.inter;

public interface ListNetDataInterface {

    public void beginRefresh();

    public void beginLoadMore();
}
