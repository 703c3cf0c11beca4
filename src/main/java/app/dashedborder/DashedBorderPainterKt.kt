/*
 * Adds a DashedBorderPainter after the receiver's modifiers.
 */
package app.dashedborder

import androidx.compose.ui.Modifier

fun Modifier.withDashedPainter(): Modifier {
  return then(DashedBorderPainter())
}
