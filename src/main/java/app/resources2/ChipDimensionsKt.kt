package app.resources2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The icon slot values follow the AppSpacing scale, while the chip and sheet values below are
 * fixed dp or sp.
 */
private val iconSlotWidth: Dp = AppSpacing.space4
private val iconSlotSize: Dp = AppSpacing.space8
private val iconSlotPadding: Dp = AppSpacing.space6
private val chipSpacingLarge: Dp = 2.dp
private val chipSpacingMedium: Dp = 4.dp
private val chipSpacingSmall: Dp = 8.dp
private val chipSpacingXSmall: Dp = 12.dp
private val chipSpacingXLarge: Dp = 16.dp
private val chipSpacingTiny: Dp = 20.dp
private val chipSpacingWide: Dp = 24.dp
private val chipSpacingTiny2: Dp = 32.dp
private val chipSpacingHairline: Dp = 40.dp
private val chipSpacingHuge: Dp = 48.dp
private val chipTextSize: Dp = 56.dp
private val chipLabelSize: TextUnit = 12.sp
private val chipLabelSizeSmall: TextUnit = 14.sp
/**
 * Same 56.dp as chipTextSize but a separate value, so changing one leaves the other as it is.
 */
private val sheetHeaderHeight = 56.dp
private val sheetBottomPadding = 24.dp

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
