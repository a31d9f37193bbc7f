package com.xf.activity.view.web.client

import com.just.agentweb.MiddlewareWebClientBase

/**
 * The web page's view client in the AgentWeb chain: hands every call on to the next client.
 */
class MiddlewareWebViewClient : MiddlewareWebClientBase()
