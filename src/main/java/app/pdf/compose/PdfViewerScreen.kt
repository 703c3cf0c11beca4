/*
 * Shows a remote PDF in a vertical reader, with a floating button that hands the document URL back
 * to the caller. pdfViewerScreen only forwards to renderScreen. renderScreen takes the URL from
 * the route data and builds reader state for that remote resource. It then overlays a centred
 * progress spinner until that state reports the document as loaded.
 */
package app.pdf.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.navigation6.RouteParams
import app.resources2.DrawableIds
import com.rizzi.bouquet.ResourceType
import com.rizzi.bouquet.VerticalPDFReader
import com.rizzi.bouquet.rememberVerticalPdfReaderState

@Composable
fun pdfViewerScreen(params: RouteParams, onDownload : (String) -> Unit) {
    renderScreen(params, onDownload)
}

@Composable
private fun renderScreen(
    params: RouteParams,
    onDownload : (String) -> Unit = {}
) {
    // The when is an expression, so it must cover every RouteData kind; a new kind needs its own
    // branch here to supply a URL.
    val url = when (val data = params.data) {
        is RouteParams.RouteData.UrlData -> data.url
    }
    val viewerState = rememberVerticalPdfReaderState(resource = ResourceType.Remote(url))
    Scaffold(
        floatingActionButton = {
            FloatingActionButton(onClick = {onDownload(url)}) {
                Icon(painter = painterResource(DrawableIds.downloadIc), contentDescription = "download")
            }
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The reader is drawn before the spinner, so the spinner is placed on top of it inside
            // the same Box.
            VerticalPDFReader(
                viewerState,
                modifier = Modifier.fillMaxSize(),
            )
            // Progress stays visible until the document has finished loading
            if(!viewerState.isLoaded) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        }
    }
}
