/*
 * Reloads the web view of the activity held by the given callback.
 */
package com.xf.activity.ui.main

class ReloadWebViewRunnable(private val callback: PrivilegeSubmitCallback) : Runnable {
    override fun run() {
        // If the agent, creator or web view is null, nothing happens.
        this.callback.activity.mAgentWeb?.webCreator?.webView?.reload()
    }
}
