/*
 * Builds a Compose barcode scanning screen: a live back-camera preview dimmed everywhere except a
 * square frame, a bar that sweeps up and down inside that frame, and a row holding an image-picker
 * button and a torch toggle. BarcodeScanner is the entry point. It creates one QrCodeAnalyzer that
 * passes decoded text to the ScannerState, sends picked gallery images to the same analyzer, and
 * hands the state's flashlight and scanning flags to BarcodeScannerImpl. CameraView binds CameraX
 * preview and analysis to the composition's lifecycle owner. It keeps the bound Camera in state so
 * the torch follows the flag, and unbinds everything when it leaves the composition.
 */
package app.barcode.scanner

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FlashlightOn
import androidx.compose.material.icons.filled.Image
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import app.resources2.PrirevelColor
import app.resources2.StringIds
import app.ui.widget.SpacerVertical
import core.ui.button.CoreButton

/**
 * All sizes derive from the constraints; a 400dp-wide portrait box gives a 320dp frame, an
 * 800dp-wide landscape box gives 160dp.
 */
@Composable
private fun BarcodeScannerImpl(
    modifier: Modifier,
    analyzer: QrCodeAnalyzer,
    onImagePick: () -> Unit = {},
    onFlashlight: () -> Unit,
    flashlightEnabled: Boolean,
    scanningEnabled: Boolean,
) {
    BoxWithConstraints(
        modifier = modifier,
        contentAlignment = Alignment.TopCenter,
    ) {
        // A square box counts as portrait.
        val landscape = maxWidth > maxHeight

        // Side of the square scan frame, reused for the sweep bar and for the spacer in the bottom
        // column.
        val dynamicLength = if (landscape) maxWidth * 0.2f else maxWidth * 0.8f
        val contentWidth = if (landscape) maxWidth * 0.2f else maxWidth * 0.8f

        // Vertical padding of the bottom column; an 800dp-tall portrait box gives 124dp.
        val bottomOffset = maxHeight * if (landscape) .13f else .155f

        Box(
            modifier = Modifier
                .fillMaxHeight()
                .drawWithContent {
                    val canvasWidth = size.width
                    val canvasHeight = size.height
                    val frameSize = dynamicLength.toPx()
                    // The preview is drawn first so the dimming layer and border land on top of
                    // it.
                    drawContent()

                    // The frame is centred horizontally and its top sits at 20% of the height, the
                    // same vertical padding the animated line box uses, so the bar moves over the
                    // frame.
                    val frameTopLeft = Offset((canvasWidth - frameSize) / 2, canvasHeight * 0.2f)

                    // Dim everything except the scan frame
                    drawWithLayer {
                        drawRect(color = Color(0x99000000))
                        // BlendMode.Clear cuts the frame out of the dark rectangle, leaving the
                        // preview undimmed inside it; it clears only within drawWithLayer's
                        // offscreen layer, not the camera image beneath.
                        drawRect(
                            color = Color.Transparent,
                            topLeft = frameTopLeft,
                            size = Size(frameSize, frameSize),
                            blendMode = BlendMode.Clear,
                        )
                    }

                    // Drawn after the layer is restored, so the 2dp white border is never cleared.
                    drawRect(
                        color = Color.White,
                        topLeft = frameTopLeft,
                        size = Size(frameSize, frameSize),
                        style = Stroke(width = 2.dp.toPx()),
                    )
                }
        ) {
            // Turning scanning off removes CameraView, whose dispose step unbinds the camera; the
            // black spacer keeps the area filled.
            if (scanningEnabled) {
                CameraView(
                    modifier = Modifier.fillMaxSize(),
                    analyzer = analyzer,
                    flashlightEnabled = flashlightEnabled,
                )
            } else {
                Spacer(modifier = Modifier.fillMaxSize().background(Color.Black))
            }
        }

        // Animated line
        Box(
            modifier = Modifier
                .width(dynamicLength)
                .padding(horizontal = 0.dp, vertical = maxHeight * 0.2f)
        ) {
            // One full down-and-up sweep takes 2000 ms.
            AnimatedLine(lineLength = dynamicLength, duration = 2000)
        }

        // Bottom components
        Column(
            modifier = Modifier
                .width(min(contentWidth, 600.dp))
                .padding(horizontal = 0.dp, vertical = bottomOffset),
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            Text(
                text = stringResource(StringIds.scannerHint),
                color = PrirevelColor.textSecondary,
                fontWeight = FontWeight.Bold,
            )

            // Reserves a frame-sized gap so the buttons end up below the frame area.
            Box(modifier = Modifier.size(dynamicLength))

            SpacerVertical(height = 32.dp)

            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Only CoreButton takes the weight, so it fills the width left after the
                // fixed-size IconButton.
                val buttonModifier = Modifier
                    .weight(1f)

                CoreButton(
                    onClick = onImagePick,
                    modifier = buttonModifier,
                ) {
                    Icon(imageVector = Icons.Default.Image, contentDescription = null)
                }
                // The toggle changes state upstream; the new value returns as flashlightEnabled
                // and reaches the torch through CameraView's effect.
                IconButton(
                    onClick = onFlashlight,
                    modifier = Modifier.border(1.dp, SolidColor(PrirevelColor.textSecondary), CircleShape),
                ) {
                    Icon(imageVector = Icons.Default.FlashlightOn, contentDescription = null)
                }
            }
        }
    }
}

/**
 * Draws a bar that slides from the top of a lineLength square to its bottom and back over duration
 * milliseconds, repeating forever; the keyframes put the bottom at half the duration, 1000 ms by
 * default.
 */
@Composable
fun AnimatedLine(
    lineLength: Dp = 100.dp,
    duration: Int = 2000,
) {
    val transition = rememberInfiniteTransition(label = "scanner")

    // Moves the line down to the bottom of the frame and back up
    val offset by transition.animateValue(
        initialValue = 0.dp,
        targetValue = lineLength,
        typeConverter = Dp.VectorConverter,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                durationMillis = duration
                0.dp at 0
                lineLength at duration / 2
                0.dp at duration using LinearEasing
            }
        ),
        label = "scanner"
    )

    Box(modifier = Modifier.size(lineLength)) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The spacer height follows the animated offset, pushing the divider down by that
            // amount.
            Spacer(modifier = Modifier.height(offset))
            // 6dp narrower than the frame, leaving 3dp on each side.
            HorizontalDivider(
                modifier = Modifier.width(lineLength - 6.dp),
                thickness = 4.dp,
                color = PrirevelColor.primary,
            )
        }
    }
}

/**
 * Shows the live camera preview and feeds frames to the analyzer, with fallbacks for inspection
 * mode and for devices without a camera.
 */
@Composable
private fun BoxScope.CameraView(
    modifier: Modifier = Modifier,
    analyzer: QrCodeAnalyzer,
    flashlightEnabled: Boolean,
) {
    if (LocalInspectionMode.current) {
        Box(modifier = modifier.background(PrirevelColor.primary.copy(alpha = 0.5f)))
        return
    }

    val context = LocalContext.current

    // Devices reporting no camera get CameraStandIn, which receives the analyzer's onGotText
    // callback.
    if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
        CameraStandIn(modifier = modifier, onGotText = analyzer.onGotText)
        return
    }

    val lifecycleOwner = LocalLifecycleOwner.current

    // Null until the provider callback binds successfully; stays null if binding throws.
    var scannerState by remember { mutableStateOf<Camera?>(null) }

    // Re-runs when the camera appears or the flag changes, so a torch request made before binding
    // is applied once the camera exists; a null camera makes it a no-op.
    LaunchedEffect(scannerState, flashlightEnabled) {
        scannerState?.cameraControl?.enableTorch(flashlightEnabled)
    }

    // Keyed on Unit, so disposal runs only when CameraView leaves the composition; unbindAll
    // releases every use case on the process-wide provider.
    DisposableEffect(Unit) {
        onDispose {
            val future = ProcessCameraProvider.getInstance(context)
            future.addListener({ future.get().unbindAll() }, ContextCompat.getMainExecutor(context))
        }
    }


    // The factory runs once when the view is created; binding happens later on the main executor,
    // after the provider future completes.
    AndroidView(
        factory = { _ ->

            val previewView = PreviewView(context)
            val preview = Preview.Builder().build()
            val selector = CameraSelector.Builder()
                .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                .build()
            val cameraProviderFuture = ProcessCameraProvider
                .getInstance(context)

            cameraProviderFuture.addListener({ cameraProviderFuture.get().also {
                // Clears earlier bindings so the new preview and analysis use cases do not
                // conflict with them.
                it.unbindAll()
                preview.setSurfaceProvider(previewView.surfaceProvider)

                // Bind failures are logged and leave scannerState null, so the torch effect does
                // nothing.
                try {
                    val imageAnalysis = ImageAnalysis.Builder()
                        .build().also {
                            // The analyzer runs on the main-thread executor.
                            it.setAnalyzer(
                                ContextCompat.getMainExecutor(context),
                                analyzer
                            )
                        }

                    // Assigning the bound Camera triggers the torch effect with the current flag.
                    scannerState = it.bindToLifecycle(
                        lifecycleOwner,
                        selector,
                        preview,
                        imageAnalysis,
                    )
                } catch (ex: Throwable) {
                    Log.e("CAMERA", "Camera bind error " + ex.localizedMessage, ex)
                }
            } }, ContextCompat.getMainExecutor(context))
            previewView

        },
        modifier = modifier,
    )

}

/**
 * Remembered without keys, so the state keeps the first onGotText lambda; later lambdas passed on
 * recomposition are ignored.
 */
@Composable
fun rememberBarcodeScannerState(
    onGotText: (String) -> Unit,
): ScannerState {

    return remember {
        ScannerState(onGotText)
    }
}

// Runs block inside an offscreen layer so clearing blend modes only affect what the block drew
private fun DrawScope.drawWithLayer(block: DrawScope.() -> Unit) {
    // A null bounds rectangle makes the layer cover the whole canvas; restoreToCount composites
    // the layer back onto the canvas.
    drawContext.canvas.nativeCanvas.apply {
        val checkPoint = saveLayer(null, null)
        this@drawWithLayer.block()
        restoreToCount(checkPoint)
    }
}

/**
 * Decodes the image behind this content Uri, using MediaStore below API 28 and ImageDecoder from
 * 28 on; the !! throws if a decoder returns null.
 */
private fun Uri.loadBitmap(context: Context): Bitmap {

    // Load bitmap
    val bitmap: Bitmap

    if (Build.VERSION.SDK_INT < 28) {
        bitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, this)!!
    } else {
        val source = ImageDecoder
            .createSource(context.contentResolver, this)
        bitmap = ImageDecoder.decodeBitmap(source)!!
    }
    return bitmap
}

@Composable
fun BarcodeScanner(
    state: ScannerState,
    modifier: Modifier = Modifier,
) {

    val context = LocalContext.current

    // Created once per composition; the lambda reads state.onGotText each time text arrives.
    val analyzer = remember {
        QrCodeAnalyzer(context) { state.onGotText(it) }
    }

    // Image picker
    val imagePicker = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent(),
        onResult = { uri: Uri? ->
            if (uri != null) {
                // GetContent yields null when the user picks nothing, so cancelling does not scan.
                analyzer.scanImage(context, uri = uri)
            }
        }
    )

    BarcodeScannerImpl(
        modifier = modifier,
        onImagePick = remember(imagePicker) { { imagePicker.launch("image/*") } },
        onFlashlight = remember(state) { { state.isFlashlightEnabled = !state.isFlashlightEnabled } },
        flashlightEnabled = state.isFlashlightEnabled,
        scanningEnabled = state.isScanningEnabled,
        analyzer = analyzer,
    )
}
