package com.xf.activity.view.web

import com.just.agentweb.PermissionInterceptor
import com.xf.activity.util.LogUtil

/**
 * Lets the app's web pages ask for the permissions they need (camera, location...): nothing is
 * intercepted, the request is only logged.
 */
class WPermissionInterceptor : PermissionInterceptor {
    override fun intercept(url: String?, permissions: Array<out String>?, action: String?): Boolean {
        LogUtil.i("WPermissionInterceptor", "$url asks for ${permissions?.joinToString()} ($action)")
        return false
    }
}
