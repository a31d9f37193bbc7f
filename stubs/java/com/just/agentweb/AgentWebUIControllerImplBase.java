// Replacement for AgentWeb (not served): how the page's state is shown. By default a main-frame error shows the
// error layout set with setMainFrameErrorView over the page (a tap on it reloads), and a loaded page hides it.
package com.just.agentweb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class AgentWebUIControllerImplBase {
    private FrameLayout frame;
    private WebView webView;
    private int errorLayout;
    private int reloadViewId = -1;
    private View errorView;

    final void bind(FrameLayout frame, WebView webView, int errorLayout, int reloadViewId) {
        this.frame = frame;
        this.webView = webView;
        this.errorLayout = errorLayout;
        this.reloadViewId = reloadViewId;
    }

    public void onMainFrameError(WebView view, int errorCode, String description, String failingUrl) {
        if (frame == null || errorLayout == 0) {
            return;
        }
        if (errorView == null) {
            errorView = LayoutInflater.from(frame.getContext()).inflate(errorLayout, frame, false);
            View reload = reloadViewId == -1 ? errorView : errorView.findViewById(reloadViewId);
            if (reload != null) {
                reload.setOnClickListener(v -> webView.reload());
            }
            frame.addView(errorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        errorView.setVisibility(View.VISIBLE);
    }

    public void onShowMainFrame() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }
}
