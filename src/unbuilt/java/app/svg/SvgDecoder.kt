package app.svg

import android.graphics.Canvas
import androidx.core.graphics.createBitmap
import androidx.core.graphics.drawable.toDrawable
import coil.ImageLoader
import coil.decode.DecodeResult
import coil.decode.DecodeUtils
import app.svg.Decoder
import app.svg.ImageSource
import coil.decode.isSvg
import coil.fetch.SourceResult
import coil.request.Options
import coil.request.css
import coil.size.Scale
import coil.size.isOriginal
import coil.util.toPx
import coil.util.toSoftware
import com.caverock.androidsvg.RenderOptions
import com.caverock.androidsvg.SVG
import kotlin.math.roundToInt
import kotlinx.coroutines.runInterruptible

class SvgDecoder(
    private val source: ImageSource,
    private val options: Options,
    private val useViewBoundsAsIntrinsicSize: Boolean,
) : Decoder {

    /**
     * runInterruptible lets cancellation interrupt the blocking parse and render on the calling
     * thread.
     */
    override suspend fun decode() = runInterruptible { decodeDrawable() }

    private fun decodeDrawable(): DecodeResult {
        // Decode the SVG.
        val svg = source.source().use { SVG.getFromInputStream(it.inputStream()) }

        var srcWidth: Float
        var srcHeight: Float
        val viewBox = svg.documentViewBox

        if (useViewBoundsAsIntrinsicSize && viewBox != null) {
            // Read the width and height from the view bounds.
            srcWidth = viewBox.width()
            srcHeight = viewBox.height()
        } else {
            // Read the width and height.
            srcWidth = svg.documentWidth
            srcHeight = svg.documentHeight
        }

        // Apply the size from the options if it's set.
        val maxSize = computeSize(srcWidth, srcHeight, options.scale)
        val maxWidth = maxSize.first
        val maxHeight = maxSize.second

        val dstWidth: Int
        val dstHeight: Int

        // A zero or negative source dimension means no usable intrinsic size, so the computed
        // target size is used as is, without keeping an aspect ratio.
        if (srcWidth > 0 && srcHeight > 0) {
            // Scale the image up or down so that it fits the bounds of the destination.
            val scale = DecodeUtils.computeSizeMultiplier(srcWidth, srcHeight, maxWidth, maxHeight, options.scale)
            // For a 100x50 source into 300x300 with Scale.FIT the multiplier is 3, giving 300x150;
            // toInt truncates any fraction.
            dstWidth = (scale * srcWidth).toInt()
            dstHeight = (scale * srcHeight).toInt()
        } else {
            // Otherwise, use the computed size.
            dstWidth = maxWidth.roundToInt()
            dstHeight = maxHeight.roundToInt()
        }

        // Ensure the viewbox is set.
        if (viewBox == null && srcWidth > 0 && srcHeight > 0) {
            svg.setDocumentViewBox(0f, 0f, srcWidth, srcHeight)
        }

        // Set the render size of the SVG.
        svg.setDocumentWidth("100%")
        svg.setDocumentHeight("100%")

        // Create and draw the bitmap.
        val bitmap = createBitmap(dstWidth, dstHeight, options.config.toSoftware())
        val renderOptions = options.parameters.css()?.let { RenderOptions().css(it) }
        svg.renderToCanvas(Canvas(bitmap), renderOptions)

        // true marks the result as sampled, since the SVG was rendered at the target size.
        return DecodeResult(bitmap.toDrawable(options.context.resources), true)
    }

    private fun computeSize(srcWidth: Float, srcHeight: Float, scale: Scale): Pair<Float, Float> {
        // For the original size, each positive source dimension is kept; a missing or non-positive
        // one becomes 512.
        return if (options.size.isOriginal) {
            // Use the original SVG's dimensions if present. Otherwise, fall back to the default size.
            (srcWidth.takeIf { it > 0 } ?: DEFAULT_SIZE) to
                (srcHeight.takeIf { it > 0 } ?: DEFAULT_SIZE)
        } else {
            // Otherwise, use the requested size.
            val (dstWidth, dstHeight) = options.size
            dstWidth.toPx(scale) to dstHeight.toPx(scale)
        }
    }

    class Factory @JvmOverloads constructor(
        private val useViewBoundsAsIntrinsicSize: Boolean = true,
    ) : Decoder.Factory {

        override fun create(result: SourceResult, options: Options, imageLoader: ImageLoader): Decoder? {
            // Returning null leaves non-SVG sources to other decoders.
            if (!isSvg(result)) return null
            return SvgDecoder(result.source, options, useViewBoundsAsIntrinsicSize)
        }

        /**
         * Factories compare by their flag, so two with the same setting are equal.
         */
        override fun equals(other: Any?) =
            other is Factory && useViewBoundsAsIntrinsicSize == other.useViewBoundsAsIntrinsicSize

        override fun hashCode() = useViewBoundsAsIntrinsicSize.hashCode()

        private fun isSvg(result: SourceResult): Boolean {
            // A matching MIME type avoids sniffing; otherwise the content itself is checked.
            return result.mimeType == SVG_MIME_TYPE ||
                DecodeUtils.isSvg(result.source.source())
        }
    }

    companion object {
        private const val DEFAULT_SIZE = 512f
        private const val SVG_MIME_TYPE = "image/svg+xml"
    }
}
