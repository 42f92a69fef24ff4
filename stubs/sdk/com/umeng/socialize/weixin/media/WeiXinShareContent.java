/*
 * Stand-in for umeng social's WeiXinShareContent (share and social sign-in, not served): what a share to
 * WeChat shows.
 */
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class WeiXinShareContent extends BaseShareContent {
}
