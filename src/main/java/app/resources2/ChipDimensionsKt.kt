package app.resources2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The icon slot values follow the AppSpacing scale, while the chip and sheet values below are
 * fixed dp or sp.
 */
@get:JvmName("iconSlotWidth")
val iconSlotWidth: Dp = AppSpacing.space4
@get:JvmName("iconSlotSize")
val iconSlotSize: Dp = AppSpacing.space8
@get:JvmName("iconSlotPadding")
val iconSlotPadding: Dp = AppSpacing.space6
@get:JvmName("chipSpacingLarge")
val chipSpacingLarge: Dp = 2.dp
@get:JvmName("chipSpacingMedium")
val chipSpacingMedium: Dp = 4.dp
@get:JvmName("chipSpacingSmall")
val chipSpacingSmall: Dp = 8.dp
@get:JvmName("chipSpacingXSmall")
val chipSpacingXSmall: Dp = 12.dp
@get:JvmName("chipSpacingXLarge")
val chipSpacingXLarge: Dp = 16.dp
@get:JvmName("chipSpacingTiny")
val chipSpacingTiny: Dp = 20.dp
@get:JvmName("chipSpacingWide")
val chipSpacingWide: Dp = 24.dp
@get:JvmName("chipSpacingTiny2")
val chipSpacingTiny2: Dp = 32.dp
@get:JvmName("chipSpacingHairline")
val chipSpacingHairline: Dp = 40.dp
@get:JvmName("chipSpacingHuge")
val chipSpacingHuge: Dp = 48.dp
@get:JvmName("chipTextSize")
val chipTextSize: Dp = 56.dp
@get:JvmName("chipLabelSize")
val chipLabelSize: TextUnit = 12.sp
@get:JvmName("chipLabelSizeSmall")
val chipLabelSizeSmall: TextUnit = 14.sp
/**
 * Same 56.dp as chipTextSize but a separate value, so changing one leaves the other as it is.
 */
private val sheetHeaderHeight = 56.dp
@get:JvmName("sheetBottomPadding")
val sheetBottomPadding = 24.dp

fun getSheetHeaderHeight(): Dp = sheetHeaderHeight
fun getIconSlotWidth(): Dp = iconSlotWidth
fun getIconSlotSize(): Dp = iconSlotSize
fun getChipSpacingWide(): Dp = chipSpacingWide
fun getChipSpacingXLarge(): Dp = chipSpacingXLarge
fun getChipSpacingTiny(): Dp = chipSpacingTiny
fun getChipSpacingXSmall(): Dp = chipSpacingXSmall
fun getChipSpacingTiny2(): Dp = chipSpacingTiny2
fun getChipSpacingSmall(): Dp = chipSpacingSmall
fun getChipSpacingHairline(): Dp = chipSpacingHairline
fun getChipSpacingMedium(): Dp = chipSpacingMedium
/**
 * Returns chipSpacingLarge, which is 2.dp; the Dp return type is inferred.
 */
fun getChipSpacingHairline2() = chipSpacingLarge
fun getSheetBottomPadding(): Dp = sheetBottomPadding
/**
 * Returns chipLabelSize at 12.sp. getChipLabelSize returns the 14.sp value.
 */
fun getChipTextSize(): TextUnit = chipLabelSize
fun getChipLabelSize(): TextUnit = chipLabelSizeSmall

/** The write-post field (discussion): the screen's edge inset, the gap after the avatar, the hint's size and the room at
 * the field's end that its post label is drawn over. */
fun getScreenEdgeSpacing(): Dp = chipSpacingXLarge
fun getAvatarSpacing(): Dp = chipSpacingSmall
fun getHintTextSize(): TextUnit = chipLabelSizeSmall
fun getTextFieldEndPadding(): Dp = chipSpacingHuge

/** The label of a closable chip (ClosableChip): the small chip text size. */
val androidx.compose.material.Typography.chipLabel: androidx.compose.ui.text.TextStyle get() = caption.copy(fontSize = chipLabelSize)

/** The app's typography, as the chip input (TextInputChips) reads it. */
fun getTypography(): androidx.compose.material.Typography = typography

/** The subtitle style: subtitle1. */
fun androidx.compose.material.Typography.subtitle(): androidx.compose.ui.text.TextStyle = subtitle1
