/*
 * Adapts PDFViewerActivity to the IntentFactory contract by passing the context and route params
 * straight to its intent builder.
 */
package com.prirevel.app.framework.app

import android.content.Context
import android.content.Intent
import com.prirevel.app.ui.pdf.PDFViewerActivity
import app.navigation6.IntentFactory
import app.navigation6.RouteParams

class PdfViewerLauncher : IntentFactory {
    override fun createIntent(context: Context, param: RouteParams): Intent =
        PDFViewerActivity.createIntent(context, param)
}
