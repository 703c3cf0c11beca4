package app.ui

import javax.inject.Inject

import android.content.Context
import android.content.res.Configuration

/**
 * Answers layout questions about the current screen (orientation and size class), read from the
 * resources' configuration at each call so a rotation is seen at once.
 */
class DeviceLayoutHelper @Inject constructor(private val context: Context) {

    private val configuration: Configuration get() = context.resources.configuration

    fun isLandscape(): Boolean = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /** 600dp and wider on the shorter side. */
    fun isTablet(): Boolean = configuration.smallestScreenWidthDp >= 600

    /** A tablet below 720dp on the shorter side. */
    val isSmallTablet: Boolean get() = isTablet() && configuration.smallestScreenWidthDp < 720

    /** The current width is 600dp or more, whatever the orientation. */
    fun isWideScreen(): Boolean = configuration.screenWidthDp >= 600

    /** The onboarding pager is shown beside the sign-up form on tablets only. */
    fun shouldShowOnboarding(): Boolean = isTablet()
}
