/*
 * Stand-in for umeng social's SocializeException (share and social sign-in, not served).
 */
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {

    public SocializeException(String message) {
        super(message);
    }
}
