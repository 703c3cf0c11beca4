package app.online_class.enroll

import androidx.appcompat.app.AppCompatActivity
import com.prirevel.app.online_class.preview_class.PreviewClassData

/**
 * Actions for a previewed class: the CTA label and the enroll flow.
 */
interface PreviewClassActions {
    /** Starts the enroll flow for the given class. */
    fun openEnrollFlow(param: PreviewClassData, activity: AppCompatActivity)

    /** Label text for the given class type. */
    fun getTypeLabel(type: PreviewClassData.ClassType): String
}
