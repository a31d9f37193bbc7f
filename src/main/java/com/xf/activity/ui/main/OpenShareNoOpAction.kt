/*
 * Permission action that does nothing, for requests needing no follow-up.
 */
package com.xf.activity.ui.main

import com.yanzhenjie.permission.Action

 object OpenShareNoOpAction : Action {
    override  fun onAction(permissions: List<String?>?) {}
}
