/*
 * Inflates a name tag layout with a mic icon and a label, then styles the tag. The container gets
 * a rounded background from the theme, and the label gets the theme text colour. peerId reads from
 * a participant property that must be set before it is used.
 */
package dyte.io.uikit.view

import res.DyteDimens
import res.DyteIds
import res.DyteLayouts
import theme.DyteTheme
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import dyte.io.uikit.atoms.DyteLabelAtom
import dyte.room.Participant

class ImageButton@JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {


    /**
     * This public drawable serves as the name tag background, so changes to it show on the tag.
     */
    val shape: GradientDrawable = GradientDrawable()


    private lateinit var micImageView : ImageView
    private lateinit var nameTagContainer: LinearLayout
    private lateinit var nameTagLabel: DyteLabelAtom

    private lateinit var participant: Participant


    init
    {
        initViews()
    }

    /**
     * Reading this before participant is assigned throws UninitializedPropertyAccessException.
     */
    val peerId: String get() = participant.id

    private fun initViews() {
        View.inflate(context, DyteLayouts.view_image_button, this)
        micImageView = findViewById(DyteIds.ivMic)
        nameTagLabel = findViewById(DyteIds.tvNameTag)
        nameTagContainer = findViewById(DyteIds.llNameTagContainer)

        applyNameTagStyle()
    }

    /**
     * Can be called again to reapply the theme. The corner radius is the theme's border radius at
     * index 2, converted to pixels, and the fill is the theme background colour.
     */
    fun applyNameTagStyle()
    {
        shape.cornerRadius = DyteDimens.toPixels(DyteTheme.borderRadius().get(2))
        shape.setColor(DyteTheme.colors().background())
        nameTagContainer.background = shape

        // The label's own style is applied first, so the text colour set next is not overridden by
        // it.
        nameTagLabel.applyStyle()
        nameTagLabel.setTextColor(DyteTheme.colors().text())
        nameTagLabel.text = "Test"

    }


}
