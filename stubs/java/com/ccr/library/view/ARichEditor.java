// Replacement for the Acheng rich editor library (not served): a WebView holding one contenteditable area whose HTML is kept in sync.
package com.ccr.library.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ARichEditor extends WebView {
    private static final String PAGE = "<html><head><meta name=\"viewport\" content=\"width=device-width,user-scalable=no\"><style>"
            + "body{margin:0}#e{min-height:100%;outline:0;word-wrap:break-word}#e:empty:before{content:attr(placeholder);color:#999}"
            + "img{max-width:100%}</style></head><body><div id=\"e\" contenteditable=\"true\"></div><script>"
            + "var e=document.getElementById('e');"
            + "function st(){var t=[],c=['bold','italic','insertOrderedList','insertUnorderedList'],n=['BOLD','ITALIC','NUMBERS','BULLETS'];"
            + "for(var i=0;i<4;i++)if(document.queryCommandState(c[i]))t.push(n[i]);"
            + "var b=(document.queryCommandValue('formatBlock')||'').toLowerCase();if(b=='h1')t.push('H1');if(b=='blockquote')t.push('BLOCKQUOTE');"
            + "RE.onState(t.join(','))}"
            + "function x(c,v){e.focus();document.execCommand(c,false,v);RE.onChange(e.innerHTML);st()}"
            + "function blk(tag,on,i,b,s){x('formatBlock',on?'<'+tag+'>':'<p>');var w={italic:i,bold:b,strikeThrough:s};"
            + "for(var k in w)if(document.queryCommandState(k)!=w[k])x(k)}"
            + "e.addEventListener('input',function(){RE.onChange(e.innerHTML)});document.addEventListener('selectionchange',st);"
            + "</script></body></html>";

    private String mContents = "";
    private List<String> mPending;
    private boolean mLoaded;

    public ARichEditor(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public ARichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPending = new ArrayList<>();
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "RE");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                mLoaded = true;
                for (String js : mPending) evaluateJavascript(js, null);
                mPending.clear();
            }
        });
        loadDataWithBaseURL("file:///android_asset/", PAGE, "text/html", "UTF-8", null);
    }

    private class Bridge {
        @JavascriptInterface
        public void onChange(String html) {
            post(() -> mContents = html == null ? "" : html);
        }

        @JavascriptInterface
        public void onState(String state) {
            post(() -> onDecorationState(state == null ? "" : state));
        }
    }

    /** Called with the comma-separated styles at the cursor. */
    protected void onDecorationState(String state) {
    }

    /** Runs script in the page, once it has loaded. */
    protected void exec(String js) {
        if (mLoaded) evaluateJavascript(js, null);
        else mPending.add(js);
    }

    protected static String quote(String s) {
        return JSONObject.quote(s == null ? "" : s);
    }

    private static String css(int color) {
        return quote(String.format("#%06X", 0xFFFFFF & color));
    }

    public void setHtml(String html) {
        mContents = html == null ? "" : html;
        exec("e.innerHTML=" + quote(mContents));
    }

    public String getHtml() {
        return mContents;
    }

    public void setPlaceholder(String placeholder) {
        exec("e.setAttribute('placeholder'," + quote(placeholder) + ")");
    }

    /** HTML font size 1 to 7 for the text typed next. */
    public void setFontSize(int size) {
        exec("x('fontSize','" + size + "')");
    }

    /** Colour for the selected or next typed text. */
    public void setTextColor(int color) {
        exec("x('foreColor'," + css(color) + ")");
    }

    /** Base text colour of the whole editor. */
    public void setEditorFontColor(int color) {
        exec("e.style.color=" + css(color));
    }

    /** Padding of the editing area, in CSS pixels. */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (mPending == null) {
            super.setPadding(left, top, right, bottom);
            return;
        }
        exec("document.body.style.padding='" + top + "px " + right + "px " + bottom + "px " + left + "px'");
    }
}
