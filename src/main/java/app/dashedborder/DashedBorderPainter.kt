package app.dashedborder

import androidx.compose.ui.draw.BuildDrawCacheParams
import androidx.compose.ui.draw.DrawCacheModifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

internal class DashedBorderPainter : DrawCacheModifier {
  /**
   * Each painter builds one matrix, filter and paint and reuses them on every draw.
   */
  private val matrix = ColorMatrix()
    .apply { setToSaturation(0f) }

  private val colorFilter = ColorFilter.colorMatrix(matrix)

  private val paint = Paint()
    .apply {
      colorFilter = this@DashedBorderPainter.colorFilter
    }

  private var size = Rect.Zero

  override fun onBuildCache(params: BuildDrawCacheParams) {
    // Layer bounds are recomputed on each call, so they follow the latest params.size.
    size = Rect(Offset.Zero, params.size)
  }

  override fun ContentDrawScope.draw() {
    val canvas = drawContext.canvas

    // Content is drawn into a layer that applies the color filter
    canvas.saveLayer(this@DashedBorderPainter.size, paint)

    drawContent()
    // Must stay paired with the layer opened above so the canvas stack stays balanced.
    canvas.restore()
  }
}
