package com.prirevel.app.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The WebView of the in-app web pages (layout activity_main_web, id webWidget). The pages are web
 * apps, so scripts and DOM storage are on.
 */
@SuppressLint("SetJavaScriptEnabled")
class PrirevelWebWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs) {

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }
}
