/*
 * Inherits all of its behavior from WXCallbackActivity and adds no members.
 */
package com.miremex.haitao.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
