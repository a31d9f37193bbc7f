// Stand-in for the Polyv live SDK (not served): shows a product's page (its link) in a web view.
package com.easefun.polyv.liveecommerce.modules.commodity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PLVECCommodityDetailActivity extends Activity {
    private static final String EXTRA_LINK = "commodityLink";

    public static void start(Context context, String link) {
        Intent intent = new Intent(context, PLVECCommodityDetailActivity.class).putExtra(EXTRA_LINK, link);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String link = getIntent().getStringExtra(EXTRA_LINK);
        if (link != null) {
            webView.loadUrl(link);
        }
    }
}
