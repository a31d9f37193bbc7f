/*
 * WeChat callback activity; its behavior is entirely inherited from Umeng's WXCallbackActivity.
 */
package com.xf.activity.wxapi

import com.umeng.socialize.weixin.view.WXCallbackActivity

class WXEntryActivity : WXCallbackActivity()
