package app.dashedborder

import T0.b_2
import T0.g_2
import V0.i_2
import V0.j_2
import W0.B0_2
import W0.D0_2
import W0.U_2
import Y0.c_2

internal class DashedBorderPainter : g_2 {
  /**
   * Each painter builds one matrix, filter and paint and reuses them on every draw.
   */
  private val matrix = D0_2.b()
    .apply { D0_2.e(this, 0f) }

  private val colorFilter = B0_2.b.a(matrix)

  private val paint = U_2.a()
    .apply {
      x(colorFilter)
    }

  private var size = i_2.e.a()

  override fun c(params: b_2) {
    // Layer bounds are recomputed on each call, so they follow the latest params.l().
    size = j_2.b(V0.g_2.b.c(), params.l())
  }

  override fun c_2.p() {
    val canvas = e1().e()

    // Content is drawn into a layer that applies the color filter
    canvas.v(size, paint)

    x1()
    // Must stay paired with the layer opened above so the canvas stack stays balanced.
    canvas.j()
  }
}
