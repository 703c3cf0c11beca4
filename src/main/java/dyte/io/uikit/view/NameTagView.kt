/*
 * Inflates the name tag layout and binds its mic icon, container and name label, without applying
 * any styling or data.
 */
package dyte.io.uikit.view

import res.DyteIds
import res.DyteLayouts
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import dyte.io.uikit.atoms.DyteLabelAtom
import dyte.room.Participant

class NameTagView@JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private lateinit var micImageView : ImageView
    private lateinit var nameTagContainer: LinearLayout
    private lateinit var nameLabel: DyteLabelAtom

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
        View.inflate(context, DyteLayouts.view_name_tag, this)
        micImageView = findViewById(DyteIds.ivMic)
        nameLabel = findViewById(DyteIds.tvNameTag)
        nameTagContainer = findViewById(DyteIds.llNameTagContainer)

    }


}
