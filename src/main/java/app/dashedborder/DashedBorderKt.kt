/*
 * Draws a dashed border around a Compose layout after its content. The Color overload wraps the
 * color and hands off to the Brush overload, which attaches an inspector block and a drawWithCache
 * modifier. The cache block resolves the shape's outline and prepares the stroke, paths and inset,
 * and reruns when the size changes. The onDrawWithContent block reads those captured values on
 * each draw. Rectangles get one dashed rect inset by half the stroke; rounded and generic outlines
 * get a wider dashed stroke along an inset outline, clipped to the outer path, followed by a
 * hairline dashed stroke along the outer outline.
 */
package app.dashedborder

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSimple
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import androidx.compose.ui.unit.Dp

/**
 * Wraps the color in SolidColor, so the inspector block below reports a "color" entry instead of a
 * "brush".
 */
fun Modifier.dashedBorder(width: Dp, color: Color, shape: Shape, on: Dp, off: Dp) : Modifier {
  return dashedBorder(width, SolidColor(color), shape, on, off)
}

fun Modifier.dashedBorder(
    width: Dp,
    brush: Brush,
    shape: Shape,
    on: Dp,
    off: Dp,
) : Modifier {
  // The inspector lambda is built only when debug inspector info is enabled; it reports the
  // modifier as "border", and a solid brush is shown both as the color property and as the value.
  val inspectorInfo: InspectorInfo.() -> Unit =
      if (isDebugInspectorInfoEnabled) {
        {
          val info = this
          info.name = "border"
          info.properties["width"] = width
          if (brush is SolidColor) {
            info.properties["color"] = brush.value
            info.value = brush.value
          } else {
            info.properties["brush"] = brush
          }
          info.properties["shape"] = shape
        }
      } else {
        NoInspectorInfo
      }

  // composed builds the drawing modifier separately for each element it is applied to, with
  // inspectorInfo attached for tooling.
  return composed(inspectorInfo) {
    then(
        Modifier.drawWithCache {
          // This is the outline for the full drawn size, and its type decides which drawing branch
          // runs.
          val outline = shape.createOutline(size, layoutDirection, this)

          // A width equal to Dp.Hairline gives a 1f stroke instead of going through toPx.
          val strokeWidthPx: Float = if (width == Dp.Hairline) 1f else width.toPx()

          // The cache block fills these vars and the draw lambda captures them, so paths are not
          // rebuilt on every frame.
          var insetOutline: Outline? = null
          var stroke: Stroke? = null
          var outerPath: Path? = null
          var inset = 0f
          var insetPath: Path? = null

          // If the stroke width or size.minDimension is not positive, stroke stays null and the draw
          // block below adds no border.
          if (strokeWidthPx > 0f && size.minDimension > 0f) {
            // Rectangles need no clip, so they get one dashed stroke: on pixels drawn, then off
            // pixels skipped.
            if (outline is Outline.Rectangle) {
              stroke = Stroke(
                width = strokeWidthPx,
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(on.toPx(), off.toPx()))
              )
            } else {
              // Non-rectangular shapes use a wider stroke that is clipped to the outer outline
              val actualStrokeWidth = strokeWidthPx * 1.2f
              // Example: strokeWidthPx 10 gives actualStrokeWidth 12 and inset 10 - 6 = 4. The
              // inset outline is then 8px smaller in each dimension, and its stroke spans from 2px
              // outside the bounds to 10px inside. Clipping to the outer path leaves exactly 10px
              // visible.
              inset = strokeWidthPx - actualStrokeWidth / 2f
              insetOutline =
                  shape.createOutline(
                      Size(size.width - inset * 2f, size.height - inset * 2f),
                      layoutDirection,
                      this,
                  )
              stroke = Stroke(
                width = actualStrokeWidth,
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(on.toPx(), off.toPx()))
              )
              // This is the clip region for the wide stroke. Outline types other than Rounded and
              // Generic leave it null, which sends drawing to the rectangle branch.
              outerPath =
                  when (outline) {
                    is Outline.Rounded -> Path().apply { addRoundRect(outline.roundRect) }
                    is Outline.Generic -> outline.path
                    else -> null
                  }
              val currentInsetOutline = insetOutline
              // Non-simple round rects and generic outlines become a path already shifted by
              // (inset, inset). Simple round rects stay null because they are drawn with
              // drawRoundRect and a canvas translate instead.
              insetPath =
                  if (currentInsetOutline is Outline.Rounded && !currentInsetOutline.roundRect.isSimple) {
                    Path().apply {
                      addRoundRect(currentInsetOutline.roundRect)
                      translate(Offset(inset, inset))
                    }
                  } else if (currentInsetOutline is Outline.Generic) {
                    Path().apply { addPath(currentInsetOutline.path, Offset(inset, inset)) }
                  } else {
                    null
                  }
            }
          }

          onDrawWithContent {
            drawContent()

            val currentStroke = stroke
            if (currentStroke != null) {
              val currentInsetOutline = insetOutline
              val currentOuterPath = outerPath
              // Both are non-null only for outlines that are neither Outline.Rectangle nor some other type
              // outside Rounded and Generic.
              if (currentInsetOutline != null && currentOuterPath != null) {
                val isSimpleRoundRect =
                    currentInsetOutline is Outline.Rounded && currentInsetOutline.roundRect.isSimple

                // Draw the inset outline clipped to the outer path
                val drawContext = this.drawContext
                val previousSize = drawContext.size
                // The canvas is saved so that the finally block undoes the clip and translate
                // below, even if drawing throws, and later drawing sees an unclipped canvas.
                drawContext.canvas.save()
                try {
                  val transform = drawContext.transform
                  transform.clipPath(currentOuterPath)
                  if (isSimpleRoundRect) {
                    // Simple round rects were not pre-translated, so the canvas is shifted by
                    // inset to place the stroke on the inset outline.
                    transform.translate(inset, inset)
                  }
                  if (isSimpleRoundRect) {
                    // In a simple round rect all corners share one radius, so the top-left radius
                    // stands for every corner.
                    val rr = (currentInsetOutline as Outline.Rounded).roundRect
                    drawRoundRect(
                        brush,
                        Offset(rr.left, rr.top),
                        Size(rr.width, rr.height),
                        rr.topLeftCornerRadius,
                        style = currentStroke,
                    )
                  } else {
                    val currentInsetPath = insetPath
                    if (currentInsetPath != null) {
                      drawPath(currentInsetPath, brush, style = currentStroke)
                    }
                  }
                } finally {
                  drawContext.canvas.restore()
                  drawContext.size = previousSize
                }

                // In the second pass, a zero-width hairline dashed stroke follows the outer
                // outline, clipped to the layout bounds.
                val right = size.width
                val bottom = size.height
                val clipOp = ClipOp.Intersect
                val outlineContext = this.drawContext
                val outlineSize = outlineContext.size
                outlineContext.canvas.save()
                try {
                  outlineContext.transform.clipRect(0f, 0f, right, bottom, clipOp)
                  if (isSimpleRoundRect) {
                    val rr = (outline as Outline.Rounded).roundRect
                    drawRoundRect(
                        brush,
                        Offset(rr.left, rr.top),
                        Size(rr.width, rr.height),
                        rr.topLeftCornerRadius,
                        style = Stroke(
                          width = 0f,
                          pathEffect = PathEffect.dashPathEffect(floatArrayOf(on.toPx(), off.toPx()))
                        ),
                    )
                  } else {
                    drawPath(
                        currentOuterPath,
                        brush,
                        style = Stroke(
                          width = 0f,
                          pathEffect = PathEffect.dashPathEffect(floatArrayOf(on.toPx(), off.toPx()))
                        ),
                    )
                  }
                } finally {
                  outlineContext.canvas.restore()
                  outlineContext.size = outlineSize
                }
              } else {
                // Rectangles are drawn as a dashed rect inside the bounds
                val strokeWidth = currentStroke.width
                // Example: a stroke width of 4 on a 100x50 layout draws a rect at (2, 2) of size
                // 96x46. The stroke's outer edge then lies exactly on the bounds.
                val halfStroke = strokeWidth / 2
                drawRect(
                    brush,
                    Offset(halfStroke, halfStroke),
                    Size(size.width - strokeWidth, size.height - strokeWidth),
                    style = currentStroke,
                )
              }
            }
          }
        }
    )
  }
}
