package theme

import androidx.annotation.ColorInt

/**
 * Design tokens of the meeting screen's views: ARGB colors of a dark scheme (light text on dark
 * backgrounds, the app's green as brand color) and corner radii.
 */
class UiTokens(
    private val colors: Colors = Colors(),
    private val radii: Radii = Radii(),
) {
    fun colors(): Colors = colors

    fun radii(): Radii = radii

    class Colors {
        private val text = Text()
        private val background = Background()
        private val status = Status()
        private val brand = Brand()
        private val surface = Surface()

        fun text(): Text = text
        fun background(): Background = background
        fun status(): Status = status
        fun brand(): Brand = brand
        fun surface(): Surface = surface

        /** The card behind a participant's video. */
        @ColorInt
        fun container(): Int = 0xFF262626.toInt()
    }

    class Text {
        private val primary = TextPrimary()
        private val onBackground = OnBackground()

        fun primary(): TextPrimary = primary
        fun onBackground(): OnBackground = onBackground
    }

    class TextPrimary {
        @ColorInt fun value(): Int = 0xFFFFFFFF.toInt()
        @ColorInt fun color(): Int = value()
        @ColorInt fun tint(): Int = value()
        /** Meta lines under a title, 70% white. */
        @ColorInt fun secondaryColor(): Int = 0xB3FFFFFF.toInt()
        /** Input hints, 60% white. */
        @ColorInt fun hint(): Int = 0x99FFFFFF.toInt()
    }

    class OnBackground {
        @ColorInt fun primary(): Int = 0xFFFFFFFF.toInt()
    }

    class Background {
        @ColorInt fun primary(): Int = 0xFF141414.toInt()
        @ColorInt fun value(): Int = primary()
        @ColorInt fun color(): Int = primary()
        /** Raised controls on the background, such as the control bar buttons. */
        @ColorInt fun tertiary(): Int = 0xFF2C2C2C.toInt()
    }

    class Status {
        @ColorInt fun danger(): Int = 0xFFEA5455.toInt()
    }

    class Brand {
        @ColorInt fun primary(): Int = 0xFF42B67B.toInt()
    }

    class Surface {
        @ColorInt fun value(): Int = 0xFF2C2C2C.toInt()
    }

    companion object {
        private val defaults = UiTokens()

        fun defaultTokens(): UiTokens = defaults

        fun default(): UiTokens = defaults
    }
}

/**
 * Corner radii in dp, returned in pixels for a given density (scale).
 */
class Radii {
    enum class RadiusKey(val dp: Float) {
        ONE(4f),
        TWO(8f)
    }

    fun radius(key: RadiusKey, scale: Float): Float = key.dp * scale

    fun getRadius(key: RadiusKey, density: Float): Float = radius(key, density)
}
