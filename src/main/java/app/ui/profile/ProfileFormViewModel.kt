/*
 * Holds profile form state in two kinds of holders. Each editable field and error message is a
 * Compose mutableStateOf property, so writing to it triggers recomposition. The loaded profile,
 * the state sections, and the saving and photo flags are kept in RefreshableLiveData holders. The
 * loaded profile supplies three ids, and the two title properties use them to look up names in
 * sections, so both profileState and sections must be filled before those titles can be non-empty.
 */
package app.ui.profile

import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.prirevel.app.core.architecture.BaseViewModel
import app.extensions.toTitleCase
import app.util2.RefreshableLiveData
import profile.MyProfile
import state.StateModel as State
import school.SchoolModel

class ProfileFormViewModel : BaseViewModel() {

    val profileState = RefreshableLiveData<MyProfile?>(null)

    val profileStateFlow = mutableStateOf<MyProfile?>(null)

    private val _loading = RefreshableLiveData<Boolean>(false)


    val searchText = RefreshableLiveData("")

    var fullName by mutableStateOf("")
    var username by mutableStateOf("")
    var displayName by mutableStateOf("")
    var email by mutableStateOf("")
    var phone by mutableStateOf("")
    var dob by mutableStateOf("")
    var address by mutableStateOf("")
    var firstNameError: String? by mutableStateOf(null)
    var postcode by mutableStateOf("")
    var stateName by mutableStateOf("")
    var cityName by mutableStateOf("")
    var schoolName by mutableStateOf("")
    var phoneError: String? by mutableStateOf(null)
    var usernameError: String? by mutableStateOf(null)
    var coverUrl: String? by mutableStateOf(null)
    var dobError: String? by mutableStateOf(null)
    var school: String? by mutableStateOf(null)
    val sections = RefreshableLiveData<List<State>>(emptyList())
    private val entries = RefreshableLiveData<List<SchoolModel>>(emptyList())
    val saving = RefreshableLiveData(false)
    val photoUri = RefreshableLiveData<Uri?>(null)
    val saved = RefreshableLiveData(false)
    /** The premium flag is the one the presenter stores in saved. */
    val isPremium: RefreshableLiveData<Boolean> get() = saved
    val subscriptionFormEnabled = RefreshableLiveData(false)

    /**
     * Each of these ids reads the current profile, so all three are null until profileState holds
     * a profile.
     */
    val primaryId: Int?
        get() = profileState.getValue()?.cityId
    val secondaryId: Int?
        get() = profileState.getValue()?.schoolId

    val tertiaryId: Int?
        get() = profileState.getValue()?.stateId

    // Title of the section whose id matches tertiaryId; a tertiaryId of 0 gives ""
    val selectedSectionTitle: String
        get() {
            // Looks up the section by tertiaryId; for example, a tertiaryId of 7 with no section
            // of id 7 also gives "", while a match returns its name passed through toTitleCase.
            if (tertiaryId != 0) {
                return sections.getValue()
                    .firstOrNull { it.getId() == tertiaryId }?.getName()?.toTitleCase()
                    ?: ""
            }
            return ""
        }

    // Title of the matching section's option whose id matches primaryId
    val selectedEntryTitle: String
        get() {
            if (tertiaryId != 0) {
                // Two-step lookup: first the section matching tertiaryId, then the entry in its
                // getCities() matching primaryId; a miss at either step yields "".
                return sections.getValue()
                    .firstOrNull { it.getId() == tertiaryId }?.getCities()?.firstOrNull {
                        it.getId() == primaryId
                    }?.getName()?.toTitleCase()
                    ?: ""
            }
            return ""
        }

}
