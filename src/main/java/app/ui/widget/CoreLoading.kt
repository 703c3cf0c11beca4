/*
 * Shows an XML loading layout inside Compose by inflating it once through AndroidView and sizing
 * it with the caller's modifier.
 */
package app.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.res2.LayoutIds

@Composable
fun CoreLoading(modifier: Modifier = Modifier) = AndroidView(
    factory = ::inflateLoadingView,
    modifier = modifier
)

/**
 * The layout is inflated with no parent, so any layout_ attributes on its root are not applied.
 * The AndroidView modifier decides its size instead.
 */
private fun inflateLoadingView(context: Context): View =
    LayoutInflater.from(context).inflate(LayoutIds.coreLoading, null, false)
