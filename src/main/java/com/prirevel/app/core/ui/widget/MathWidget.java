/*
 * Renders question HTML with TeX math in a transparent, scroll-bar-free WebView. setText wraps the
 * text in a full HTML page that configures MathJax and loads its script asynchronously. The page
 * is loaded with a base URL, and is loaded again only when the text differs.
 */
package com.prirevel.app.core.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Shows question text that may hold HTML and TeX math (\( ... \), $$ ... $$), typeset by MathJax
 * in a WebView with a transparent background.
 */
public class MathWidget extends WebView {

    /**
     * The MathJax bundle that the page loads, so typesetting needs network access.
     */
    private static final String MATHJAX_URL =
            "https://cdn.jsdelivr.net/npm/mathjax@3/es5/tex-mml-chtml.js";

    /**
     * The last text loaded, with null already turned into an empty string.
     */
    private String text = "";

    public MathWidget(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public MathWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // JavaScript must be on for MathJax to typeset the math.
        getSettings().setJavaScriptEnabled(true);
        setBackgroundColor(Color.TRANSPARENT);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
    }

    public String getText() {
        return text;
    }

    /** Shows text; the page is reloaded only when the text changes. */
    public void setText(String value) {
        // Null counts as an empty string, so getText never returns null.
        String newText = value == null ? "" : value;
        // The skip needs a loaded page: a first setText(null) equals the initial "" but getUrl()
        // is still null, so the empty page is loaded anyway.
        if (newText.equals(text) && getUrl() != null) return;
        text = newText;
        String html = "<!DOCTYPE html><html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<script>window.MathJax={tex:{inlineMath:[['$','$'],['\\\\(','\\\\)']]}};</script>"
                + "<script async src=\"" + MATHJAX_URL + "\"></script>"
                + "<style>body{margin:0;font-family:sans-serif;background:transparent;}"
                + "img{max-width:100%;height:auto;}</style>"
                + "</head><body>" + newText + "</body></html>";
        // The base URL gives the page an https origin, against which relative URLs in the text
        // resolve.
        loadDataWithBaseURL("https://localhost/", html, "text/html", "utf-8", null);
    }
}
