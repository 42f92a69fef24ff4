/*
 * Single-method interface for starting a data fetch that takes no arguments.
 */
package com.miremex.util.nfts.net.inter;

public interface StringNetDataInterface {
    public void getData();
}
