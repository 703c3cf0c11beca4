package app.barcode.scanner

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.annotation.OptIn
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

/**
 * Reads QR codes with ML Kit from camera frames ([analyze]) or from a picked image ([scanImage])
 * and passes each decoded text to [onGotText].
 */
class QrCodeAnalyzer(context: Context, val onGotText: (String) -> Unit) : ImageAnalysis.Analyzer {

    // Made on the first frame or image, so a scanner that never reads one starts no ML Kit.
    private val scanner by lazy {
        MlKitContext.initializeIfNeeded(context.applicationContext)
        BarcodeScanning.getClient(
            BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
                .build()
        )
    }

    @OptIn(ExperimentalGetImage::class)
    override fun analyze(image: ImageProxy) {
        val mediaImage = image.image
        if (mediaImage == null) {
            image.close()
            return
        }
        // The frame is closed only after ML Kit is done with it, so CameraX delivers the next one.
        process(InputImage.fromMediaImage(mediaImage, image.imageInfo.rotationDegrees)) { image.close() }
    }

    fun scanImage(context: Context, uri: Uri) {
        try {
            process(InputImage.fromFilePath(context, uri)) {}
        } catch (ex: Exception) {
            Log.e("QrCodeAnalyzer", "Cannot read image " + ex.localizedMessage, ex)
        }
    }

    private fun process(input: InputImage, onDone: () -> Unit) {
        scanner.process(input)
            .addOnSuccessListener { barcodes ->
                barcodes.firstNotNullOfOrNull { it.rawValue }?.let(onGotText)
            }
            .addOnCompleteListener { onDone() }
    }
}
