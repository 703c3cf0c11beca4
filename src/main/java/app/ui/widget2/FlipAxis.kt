package app.ui.widget2

/**
 * The axis around which the flip animation happens.
 */
enum class FlipAxis {

    /**
     * The flip will be around the X axis.
     */
    AxisX,

    /**
     * The flip will be around the Y axis.
     */
    AxisY
}
