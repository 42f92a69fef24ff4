/*
 * Stand-in for umeng social's CircleShareContent (share and social sign-in, not served): what a share to
 * WeChat moments shows.
 */
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class CircleShareContent extends BaseShareContent {
}
