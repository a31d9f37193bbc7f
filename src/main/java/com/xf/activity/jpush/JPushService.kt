/*
 * Declares an app-owned subclass of the JPush SDK's JCommonService that adds nothing.
 */
package com.xf.activity.jpush

import cn.jpush.android.service.JCommonService

class JPushService : JCommonService()
