package com.miremex.bean.response;

/**
 * Plain yes/no reply of a write call such as InsertErrorMessage: {"bool":true}.
 */
public class Response {
    /**
     * This defaults to false, so a reply without the key reads as failure.
     */
    private boolean bool;

    public boolean isBool() {
        return bool;
    }

    public void setBool(boolean bool) {
        this.bool = bool;
    }
}
