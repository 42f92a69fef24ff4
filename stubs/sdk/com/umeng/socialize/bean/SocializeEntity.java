/*
 * Stand-in for umeng social's SocializeEntity (share and social sign-in, not served): the
 * descriptor a UMSocialService was made for, handed to share listeners.
 */
package com.umeng.socialize.bean;

public class SocializeEntity {

    private final String descriptor;

    public SocializeEntity(String descriptor) {
        this.descriptor = descriptor;
    }

    public String getDescriptor() {
        return descriptor;
    }
}
