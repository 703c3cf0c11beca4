/*
 * Builds a ChildSelectParam from the preview data and shows ChildSelectDialog. The dialog's
 * dismiss callback then shows SuccessJoinFragment. The label comes from the injected
 * EnrollClassActions, so both enroll flows word the button the same way.
 */
package app.online_class.enroll

import javax.inject.Inject

import androidx.appcompat.app.AppCompatActivity
import app.preview.dialog.SuccessJoinFragment
import childselect.ChildSelectDialog
import childselect.ChildSelectParam
import com.prirevel.app.online_class.preview_class.PreviewClassData

/**
 * PreviewClassActions implementation that asks which child to enroll.
 * Shows ChildSelectDialog first, then SuccessJoinFragment on dismiss.
 */
class ChildSelectEnrollActions @Inject constructor(
    private val studentEnrollClassUseCase: EnrollClassActions
) : PreviewClassActions {

    /**
     * Delegation means the premium lock check reads the same user preference as the direct flow.
     */
    override fun getTypeLabel(type: PreviewClassData.ClassType): String =
        studentEnrollClassUseCase.getTypeLabel(type)

    override fun openEnrollFlow(param: PreviewClassData, activity: AppCompatActivity) {
        val dialog = ChildSelectDialog.newInstance(
            ChildSelectParam(
                previewClassData = param,
                label = getTypeLabel(param.classType),
                classSlug = param.classSlug,
            )
        )
        dialog.show(activity.supportFragmentManager, "ChildSelectDialog")
        // Each call of this callback shows the success dialog, and no result from the child dialog
        // is read here.
        dialog.onDismiss = {
            showSuccessDialog(activity)
        }
    }

    private fun showSuccessDialog(activity: AppCompatActivity) {
        SuccessJoinFragment().show(activity.supportFragmentManager, "SuccessJoinClass")
    }
}
