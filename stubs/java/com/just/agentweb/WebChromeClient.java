// Replacement for AgentWeb (not served): the chrome client type the app subclasses; a plain android.webkit.WebChromeClient.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
