package com.xf.activity.view.web

import android.app.Activity
import com.just.agentweb.AgentWebUIControllerImplBase

/**
 * How the embedded web pages show their state: AgentWeb's default look (error view over a page
 * that failed to load, tap to reload).
 */
class UIController(val activity: Activity) : AgentWebUIControllerImplBase()
