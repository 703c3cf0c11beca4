package app.dashedborder

import H1.i_2
import V0.h_2
import V0.l_2
import V0.m_2
import V0.n_2
import W0.A0_2
import W0.R1_2
import W0.V1_2
import W0.W1_2
import W0.X1_2
import W0.a0_2
import W0.j2_2
import W0.k2_2
import W0.p0_2
import W0.z0_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.platform.F0_2
import androidx.compose.ui.platform.H0_2

/**
 * Wraps the color in k2_2, so the inspector block below reports a "color" entry instead of a
 * "brush".
 */
fun Modifier.dashedBorder(width: Float, color: Long, shape: j2_2, on: Float, off: Float) : Modifier {
  return dashedBorder(width, k2_2(color), shape, on, off)
}

fun Modifier.dashedBorder(
    width: Float,
    brush: p0_2,
    shape: j2_2,
    on: Float,
    off: Float,
) : Modifier {
  val inspectorInfo: (H0_2) -> Unit =
      if (F0_2.b()) {
        { info ->
          info.b("border")
          info.a().b("width", i_2.i(width))
          if (brush is k2_2) {
            info.a().b("color", A0_2.i(brush.b()))
            info.c(A0_2.i(brush.b()))
          } else {
            info.a().b("brush", brush)
          }
          info.a().b("shape", shape)
        }
      } else {
        F0_2.a()
      }

  return composed(inspectorInfo) {
    then(
        Modifier.drawWithCache {
          val outline = shape.a(l(), layoutDirection, this)

          // A width equal to i_2.Y.a() gives a 1f stroke instead of going through c1.
          val strokeWidthPx: Float = if (i_2.r(width, i_2.Y.a())) 1f else c1(width)

          var insetOutline: R1_2? = null
          var stroke: Y0.m_2? = null
          var outerPath: W1_2? = null
          var inset = 0f
          var insetPath: W1_2? = null

          // If the stroke width or m_2.h(l()) is not positive, stroke stays null and the draw
          // block below adds no border.
          if (strokeWidthPx > 0f && m_2.h(l()) > 0f) {
            // Rectangle outlines leave insetOutline and outerPath null, which sends drawing to the
            // dashed-rect branch.
            if (outline is R1_2.b_2) {
              stroke = Y0.m_2(
                width = strokeWidthPx,
                pathEffect = X1_2.a_2.b(floatArrayOf(c1(on), c1(off)))
              )
            } else {
              // Non-rectangular shapes use a wider stroke that is clipped to the outer outline
              val actualStrokeWidth = strokeWidthPx * 1.2f
              // Example: strokeWidthPx 10 gives an actual width of 12 and an inset of 10 - 6 = 4,
              // so the inset outline is 8 smaller on each axis.
              inset = strokeWidthPx - actualStrokeWidth / 2f
              insetOutline =
                  shape.a(
                      n_2.a(m_2.i(l()) - inset * 2f, m_2.g(l()) - inset * 2f),
                      layoutDirection,
                      this,
                  )
              stroke = Y0.m_2(
                width = actualStrokeWidth,
                pathEffect = X1_2.a_2.b(floatArrayOf(c1(on), c1(off)))
              )
              outerPath =
                  when (outline) {
                    is R1_2.c_2 -> a0_2.a().apply { V1_2.c(this, outline.b()) }
                    is R1_2.a_2 -> outline.b()
                    else -> null
                  }
              val currentInsetOutline = insetOutline
              insetPath =
                  if (currentInsetOutline is R1_2.c_2 && !l_2.e(currentInsetOutline.b())) {
                    a0_2.a().apply {
                      V1_2.c(this, currentInsetOutline.b())
                      m(h_2.a(inset, inset))
                    }
                  } else if (currentInsetOutline is R1_2.a_2) {
                    a0_2.a().apply { e(currentInsetOutline.b(), h_2.a(inset, inset)) }
                  } else {
                    null
                  }
            }
          }

          n {
            x1()

            val currentStroke = stroke
            if (currentStroke != null) {
              val currentInsetOutline = insetOutline
              val currentOuterPath = outerPath
              // Both are non-null only for outlines that are neither R1_2.b_2 nor some other type
              // outside c_2 and a_2.
              if (currentInsetOutline != null && currentOuterPath != null) {
                val isSimpleRoundRect =
                    currentInsetOutline is R1_2.c_2 && l_2.e(currentInsetOutline.b())

                // Draw the inset outline clipped to the outer path
                val drawContext = e1()
                val previousSize = drawContext.l()
                drawContext.e().o()
                // The try/finally always restores the canvas and the saved size, even if drawing
                // throws.
                try {
                  val transform = drawContext.d()
                  Y0.i_2.a(transform, currentOuterPath)
                  if (isSimpleRoundRect) {
                    // Only the simple round rect is shifted here, because insetPath is already
                    // offset by the inset when it is built.
                    transform.c(inset, inset)
                  }
                  if (isSimpleRoundRect) {
                    val rr = (currentInsetOutline as R1_2.c_2).b()
                    n(
                        brush,
                        h_2.a(rr.e(), rr.g()),
                        n_2.a(rr.j(), rr.d()),
                        rr.h(),
                        style = currentStroke,
                    )
                  } else {
                    val currentInsetPath = insetPath
                    if (currentInsetPath != null) {
                      j(currentInsetPath, brush, style = currentStroke)
                    }
                  }
                } finally {
                  drawContext.e().j()
                  drawContext.g(previousSize)
                }

                val right = m_2.i(l())
                val bottom = m_2.g(l())
                val clipOp = z0_2.a.b()
                val outlineContext = e1()
                val outlineSize = outlineContext.l()
                outlineContext.e().o()
                try {
                  outlineContext.d().b(0f, 0f, right, bottom, clipOp)
                  // This pass has a 0f-width stroke, unlike the clipped inset stroke drawn above.
                  if (isSimpleRoundRect) {
                    val rr = (outline as R1_2.c_2).b()
                    n(
                        brush,
                        h_2.a(rr.e(), rr.g()),
                        n_2.a(rr.j(), rr.d()),
                        rr.h(),
                        style = Y0.m_2(
                          width = 0f,
                          pathEffect = X1_2.a_2.b(floatArrayOf(c1(on), c1(off)))
                        ),
                    )
                  } else {
                    j(
                        currentOuterPath,
                        brush,
                        style = Y0.m_2(
                          width = 0f,
                          pathEffect = X1_2.a_2.b(floatArrayOf(c1(on), c1(off)))
                        ),
                    )
                  }
                } finally {
                  outlineContext.e().j()
                  outlineContext.g(outlineSize)
                }
              } else {
                // Rectangles are drawn as a dashed rect inside the bounds
                val strokeWidth = currentStroke.f()
                // Offsetting by half the stroke keeps it inside the bounds. With width 4, drawing
                // starts at (2, 2) and the size shrinks by 4.
                val halfStroke = strokeWidth / 2
                l(
                    brush,
                    h_2.a(halfStroke, halfStroke),
                    n_2.a(m_2.i(l()) - strokeWidth, m_2.g(l()) - strokeWidth),
                    style = currentStroke,
                )
              }
            }
          }
        }
    )
  }
}
