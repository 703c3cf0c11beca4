package res

import com.prirevel.app.R

/**
 * The attributes the meeting UI kit's views read from XML.
 */
object DyteStyleables {
    val ControlBarButton = R.styleable.ControlBarButton
    val ControlBarButton_icon = R.styleable.ControlBarButton_icon
    val ControlBarButton_label = R.styleable.ControlBarButton_label
    val ControlBarButton_variant = R.styleable.ControlBarButton_variant
    val ControlBarButton_showLabel = R.styleable.ControlBarButton_showLabel
}
