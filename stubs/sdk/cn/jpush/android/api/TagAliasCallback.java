/*
 * Stand-in for JPush's TagAliasCallback (push service, not served): told the result of
 * JPushInterface.setAliasAndTags; code 0 is success.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
