/*
 * Carries one info ID, which CollectInfoUtil stores as a string.
 */
package com.miremex.util.cache.bean;

public class CollectionInfoBean {
    private int InfoID;

    public void setInfoID(int infoID) {
        InfoID = infoID;
    }

    public int getInfoID() {
        return InfoID;
    }
}
