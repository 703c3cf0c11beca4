package app.resources2

import com.prirevel.app.R

/** The app's font (Inter) by weight, as font resources (res/font/inter_*.xml). */
object FontResources {
    val regular = R.font.inter_regular
    val medium = R.font.inter_medium
    val semiBold = R.font.inter_semibold
    val bold = R.font.inter_bold
    val extraBold = R.font.inter_extrabold
    /** The font of checkbox labels: the regular weight. */
    val checkboxFont = R.font.inter_regular
}
