/*
 * Builds a control bar button from an inflated layout that holds an icon, a spacer and a label,
 * configured from XML attributes. Construction reads the icon, label, variant and showLabel
 * attributes and falls back to the subclass's default resources. It then sets visibility,
 * orientation, spacer size and token colours, in that order. Subclasses supply default resource
 * IDs and may replace the background drawable. Because init runs inside the base constructor,
 * those overrides only work if they are getters, as in the subclasses, rather than stored values
 * that are not yet set at that point.
 */
package dyte.io.uikit.view

import res.DyteIds
import res.DyteLayouts
import res.DyteStyleables
import res.ViewUtils
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Space
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import theme.Radii
import theme.UiTokens

open class ControlBarButton@JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs) {

    /**
     * ID of the default icon
     */
    @DrawableRes
    protected open val defaultIconResId: Int = 0

    /**
     * ID of the default label
     */
    @StringRes
    protected open val defaultLabelResId: Int = 0

    /**
     * Chosen from the XML variant attribute by toVariant.
     */
    enum class ButtonVariant {

        /**
         * Control bar button is rendered as a button with vertical orientation.
         */
        BUTTON,

        /**
         * Control bar button is rendered as a button with horizontal orientation.
         */
        HORIZONTAL
    }

    /**
     * Holds the default until init replaces it with the attribute value.
     */
    protected var variant = ButtonVariant.BUTTON

    protected var showLabel = true

    /**
     * Gap in pixels between icon and label. applyVariantLayout sets it and applyIconSpacing reads
     * it, so it is still 0 until the variant layout has been applied.
     */
    private var iconSpacing = 0f

    /**
     * Assigned from the inflated layout in init; reading these before that throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var iconImageView: AppCompatImageView
    protected lateinit var labelTextView: AppCompatTextView
    protected lateinit var iconSpace: Space

    /**
     * Runs during base-class construction, before any subclass property initializers execute.
     */
    init {
        init(attrs)
    }

    fun setIconDrawable(drawable: Drawable?) {
        iconImageView.setImageDrawable(drawable)
    }

    fun setIconTint(@ColorInt tintColor: Int) {
        iconImageView.imageTintList = ColorStateList.valueOf(tintColor)
    }

    fun setLabel(label: String?) {
        labelTextView.text = label
    }

    private fun init(attrs: AttributeSet?) {
        inflate(context, DyteLayouts.view_controlbar_button, this)
        iconImageView = findViewById(DyteIds.imageview_dyte_controlbar_button_icon)
        labelTextView = findViewById(DyteIds.textview_dyte_controlbar_button_label)
        iconSpace = findViewById(DyteIds.space_dyte_controlbar_button_icon)

        val typedArray = context.obtainStyledAttributes(
            attrs, DyteStyleables.ControlBarButton, 0, 0
        )

        // The XML icon wins. Otherwise the subclass default is used, and a default ID of 0 or a
        // missing resource makes ContextCompat.getDrawable throw, which the catch turns into a
        // null icon.
        val iconDrawable = typedArray.getDrawable(
            DyteStyleables.ControlBarButton_icon
        ) ?: try {
            ContextCompat.getDrawable(
                context, defaultIconResId
            )
        } catch (ex: Exception) {
            null
        }

        val labelText = typedArray.getString(
            DyteStyleables.ControlBarButton_label
        ) ?: try {
            // The same fallback applies to the label: getString throws for ID 0 or a missing
            // string, which leaves the label null.
            resources.getString(defaultLabelResId)
        } catch (ex: Exception) {
            null
        }
        // Attribute value 1 gives HORIZONTAL; 0, the default, or any other value gives BUTTON.
        variant = toVariant(
            typedArray.getInt(
                DyteStyleables.ControlBarButton_variant, 0
            )
        )
        showLabel = typedArray.getBoolean(
            DyteStyleables.ControlBarButton_showLabel, true
        )
        // The typed array is recycled only after every attribute has been read; using it
        // afterwards is not allowed.
        typedArray.recycle()

        // Hiding the label also hides the spacer, so the icon is not shifted by an empty gap.
        if (showLabel) {
            showLabelAndIcon()
        } else {
            hideLabelAndIcon()
        }

        // Must run before applyIconSpacing, because it sets the iconSpacing value that the spacer
        // size is taken from.
        applyVariantLayout()
        applyIconSpacing()

        // Uses the default tokens; callers can restyle later by calling applyUiTokens with other
        // tokens.
        applyUiTokens()

        // The drawable is set after tinting, and the tint still applies because imageTintList
        // stays on the view.
        setIconDrawable(iconDrawable)
        setLabel(labelText)
    }

    /**
     * BUTTON stacks the icon over the label, centred, with a 2 dp gap. HORIZONTAL puts them side
     * by side, vertically centred, with a 12 dp gap. Both are converted to pixels with the view's
     * density.
     */
    private fun applyVariantLayout() {
        when (variant) {
            ButtonVariant.BUTTON -> {
                orientation = VERTICAL
                setGravity(Gravity.CENTER)
                iconSpacing = ViewUtils.dpToPx(2f, ViewUtils.density(this))
            }
            ButtonVariant.HORIZONTAL -> {
                orientation = HORIZONTAL
                setGravity(Gravity.CENTER_VERTICAL)
                iconSpacing = ViewUtils.dpToPx(12f, ViewUtils.density(this))
            }
        }
    }

    /**
     * The spacer gets the gap only along the layout axis: height for a vertical stack, width for a
     * row. The float is truncated, so 6.9 px becomes 6.
     */
    private fun applyIconSpacing() {
        when (variant) {
            ButtonVariant.BUTTON -> {
                iconSpace.layoutParams = LinearLayoutCompat.LayoutParams(0, iconSpacing.toInt())
            }
            ButtonVariant.HORIZONTAL -> {
                iconSpace.layoutParams = LinearLayoutCompat.LayoutParams(iconSpacing.toInt(), 0)
            }
        }
    }

    private fun showLabelAndIcon() {
        labelTextView.visibility = View.VISIBLE
        iconSpace.visibility = View.VISIBLE
    }

    /**
     * Only the label and spacer are hidden; the icon stays visible.
     */
    private fun hideLabelAndIcon() {
        labelTextView.visibility = View.GONE
        iconSpace.visibility = View.GONE
    }

    /**
     * Rebuilds the background through the overridable createBackground. Both the icon tint and the
     * label colour take the primary on-background text colour, so the two always match.
     */
    fun applyUiTokens(
        uiTokens: UiTokens = UiTokens.defaultTokens()
    ) {
        background = createBackground(uiTokens)
        iconImageView.imageTintList =
            ColorStateList.valueOf(uiTokens.colors().text().onBackground().primary())
        labelTextView.setTextColor(uiTokens.colors().text().onBackground().primary())
    }

    /**
     * Override hook for subclasses: the default is a tertiary-coloured rectangle with corner
     * radius ONE, scaled by this view's density.
     */
    protected open fun createBackground(uiTokens: UiTokens): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(uiTokens.colors().background().tertiary())
            cornerRadius = uiTokens.radii().getRadius(
                Radii.RadiusKey.ONE,
                ViewUtils.density(this@ControlBarButton)
            )
        }
    }

    companion object {
        /**
         * Maps the XML enum index: 1 gives HORIZONTAL, and every other value gives BUTTON.
         */
        private fun toVariant(index: Int): ButtonVariant {
            return if (index == 1) {
                ButtonVariant.HORIZONTAL
            } else {
                ButtonVariant.BUTTON
            }
        }
    }

}
