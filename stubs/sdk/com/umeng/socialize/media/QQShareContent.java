/*
 * Stand-in for umeng social's QQShareContent (share and social sign-in, not served): what a share to
 * QQ shows.
 */
package com.umeng.socialize.media;

public class QQShareContent extends BaseShareContent {
}
