/*
 * Holds the onboarding school choice. The name sits in Compose state, so UI that reads it redraws
 * on change. The id is a plain Int starting at 0.
 */
package onboarding

import androidx.compose.runtime.mutableStateOf
import com.prirevel.app.core.architecture.BaseViewModel

class OnboardingSchoolViewModel : BaseViewModel() {

    private val schoolName = mutableStateOf("")
    private var schoolId = 0

    fun getSchoolName(): String {
        return schoolName.value
    }

    fun getSchoolId(): Int {
        return schoolId
    }

    /**
     * An empty name means no school has been chosen yet.
     */
    fun hasSchoolName(): Boolean {
        return getSchoolName().isNotEmpty()
    }

    fun setSchoolName(schoolName: String) {
        this.schoolName.value = schoolName
    }

    fun setSchoolId(schoolId: Int) {
        this.schoolId = schoolId
    }
}
