/*
 * Holds string constants for social-sharing app keys and IDs, an API key, a report ID and an event
 * ID; as static final Strings they are inlined into callers, so changing one needs callers
 * recompiled.
 */
package com.miremex.haitao.util;

public class Conf {
	public static final String SINAKEY = "YOUR_SINA_APP_KEY";
	public static final String QQWEIBOKEY = "YOUR_QQ_WEIBO_APP_KEY";
	public static final String QQFRIENDKEY = "YOUR_QQ_APP_ID";
	public static final String QQZONEID = "YOUR_QQ_APP_ID";
	public static final String QQZONEAPPKEY = "YOUR_QQZONE_APP_KEY";
	public static final String KAIXINKEY = "YOUR_KAIXIN_APP_KEY";
	public static final String RENRENKEY = "YOUR_RENREN_APP_KEY";
	public static final String WEIXINKEY = "YOUR_WEIXIN_APP_ID";
	public static final String YIXINKEY = "YOUR_YIXIN_APP_ID";
	public static final String APIKEY = "YOUR_API_KEY";
	public static final String reportId = "YOUR_REPORT_ID";
	public static final String eventId = "1";
}
