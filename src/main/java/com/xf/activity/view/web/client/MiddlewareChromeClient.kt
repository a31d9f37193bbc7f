package com.xf.activity.view.web.client

import com.just.agentweb.MiddlewareWebChromeBase

/**
 * The web page's chrome client in the AgentWeb chain: hands every call on to the next client.
 */
class MiddlewareChromeClient : MiddlewareWebChromeBase()
